// Stand-in: thin alias of kotlin.jvm.internal.Intrinsics under the minified name the app's code calls.
package q6;

import kotlin.jvm.internal.Intrinsics;

public class e_2 {
    /** checkNotNullParameter */
    public static void j(Object value, String paramName) {
        if (value == null) {
            // Same message as Intrinsics.checkNotNullParameter, naming this method's caller rather than this alias.
            StackTraceElement caller = Thread.currentThread().getStackTrace()[2];
            NullPointerException npe = new NullPointerException("Parameter specified as non-null is null: method "
                    + caller.getClassName() + "." + caller.getMethodName() + ", parameter " + paramName);
            StackTraceElement[] trace = npe.getStackTrace();
            npe.setStackTrace(java.util.Arrays.copyOfRange(trace, 1, trace.length));
            throw npe;
        }
    }

    /** checkNotNullExpressionValue */
    public static void i(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** areEqual */
    public static boolean e(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** throwUninitializedPropertyAccessException */
    public static void p(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
