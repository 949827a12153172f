// Stand-in: the linear-interpolation expression an R8 build outlined from Material's ArgbEvaluatorCompat, under the minified name:
// a(end, start, fraction, base) = base + fraction * (end - start).
package h;

public final class e_2 {
    private e_2() {
    }

    public static float a(float end, float start, float fraction, float base) {
        return base + fraction * (end - start);
    }
}
