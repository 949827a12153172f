/*
 * Shows one error layout as a bottom sheet, chosen by the layout id kept in the arguments so the
 * fragment manager can recreate it. show(FragmentManager) avoids adding the same sheet twice, and
 * onStart keeps outside touches from closing it.
 */
package app.sheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * A bottom sheet that shows one error layout (load error or no connection). The layout's buttons
 * use android:onClick, which the framework resolves on the activity (the sheet's views are
 * inflated in the dialog's context, which wraps the activity), e.g. GameActivity.onRetryGame.
 */
public class ErrorSheet extends BottomSheetDialogFragment {
    private static final String ARG_LAYOUT = "layout";

    /** Needed by the fragment manager to recreate the sheet; the layout comes from the arguments. */
    public ErrorSheet() {
    }

    /**
     * The id goes into the arguments rather than a field because a recreated sheet is built with
     * the empty constructor and only its arguments are restored.
     */
    public ErrorSheet(@LayoutRes int layout) {
        Bundle args = new Bundle();
        args.putInt(ARG_LAYOUT, layout);
        setArguments(args);
    }

    @LayoutRes
    public int getLayout() {
        Bundle args = getArguments();
        // Zero means no layout, as for a sheet made with the empty constructor and given no
        // arguments.
        return args != null ? args.getInt(ARG_LAYOUT, 0) : 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        int layout = getLayout();
        // With no layout it returns null, leaving the dialog without content, rather than
        // inflating id 0, which would throw.
        return layout != 0 ? inflater.inflate(layout, container, false) : null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A stray touch beside the sheet does not hide the error; Back still does.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Shows the sheet under a tag naming its layout. Pending transactions run first (so a removal
     * committed by Retry is done); a sheet still showing after that is left as it is, so a
     * repeated error does not throw "Fragment already added".
     */
    public void show(@NonNull FragmentManager fragmentManager) {
        if (!fragmentManager.isDestroyed() && !fragmentManager.isStateSaved()) {
            fragmentManager.executePendingTransactions();
        }
        if (isAdded()) {
            return;
        }
        show(fragmentManager, "errorSheet_" + getLayout());
    }
}
