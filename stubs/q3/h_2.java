// Stand-in: kotlin.jvm.internal.Lambda (base of compiled Kotlin lambdas, ctor takes the arity) under the minified name.
package q3;

import kotlin.jvm.internal.Lambda;

public abstract class h_2<R> extends Lambda<R> {
    public h_2(int arity) {
        super(arity);
    }
}
