/*
 * Binds a number-pad layout that has several root views to one boolean, notesChecked. The
 * constructor maps twelve views across all roots, clears their tags, ties every root to this
 * binding and schedules a full rebind. setNotesChecked sets bit 0x1 and requests a rebind;
 * executeBindings then pushes the value to the notes button through setAutoChecked. Nothing
 * observable is registered, so onFieldChange always refuses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.elremex.sudoku.R;
import com.elremex.sudoku.BR;
import com.elremex.sudoku.ui.view.AutoToggleButton;

import component.BindingComponent;

public class NumberPadAltBinding extends NumberPadBindingBase  {

    public long mDirtyFlags = -1L;

    public NumberPadAltBinding(@NonNull BindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings walks every root. With no id map, all twelve slots are filled only from the
        // views' tags.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 12, null, null));
    }
    private NumberPadAltBinding(BindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (Button) bindings[3]
            , (Button) bindings[4]
            , (Button) bindings[5]
            , (Button) bindings[6]
            , (Button) bindings[7]
            , (Button) bindings[8]
            , (Button) bindings[9]
            , (Button) bindings[10]
            , (Button) bindings[11]
            , (Button) bindings[2]
            , (AutoToggleButton) bindings[0]
            , (Button) bindings[1]
            );
        this.digitButton1.setTag(null);
        this.digitButton2.setTag(null);
        this.digitButton3.setTag(null);
        this.digitButton4.setTag(null);
        this.digitButton5.setTag(null);
        this.digitButton6.setTag(null);
        this.digitButton7.setTag(null);
        this.digitButton8.setTag(null);
        this.digitButton9.setTag(null);
        this.extraButton.setTag(null);
        this.notesButton.setTag(null);
        this.actionButton.setTag(null);
        // Every root of the multi-root layout is tied to this binding, not only roots[0], which
        // alone is passed on as the base root.
        for (View root_ : roots) {
            setRootTag(root_);
        }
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
                // 0x2 alone passes the 0x3 mask in executeBindings, so a full refresh rewrites the
                // notes button.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setNotesChecked(boolean notesChecked) {
        this.notesChecked = notesChecked;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.notesChecked);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.notesChecked == variableId) {
            // safeUnbox turns a null Boolean into false instead of throwing. A non-Boolean value
            // fails the cast.
            setNotesChecked(safeUnbox((Boolean) variable));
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
        boolean notesChecked = this.notesChecked;
        // Either bit rewrites the button: a setter change (0x1) or a full refresh (0x2). With
        // neither bit set, the view keeps its current state.
        if ((dirtyFlags & 0x3L) != 0L) {
            this.notesButton.setAutoChecked(notesChecked);
        }
    }
}
