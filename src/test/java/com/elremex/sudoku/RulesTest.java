/*
 * Plain JVM tests of the board's repeat check and of the undo records. Cells are indexed row by
 * row, so cell i sits at row i / 9, column i % 9. Pushing a record on an UndoStack applies it to
 * the cells; popping it and calling writeRecords puts back what it saved. The last test writes
 * each record to text and parses it back with RecordParser.
 */
package com.elremex.sudoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

import app.codec.CandidateRemoval;
import app.codec.CandidateSnapshot;
import app.codec.CellValueChange;
import app.codec.CompositeChange;
import app.codec.RecordCodec;
import app.codec.UndoStack;
import app.codec.ValueSnapshot;
import board.Cell;
import puzzle.board.Board;

/**
 * The board rules and the undo records the game screen rests on.
 */
public class RulesTest {

    private static ArrayList<Cell> emptyCells() {
        ArrayList<Cell> cells = new ArrayList<>();
        for (int i = 0; i < 81; i++) {
            cells.add(new Cell(i, null));
        }
        return cells;
    }

    private static HashSet<Integer> set(Integer... values) {
        return new HashSet<>(Arrays.asList(values));
    }

    private static String text(RecordCodec record) {
        StringBuilder builder = new StringBuilder();
        record.appendTo(builder);
        return builder.toString();
    }

    @Test
    public void boardMarksRepeatsInRowColumnAndBoxOnly() {
        ArrayList<Cell> cells = emptyCells();
        Board board = new Board(cells);
        // Errors are only recomputed by validate, so each round of changes below is followed by a
        // call.
        board.initialize();
        cells.get(0).value = 5;
        cells.get(8).value = 5;   // same row
        // Cell 72 is in row 8 and cell 9 in row 1, both in column 0.
        cells.get(72).value = 7;
        cells.get(9).value = 7;   // same column
        // Cells 40 and 30 are at row 4, column 4 and row 3, column 3: the same centre box, but no
        // shared row or column.
        cells.get(40).value = 3;
        cells.get(30).value = 3;  // same box (rows 3-5, columns 3-5)
        // Cell 76 is row 8, column 4, and no other 5 sits in that row, that column or the
        // lower-middle box.
        cells.get(76).value = 5;  // no repeat in its units
        board.validate();
        assertTrue(cells.get(0).error && cells.get(8).error);
        assertTrue(cells.get(72).error && cells.get(9).error);
        assertTrue(cells.get(40).error && cells.get(30).error);
        assertFalse(cells.get(76).error);
        cells.get(8).value = null;
        board.validate();
        assertFalse("a cleared repeat is no longer an error", cells.get(0).error);
    }

    @Test
    public void eachRecordRevertsWhatItApplied() {
        ArrayList<Cell> cells = emptyCells();
        cells.get(1).value = 2;
        cells.get(3).notes.addAll(set(4, 6));
        UndoStack undo = new UndoStack();

        // The record keeps the cells' old values, null for cell 0 and 2 for cell 1, and sets both
        // cells to 9 as it is pushed.
        undo.push(new CellValueChange(set(0, 1), cells, 9), cells);
        assertEquals(Integer.valueOf(9), cells.get(0).value);
        assertEquals(Integer.valueOf(9), cells.get(1).value);
        undo.stack.pop().writeRecords(cells);
        assertNull(cells.get(0).value);
        assertEquals(Integer.valueOf(2), cells.get(1).value);

        // Cell 3 has note 6 and loses it, while cell 4 lacks it and gains it.
        undo.push(new CandidateRemoval(set(3, 4), 6), cells);
        assertEquals(set(4), cells.get(3).notes);
        assertEquals("a removal toggles, so a missing note is added", set(6), cells.get(4).notes);
        undo.stack.pop().writeRecords(cells);
        assertEquals(set(4, 6), cells.get(3).notes);
        assertTrue(cells.get(4).notes.isEmpty());

        // A value snapshot keeps cell 1's 2 and leaves the cell empty once pushed.
        undo.push(new ValueSnapshot(set(1), cells), cells);
        assertNull(cells.get(1).value);
        undo.stack.pop().writeRecords(cells);
        assertEquals(Integer.valueOf(2), cells.get(1).value);

        // A candidate snapshot likewise keeps notes {4, 6} and empties cell 3.
        undo.push(new CandidateSnapshot(set(3), cells), cells);
        assertTrue(cells.get(3).notes.isEmpty());
        undo.stack.pop().writeRecords(cells);
        assertEquals(set(4, 6), cells.get(3).notes);
    }

    @Test
    public void recordsParseBackFromTheirText() {
        ArrayList<Cell> cells = emptyCells();
        cells.get(5).value = 3;
        cells.get(7).notes.addAll(set(1, 9));
        // Together the records cover a filled cell, an empty cell, notes, and a composite that
        // nests two records.
        RecordCodec[] records = {
                new CellValueChange(set(5, 6), cells, 4),
                new ValueSnapshot(set(5), cells),
                new CandidateRemoval(set(7, 8), 9),
                new CandidateSnapshot(set(7), cells),
                new CompositeChange(Arrays.asList(new CellValueChange(set(6), cells, 1), new CandidateRemoval(set(2), 1))),
        };
        for (RecordCodec record : records) {
            String text = text(record);
            RecordCodec parsed = RecordCodec.RecordParser.INSTANCE.parse(text);
            assertEquals(record.getClass(), parsed.getClass());
            // Getting the same text after reparsing shows that no field was lost on the way.
            assertEquals(text, text(parsed));
        }
        CellValueChange change = (CellValueChange) RecordCodec.RecordParser.INSTANCE.parse(text(records[0]));
        assertEquals(4, change.value);
        assertEquals(Integer.valueOf(3), change.valuesByCell.get(5));
        assertNull("an empty cell reads back as empty", change.valuesByCell.get(6));
    }
}
