/*
 * A dialog button listener that asks the activity's GameViewModel to reset; the pressed button
 * index is ignored, so every button it is attached to resets.
 */
package app.sheets;

import android.content.DialogInterface;

import com.elremex.sudoku.ui.GameActivity;

/**
 * The "Yes" of the reset dialog: starts the game over.
 */
public final class ResetConfirmListener implements DialogInterface.OnClickListener {
    private final GameActivity activity;

    public ResetConfirmListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.getGameViewModel().reset();
    }
}
