/*
 * Feeds a ViewPager2 with one StatsPageFragment per Difficulty, and FragmentStateAdapter creates
 * the pages as they are needed.
 */
package adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import game.Game;

/**
 * The statistics pages: one per Difficulty, page i showing the Difficulty numbered i + 1 (the same
 * order as the tabs StatisticsActivity titles).
 */
public final class TabsPagerAdapter extends FragmentStateAdapter {

    public TabsPagerAdapter(@NonNull FragmentActivity activity) {
        super(activity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Position 0 maps to value 1, so position 2 asks for Difficulty 3.
        return StatsPageFragment.newInstance(Game.Difficulty.fromValue(position + 1));
    }

    @Override
    public int getItemCount() {
        return Game.Difficulty.values().length;
    }
}
