// Stand-in: kotlin.sequences.SequencesKt under the minified name: v(seq, predicate) = filter, w(seq, collection) = toCollection.
package l6;

import java.util.Collection;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class d_2 {
    private d_2() {
    }

    public static <T> c_2<T> v(Sequence<? extends T> sequence, Function1<? super T, Boolean> predicate) {
        Sequence<T> filtered = SequencesKt.filter(sequence, predicate);
        return filtered::iterator;
    }

    public static <T, C extends Collection<? super T>> C w(Sequence<? extends T> sequence, C destination) {
        return SequencesKt.toCollection(sequence, destination);
    }
}
