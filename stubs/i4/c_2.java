// Stand-in: kotlin.Lazy under the minified name the app's code declares its lazy fields with (made by l3.a_2.n).
package i4;

public interface c_2<T> extends kotlin.Lazy<T> {
}
