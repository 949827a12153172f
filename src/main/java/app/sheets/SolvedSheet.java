/*
 * A bottom sheet bound to GameActivity's GameViewModel through SolvedBinding. It must be shown
 * from GameActivity, since onCreateView casts the host. Outside touches do not close it, and
 * startNewGame dismisses it.
 */
package app.sheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.elremex.sudoku.R;
import com.elremex.sudoku.ui.GameActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.ui.binding.SolvedBinding;

/**
 * The bottom sheet shown when the puzzle is solved: grade and time from the activity's
 * GameViewModel, with New game and Home buttons. Those buttons use android:onClick
 * (onNewGameButton, onClickHomeButton), resolved on GameActivity through the dialog's context.
 */
public class SolvedSheet extends BottomSheetDialogFragment {

    public SolvedSheet() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        SolvedBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_solved, container, false);
        binding.setViewModel(((GameActivity) requireActivity()).getGameViewModel());
        // The view lifecycle owner lets the layout's LiveData values refresh while the sheet's
        // view exists.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A stray touch beside the sheet does not hide it; Back still does.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
        }
    }

    /** Called by GameActivity once the next game is requested: the sheet goes away. */
    public void startNewGame() {
        // Does nothing when the sheet is not attached, for example never shown or already
        // dismissed, since there is nothing to close then.
        if (isAdded()) {
            dismiss();
        }
    }
}
