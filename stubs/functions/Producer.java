// Stand-in: kotlin.jvm.functions.Function0 under the invented name StatisticsActivity uses (implementers write invoke()).
package functions;

import kotlin.jvm.functions.Function0;

public interface Producer<R> extends Function0<R> {
}
