/*
 * Binds the pause screen to two strings: timerText is shown in titleText and levelText in
 * subtitleText. Each setter stores its value, sets its own dirty bit (0x1 for the timer, 0x2 for
 * the level) and requests a rebind. invalidateAll sets 0x4, which both text updates in
 * executeBindings accept. Nothing is observed, so onFieldChange always returns false, and
 * setVariable routes the two variable ids to their setters.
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

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elremex.sudoku.R;
import com.elremex.sudoku.BR;

import component.BindingComponent;

public class PauseBinding extends PauseBindingBase  {

    /**
     * Slots 3 to 7 are found by these ids. Slots 0 to 2, the root and the two bound text views,
     * are found by tag, and the constructor clears those tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appNameText, 3);
        sViewsWithIds.put(R.id.pauseLabel, 4);
        sViewsWithIds.put(R.id.icGradeLevels, 5);
        sViewsWithIds.put(R.id.icTimer, 6);
        sViewsWithIds.put(R.id.resumeButton, 7);
    }

    public long mDirtyFlags = -1L;

    public PauseBinding(@NonNull BindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count: indexes 0 to 2 plus the five ids 3 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private PauseBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (TextView) bindings[1]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (Button) bindings[7]
            );
        this.titleText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.subtitleText.setTag(null);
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
                // Replaces any bits with 0x4, which both the 0x5 and 0x6 masks include, so both
                // texts are rewritten.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setTimerText(@Nullable String timerText) {
        this.timerText = timerText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.timerText);
        requestRebind();
    }

    @Override
    public void setLevelText(@Nullable String levelText) {
        this.levelText = levelText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.levelText);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // An unknown id returns false. A non-String value fails the cast.
        if (BR.timerText == variableId) {
            setTimerText((String) variable);
            return true;
        }
        if (BR.levelText == variableId) {
            setLevelText((String) variable);
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String timerText = this.timerText;
        String levelText = this.levelText;
        // 0x5 means the timer changed or a full refresh is due; 0x6 means the level changed or a
        // full refresh is due. Example: after only setLevelText, dirtyFlags is 0x2. 0x2 & 0x5 is
        // 0, so the title is left as it is, while 0x2 & 0x6 is 0x2, so the subtitle is set.
        long levelTextFlags = dirtyFlags & 0x6L;
        if ((dirtyFlags & 0x5L) != 0L) {
            // TextViewBindingAdapter.setText leaves the view alone when the new text equals what
            // it already shows.
            TextViewBindingAdapter.setText(this.titleText, timerText);
        }
        if (levelTextFlags != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, levelText);
        }
    }
}
