/*
 * Captures the values of chosen cells, empties those cells, can put the captured values back, and
 * writes the capture as a CV text record.
 */
package app.codec;

import board.Cell;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import kotlin.collections.CollectionsKt;

public final class ValueSnapshot implements RecordCodec {
    public final HashMap<Integer, Integer> valuesByCell;

    public ValueSnapshot() {
        // An empty snapshot: writing touches no cells and appendTo gives just CV|.
        this.valuesByCell = new HashMap<>();
    }

    public ValueSnapshot(HashSet<Integer> targetCells, ArrayList<Cell> cells) {
        q6.e_2.j(cells, "cells");
        this.valuesByCell = new HashMap<>();
        Iterator<Integer> it = targetCells.iterator();
        while (it.hasNext()) {
            int idx = it.next().intValue();
            // Stores each cell's current value, which may be null; an index outside cells throws
            // IndexOutOfBoundsException.
            this.valuesByCell.put(Integer.valueOf(idx), cells.get(idx).value);
        }
    }

    @Override
    public void writeRecords(ArrayList<Cell> cellList) {
        for (Map.Entry<Integer, Integer> entry : this.valuesByCell.entrySet()) {
            // Writes back each captured value, null included, so a cell that was empty is empty
            // again.
            cellList.get(entry.getKey().intValue()).value = entry.getValue();
        }
    }

    @Override
    public void writeBlock(ArrayList<Cell> cellList) {
        Iterator<Map.Entry<Integer, Integer>> it = this.valuesByCell.entrySet().iterator();
        while (it.hasNext()) {
            // Every captured cell is set to null, whatever value was stored for it.
            cellList.get(it.next().getKey().intValue()).value = null;
        }
    }

    @Override
    public void appendTo(StringBuilder builder) {
        builder.append("CV");
        builder.append('|');
        ArrayList<String> list = new ArrayList<>(this.valuesByCell.size());
        for (Map.Entry<Integer, Integer> entry : this.valuesByCell.entrySet()) {
            // empty cells are written as 0
            Integer value = entry.getValue() != null ? entry.getValue() : Integer.valueOf(0);
            // Cell 2 holding 7 and an empty cell 5 give CV|2,7;5,0, in the map's iteration order.
            list.add(entry.getKey().intValue() + "," + value);
        }
        CollectionsKt.joinTo(list, builder, ";", "", "", -1, "...", null);
    }
}
