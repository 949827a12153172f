// Stand-in: kotlin.sequences.TransformingSequence (internal; what Sequence.map returns) under the minified name; built with SequencesKt.map.
package l6;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class h_2<T, R> implements c_2<R> {
    private final Sequence<R> delegate;

    public h_2(Sequence<? extends T> sequence, Function1<? super T, ? extends R> transformer) {
        this.delegate = SequencesKt.map(sequence, transformer);
    }

    @Override
    public Iterator<R> iterator() {
        return delegate.iterator();
    }
}
