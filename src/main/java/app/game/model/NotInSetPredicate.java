package app.game.model;

import java.util.HashSet;

import q3.h_2;
import o2.l_2;
import q6.e_2;
import board.Cell;

public final class NotInSetPredicate extends h_2 implements l_2 {
    public final HashSet<Integer> $excluded;

    public NotInSetPredicate(HashSet<Integer> hashSet) {
        super(1);
        this.$excluded = hashSet;
    }

    @Override
    public Object l(Object o) {
        Cell cell = (Cell) o;
        e_2.j(cell, "it");
        // Keeps cells whose index is absent from the excluded set; the set is stored by reference,
        // so later edits to it change results.
        return !this.$excluded.contains(cell.index);
    }
}
