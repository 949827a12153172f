// Stand-in: androidx.lifecycle.MediatorLiveData under the minified name; m(source, observer) = addSource.
package l4;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

public class s_2<T> extends MediatorLiveData<T> {
    public <S> void m(LiveData<S> source, Observer<? super S> onChanged) {
        addSource(source, onChanged);
    }
}
