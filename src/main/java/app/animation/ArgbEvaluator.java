/*
 * Blends two ARGB colors for animations, mixing red, green and blue in an approximately linear
 * light space instead of directly on the stored 0 to 255 values, which avoids dark midpoints. The
 * shared instance holds no state.
 */
package app.animation;

import android.animation.TypeEvaluator;

public class ArgbEvaluator implements TypeEvaluator<Integer> {
    public static final ArgbEvaluator instance = new ArgbEvaluator();

    @Override
    public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
        int startInt = startValue;
        // Alpha is mixed directly, while each color channel is raised to the power 2.2 before
        // mixing.
        float startA = ((float) ((startInt >> 24) & 255)) / 255.0f;
        float startR = (float) Math.pow((double) (((float) ((startInt >> 16) & 255)) / 255.0f), 2.2d);
        float startG = (float) Math.pow((double) (((float) ((startInt >> 8) & 255)) / 255.0f), 2.2d);
        float startB = (float) Math.pow((double) (((float) (startInt & 255)) / 255.0f), 2.2d);
        int endInt = endValue;
        float endA = ((float) ((endInt >> 24) & 255)) / 255.0f;
        float endR = (float) Math.pow((double) (((float) ((endInt >> 16) & 255)) / 255.0f), 2.2d);
        float endG = (float) Math.pow((double) (((float) ((endInt >> 8) & 255)) / 255.0f), 2.2d);
        float endB = (float) Math.pow((double) (((float) (endInt & 255)) / 255.0f), 2.2d);
        // Each mixed channel is raised back by 1/2.2 and rounded. For example, red from 0 to 255
        // at fraction 0.5 mixes to 0.5, then 0.5^0.4545 is about 0.7297, which times 255 rounds to
        // 186 rather than 128.
        return (Math.round((startA + fraction * (endA - startA)) * 255.0f) << 24) | (Math.round(((float) Math.pow((double) (startR + fraction * (endR - startR)), 0.45454545454545453d)) * 255.0f) << 16) | (Math.round(((float) Math.pow((double) (startG + fraction * (endG - startG)), 0.45454545454545453d)) * 255.0f) << 8) | Math.round(((float) Math.pow((double) (startB + fraction * (endB - startB)), 0.45454545454545453d)) * 255.0f);
    }
}
