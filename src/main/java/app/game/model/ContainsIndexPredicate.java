/*
 * Predicate on a board cell. It returns true, as a boxed Boolean, when the cell's notes contain
 * the index fixed at construction.
 */
package app.game.model;

import q3.h_2;
import o2.l_2;
import q6.e_2;
import board.Cell;

public final class ContainsIndexPredicate extends h_2 implements l_2 {
    public final int $index;

    public ContainsIndexPredicate(GameViewModel gameViewModel, int i) {
        super(1);
        this.$index = i;
    }

    @Override
    public Object l(Object o) {
        Cell cell = (Cell) o;
        e_2.j(cell, "it");
        return cell.notes.contains(this.$index);
    }
}
