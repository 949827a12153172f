/*
 * Groups several changes into one, applying or restoring them in list order and writing them as
 * one CC record that nests each child's own text.
 */
package app.codec;

import board.Cell;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CompositeChange implements RecordCodec {
    public final ArrayList<RecordCodec> changes;

    public CompositeChange(List<? extends RecordCodec> changes) {
        // Copies the given list, so later edits to the caller's list do not affect this group.
        this.changes = new ArrayList<>(changes);
    }

    @Override
    public void writeRecords(ArrayList<Cell> cellList) {
        Iterator<RecordCodec> it = this.changes.iterator();
        while (it.hasNext()) {
            RecordCodec change = it.next();
            change.writeRecords(cellList);
        }
    }

    @Override
    public void writeBlock(ArrayList<Cell> cellList) {
        Iterator<RecordCodec> it = this.changes.iterator();
        while (it.hasNext()) {
            it.next().writeBlock(cellList);
        }
    }

    @Override
    public void appendTo(StringBuilder builder) {
        builder.append("CC");
        builder.append('|');
        Iterator<RecordCodec> it = this.changes.iterator();
        // i is 1 only before the first child, so no '#' comes before it: children IN|5|3 and
        // CV|2,0 give CC|IN|5|3#CV|2,0, and an empty group gives CC|.
        int i = 1;
        while (it.hasNext()) {
            RecordCodec change = it.next();
            // '#' separates the nested changes
            if (i == 0) {
                builder.append('#');
            }
            i = 0;
            change.appendTo(builder);
        }
    }
}
