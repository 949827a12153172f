// Stand-in: the app's own styleable arrays (com.elremex.sudoku.R.styleable.*) under the invented holder name styles.Styleables.
package styles;

import com.elremex.sudoku.R;

public final class Styleables {
    private Styleables() {
    }

    public static final int[] boardView = R.styleable.BoardView;
    public static final int[] continueButton = R.styleable.ContinueButton;
    public static final int[] statsCell = R.styleable.StatsCell;
}
