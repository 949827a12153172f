/*
 * A vertical pair of labels, a value and a name, filled once from styled attributes at
 * construction and changeable later through the text accessors. Each label lookup goes through
 * findCachedView.
 */
package com.elremex.sudoku.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elremex.sudoku.R;

import java.util.HashMap;

public final class StatsCell extends LinearLayout {
    public HashMap viewCache;

    public StatsCell(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // The inflated children become children of this layout, so the label setters below can
        // find them.
        LinearLayout.inflate(context, R.layout.stats_cell, this);
        setOrientation(1);
        // Index 1 is the value and index 0 is the name in R.styleable.StatsCell. There is no
        // default style.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.StatsCell, 0, 0);
        // A missing attribute gives null text.
        setValueText(typedArray.getString(1));
        setNameText(typedArray.getString(0));
        typedArray.recycle();
    }

    public final CharSequence getValueText() {
        TextView valueLabel = (TextView) findCachedView(R.id.valueLabel);
        return valueLabel.getText();
    }

    public final void setValueText(CharSequence value) {
        TextView valueLabel = (TextView) findCachedView(R.id.valueLabel);
        valueLabel.setText(value);
    }

    public final CharSequence getNameText() {
        TextView nameLabel = (TextView) findCachedView(R.id.nameLabel);
        return nameLabel.getText();
    }

    public final void setNameText(CharSequence value) {
        TextView nameLabel = (TextView) findCachedView(R.id.nameLabel);
        nameLabel.setText(value);
    }

    /**
     * The map is created on first use and caches views by id. A null lookup result reads as a
     * miss, so the next call searches again.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View viewFindViewById = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), viewFindViewById);
            return viewFindViewById;
        }
        return view;
    }
}
