/*
 * Converts a game's cell list, undo stack and difficulty to and from column values, with matching
 * to/from pairs. Cells become a semicolon-joined list of comma-separated fields. The undo stack
 * becomes one line per record, using the records' own text form and RecordParser. A difficulty
 * becomes its stored integer.
 */
package converter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeSet;

import app.codec.RecordCodec;
import app.codec.UndoStack;
import board.Cell;
import game.Game;

/**
 * The database's type converters: how Game's cells, undo stack and grade are stored in their columns.
 * An instance is also the database module that the DI wiring passes to DatabaseProvider.
 */
public final class Converters {
    public Converters() {
    }

    /**
     * One entry per cell, joined by ';': {@code index,value,given,error,notes}, where an empty value means
     * none, given and error are 1 or 0, and the notes are the digits separated by spaces (ascending).
     * A null list stays null.
     */
    public String fromCells(ArrayList<Cell> cells) {
        // For example, cell 3 holding a given 5 and empty cell 4 with notes {7, 2} give
        // "3,5,1,0,;4,,0,0,2 7".
        if (cells == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (Cell cell : cells) {
            if (builder.length() > 0) {
                builder.append(';');
            }
            builder.append(cell.index).append(',')
                    .append(cell.value == null ? "" : cell.value.toString()).append(',')
                    .append(cell.given ? '1' : '0').append(',')
                    .append(cell.error ? '1' : '0').append(',');
            // A TreeSet copy sorts the notes so the same set always produces the same text.
            Iterator<Integer> notes = new TreeSet<>(cell.notes).iterator();
            while (notes.hasNext()) {
                builder.append(notes.next());
                if (notes.hasNext()) {
                    builder.append(' ');
                }
            }
        }
        return builder.toString();
    }

    public ArrayList<Cell> toCells(String data) {
        if (data == null) {
            return null;
        }
        ArrayList<Cell> cells = new ArrayList<>();
        // Handled separately because splitting "" would yield one empty entry, and parseInt would
        // fail on it.
        if (data.isEmpty()) {
            return cells;
        }
        for (String entry : data.split(";")) {
            // A limit of -1 keeps trailing empty strings, so a cell without notes still has
            // fields[4].
            String[] fields = entry.split(",", -1);
            Cell cell = new Cell(Integer.parseInt(fields[0]), fields[1].isEmpty() ? null : Integer.valueOf(fields[1]));
            // The stored flag replaces the one the constructor derived from the value.
            cell.given = "1".equals(fields[2]);
            cell.error = "1".equals(fields[3]);
            // Splitting "" yields one empty string, which the check below skips, so no notes come
            // back empty.
            for (String note : fields[4].split(" ")) {
                if (!note.isEmpty()) {
                    cell.notes.add(Integer.valueOf(note));
                }
            }
            cells.add(cell);
        }
        return cells;
    }

    /**
     * Each record's {@code appendTo} text, from the top of the stack to the bottom, one per line.
     * Never null: an empty (or missing) stack is "" (the column is NOT NULL).
     */
    public String fromCommandStack(UndoStack undoStack) {
        // An absent stack is stored as an empty string, which toCommandStack reads back as an
        // empty stack.
        if (undoStack == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        boolean first = true;
        // Records are joined with newlines, so each record's text must contain no newline of its
        // own.
        for (RecordCodec record : undoStack.stack) {
            if (!first) {
                builder.append('\n');
            }
            first = false;
            record.appendTo(builder);
        }
        return builder.toString();
    }

    /**
     * Parses each line back into a record and appends it in the same order (top first), without
     * applying it again (push would re-apply the change to the cells).
     */
    public UndoStack toCommandStack(String data) {
        // A fresh empty stack is returned for null data, so the result is never null.
        UndoStack undoStack = new UndoStack();
        if (data == null) {
            return undoStack;
        }
        // Blank lines, including the single empty string that "" splits into, add no record.
        for (String line : data.split("\n")) {
            if (!line.isEmpty()) {
                // addLast keeps the stored top-first order, because the first line read becomes
                // the first element.
                undoStack.stack.addLast(RecordCodec.RecordParser.INSTANCE.parse(line));
            }
        }
        return undoStack;
    }

    public int fromDifficulty(Game.Difficulty difficulty) {
        return difficulty.value;
    }

    /**
     * An integer that matches no difficulty throws IllegalArgumentException from fromValue.
     */
    public Game.Difficulty toDifficulty(int value) {
        return Game.Difficulty.fromValue(value);
    }
}
