// Stand-in: androidx.lifecycle.MutableLiveData under the minified name; k(x) = setValue, d() = getValue.
package l4;

import androidx.lifecycle.MutableLiveData;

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
}
