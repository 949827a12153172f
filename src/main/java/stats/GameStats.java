/*
 * Per-grade counters kept as JSON in the preferences. A new instance has zero counts, a null best
 * time and an empty list, and each Entry pairs one solved game's time with its date.
 */
package stats;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import game.Game;

/**
 * The statistics of one grade, stored as JSON in the preferences.
 */
public class GameStats {
    public Game.Difficulty grade;
    public int gamesPlayed;
    public int gamesWon;
    /** Seconds of the fastest solved game, null while none is solved. */
    public Integer bestTime;
    /** Seconds of all solved games together. */
    public int totalTime;
    /** The best times, fastest first, at most five. */
    public List<Entry> recent = new ArrayList<>();

    public GameStats(Game.Difficulty grade) {
        this.grade = grade;
    }

    public static class Entry {
        public final int time;
        public final Calendar date;

        public Entry(int time, Calendar date) {
            this.time = time;
            this.date = date;
        }
    }
}
