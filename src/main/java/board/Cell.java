/*
 * Represents one board square. Its row, column and box are derived once from its row-by-row index,
 * next to its mutable digit, flags and note set. Board groups cells by these positions, and
 * Converters stores the index, value, flags and notes.
 */
package board;

import java.util.HashSet;

/**
 * One square of the 9x9 board, numbered row by row.
 */
public class Cell {
    public final int index;
    public final int row;
    public final int column;
    public final int box;
    /** The digit, or null while the cell is empty. */
    public Integer value;
    /** True for the puzzle's givens, which the player cannot change. */
    public boolean given;
    /** True while the value repeats in the cell's row, column or box. */
    public boolean error;
    /**
     * The set is final but mutable; Converters fills it and removeCandidate toggles its members.
     */
    public final HashSet<Integer> notes = new HashSet<>();

    public Cell(int index, Integer value) {
        this.index = index;
        this.row = index / 9;
        this.column = index % 9;
        // For example, index 21 gives row 2, column 3 and box 0*3+1 = 1, while index 80 gives box
        // 8.
        this.box = (row / 3) * 3 + column / 3;
        this.value = value;
        // Givens are exactly the cells created with a value. Converters overwrites the flag
        // afterwards from stored data.
        this.given = value != null;
    }

    /**
     * Toggles the note: removes the digit when noted, otherwise notes it. Applying it twice
     * restores the notes, which is how a note change is undone.
     */
    public void removeCandidate(int digit) {
        // remove returns false when the digit was absent, and only then is it added. So 5 in {5}
        // gives {} and 5 in {} gives {5}.
        if (!notes.remove(digit)) {
            notes.add(digit);
        }
    }
}
