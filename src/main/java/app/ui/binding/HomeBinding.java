/*
 * Binds the home screen layout to a MenuViewModel. The constructor maps the layout's views into
 * ten slots, hands them to HomeBindingBase and schedules a first full rebind. setViewModel, and
 * LiveData change callbacks through onFieldChange, only set bits in mDirtyFlags under the object
 * lock and request a rebind. executeBindings later takes and clears those bits and, when any is
 * set, re-observes the model's currentGameInfo and updates the continue button's visibility and
 * secondary text. setVariable is the id-based route into setViewModel.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.game.model.Grade;
import app.game.model.MenuViewModel;

import com.elremex.sudoku.R;
import com.elremex.sudoku.BR;
import com.elremex.sudoku.ui.view.ContinueButton;

import component.BindingComponent;
import kotlin.Pair;

public class HomeBinding extends HomeBindingBase  {

    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slots 0 and 1, the root
     * ConstraintLayout and the continue button, are not listed here: they are located through
     * their tags, which the constructor then clears.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appNameText, 2);
        sViewsWithIds.put(R.id.previousDifficultyButton, 3);
        sViewsWithIds.put(R.id.gradePicker, 4);
        sViewsWithIds.put(R.id.nextDifficultyButton, 5);
        sViewsWithIds.put(R.id.playButton, 6);
        sViewsWithIds.put(R.id.bottomGuideline, 7);
        sViewsWithIds.put(R.id.statsButton, 8);
        sViewsWithIds.put(R.id.settingsButton, 9);
    }

    /**
     * Bits: 0x1 is currentGameInfo changed, 0x2 is view model set, 0x4 is full refresh from invalidateAll().
     * Starting at -1 sets every bit until invalidateAll() runs.
     */
    public long mDirtyFlags = -1L;

    public HomeBinding(@NonNull BindingComponent bindingComponent, @NonNull View root) {
        // The count 10 must equal the number of slots: indexes 0 and 1 plus the eight ids 2 to 9
        // in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private HomeBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single id, 0, that onFieldChange() accepts and executeBindings() passes to
        // updateLiveDataRegistration().
        super(bindingComponent, root, 1
            , (ImageView) bindings[2]
            , (Guideline) bindings[7]
            , (ContinueButton) bindings[1]
            , (RecyclerView) bindings[4]
            , (Button) bindings[5]
            , (Button) bindings[6]
            , (Button) bindings[3]
            , (Button) bindings[9]
            , (Button) bindings[8]
            );
        // Clears the tags that located these views once mapping is done. setRootTag then
        // associates this binding with the root view.
        this.continueButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Runs last so that the first rebind sees every field above already assigned.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops the other bits. 0x4 alone still passes the
                // 0x7 masks in executeBindings, so every bound view is rewritten.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable MenuViewModel viewModel) {
        // The field is written before the flag, so an executeBindings() that sees 0x2 also sees the new model.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged tells observers of this binding that viewModel changed.
        // requestRebind schedules executeBindings rather than running it at once.
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean dirtyFlagSet = false;
        // Only local field 0 is observed: the currentGameInfo LiveData registered in
        // executeBindings. Any other id is refused with false.
        if (localFieldId != 0) {
            return false;
        }
        LiveData<?> currentGameInfo = (LiveData<?>) object;
        // A LiveData change arrives with fieldId 0. Returning true tells the caller that a rebind
        // is needed.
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
        // Returns false for any other id, so the caller can tell the variable was not taken. A
        // value of another type fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((MenuViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are copied and zeroed in one locked step. A change flagged while the views are
        // being updated therefore sets a fresh bit and triggers another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        MenuViewModel viewModel = this.viewModel;
        int continueButtonVisibility = View.VISIBLE;
        String gameInfoText = null;
        long changedFlags = dirtyFlags & 0x7L;

        if (changedFlags != 0L) {
            LiveData<Pair<Grade, String>> viewModelCurrentGameInfo;
            if (viewModel != null) {
                viewModelCurrentGameInfo = viewModel.currentGameInfo;
            } else {
                viewModelCurrentGameInfo = null;
            }
            // Registering a null LiveData drops any earlier observer. After the model is replaced
            // or cleared, changes from the old model's LiveData no longer mark this binding dirty.
            updateLiveDataRegistration(0, viewModelCurrentGameInfo);

            Pair<Grade, String> gameInfo;
            if (viewModelCurrentGameInfo != null) {
                gameInfo = viewModelCurrentGameInfo.getValue();
            } else {
                gameInfo = null;
            }

            boolean hasGameInfo = gameInfo != null;
            if (changedFlags != 0L) {
                dirtyFlags |= hasGameInfo ? 0x10L : 0x8L;
            }

            String level;
            Grade grade;
            if (gameInfo != null) {
                level = gameInfo.getSecond();
                grade = gameInfo.getFirst();
            } else {
                grade = null;
                level = null;
            }

            // the continue button is hidden while there is no game info
            if (!hasGameInfo) {
                continueButtonVisibility = View.GONE;
            }
            if (grade != null) {
                gameInfoText = grade.getLabel(getRoot().getContext());
            }
            // Example: a Pair of a grade whose label is "Easy" and the level "12" gives "Easy -
            // 12".
            gameInfoText = gameInfoText + " - " + level;
        }
        // Uses the same 0x7 mask on the saved flags; the 0x8 and 0x10 bits added above fall
        // outside it. The two setters therefore run exactly when the block above computed new
        // values.
        if ((dirtyFlags & 0x7L) != 0L) {
            this.continueButton.setVisibility(continueButtonVisibility);
            this.continueButton.setSecondaryText(gameInfoText);
        }
    }
}
