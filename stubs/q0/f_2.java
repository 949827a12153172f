// Stand-in: kotlin.collections.CollectionsKt's joinTo / joinToString with Kotlin default arguments, under the minified name.
// w(..., mask) / x(..., mask) are the `$default` forms: a set mask bit means "use the default" for that argument
// (bit 0 separator, 1 prefix, 2 postfix, 3 limit, 4 truncated, 5 transform; w counts the buffer as bit 0 and shifts the rest by one).
package q0;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class f_2 {
    private f_2() {
    }

    public static <T, A extends Appendable> A w(Iterable<? extends T> items, A buffer, CharSequence separator,
            CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated,
            Function1<? super T, ? extends CharSequence> transform, int mask) {
        if ((mask & 2) != 0) separator = ", ";
        if ((mask & 4) != 0) prefix = "";
        if ((mask & 8) != 0) postfix = "";
        if ((mask & 16) != 0) limit = -1;
        if ((mask & 32) != 0) truncated = "...";
        if ((mask & 64) != 0) transform = null;
        return CollectionsKt.joinTo(items, buffer, separator, prefix, postfix, limit, truncated, transform);
    }

    public static <T> String x(Iterable<? extends T> items, CharSequence separator, CharSequence prefix,
            CharSequence postfix, int limit, CharSequence truncated,
            Function1<? super T, ? extends CharSequence> transform, int mask) {
        if ((mask & 1) != 0) separator = ", ";
        if ((mask & 2) != 0) prefix = "";
        if ((mask & 4) != 0) postfix = "";
        if ((mask & 8) != 0) limit = -1;
        if ((mask & 16) != 0) truncated = "...";
        if ((mask & 32) != 0) transform = null;
        return CollectionsKt.joinToString(items, separator, prefix, postfix, limit, truncated, transform);
    }
}
