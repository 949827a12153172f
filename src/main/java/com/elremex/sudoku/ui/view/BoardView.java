/*
 * Draws a square Sudoku grid of gridSize by gridSize cells from a row-major Cell list, and turns
 * touches into cell indices for an OnCellTouchListener. Callers push state in through setCells and
 * setSelectedCellIndices, which also recompute the highlighted same digit and redraw.
 * onSizeChanged derives the cell size and text sizes that onDraw and onTouchEvent rely on. onDraw
 * paints each cell's background, same-digit circle and digit or notes, then the grid lines and
 * outer border. Colors come from theme attributes, with two paints blended from the others.
 */
package com.elremex.sudoku.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.elremex.sudoku.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import androidx.core.graphics.ColorUtils;

import board.Cell;

public final class BoardView extends View {
    /**
     * Row-major, so the cell at row r and column c is at index r * gridSize + c. It stays null
     * until setCells, and until then onDraw draws only the grid lines.
     */
    public ArrayList<Cell> cells;
    public float boardHeight;
    public float boardWidth;
    public float cellHeight;
    public float cellWidth;
    public final float borderWidth;
    public final Paint digitPaint;
    public final Paint fixedDigitPaint;
    public final Paint errorPaint;
    public final Paint fixedErrorPaint;
    public final Paint notePaint;
    public final Paint gridPaint;
    public final Paint highlightPaint;
    public final Paint selectedPaint;
    public final Paint sameDigitPaint;
    public final float boxLineWidth;
    public final float thinLineWidth;
    /**
     * Digit whose occurrences get a circle behind them. It is maintained by updateSameDigit and is
     * null when there is none.
     */
    public Integer sameDigit;
    public OnCellTouchListener listener;
    /**
     * True from the first reported touch until the finger lifts; it lets a move count as a drag.
     */
    public boolean touchActive;
    public int gridSize;
    public boolean showErrors;
    public boolean multiSelection;
    public boolean sameDigitHighlight;
    /**
     * Row-major indices of selected cells, read by onDraw and updateSameDigit, so it must not be
     * null.
     */
    public java.util.HashSet<Integer> selectedCellIndices;

    public interface OnCellTouchListener {
        void onCellTouched(int cellIndex, boolean dragged);
    }

    public BoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.gridSize = 9;
        this.selectedCellIndices = new java.util.HashSet<>();
        Resources resources = getResources();
        this.borderWidth = resources.getDisplayMetrics().density * 1.5f;
        Resources resources2 = getResources();
        this.boxLineWidth = resources2.getDisplayMetrics().density * 1.5f;
        Resources resources3 = getResources();
        this.thinLineWidth = resources3.getDisplayMetrics().density * 0.1f;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        this.gridPaint = paint;
        Paint paint2 = new Paint();
        paint2.setStyle(Paint.Style.FILL_AND_STROKE);
        this.highlightPaint = paint2;
        Paint paint3 = new Paint();
        paint3.setStyle(Paint.Style.FILL_AND_STROKE);
        this.selectedPaint = paint3;
        Paint paint4 = new Paint();
        paint4.setStyle(Paint.Style.FILL_AND_STROKE);
        this.sameDigitPaint = paint4;
        Paint paint5 = new Paint();
        paint5.setAntiAlias(true);
        paint5.setTextAlign(Paint.Align.CENTER);
        this.fixedDigitPaint = paint5;
        Paint paint6 = new Paint();
        paint6.setAntiAlias(true);
        paint6.setTextAlign(Paint.Align.CENTER);
        this.digitPaint = paint6;
        Paint paint7 = new Paint();
        paint7.setAntiAlias(true);
        paint7.setTextAlign(Paint.Align.CENTER);
        this.notePaint = paint7;
        Paint paint8 = new Paint();
        paint8.setAntiAlias(true);
        paint8.setTextAlign(Paint.Align.CENTER);
        this.errorPaint = paint8;
        Paint paint9 = new Paint();
        paint9.setAntiAlias(true);
        paint9.setTextAlign(Paint.Align.CENTER);
        this.fixedErrorPaint = paint9;
        // Attribute indices refer to R.styleable.BoardView. The second argument of each getColor is
        // the ARGB fallback used when the theme leaves that attribute unset.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BoardView, R.attr.boardViewStyle, 0);
        this.gridPaint.setColor(typedArray.getColor(2, -16777216));
        this.highlightPaint.setColor(typedArray.getColor(0, -7829368));
        this.fixedDigitPaint.setColor(typedArray.getColor(5, -16777216));
        this.selectedPaint.setColor(typedArray.getColor(1, -256));
        this.digitPaint.setColor(typedArray.getColor(3, -16777216));
        // Entered digits and notes share color attribute 3.
        this.notePaint.setColor(typedArray.getColor(3, -16777216));
        this.errorPaint.setColor(typedArray.getColor(4, -65536));
        // blendARGB with ratio 0.3 mixes 70% of the error color with 30% of the fixed digit color,
        // so errors in given cells look different from errors in entered cells.
        this.fixedErrorPaint.setColor(ColorUtils.blendARGB(this.errorPaint.getColor(), this.fixedDigitPaint.getColor(), 0.3f));
        // Same-digit circles use an even mix of the selected and given-cell background colors.
        this.sameDigitPaint.setColor(ColorUtils.blendARGB(this.selectedPaint.getColor(), this.highlightPaint.getColor(), 0.5f));
        // All three display options start on and are switched through the setters.
        this.showErrors = true;
        this.multiSelection = true;
        this.sameDigitHighlight = true;
    }

    public final void setListener(OnCellTouchListener listener) {
        this.listener = listener;
    }

    public final boolean getMultiSelection() {
        return this.multiSelection;
    }

    public final Integer getSameDigit() {
        return this.sameDigit;
    }

    public final boolean getSameDigitHighlight() {
        return this.sameDigitHighlight;
    }

    public final boolean getShowErrors() {
        return this.showErrors;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        // Integer.MIN_VALUE is MeasureSpec.AT_MOST and 1073741824 is EXACTLY; under UNSPECIFIED a
        // side falls back to 100 px.
        int width = (widthMode == Integer.MIN_VALUE || widthMode == 1073741824) ? widthSize : 100;
        if (heightMode != Integer.MIN_VALUE && heightMode != 1073741824) {
            heightSize = 100;
        }
        // The smaller side wins so the board is square; for example, 1080 by 1500 measures as 1080
        // by 1080.
        int side = Math.min(width, heightSize);
        setMeasuredDimension(side, side);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.boardWidth = (w - getPaddingLeft()) - getPaddingRight();
        this.boardHeight = (h - getPaddingTop()) - getPaddingBottom();
        // Padding is excluded, so a 918 px view with 9 px padding on each side and gridSize 9
        // gives 100 px cells.
        this.cellWidth = this.boardWidth / this.gridSize;
        this.cellHeight = this.boardHeight / this.gridSize;
        // Digits take 62% of the cell height and notes 25%, so three rows of notes fit in a cell.
        // These sizes feed the centering math in onDraw.
        this.digitPaint.setTextSize(this.cellHeight * 0.62f);
        this.fixedDigitPaint.setTextSize(this.cellHeight * 0.62f);
        this.errorPaint.setTextSize(this.cellHeight * 0.62f);
        this.fixedErrorPaint.setTextSize(this.cellHeight * 0.62f);
        this.notePaint.setTextSize(this.cellHeight * 0.25f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        ArrayList<Cell> cellList = this.cells;
        if (cellList != null) {
            float top = getPaddingTop();
            int rows = this.gridSize;
            for (int row = 0; row < rows; row++) {
                float left = getPaddingLeft();
                int columns = this.gridSize;
                for (int column = 0; column < columns; column++) {
                    int cellIndex = (this.gridSize * row) + column;
                    Cell cell = cellList.get(cellIndex);
                    boolean selected = this.selectedCellIndices.contains(cellIndex);
                    // The selection color wins over the given-cell background, and entered cells
                    // that are not selected get no fill.
                    Paint paint = selected ? this.selectedPaint : cell.given ? this.highlightPaint : null;
                    if (paint != null) {
                        canvas.drawRect(left, top, this.cellWidth + left, this.cellHeight + top, paint);
                    }
                    if (cell.value != null) {
                        int digit = cell.value.intValue();
                        // Marks cells holding the same digit as the single selected cell, skipping
                        // selected cells. A radius of cellWidth/2.4 keeps the circle inside the
                        // cell.
                        if (this.sameDigitHighlight && !selected && this.sameDigit != null && digit == this.sameDigit.intValue()) {
                            canvas.drawCircle((this.cellWidth / 2.0f) + left, (this.cellHeight / 2.0f) + top, this.cellWidth / 2.4f, this.sameDigitPaint);
                        }
                        String text = String.valueOf(digit);
                        float x = left + (this.cellWidth / 2.0f);
                        // ascent is negative, so subtracting half of it and then half of descent
                        // moves the baseline until the glyph is centered vertically in the cell.
                        float y = (top + (this.cellHeight / 2.0f)) - (this.digitPaint.ascent() / 2.0f);
                        // Error colors apply only while showErrors is on; a given cell with an
                        // error gets the blended fixed error paint.
                        canvas.drawText(text, x, y - (this.digitPaint.descent() / 2.0f), (this.showErrors && cell.error && cell.given) ? this.fixedErrorPaint : (this.showErrors && cell.error) ? this.errorPaint : cell.given ? this.fixedDigitPaint : this.digitPaint);
                    } else {
                        // Notes are laid out on a 3x3 grid inside the cell
                        Iterator<Integer> it = cell.notes.iterator();
                        while (it.hasNext()) {
                            int note = it.next().intValue();
                            // Note n goes to column (n-1)%3 and row (n-1)/3, in quarter steps of
                            // the cell. Note 5 lands at the center, note 1 a quarter in from the
                            // top-left corner, and note 9 a quarter in from the bottom-right
                            // corner.
                            canvas.drawText(String.valueOf(note), left + (((note - 1) % 3) * (this.cellWidth / 4.0f)) + (this.cellWidth / 4.0f), top + ((((note - 1) / 3) + 1) * (this.cellHeight / 4.0f)) - (this.notePaint.ascent() / 2.0f) - (this.notePaint.descent() / 2.0f), this.notePaint);
                        }
                    }
                    left += this.cellWidth;
                }
                top += this.cellHeight;
            }
        }
        int lines = this.gridSize;
        for (int line = 1; line < lines; line++) {
            this.gridPaint.setStrokeWidth(line % 3 == 0 ? this.boxLineWidth : this.thinLineWidth);
            canvas.drawLine(getPaddingLeft() + (this.cellWidth * line), getPaddingTop(), getPaddingLeft() + (this.cellWidth * line), getPaddingTop() + this.boardHeight, this.gridPaint);
            canvas.drawLine(getPaddingLeft(), getPaddingTop() + (this.cellHeight * line), getPaddingLeft() + this.boardWidth, getPaddingTop() + (this.cellHeight * line), this.gridPaint);
        }
        this.gridPaint.setStrokeWidth(this.borderWidth);
        // Each border line is inset by half its width so the whole stroke stays inside the board
        // area.
        canvas.drawLine(getPaddingLeft() + (this.borderWidth / 2.0f), getPaddingTop(), getPaddingLeft() + (this.borderWidth / 2.0f), getPaddingTop() + this.boardHeight, this.gridPaint);
        canvas.drawLine((getPaddingLeft() + this.boardWidth) - (this.borderWidth / 2.0f), getPaddingTop(), (getPaddingLeft() + this.boardWidth) - (this.borderWidth / 2.0f), getPaddingTop() + this.boardHeight, this.gridPaint);
        canvas.drawLine(getPaddingLeft(), getPaddingTop() + (this.borderWidth / 2.0f), getPaddingLeft() + this.boardWidth, getPaddingTop() + (this.borderWidth / 2.0f), this.gridPaint);
        canvas.drawLine(getPaddingLeft(), (getPaddingTop() + this.boardHeight) - (this.borderWidth / 2.0f), getPaddingLeft() + this.boardWidth, (getPaddingTop() + this.boardHeight) - (this.borderWidth / 2.0f), this.gridPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event == null) {
            return false;
        }
        OnCellTouchListener onCellTouchListener = this.listener;
        if (onCellTouchListener != null) {
            Number cellIndex = null;
            // Action 1 is ACTION_UP; it ends the gesture so a later move is not taken as a drag.
            if (event.getAction() == 1) {
                this.touchActive = false;
            } else {
                float x = event.getX();
                float y = event.getY();
                // floor keeps touches left of or above the grid negative, so the bounds check
                // rejects them instead of truncating them to cell 0.
                int column = (int) Math.floor((x - getPaddingLeft()) / this.cellWidth);
                int row = (int) Math.floor((y - getPaddingTop()) / this.cellHeight);
                // With multi-selection, only touches inside the circle inscribed in a cell are taken
                if (!this.multiSelection || !(((float) Math.sqrt((float) Math.pow(((x - getPaddingLeft()) % this.cellWidth) - (this.cellWidth / 2), 2.0d) + (float) Math.pow(((y - getPaddingTop()) % this.cellHeight) - (this.cellHeight / 2), 2.0d))) > this.cellWidth / 2)) {
                    int size = this.gridSize;
                    // With 100 px cells and no padding, a touch at (250, 130) is column 2, row 1,
                    // index 11. Its in-cell offset (50, 30) is 20 px from the center, within the
                    // 50 px radius. With multi-selection, a touch at (198, 102) is about 68 px
                    // from its cell's center and is dropped.
                    if (column >= 0 && size > column && row >= 0 && size > row) {
                        cellIndex = Integer.valueOf((row * size) + column);
                    }
                }
                if (cellIndex != null) {
                    int action = event.getAction();
                    boolean dragged = false;
                    // Action 0 is ACTION_DOWN and reports dragged as false. Action 2 is
                    // ACTION_MOVE and reports a drag only after an earlier report in this gesture
                    // and with multi-selection on. Any other action is consumed without a report.
                    if (action != 0) {
                        if (action == 2) {
                            dragged = this.touchActive && this.multiSelection;
                        } else {
                            return true;
                        }
                    }
                    onCellTouchListener.onCellTouched(cellIndex.intValue(), dragged);
                    // Set only after a report, so a move that starts outside every cell is not a
                    // drag until it first reaches one.
                    this.touchActive = true;
                }
            }
        }
        // Returning true for every event, ACTION_DOWN included, keeps the rest of the gesture
        // coming to this view.
        return true;
    }

    public final void setCells(ArrayList<Cell> cells) {
        if (cells != null) {
            // The list must hold exactly gridSize squared cells (81 for the default 9) because
            // onDraw indexes it by row and column. A null list is ignored and the old cells stay.
            if (cells.size() != this.gridSize * this.gridSize) {
                StringBuilder sb = new StringBuilder();
                sb.append("Cell list length should be ");
                sb.append(this.gridSize * this.gridSize);
                throw new IllegalArgumentException(sb.toString());
            }
            // The list is kept by reference, so later edits to it show on the next redraw.
            this.cells = cells;
            // The same digit is recomputed before invalidate so that the redraw uses it.
            updateSameDigit();
            invalidate();
        }
    }

    public final void setSelectedCellIndices(java.util.HashSet<Integer> indices) {
        // The set is also kept by reference; updateSameDigit reads its size, so null is not
        // allowed.
        this.selectedCellIndices = indices;
        updateSameDigit();
        invalidate();
    }

    public final void setShowErrors(boolean showErrors) {
        this.showErrors = showErrors;
        invalidate();
    }

    /**
     * setSameDigit and setSameDigitHighlight do not invalidate, so their effect shows only at the
     * next redraw. updateSameDigit overwrites this value whenever cells or selection change.
     */
    public final void setSameDigit(Integer sameDigit) {
        this.sameDigit = sameDigit;
    }

    public final void setMultiSelection(boolean multiSelection) {
        this.multiSelection = multiSelection;
    }

    public final void setSameDigitHighlight(boolean sameDigitHighlight) {
        this.sameDigitHighlight = sameDigitHighlight;
    }

    /**
     * The shake animation plays only when the flag is true; the view redraws either way.
     */
    public final void setFilledWithErrors(boolean filledWithErrors) {
        if (filledWithErrors) {
            startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake));
        }
        invalidate();
    }

    /**
     * With exactly one selected cell and cells set, the result is that cell's value, and an empty
     * cell keeps the previous same digit. With zero or several selected cells, or no cells, it
     * becomes null.
     */
    public final void updateSameDigit() {
        Integer digit = null;
        if (this.selectedCellIndices.size() == 1) {
            ArrayList<Cell> cellList = this.cells;
            if (cellList != null) {
                Iterable<Integer> indices = this.selectedCellIndices;
                Integer first;
                if (indices instanceof List) {
                    List<Integer> list = (List<Integer>) indices;
                    if (list.isEmpty()) {
                        throw new NoSuchElementException("List is empty.");
                    }
                    first = list.get(0);
                } else {
                    Iterator<Integer> iterator = indices.iterator();
                    if (!iterator.hasNext()) {
                        throw new NoSuchElementException("Collection is empty.");
                    }
                    first = iterator.next();
                }
                // The selected index must lie within the cell list, or get throws.
                Cell cell = cellList.get(first.intValue());
                digit = cell.value;
                if (digit == null) {
                    digit = this.sameDigit;
                }
            }
        }
        this.sameDigit = digit;
    }
}
