/*
 * Maps the tabbed screen's toolbar, tab layout and pager into a binding that holds no bound
 * values. The constructor maps four slots, clears the root layout's tag, ties the root to this
 * binding and calls invalidateAll. executeBindings only clears the dirty flags, so a rebind
 * changes no view. A StatsViewModel passed through setVariable or setViewModel is accepted and
 * discarded.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.game.model.StatsViewModel;

import com.google.android.material.tabs.TabLayout;
import com.elremex.sudoku.R;
import com.elremex.sudoku.BR;

import component.BindingComponent;

public class TabsBinding extends TabsBindingBase  {

    /**
     * Slot 0 is the root LinearLayout, found by tag. Slots 1 to 3 are found by these ids.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tabLayout, 2);
        sViewsWithIds.put(R.id.tabPager, 3);
    }

    /**
     * Only 0x2, set by invalidateAll(), is ever used. setViewModel sets no bit.
     */
    public long mDirtyFlags = -1L;

    public TabsBinding(@NonNull BindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus the three ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private TabsBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 agrees with onFieldChange(), which accepts no field.
        super(bindingComponent, root, 0
            , (TabLayout) bindings[2]
            , (ViewPager2) bindings[3]
            , (Toolbar) bindings[1]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is all a rebind does, and it makes hasPendingBindings return false
        // afterwards.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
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
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for the viewModel id even though setViewModel keeps nothing, so callers see
        // the variable as accepted.
        if (BR.viewModel == variableId) {
            setViewModel((StatsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable StatsViewModel viewModel) {
    }
}
