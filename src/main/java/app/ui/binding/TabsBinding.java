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

import component.BindingComponent;

public class TabsBinding extends TabsBindingBase  {

    /**
     * Indexes must match the bindings[] casts in the private constructor. Index 0 is the root
     * LinearLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tabLayout, 2);
        sViewsWithIds.put(R.id.tabPager, 3);
    }

    /**
     * Only 0x2, set by f(), is ever used. setViewModel sets no bit.
     */
    public long mDirtyFlags = -1L;

    public TabsBinding(@NonNull BindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.i(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private TabsBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 agrees with k(), which accepts no field.
        super(bindingComponent, root, 0
            , (TabLayout) bindings[2]
            , (ViewPager2) bindings[3]
            , (Toolbar) bindings[1]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        f();
    }

    @Override
    public void b() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean e() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void f() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        n();
    }

    @Override
    public boolean k(int localFieldId, Object object, int fieldId) {
            return false;
    }

    @Override
    public void setViewModel(@Nullable StatsViewModel viewModel) {
    }
}
