/*
 * Holds the solved screen's two bound text views and its GameViewModel variable, leaving
 * setViewModel to subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.game.model.GameViewModel;

public abstract class SolvedBindingBase extends ViewDataBinding {
  @Nullable
  public GameViewModel viewModel;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView detailText;

  /**
   * Of the views passed in, only summaryText and detailText are kept as fields.
   */
  public SolvedBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonHome, Button buttonNewGame, ImageView icGrades, ImageView icTime,
      TextView summaryText, TextView textGradeLabel, TextView textSolved, TextView detailText,
      TextView textTimeLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.summaryText = summaryText;
    this.detailText = detailText;
  }

  /**
   * Implementations must store the model and flag it, so that the next executeBindings
   * re-registers the model's LiveData and rewrites both texts.
   */
  public abstract void setViewModel(@Nullable GameViewModel viewModel);
}
