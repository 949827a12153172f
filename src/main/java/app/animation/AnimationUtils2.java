package app.animation;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import l.a_2;
import l.b_2;
import l.c_2;

public class AnimationUtils2 {
    public static final TimeInterpolator DECELERATE_INTERPOLATOR;
    public static final TimeInterpolator FAST_OUT_LINEAR_IN_INTERPOLATOR;
    public static final TimeInterpolator FAST_OUT_SLOW_IN_INTERPOLATOR;
    public static final TimeInterpolator LINEAR_INTERPOLATOR;
    public static final TimeInterpolator LINEAR_OUT_SLOW_IN_INTERPOLATOR;

    static {
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        LINEAR_INTERPOLATOR = linearInterpolator;
        b_2 fastOutSlowInInterpolator = new b_2();
        FAST_OUT_SLOW_IN_INTERPOLATOR = fastOutSlowInInterpolator;
        a_2 linearOutSlowInInterpolator = new a_2();
        LINEAR_OUT_SLOW_IN_INTERPOLATOR = linearOutSlowInInterpolator;
        c_2 fastOutLinearInInterpolator = new c_2();
        FAST_OUT_LINEAR_IN_INTERPOLATOR = fastOutLinearInInterpolator;
        DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
        DECELERATE_INTERPOLATOR = decelerateInterpolator;
    }

    /**
     * Rounds to the nearest int, and a fraction outside 0..1 extrapolates. For example, lerp(10,
     * 20, 0.25f) = round(2.5) + 10 = 13.
     */
    public static int lerp(int startValue, int endValue, float fraction) {
        return Math.round(fraction * ((float) (endValue - startValue))) + startValue;
    }
}
