// Stand-in: androidx.core.graphics.ColorUtils.blendARGB under the invented name color.ColorBlender.blend.
package color;

import androidx.core.graphics.ColorUtils;

public final class ColorBlender {
    private ColorBlender() {
    }

    public static int blend(int color1, int color2, float ratio) {
        return ColorUtils.blendARGB(color1, color2, ratio);
    }
}
