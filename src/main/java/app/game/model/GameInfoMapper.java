/*
 * Turns a game into a pair of its Grade and its elapsed time formatted by DateUtils, and passes
 * null through as null.
 */
package app.game.model;

import android.text.format.DateUtils;

import java.util.NoSuchElementException;

import game.Game;
import game.Game.Difficulty;

public final class GameInfoMapper<I, O> implements a8.a_2 {
    public static final GameInfoMapper INSTANCE = new GameInfoMapper();

    @Override
    public Object b(Object o) {
        Game game = (Game) o;
        if (game != null) {
            Difficulty grade = game.grade;
            q6.e_2.j(grade, "grade");
            // Linear search from the game's difficulty to its Grade. A difficulty with no Grade
            // entry throws.
            for (Grade value : Grade.values()) {
                if (value.difficulty == grade) {
                    Integer elapsedSeconds = game.elapsedTime;
                    // A missing elapsed time is formatted as zero seconds. For example, 125
                    // seconds shows as two minutes and five seconds.
                    return new kotlin.Pair<>(value, DateUtils.formatElapsedTime(elapsedSeconds != null ? elapsedSeconds.intValue() : 0L));
                }
            }
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }
        return null;
    }
}
