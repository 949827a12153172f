// Stand-in: androidx.lifecycle.Transformations under the minified name; a(source, fn) = Transformations.map.
package l4;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

public final class y_2 {
    private y_2() {
    }

    public static <X, Y> LiveData<Y> a(LiveData<X> source, Function<X, Y> mapFunction) {
        return Transformations.map(source, mapFunction::apply);
    }
}
