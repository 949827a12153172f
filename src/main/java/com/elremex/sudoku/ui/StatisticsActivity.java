/*
 * Shows statistics in tabs, one per difficulty. A lazy delegate builds the StatsViewModel through
 * the injected factory on first read, so injection in onCreate must come before that read.
 * onCreate binds the layout, sets up the toolbar, gives the binding its lifecycle owner and view
 * model, puts a TabsPagerAdapter on the pager, and links the tab layout to it through
 * TabLayoutMediator, whose strategy labels each tab from a Grade. Views are found through a cache
 * keyed by id.
 */
package com.elremex.sudoku.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.elremex.sudoku.R;

import adapter.TabsPagerAdapter;

import app.ui.binding.TabsBindingBase;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.di.ViewModelFactory;

import kotlin.jvm.functions.Function0;

import game.Game.Difficulty;

import java.util.HashMap;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Lambda;

import androidx.databinding.DataBindingUtil;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.game.model.Grade;
import app.game.model.StatsViewModel;

import dagger.android.AndroidInjection;
import kotlin.LazyKt;

import kotlin.Lazy;

public final class StatisticsActivity extends AppCompatActivity {
    /**
     * Set by AndroidInjection.inject in onCreate; only the lazy producer reads it.
     */
    public ViewModelFactory viewModelFactory;
    public HashMap _$_findViewCache;
    public final Lazy viewModel$delegate;

    public StatisticsActivity() {
        // Creates the statistics view model on first access
        final class StatsViewModelProducer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                StatisticsActivity activity = StatisticsActivity.this;
                ViewModelFactory viewModelFactory = activity.viewModelFactory;
                if (viewModelFactory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
                    throw null;
                }
                ViewModelStore modelStore = activity.getViewModelStore();
                // ViewModelProvider returns the instance kept in this activity's ViewModelStore,
                // so the same StatsViewModel outlives configuration changes.
                ViewModel model = new ViewModelProvider(modelStore, viewModelFactory).get(StatsViewModel.class);
                Intrinsics.checkNotNullExpressionValue(model, "ViewModelProvider(this, …icsViewModel::class.java)");
                return (StatsViewModel) model;
            }

            public StatsViewModelProducer() {
                super(0);
            }
        }
        // The lazy delegate runs the producer once and caches its result for every later read.
        viewModel$delegate = LazyKt.lazy(new StatsViewModelProducer());
    }

    /** The statistics view model (created on first read); the stats pages read it. */
    public final StatsViewModel getViewModel() {
        return (StatsViewModel) viewModel$delegate.getValue();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the given enter and exit animation resources after the default back handling.
        overridePendingTransition(17432576, 17432577);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Injection runs before super.onCreate, so the factory is set before the view model is
        // first read below.
        AndroidInjection.inject(this);
        super.onCreate(bundle);

        ViewDataBinding dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_statistics);
        Intrinsics.checkNotNullExpressionValue(dataBinding, "DataBindingUtil.setConte…yout.activity_statistics)");
        // The binding generated for this layout must be a TabsBindingBase, or this cast throws.
        TabsBindingBase tabsBindingBase = (TabsBindingBase) dataBinding;
        setSupportActionBar((Toolbar) _$_findCachedViewById(R.id.toolbar));
        ActionBar appBar = getSupportActionBar();
        if (appBar != null) {
            appBar.setDisplayHomeAsUpEnabled(true);
        }
        tabsBindingBase.setLifecycleOwner(this);
        // This first read of the delegate creates the view model.
        tabsBindingBase.setViewModel((StatsViewModel) viewModel$delegate.getValue());
        TabsPagerAdapter tabsPagerAdapter = new TabsPagerAdapter(this);
        ViewPager2 viewPager2 = (ViewPager2) _$_findCachedViewById(R.id.tabPager);
        Intrinsics.checkNotNullExpressionValue(viewPager2, "tabPager");
        viewPager2.setAdapter(tabsPagerAdapter);
        TabLayout tabLayout = (TabLayout) _$_findCachedViewById(R.id.tabLayout);
        ViewPager2 viewPager = (ViewPager2) _$_findCachedViewById(R.id.tabPager);
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public final void onConfigureTab(TabLayout.Tab tab, int position) {
                // Tab positions are shifted by one to match Difficulty.value: position 0 looks for
                // the difficulty whose value is 1, and position 2 looks for value 3.
                int rep = position + 1;
                Difficulty difficulty = null;
                for (Difficulty difficultyItem : Difficulty.values()) {
                    if (difficultyItem.value == rep) {
                        difficulty = difficultyItem;
                        break;
                    }
                }
                // Every tab position p needs a Difficulty with value p + 1; otherwise configuring
                // that tab throws.
                if (difficulty == null) {
                    throw new NoSuchElementException("Array contains no element matching the predicate.");
                }
                // The first Grade whose difficulty matches gives the tab its label; if no Grade
                // matches, the tab also throws.
                Grade[] values = Grade.values();
                Object grade = null;
                int length = values.length;
                int index = 0;
                while (index < length) {
                    Object candidate = values[index];
                    if (((Grade) candidate).difficulty == difficulty) {
                        grade = candidate;
                        break;
                    }
                    ++index;
                }
                if (grade != null) {
                    tab.setText(((Grade) grade).getLabel(StatisticsActivity.this));
                } else {
                    throw new NoSuchElementException("Array contains no element matching the predicate.");
                }
            }
        });
        // Attach the mediator to the tab layout and the pager
        tabLayoutMediator.attach();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Caches each lookup by id; a null result is cached and searched for again on the next call.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(id, view);
        }
        return view;
    }
}
