/*
 * Maps layout resource ids and root view tags to the generated binding classes for seven layouts,
 * and back again. `INTERNAL_LAYOUT_ID_LOOKUP` first turns an `R.layout` id into a local constant.
 * The root view's tag then picks between the default and `layout-land` variants. `b` binds a
 * single root view, and `c` binds an array of root views, which only `controls_view` supports.
 * `getLayoutId` and `convertBrIdToString` answer the reverse lookups from the static tables, and
 * `a` lists one further mapper to consult.
 */
package com.elremex.sudoku;

import android.util.SparseIntArray;
import android.view.View;

import android.util.SparseArray;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;

import app.ui.binding.ActivityGameBinding;
import app.ui.binding.ActivityGameLandBinding;
import app.ui.binding.HomeBinding;
import app.ui.binding.NumberPadAltBinding;
import app.ui.binding.NumberPadBinding;
import app.ui.binding.PauseBinding;
import app.ui.binding.SolvedBinding;
import app.ui.binding.StatsBinding;
import app.ui.binding.TabsBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.HashMap;

import n1.d_2;
import n1.e_2;

public class DataBinderMapperImpl extends d_2 {
    /**
     * Local ids start at 1 because `SparseIntArray.get` returns 0 for a missing key, and the
     * binding methods treat 0 as "not ours".
     */
    private static final int LAYOUT_ACTIVITYGAME = 1;

    private static final int LAYOUT_ACTIVITYMENU = 2;

    private static final int LAYOUT_ACTIVITYSTATISTICS = 3;

    private static final int LAYOUT_CONTROLSVIEW = 4;

    private static final int LAYOUT_DIALOGFRAGMENTSOLVED = 5;

    private static final int LAYOUT_FRAGMENTSTATSGRADE = 6;

    private static final int LAYOUT_PAUSEOVERLAY = 7;

    /**
     * Sized to seven entries, one per layout; portrait and landscape variants share the same
     * `R.layout` key.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game, LAYOUT_ACTIVITYGAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_menu, LAYOUT_ACTIVITYMENU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_statistics, LAYOUT_ACTIVITYSTATISTICS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.controls_view, LAYOUT_CONTROLSVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_solved, LAYOUT_DIALOGFRAGMENTSOLVED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stats_grade, LAYOUT_FRAGMENTSTATSGRADE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pause_overlay, LAYOUT_PAUSEOVERLAY);
    }

    @Override
    public ViewDataBinding b(e_2 bindingComponent, View view, int layoutId) {
        // An unregistered layout id yields 0 here, skips the switch and ends in a null return.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // Each supported layout root carries a tag of the form folder/name_0, which is the
            // only way to tell the variants apart.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // For example, a view inflated from `layout-land/activity_game` has the tag
            // "layout-land/activity_game_0" and gets an `ActivityGameLandBinding`; a matched
            // layout with an unknown tag throws instead of returning null.
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYGAME: {
                    if ("layout-land/activity_game_0".equals(tag)) {
                        return new ActivityGameLandBinding(bindingComponent, view);
                    }
                    if ("layout/activity_game_0".equals(tag)) {
                        return new ActivityGameBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_game is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYMENU: {
                    if ("layout/activity_menu_0".equals(tag)) {
                        return new HomeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_menu is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYSTATISTICS: {
                    if ("layout/activity_statistics_0".equals(tag)) {
                        return new TabsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_statistics is invalid. Received: " + tag);
                }
                case LAYOUT_CONTROLSVIEW: {
                    if ("layout-land/controls_view_0".equals(tag)) {
                        // The `controls_view` bindings take a `View[]`, so the single root is
                        // wrapped in a one-element array, the same shape `c` passes.
                        return new NumberPadAltBinding(bindingComponent, new View[]{view});
                    }
                    if ("layout/controls_view_0".equals(tag)) {
                        return new NumberPadBinding(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for controls_view is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGFRAGMENTSOLVED: {
                    if ("layout/dialog_fragment_solved_0".equals(tag)) {
                        return new SolvedBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_fragment_solved is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTSTATSGRADE: {
                    if ("layout/fragment_stats_grade_0".equals(tag)) {
                        return new StatsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_stats_grade is invalid. Received: " + tag);
                }
                case LAYOUT_PAUSEOVERLAY: {
                    if ("layout/pause_overlay_0".equals(tag)) {
                        return new PauseBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for pause_overlay is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding c(e_2 bindingComponent, View[] views, int layoutId) {
        // Checked before `views[0]` is read, so a null or empty array returns null rather than
        // throwing.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first root's tag decides the variant; the other views in the array are
            // passed through untouched.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // `controls_view` is the only layout handled for multiple roots; any other registered
            // layout falls through to null.
            switch (localizedLayoutId) {
                case LAYOUT_CONTROLSVIEW: {
                    if ("layout-land/controls_view_0".equals(tag)) {
                        return new NumberPadAltBinding(bindingComponent, views);
                    }
                    if ("layout/controls_view_0".equals(tag)) {
                        return new NumberPadBinding(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for controls_view is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> a() {
        // Holds exactly one entry, the base-adapters mapper from the data binding library.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * The root tag of every layout variant this mapper binds, to its R.layout id (what
     * DataBindingUtil.bind(View) needs, e.g. for a layout included into another binding).
     */
    private static final HashMap<String, Integer> LAYOUT_IDS_BY_TAG = new HashMap<String, Integer>(9);

    static {
        LAYOUT_IDS_BY_TAG.put("layout/activity_game_0", R.layout.activity_game);
        LAYOUT_IDS_BY_TAG.put("layout-land/activity_game_0", R.layout.activity_game);
        LAYOUT_IDS_BY_TAG.put("layout/activity_menu_0", R.layout.activity_menu);
        LAYOUT_IDS_BY_TAG.put("layout/activity_statistics_0", R.layout.activity_statistics);
        LAYOUT_IDS_BY_TAG.put("layout/controls_view_0", R.layout.controls_view);
        LAYOUT_IDS_BY_TAG.put("layout-land/controls_view_0", R.layout.controls_view);
        LAYOUT_IDS_BY_TAG.put("layout/dialog_fragment_solved_0", R.layout.dialog_fragment_solved);
        LAYOUT_IDS_BY_TAG.put("layout/fragment_stats_grade_0", R.layout.fragment_stats_grade);
        LAYOUT_IDS_BY_TAG.put("layout/pause_overlay_0", R.layout.pause_overlay);
    }

    /** The names of the BR ids the bindings use (see {@link BR}). */
    private static final SparseArray<String> BR_NAMES = new SparseArray<String>(6);

    static {
        BR_NAMES.put(BR._all, "_all");
        BR_NAMES.put(BR.notesChecked, "notesChecked");
        BR_NAMES.put(BR.timerText, "timerText");
        BR_NAMES.put(BR.gameStats, "gameStats");
        BR_NAMES.put(BR.levelText, "levelText");
        BR_NAMES.put(BR.viewModel, "viewModel");
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag and an unknown tag both return 0, so callers cannot tell the two cases apart.
        if (tag == null) {
            return 0;
        }
        Integer layoutId = LAYOUT_IDS_BY_TAG.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int id) {
        // `SparseArray.get` returns null for an id not registered in `BR_NAMES`.
        return BR_NAMES.get(id);
    }
}
