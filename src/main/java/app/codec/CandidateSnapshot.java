/*
 * Captures the candidate notes of chosen cells so they can be cleared on the board and later added
 * back, and writes the capture as a CN text record.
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

public final class CandidateSnapshot implements RecordCodec {
    public final HashMap<Integer, HashSet<Integer>> candidatesByCell;

    public CandidateSnapshot(f0_2 marker) {
        // Starts with no entries, so both write methods touch no cells and appendTo gives just
        // CN|.
        this.candidatesByCell = new HashMap<>();
    }

    public CandidateSnapshot(HashSet<Integer> targetCellIndices, ArrayList<Cell> cells) {
        q6.e_2.j(cells, "cells");
        this.candidatesByCell = new HashMap<>();
        Iterator<Integer> it = targetCellIndices.iterator();
        while (it.hasNext()) {
            int idx = it.next().intValue();
            // Each cell's notes are copied at construction time, so later edits on the board do
            // not alter the snapshot; an index outside cells throws IndexOutOfBoundsException.
            this.candidatesByCell.put(Integer.valueOf(idx), new HashSet<>(cells.get(idx).notes));
        }
    }

    @Override
    public void writeRecords(ArrayList<Cell> cellList) {
        for (Map.Entry<Integer, HashSet<Integer>> entry : this.candidatesByCell.entrySet()) {
            // addAll merges into whatever notes the cell holds now, so the captured set comes back
            // exactly only if writeBlock has cleared those cells first.
            cellList.get(entry.getKey().intValue()).notes.addAll(entry.getValue());
        }
    }

    @Override
    public void writeBlock(ArrayList<Cell> cellList) {
        for (Map.Entry<Integer, HashSet<Integer>> entry : this.candidatesByCell.entrySet()) {
            cellList.get(entry.getKey().intValue()).notes.clear();
        }
    }

    @Override
    public void appendTo(StringBuilder builder) {
        builder.append("CN");
        builder.append('|');
        ArrayList<String> list = new ArrayList<>(this.candidatesByCell.size());
        for (Map.Entry<Integer, HashSet<Integer>> entry : this.candidatesByCell.entrySet()) {
            // Digits are joined with no separator, so cell 4 with notes {1,7} becomes 4,17, and
            // entries are joined with ';', as in CN|4,17;9,3.
            String candidates = CollectionsKt.joinToString(entry.getValue(), "", "", "", -1, "...", null);
            list.add(entry.getKey().intValue() + "," + candidates);
        }
        CollectionsKt.joinTo(list, builder, ";", "", "", -1, "...", null);
    }
}
