// Stand-in: thin alias of kotlin.jvm.internal.Intrinsics under the invented name the app's UI code calls.
package checks;

import kotlin.jvm.internal.Intrinsics;

public final class Converters {
    private Converters() {
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkNotNullExpression(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
