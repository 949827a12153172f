// Stand-in: the string concatenation helper an R8 build outlined from Kotlin string templates, under the invented name text.StringUtils: concat(a, b, ...) = a + b + ...
package text;

public final class StringUtils {
    private StringUtils() {
    }

    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
