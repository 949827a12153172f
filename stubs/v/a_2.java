// Stand-in: the string concatenation helper an R8 build outlined from a Kotlin string template, under the minified name: a(x, y) = x + y.
package v;

public final class a_2 {
    private a_2() {
    }

    public static String a(Object first, Object second) {
        return String.valueOf(first) + second;
    }
}
