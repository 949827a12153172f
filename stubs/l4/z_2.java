// Stand-in: the Observer that androidx.lifecycle.Transformations.switchMap attaches to its source, under the minified name;
// it re-points the MediatorLiveData at the LiveData the function returns, using only MediatorLiveData's public addSource/removeSource.
package l4;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

public final class z_2<X, Y> implements Observer<X> {
    private final Function<X, LiveData<Y>> switchMapFunction;
    private final MediatorLiveData<Y> result;
    private LiveData<Y> source;

    public z_2(Function<X, LiveData<Y>> switchMapFunction, MediatorLiveData<Y> result) {
        this.switchMapFunction = switchMapFunction;
        this.result = result;
    }

    @Override
    public void onChanged(X value) {
        LiveData<Y> newSource = switchMapFunction.apply(value);
        if (source == newSource) {
            return;
        }
        if (source != null) {
            result.removeSource(source);
        }
        source = newSource;
        if (source != null) {
            result.addSource(source, result::setValue);
        }
    }
}
