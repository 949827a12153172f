/*
 * Passes its arguments on to ViewDataBinding, stores none of the three views and declares
 * setViewModel for subclasses.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.game.model.StatsViewModel;

import com.google.android.material.tabs.TabLayout;

public abstract class TabsBindingBase extends ViewDataBinding {
  public TabsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, ViewPager2 tabPager, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Subclasses decide what, if anything, to do with the model.
   */
  public abstract void setViewModel(@Nullable StatsViewModel viewModel);
}
