// Stand-in: Dagger's instance provider (dagger.internal.InstanceFactory) under the minified name; hands on to InstanceFactory.create.
package m3;

import dagger.internal.InstanceFactory;

public final class c_2<T> implements c3.a_2<T> {
    private final javax.inject.Provider<T> delegate;

    public c_2(T instance) {
        this.delegate = InstanceFactory.create(instance);
    }

    @Override
    public T get() {
        return delegate.get();
    }
}
