/*
 * Holds one digit and a copy of a set of cell indices, removes that digit from the candidates of
 * each listed cell, and writes itself as a text record.
 */
package app.codec;

import board.Cell;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import kotlin.collections.CollectionsKt;

public final class CandidateRemoval implements RecordCodec {
    public final HashSet<Integer> cellIndices;
    public final int digit;

    public CandidateRemoval(HashSet<Integer> cellIndices, int digit) {
        this.digit = digit;
        // Copying the set keeps later edits to the caller's set out of this record.
        this.cellIndices = new HashSet<>(cellIndices);
    }

    @Override
    public void writeRecords(ArrayList<Cell> cellList) {
        writeBlock(cellList);
    }

    @Override
    public void writeBlock(ArrayList<Cell> cellList) {
        Iterator<Integer> it = this.cellIndices.iterator();
        while (it.hasNext()) {
            cellList.get(it.next().intValue()).removeCandidate(this.digit);
        }
    }

    @Override
    public void appendTo(StringBuilder builder) {
        builder.append("IN");
        builder.append('|');
        builder.append(this.digit);
        builder.append('|');
        // The format is IN|digit|indices: digit 5 on cells {3,10} gives IN|5|3,10 in the set's
        // iteration order, and limit -1 means the list is never truncated.
        CollectionsKt.joinTo(this.cellIndices, builder, ",", "", "", -1, "...", null);
    }

}
