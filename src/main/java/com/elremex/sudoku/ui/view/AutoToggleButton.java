/*
 * A checkable Material button that carries a second, independent drawable state. A style's state
 * lists can then give an "auto checked" look that is separate from the normal checked state.
 */
package com.elremex.sudoku.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.elremex.sudoku.R;

public final class AutoToggleButton extends MaterialButton {
    public final int[] autoCheckedStateSet;
    public boolean autoChecked;

    public AutoToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.autoCheckedStateSet = new int[]{R.attr.state_auto_checked};
        setCheckable(true);
    }

    public final void setAutoChecked(boolean autoChecked) {
        this.autoChecked = autoChecked;
        // refreshDrawableState runs onCreateDrawableState again, so the new flag reaches the
        // background and text colors.
        refreshDrawableState();
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so mergeDrawableStates has room for the custom state.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (this.autoChecked) {
            View.mergeDrawableStates(drawableState, this.autoCheckedStateSet);
        }
        return drawableState;
    }
}
