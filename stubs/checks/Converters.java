// Stand-in: thin alias of kotlin.jvm.internal.Intrinsics under the invented name the app's UI code calls.
package checks;

import kotlin.jvm.internal.Intrinsics;

public final class Converters {
    private Converters() {
    }

    public static void checkNotNullParameter(Object value, String paramName) {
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

    public static void checkNotNullExpression(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
