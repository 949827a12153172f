/*
 * Binds the solved screen to a GameViewModel, showing its difficulty label in summaryText and its
 * elapsed time in detailText. Both values are LiveData: executeBindings registers them as local
 * fields 0 and 1. A later change of either calls onFieldChange, which sets that field's bit (0x1
 * difficulty, 0x2 time) and asks for a rebind. setViewModel sets 0x4 and invalidateAll sets 0x8,
 * and both bits reach every part of executeBindings, so each LiveData is re-registered and each
 * text rewritten.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.game.model.GameViewModel;
import app.game.model.Grade;

import com.elremex.sudoku.R;
import com.elremex.sudoku.BR;

import component.BindingComponent;

public class SolvedBinding extends SolvedBindingBase  {

    /**
     * Slots 3 to 9 are found by these ids. Slots 0 to 2, the root, summaryText and detailText, are
     * found by tag.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textSolved, 3);
        sViewsWithIds.put(R.id.icGrades, 4);
        sViewsWithIds.put(R.id.textGradeLabel, 5);
        sViewsWithIds.put(R.id.icTime, 6);
        sViewsWithIds.put(R.id.textTimeLabel, 7);
        sViewsWithIds.put(R.id.buttonNewGame, 8);
        sViewsWithIds.put(R.id.buttonHome, 9);
    }

    public long mDirtyFlags = -1L;

    public SolvedBinding(@NonNull BindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: indexes 0 to 2 plus the seven ids 3 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private SolvedBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 matches ids 0 (difficulty) and 1 (timeElapsed), used in onFieldChange() and
        // updateLiveDataRegistration().
        super(bindingComponent, root, 2
            , (Button) bindings[9]
            , (Button) bindings[8]
            , (ImageView) bindings[4]
            , (ImageView) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.summaryText.setTag(null);
        this.detailText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both the 0xd and 0xe masks, so a full refresh re-registers both
                // LiveData and writes both texts.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable GameViewModel viewModel) {
        // The field is written before the flag, so executeBindings() reads the new model.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean dirtyFlagSet = false;
        // Local field 1 is the elapsed-time LiveData and local field 0 is the difficulty LiveData.
        // Any other id is refused.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            LiveData<?> viewModelElapsedTime = (LiveData<?>) object;
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                    dirtyFlagSet = true;
                }
            }
            return dirtyFlagSet;
        }
        LiveData<?> viewModelDifficulty = (LiveData<?>) object;
        // Field 0 is the difficulty LiveData, so only bit 0x1 is set, and only the summaryText
        // part of executeBindings reruns.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                dirtyFlagSet = true;
            }
        }
        return dirtyFlagSet;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((GameViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags in one locked step lets a change made during the update set
        // a new bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        GameViewModel viewModel = this.viewModel;
        String difficultyLabel = null;
        String elapsedTimeValue = null;

        if ((dirtyFlags & 0xfL) != 0L) {
            // 0xd covers a difficulty change (0x1), a new model (0x4) or a full refresh (0x8).
            // Example: dirtyFlags 0x2 from a time change fails this test, so the difficulty
            // registration and summaryText are left untouched, while 0x2 & 0xe passes below.
            if ((dirtyFlags & 0xdL) != 0L) {
                LiveData<Grade> viewModelDifficulty = null;
                if (viewModel != null) {
                    viewModelDifficulty = viewModel.getDifficulty();
                }
                // Registering null, when there is no model, drops the earlier observer for field
                // 0.
                updateLiveDataRegistration(0, viewModelDifficulty);

                Grade difficultyValue = null;
                if (viewModelDifficulty != null) {
                    difficultyValue = viewModelDifficulty.getValue();
                }
                // A missing model, LiveData or value leaves difficultyLabel null, and setText then
                // writes null to summaryText.
                if (difficultyValue != null) {
                    difficultyLabel = difficultyValue.getLabel(getRoot().getContext());
                }
            }
            if ((dirtyFlags & 0xeL) != 0L) {
                LiveData<String> viewModelElapsedTime = null;
                if (viewModel != null) {
                    viewModelElapsedTime = viewModel.getTimeElapsed();
                }
                // Same replacement for field 1, so only the current model's elapsed time is
                // watched.
                updateLiveDataRegistration(1, viewModelElapsedTime);

                if (viewModelElapsedTime != null) {
                    elapsedTimeValue = viewModelElapsedTime.getValue();
                }
            }
        }
        // Uses the same masks as the blocks above, so a text is written only when its value was
        // just recomputed.
        if ((dirtyFlags & 0xdL) != 0L) {
            TextViewBindingAdapter.setText(this.summaryText, difficultyLabel);
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            TextViewBindingAdapter.setText(this.detailText, elapsedTimeValue);
        }
    }
}
