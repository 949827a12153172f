package puzzle.board;

import java.util.ArrayList;
import java.util.List;

import board.Cell;

/**
 * The rules of the board: a digit may appear once in each row, column and box.
 */
public class Board {
    /**
     * The caller's list is kept by reference, so value changes made to its cells are seen by the
     * next validate.
     */
    private final List<Cell> cells;
    /**
     * Indexes 0 to 8 are rows, 9 to 17 columns and 18 to 26 boxes.
     */
    private final List<List<Cell>> units = new ArrayList<>();

    public Board(List<Cell> cells) {
        this.cells = cells;
    }

    /** Builds the 27 units (9 rows, 9 columns, 9 boxes) and validates the board. */
    public void initialize() {
        // Clearing first lets initialize run again without adding cells twice.
        units.clear();
        for (int i = 0; i < 27; i++) {
            units.add(new ArrayList<>());
        }
        for (Cell cell : cells) {
            units.get(cell.row).add(cell);
            units.get(9 + cell.column).add(cell);
            // For example, a cell in box 4 goes into unit 22.
            units.get(18 + cell.box).add(cell);
        }
        // Runs validate before this method returns, so errors are accurate right after initialize.
        validate();
    }

    /** Marks each cell whose value repeats in its row, column or box as an error, clears the others. */
    public void validate() {
        // All flags are cleared first so that cells no longer in conflict lose their mark.
        for (Cell cell : cells) {
            cell.error = false;
        }
        // Before initialize the units list is empty, so validate only clears the flags.
        for (List<Cell> unit : units) {
            for (Cell cell : unit) {
                // Empty cells are never marked. An empty other cell never matches either, because
                // equals(null) is false.
                if (cell.value == null) {
                    continue;
                }
                for (Cell other : unit) {
                    // Both cells of a duplicate pair are marked, each on its own pass, and a cell
                    // in conflict in any one unit stays marked.
                    if (other != cell && cell.value.equals(other.value)) {
                        cell.error = true;
                        break;
                    }
                }
            }
        }
    }
}
