/*
 * Builds one statistics page for a grade. newInstance stores the Difficulty's number in the
 * arguments, and onCreateView binds the layout to that grade's GameStats, looked up in the
 * StatisticsActivity's view model. It then hands the recent entries to a BestTimesAdapter. The
 * fragment must be hosted by StatisticsActivity, since loadStats casts the activity.
 */
package adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.elremex.sudoku.R;
import com.elremex.sudoku.ui.StatisticsActivity;

import java.util.Collections;
import java.util.Map;

import app.game.model.StatsViewModel;
import app.ui.binding.StatsBinding;
import game.Game;
import stats.GameStats;

/**
 * One statistics page: fragment_stats_grade bound through StatsBinding to the GameStats of one
 * Difficulty, taken from the activity's StatsViewModel, and the list of best recent times.
 */
public final class StatsPageFragment extends Fragment {
    private static final String ARG_GRADE = "grade";

    public static StatsPageFragment newInstance(@NonNull Game.Difficulty difficulty) {
        StatsPageFragment fragment = new StatsPageFragment();
        Bundle args = new Bundle();
        // Only the number is stored; getDifficulty turns it back through fromValue.
        args.putInt(ARG_GRADE, difficulty.value);
        fragment.setArguments(args);
        return fragment;
    }

    /** The page's Difficulty, from the arguments (so it survives recreation). */
    @NonNull
    public Game.Difficulty getDifficulty() {
        return Game.Difficulty.fromValue(requireArguments().getInt(ARG_GRADE));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        StatsBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_stats_grade, container, false);
        // Lets the binding observe LiveData for as long as this view exists.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        GameStats stats = loadStats();
        binding.setGameStats(stats);
        // Keeps a layout manager the layout may already set, and adds a vertical one only when
        // there is none.
        if (binding.bestTimesList.getLayoutManager() == null) {
            binding.bestTimesList.setLayoutManager(new LinearLayoutManager(requireContext()));
        }
        // Missing stats or a null recent list give an empty adapter, so the list shows no rows
        // instead of failing.
        binding.bestTimesList.setAdapter(new BestTimesAdapter(
                stats != null && stats.recent != null ? stats.recent : Collections.<GameStats.Entry>emptyList()));
        return binding.getRoot();
    }

    @Nullable
    private GameStats loadStats() {
        StatsViewModel viewModel = ((StatisticsActivity) requireActivity()).getViewModel();
        // The map is read once, when the view is created, so later changes do not rebuild this
        // page; a null map or a grade with no entry gives null stats.
        Map<?, ?> gradeStats = (Map<?, ?>) viewModel.gradeStats.getValue();
        return gradeStats != null ? (GameStats) gradeStats.get(getDifficulty()) : null;
    }
}
