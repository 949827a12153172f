// Stand-in: kotlin.jvm.internal.Lambda (base of compiled Kotlin lambdas, ctor takes the arity) under the invented name.
package lambdas;

import kotlin.jvm.internal.Lambda;

public abstract class ArityLambda<R> extends Lambda<R> {
    public ArityLambda(int arity) {
        super(arity);
    }
}
