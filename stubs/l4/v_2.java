// Stand-in: androidx.lifecycle.Observer under the minified name; onChanged(x) hands on to the minified c(x).
package l4;

import androidx.lifecycle.Observer;

public interface v_2<T> extends Observer<T> {
    void c(T value);

    @Override
    default void onChanged(T value) {
        c(value);
    }
}
