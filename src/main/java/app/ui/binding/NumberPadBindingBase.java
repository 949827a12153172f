/*
 * Holds the views of the number pad (nine digit buttons, an extra button, the notes toggle and an
 * action button) and one boolean variable. Subclasses supply setNotesChecked, which stores the
 * flag and rebinds. ControlsView reaches the same flag through the autoChecked accessors, which
 * simply read the field or forward to setNotesChecked. The constructor only passes the observer
 * count to the superclass and stores the views it is given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.elremex.sudoku.ui.view.AutoToggleButton;

/**
 * The binding of controls_view (portrait NumberPadBinding, landscape NumberPadAltBinding). Its one
 * variable, notesChecked, drives the "auto checked" state of the notes toggle.
 */
public abstract class NumberPadBindingBase extends ViewDataBinding {
  @NonNull
  public final Button digitButton1;

  @NonNull
  public final Button digitButton2;

  @NonNull
  public final Button digitButton3;

  @NonNull
  public final Button digitButton4;

  @NonNull
  public final Button digitButton5;

  @NonNull
  public final Button digitButton6;

  @NonNull
  public final Button digitButton7;

  @NonNull
  public final Button digitButton8;

  @NonNull
  public final Button digitButton9;

  @NonNull
  public final Button extraButton;

  @NonNull
  public final AutoToggleButton notesButton;

  @NonNull
  public final Button actionButton;

  /**
   * Written by the implementations of setNotesChecked and read back by getAutoChecked; it starts
   * false.
   */
  public boolean notesChecked;

  public NumberPadBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Button digitButton1, Button digitButton2, Button digitButton3, Button digitButton4,
      Button digitButton5, Button digitButton6, Button digitButton7, Button digitButton8,
      Button digitButton9, Button extraButton, AutoToggleButton notesButton, Button actionButton) {
    // The subclass decides how many observer slots the superclass creates.
    super(_bindingComponent, _root, _localFieldCount);
    this.digitButton1 = digitButton1;
    this.digitButton2 = digitButton2;
    this.digitButton3 = digitButton3;
    this.digitButton4 = digitButton4;
    this.digitButton5 = digitButton5;
    this.digitButton6 = digitButton6;
    this.digitButton7 = digitButton7;
    this.digitButton8 = digitButton8;
    this.digitButton9 = digitButton9;
    this.extraButton = extraButton;
    this.notesButton = notesButton;
    this.actionButton = actionButton;
  }

  /**
   * Implementations store the flag and request a rebind, which sets the notes button's auto
   * checked state.
   */
  public abstract void setNotesChecked(boolean notesChecked);

  /**
   * The same variable under the name ControlsView uses ({@code binding.autoChecked = checked}).
   */
  public boolean getAutoChecked() {
    // Reads the field directly, so it reflects the last stored value even before a rebind has run.
    return notesChecked;
  }

  /**
   * Forwards to the abstract setter, so either name stores the flag and rebinds.
   */
  public void setAutoChecked(boolean autoChecked) {
    setNotesChecked(autoChecked);
  }
}
