// Stand-in: kotlin.collections.MapsKt.mapCapacity (initial HashMap capacity for n entries) under the minified name.
package t0;

import kotlin.collections.MapsKt;

public final class f0_2 {
    private f0_2() {
    }

    public static int l(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }
}
