// Stand-in: com.google.android.material.shape.MaterialShapeDrawable under the invented name shape.ShapeBackgroundDrawable.
package shape;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

public class ShapeBackgroundDrawable extends MaterialShapeDrawable {
    public ShapeBackgroundDrawable(ShapeAppearanceModel shapeAppearanceModel) {
        super(shapeAppearanceModel);
    }
}
