// Stand-in: dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize under the minified name the app calls (f0_2.m);
// the type is also the synthetic-constructor marker parameter of the minified code (kotlin.jvm.internal.DefaultConstructorMarker), so callers pass null.
package app.coroutine;

import dagger.internal.DaggerCollections;

import java.util.LinkedHashMap;

public final class f0_2 {
    private f0_2() {
    }

    public static <K, V> LinkedHashMap<K, V> m(int expectedSize) {
        return DaggerCollections.newLinkedHashMapWithExpectedSize(expectedSize);
    }
}
