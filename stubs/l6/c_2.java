// Stand-in: kotlin.sequences.Sequence under the minified name.
package l6;

public interface c_2<T> extends kotlin.sequences.Sequence<T> {
}
