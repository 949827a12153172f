package app.game.model;

import q3.h_2;
import o2.l_2;
import q6.e_2;
import board.Cell;

/**
 * Maps a cell to its index; holds no state, so the shared INSTANCE serves all callers.
 */
public final class CellGroupExtractor extends h_2 implements l_2 {
    public static final CellGroupExtractor INSTANCE = new CellGroupExtractor();

    public CellGroupExtractor() {
        super(1);
    }

    @Override
    public Object l(Object o) {
        Cell cell = (Cell) o;
        e_2.j(cell, "it");
        return cell.index;
    }
}
