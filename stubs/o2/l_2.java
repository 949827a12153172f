// Stand-in: kotlin.jvm.functions.Function1 under the minified name; invoke(x) hands on to the minified l(x).
package o2;

import kotlin.jvm.functions.Function1;

public interface l_2<P, R> extends Function1<P, R> {
    R l(P p);

    @Override
    default R invoke(P p) {
        return l(p);
    }
}
