/*
 * Sorts best-time entries by ascending time and breaks ties by date, so of two 95-second entries
 * the older one comes first.
 */
package app.game.model;

import java.util.Comparator;

import stats.GameStats;

/**
 * Orders best-time entries by time, then the earlier date first.
 */
public final class EntryComparator implements Comparator<GameStats.Entry> {
    @Override
    public int compare(GameStats.Entry a, GameStats.Entry b) {
        int byTime = Integer.compare(a.time, b.time);
        return byTime != 0 ? byTime : a.date.compareTo(b.date);
    }
}
