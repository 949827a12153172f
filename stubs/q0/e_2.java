// Stand-in: the Sequence that kotlin.collections.CollectionsKt.asSequence(Iterable) returns, under the minified name (ctor takes the Iterable).
package q0;

import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;

public final class e_2<T> implements l6.c_2<T> {
    private final Sequence<T> delegate;

    public e_2(Iterable<? extends T> iterable) {
        this.delegate = CollectionsKt.asSequence(iterable);
    }

    @Override
    public Iterator<T> iterator() {
        return delegate.iterator();
    }
}
