// Stand-in: two library functions under one invented name: lazy(fn) = kotlin.LazyKt.lazy(Function0),
// inject(activity) = dagger.android.AndroidInjection.inject(Activity).
package support;

import android.app.Activity;

import dagger.android.AndroidInjection;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import values.LazyValue;

public final class Support {
    private Support() {
    }

    public static <T> LazyValue<T> lazy(Function0<? extends T> initializer) {
        final Lazy<T> lazy = LazyKt.lazy(initializer);
        return new LazyValue<T>() {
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

    public static void inject(Activity activity) {
        AndroidInjection.inject(activity);
    }
}
