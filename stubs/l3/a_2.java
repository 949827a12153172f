// Stand-in: two library functions merged under one minified name: n(fn) = kotlin.LazyKt.lazy(Function0),
// k(activity) = dagger.android.AndroidInjection.inject(Activity).
package l3;

import android.app.Activity;

import dagger.android.AndroidInjection;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class a_2 {
    private a_2() {
    }

    public static <T> i4.c_2<T> n(Function0<? extends T> initializer) {
        final Lazy<T> lazy = LazyKt.lazy(initializer);
        return new i4.c_2<T>() {
            @Override
            public T getValue() {
                return lazy.getValue();
            }

            @Override
            public boolean isInitialized() {
                return lazy.isInitialized();
            }

            @Override
            public String toString() {
                return lazy.toString();
            }
        };
    }

    public static void k(Activity activity) {
        AndroidInjection.inject(activity);
    }
}
