/*
 * Holds one shared instance of each common interpolator, created once in the static initializer,
 * plus lerp for stepping an int between two values by an animation fraction.
 */
package app.animation;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public class AnimationUtils {
    /**
     * Each is created once when the class loads and reused by every caller.
     */
    public static final TimeInterpolator DECELERATE_INTERPOLATOR;
    public static final TimeInterpolator FAST_OUT_LINEAR_IN_INTERPOLATOR;
    public static final TimeInterpolator FAST_OUT_SLOW_IN_INTERPOLATOR;
    public static final TimeInterpolator LINEAR_INTERPOLATOR;
    public static final TimeInterpolator LINEAR_OUT_SLOW_IN_INTERPOLATOR;

    static {
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        LINEAR_INTERPOLATOR = linearInterpolator;
        FastOutSlowInInterpolator fastOutSlowInInterpolator = new FastOutSlowInInterpolator();
        FAST_OUT_SLOW_IN_INTERPOLATOR = fastOutSlowInInterpolator;
        LinearOutSlowInInterpolator linearOutSlowInInterpolator = new LinearOutSlowInInterpolator();
        LINEAR_OUT_SLOW_IN_INTERPOLATOR = linearOutSlowInInterpolator;
        FastOutLinearInInterpolator fastOutLinearInInterpolator = new FastOutLinearInInterpolator();
        FAST_OUT_LINEAR_IN_INTERPOLATOR = fastOutLinearInInterpolator;
        DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
        DECELERATE_INTERPOLATOR = decelerateInterpolator;
    }

    /**
     * Rounds to the nearest int, and a fraction outside 0..1 extrapolates. For example, lerp(10,
     * 20, 0.25f) = round(2.5) + 10 = 13.
     */
    public static int lerp(int startValue, int endValue, float fraction) {
        // The difference is scaled as a float and Math.round rounds halves up, so lerp(20, 10,
        // 0.25f) = round(-2.5) + 20 = -2 + 20 = 18, not 17; a fraction of 1.5 on 10..20 gives
        // round(15) + 10 = 25.
        return Math.round(fraction * ((float) (endValue - startValue))) + startValue;
    }
}
