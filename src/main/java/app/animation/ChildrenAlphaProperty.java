/*
 * Animatable property that sets one alpha on every direct child of a ViewGroup at once. It records
 * the last value in a view tag so that get can report it.
 */
package app.animation;

import android.util.Property;
import android.view.ViewGroup;

import com.elremex.sudoku.R;

public class ChildrenAlphaProperty extends Property<ViewGroup, Float> {
    public static final Property<ViewGroup, Float> CHILDREN_ALPHA = new ChildrenAlphaProperty("childrenAlpha");

    public ChildrenAlphaProperty(String name) {
        super(Float.class, name);
    }

    @Override
    public Float get(ViewGroup object) {
        Float value = (Float) object.getTag(R.id.mtrl_internal_children_alpha_tag);
        if (value != null) {
            return value;
        }
        // A group never set through this property reads as fully opaque.
        return Float.valueOf(1.0f);
    }

    @Override
    public void set(ViewGroup object, Float value) {
        float alpha = value.floatValue();
        // Only children present at this moment are changed, so a child added later keeps its own
        // alpha until the next set.
        object.setTag(R.id.mtrl_internal_children_alpha_tag, Float.valueOf(alpha));
        int childCount = object.getChildCount();
        for (int i = 0; i < childCount; i++) {
            object.getChildAt(i).setAlpha(alpha);
        }
    }
}
