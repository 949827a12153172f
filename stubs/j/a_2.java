// Stand-in: dagger.android.AndroidInjector under the minified name; inject(x) hands on to the minified a(x).
package j;

import dagger.android.AndroidInjector;

public interface a_2<T> extends AndroidInjector<T> {
    void a(Object instance);

    @Override
    default void inject(T instance) {
        a(instance);
    }

    /** Stand-in: dagger.android.AndroidInjector.Factory under the minified name; create(x) hands on to the minified a(x). */
    interface a_3<T> extends AndroidInjector.Factory<T> {
        a_2 a(Object instance);

        @Override
        @SuppressWarnings("unchecked")
        default AndroidInjector<T> create(T instance) {
            return (AndroidInjector<T>) a(instance);
        }
    }
}
