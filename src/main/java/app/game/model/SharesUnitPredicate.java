/*
 * Predicate that is true when a cell lies in the same row, column or box as at least one cell of a
 * fixed list.
 */
package app.game.model;

import java.util.Collection;
import java.util.List;

import q3.h_2;
import o2.l_2;
import q6.e_2;
import board.Cell;

public final class SharesUnitPredicate extends h_2 implements l_2 {
    public final List<Cell> $cells;

    public SharesUnitPredicate(List<Cell> list) {
        super(1);
        // The list is kept by reference, so later edits to it change the results.
        this.$cells = list;
    }

    @Override
    public Object l(Object o) {
        Cell cell = (Cell) o;
        e_2.j(cell, "noteCell");
        List<Cell> list = this.$cells;
        if (list instanceof Collection) {
            // An empty list matches no cell.
            if (list.isEmpty()) {
                return false;
            }
        }
        // true when any listed cell is in the same row, column or box
        for (Cell sharesUnitWith : list) {
            if (sharesUnitWith.row == cell.row || sharesUnitWith.column == cell.column || sharesUnitWith.box == cell.box) {
                return true;
            }
        }
        return false;
    }
}
