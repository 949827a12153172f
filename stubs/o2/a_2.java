// Stand-in: kotlin.jvm.functions.Function0 under the minified name; invoke() hands on to the minified e().
package o2;

import kotlin.jvm.functions.Function0;

public interface a_2<R> extends Function0<R> {
    R e();

    @Override
    default R invoke() {
        return e();
    }
}
