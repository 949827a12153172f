package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.game.model.MenuViewModel;

import com.elremex.sudoku.ui.view.ContinueButton;

/**
 * Only the view model and continueButton are kept as fields. The other views passed to the
 * constructor are accepted but not stored.
 */
public abstract class HomeBindingBase extends ViewDataBinding {
  @Nullable
  protected MenuViewModel viewModel;

  @NonNull
  public final ContinueButton continueButton;

  public HomeBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView appNameText, Guideline bottomGuideline, ContinueButton continueButton,
      RecyclerView gradePicker, Button nextDifficultyButton, Button playButton,
      Button previousDifficultyButton, Button settingsButton, Button statsButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
  }

  /**
   * Implementations must store the view model and flag it, so that executeBindings() reads the new value.
   */
  public abstract void setViewModel(@Nullable MenuViewModel viewModel);

  /**
   * With this getter (and the field not public) Kotlin's {@code binding.viewModel = vm} calls
   * setViewModel, so the change is flagged and rebound.
   */
  @Nullable
  public MenuViewModel getViewModel() {
    return viewModel;
  }
}
