// Stand-in: kotlin.collections.ArraysKt.asList under the minified name (q0.a_2.u).
package q0;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class a_2 {
    private a_2() {
    }

    @SafeVarargs
    public static <T> List<T> u(T... array) {
        return ArraysKt.asList(array);
    }
}
