/*
 * Records a new value together with the earlier value of each target cell, sets all those cells to
 * the new value, can put the earlier values back, and writes itself as an IV text record.
 */
package app.codec;

import board.Cell;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import app.coroutine.f0_2;
import kotlin.collections.CollectionsKt;

public final class CellValueChange implements RecordCodec {
    public final int value;
    public final HashMap<Integer, Integer> valuesByCell;


    public CellValueChange(HashSet<Integer> targetCells, ArrayList<Cell> cells, int newValue) {
        q6.e_2.j(cells, "cells");
        this.value = newValue;
        this.valuesByCell = new HashMap<>();
        Iterator<Integer> it = targetCells.iterator();
        while (it.hasNext()) {
            int idx = it.next().intValue();
            // The earlier value is stored per cell and may be null for an empty cell; the new
            // value is kept apart in the value field.
            this.valuesByCell.put(Integer.valueOf(idx), cells.get(idx).value);
        }
    }

    public CellValueChange(int newValue, f0_2 marker) {
        // With no target cells, writing changes nothing and appendTo yields IV|value| followed by
        // an empty list.
        this.value = newValue;
        this.valuesByCell = new HashMap<>();
    }

    @Override
    public void writeRecords(ArrayList<Cell> cellList) {
        for (Map.Entry<Integer, Integer> entry : this.valuesByCell.entrySet()) {
            // Puts back each cell's captured value, null included, so a cell that was empty is
            // empty again.
            cellList.get(entry.getKey().intValue()).value = entry.getValue();
        }
    }

    @Override
    public void writeBlock(ArrayList<Cell> cellList) {
        Iterator<Map.Entry<Integer, Integer>> it = this.valuesByCell.entrySet().iterator();
        while (it.hasNext()) {
            // Only the keys matter here: every captured cell receives the same new value.
            cellList.get(it.next().getKey().intValue()).value = this.value;
        }
    }

    @Override
    public void appendTo(StringBuilder builder) {
        builder.append("IV");
        builder.append('|');
        builder.append(this.value);
        builder.append('|');
        ArrayList<String> list = new ArrayList<>(this.valuesByCell.size());
        for (Map.Entry<Integer, Integer> entry : this.valuesByCell.entrySet()) {
            // empty cells are written as 0
            Integer previous = entry.getValue() != null ? entry.getValue() : Integer.valueOf(0);
            // For value 6 on cell 12 that was empty this gives 12,0, so the record reads
            // IV|6|12,0.
            list.add(entry.getKey().intValue() + "," + previous);
        }
        CollectionsKt.joinTo(list, builder, ";", "", "", -1, "...", null);
    }
}
