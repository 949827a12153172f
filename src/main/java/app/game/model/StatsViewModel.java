/*
 * View model that exposes saved statistics for every game difficulty, gathered into a map keyed by
 * difficulty.
 */
package app.game.model;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.MapsKt;

import game.Game;
import game.repository.GameStatsStore;
import l4.a0_2;

public final class StatsViewModel extends a0_2 {
    public final Lazy gradeStats;
    public final GameStatsStore statsRepository;

    public StatsViewModel(GameStatsStore gameStatsStore) {
        q6.e_2.j(gameStatsStore, "statsRepository");
        this.statsRepository = gameStatsStore;
        // builds the stats map per difficulty on first access
        final class GradeStatsFactory extends q3.h_2 implements o2.a_2 {
            public GradeStatsFactory() {
                super(0);
            }

            @Override
            public Object e() {
                Game.Difficulty[] values = Game.Difficulty.values();
                // The map is sized from the number of difficulties so that filling it never
                // resizes, with a floor of 16. For example, five values give 7, which is then
                // raised to 16.
                int capacity = MapsKt.mapCapacity(values.length);
                Map linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
                // LinkedHashMap keeps the difficulties in declaration order, so readers list them
                // from first to last.
                for (Game.Difficulty c : values) {
                    linkedHashMap.put(c, StatsViewModel.this.statsRepository.loadStats(c));
                }
                return linkedHashMap;
            }
        }
        // The store is not queried during construction. loadStats runs once per difficulty on the
        // first read of gradeStats, and that map is then reused.
        this.gradeStats = LazyKt.lazy(new GradeStatsFactory());
    }
}
