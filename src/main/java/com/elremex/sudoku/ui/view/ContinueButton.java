/*
 * A vertical, clickable container of two labels that looks like a Material button. The constructor
 * inflates the label layout into itself, then reads both texts, their text appearances, one shared
 * text color, the background tint and the ripple color from styled attributes, defaulting to the
 * Material button style. The background is a ripple over a shape built from the button's shape
 * appearance attributes. Every label access goes through findCachedView, which looks each id up
 * once.
 */
package com.elremex.sudoku.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elremex.sudoku.R;

import java.util.HashMap;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

import androidx.core.widget.TextViewCompat;

public final class ContinueButton extends LinearLayout {
    public HashMap viewCache;

    public ContinueButton(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.materialButtonStyle);
        // Inflation attaches the layout's children to this view, so the labels exist before the
        // setters below run.
        LinearLayout.inflate(context, R.layout.continue_game_button, this);
        // Orientation 1 is vertical, which stacks the primary label above the secondary one.
        setOrientation(1);
        setClickable(true);
        setFocusable(true);
        // Indices refer to R.styleable.ContinueButton. Unset attributes fall back to the Material
        // button style.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ContinueButton, R.attr.materialButtonStyle, R.style.Widget_MaterialComponents_Button);
        setPrimaryText(typedArray.getString(3));
        setSecondaryText(typedArray.getString(5));
        // A missing appearance attribute yields resource id 0.
        TextViewCompat.setTextAppearance((TextView) findCachedView(R.id.primaryLabel), typedArray.getResourceId(7, 0));
        TextViewCompat.setTextAppearance((TextView) findCachedView(R.id.secondaryLabel), typedArray.getResourceId(6, 0));
        // A single color list from index 1 colors both labels.
        ColorStateList colors = typedArray.getColorStateList(1);
        ((TextView) findCachedView(R.id.primaryLabel)).setTextColor(colors);
        ((TextView) findCachedView(R.id.secondaryLabel)).setTextColor(colors);
        MaterialShapeDrawable shapeDrawable = new MaterialShapeDrawable(ShapeAppearanceModel.builder(context, attrs, R.attr.materialButtonStyle, 0).build());
        shapeDrawable.setTintList(typedArray.getColorStateList(2));
        ColorStateList stateList = typedArray.getColorStateList(4);
        // Index 4 supplies the ripple color and the tinted shape is the content. The second,
        // untinted shape is the mask that limits the ripple to the button's outline.
        setBackground(new RippleDrawable(stateList, shapeDrawable, new MaterialShapeDrawable(ShapeAppearanceModel.builder(context, attrs, R.attr.materialButtonStyle, 0).build())));
        // Recycled only after the last read; reading the array afterwards is not allowed.
        typedArray.recycle();
    }

    private final CharSequence getPrimaryText() {
        TextView primaryLabel = (TextView) findCachedView(R.id.primaryLabel);
        return primaryLabel.getText();
    }

    private final void setPrimaryText(CharSequence value) {
        TextView primaryLabel = (TextView) findCachedView(R.id.primaryLabel);
        primaryLabel.setText(value);
    }

    public final CharSequence getSecondaryText() {
        TextView secondaryLabel = (TextView) findCachedView(R.id.secondaryLabel);
        return secondaryLabel.getText();
    }

    public final void setSecondaryText(CharSequence value) {
        TextView secondaryLabel = (TextView) findCachedView(R.id.secondaryLabel);
        secondaryLabel.setText(value);
    }

    /**
     * The map is created on first use and caches views by id. A null lookup result is stored, but
     * it reads as a miss, so the next call searches again.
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
