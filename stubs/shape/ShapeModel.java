// Stand-in: com.google.android.material.shape.ShapeAppearanceModel's builder factory under the invented name shape.ShapeModel.fromAttributes.
package shape;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.shape.ShapeAppearanceModel;

public final class ShapeModel {
    private ShapeModel() {
    }

    public static ShapeAppearanceModel.Builder fromAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        return ShapeAppearanceModel.builder(context, attrs, defStyleAttr, defStyleRes);
    }
}
