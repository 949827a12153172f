// Stand-in: androidx.lifecycle.MutableLiveData under the minified name; k(x) = setValue, d() = getValue,
// f(owner, o) = observe, g(o) = observeForever.
package l4;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public class u_2<T> extends MutableLiveData<T> {
    public u_2() {
        super();
    }

    public u_2(T value) {
        super(value);
    }

    public void k(T value) {
        setValue(value);
    }

    public T d() {
        return getValue();
    }

    public void f(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }

    public void g(Observer<? super T> observer) {
        observeForever(observer);
    }
}
