/*
 * Applies a change to the board through writeBlock and then pushes it onto the head of a deque, so
 * the newest change sits first; if writeBlock throws, nothing is pushed.
 */
package app.codec;

import java.util.ArrayDeque;
import java.util.ArrayList;

import board.Cell;

public final class UndoStack {
    public final ArrayDeque<RecordCodec> stack = new ArrayDeque<>();

    public final void push(RecordCodec change, ArrayList<Cell> cellList) {
        q6.e_2.j(cellList, "cellList");
        change.writeBlock(cellList);
        this.stack.push(change);
    }
}
