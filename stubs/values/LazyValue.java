// Stand-in: kotlin.Lazy under the invented name StatisticsActivity declares its lazy field with (made by support.Support.lazy).
package values;

public interface LazyValue<T> extends kotlin.Lazy<T> {
}
