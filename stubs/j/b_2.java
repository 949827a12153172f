// Stand-in: dagger.android.DispatchingAndroidInjector under the minified name (its constructor is package-private,
// so this builds one with the public DispatchingAndroidInjector_Factory.newInstance and hands a(x) on to its inject).
package j;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.Map;

public final class b_2<T> implements a_2<T> {
    private final DispatchingAndroidInjector<T> delegate;

    /** Maps from activity class / class name to providers of AndroidInjector.Factory (here j.a_2.a_3). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public b_2(Map classKeyedFactories, Map stringKeyedFactories) {
        this.delegate = DispatchingAndroidInjector_Factory.newInstance(classKeyedFactories, stringKeyedFactories);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void a(Object instance) {
        delegate.inject((T) instance);
    }

    /** The real dispatching injector behind this name. */
    public DispatchingAndroidInjector<T> getDelegate() {
        return delegate;
    }
}
