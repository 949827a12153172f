/*
 * Pairs each game difficulty with the string resource that names it. GameInfoMapper searches
 * values() to go from a Difficulty back to a Grade, so a Difficulty without an entry here makes
 * that mapper throw.
 */
package app.game.model;

import android.content.Context;

import com.elremex.sudoku.R;

import game.Game.Difficulty;
import q6.e_2;

public enum Grade {
    VERY_EASY(Difficulty.VERY_EASY, R.string.grade_very_easy),
    EASY(Difficulty.EASY, R.string.grade_easy),
    INTERMEDIATE(Difficulty.INTERMEDIATE, R.string.grade_intermediate),
    ADVANCED(Difficulty.ADVANCED, R.string.grade_advanced),
    EXPERT(Difficulty.EXPERT, R.string.grade_expert);
    
    public final Difficulty difficulty;
    public final int labelRes;

    private Grade(Difficulty difficulty, int labelRes) {
        this.difficulty = difficulty;
        this.labelRes = labelRes;
    }

    /**
     * The difficulty's number, 1 to 5, as stored and passed in the "grade" extra.
     */
    public final int getValue() {
        return this.difficulty.value;
    }

    public final String getLabel(Context context) {
        e_2.j(context, "context");
        // The label is looked up from the context's resources on every call, so it follows that
        // context's current configuration.
        String string = context.getResources().getString(this.labelRes);
        e_2.i(string, "context.resources.getString(labelRes)");
        return string;
    }
}
