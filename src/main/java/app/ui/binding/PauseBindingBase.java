/*
 * Holds the pause screen's two bound text views and the two string variables they display. It
 * declares abstract setters that subclasses implement to flag a change for rebinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class PauseBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @Nullable
  public String levelText;

  @Nullable
  public String timerText;

  /**
   * Only titleText and subtitleText are kept as fields; the other views passed in are accepted and
   * not stored.
   */
  public PauseBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView appNameText, TextView titleText, ImageView icGradeLevels, ImageView icTimer,
      TextView pauseLabel, TextView subtitleText, Button resumeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Implementations flag the change so that the next executeBindings() writes the new text.
   */
  public abstract void setTimerText(@Nullable String timerText);

  /**
   * Same contract as setTimerText, for the level text that PauseBinding shows in subtitleText.
   */
  public abstract void setLevelText(@Nullable String levelText);
}
