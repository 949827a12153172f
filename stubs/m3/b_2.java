// Stand-in: Dagger's caching provider (dagger.internal.DoubleCheck) under the minified name; hands on to DoubleCheck.provider.
package m3;

import dagger.internal.DoubleCheck;

public final class b_2<T> implements c3.a_2<T> {
    /** Stands in for DoubleCheck's private UNINITIALIZED sentinel (the app only reads it). */
    public static final Object c = new Object();

    private final javax.inject.Provider<T> delegate;

    public b_2(javax.inject.Provider<T> provider) {
        this.delegate = DoubleCheck.provider(provider);
    }

    @Override
    public T get() {
        return delegate.get();
    }
}
