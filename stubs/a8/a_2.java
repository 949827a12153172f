// Stand-in: androidx.arch.core.util.Function under the minified name; apply(x) hands on to the minified b(x).
package a8;

import androidx.arch.core.util.Function;

public interface a_2<I, O> extends Function<I, O> {
    O b(I input);

    @Override
    default O apply(I input) {
        return b(input);
    }
}
