// Stand-in: dagger.android.HasAndroidInjector under the minified name; androidInjector() hands on to the minified a().
package j;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;

public interface c_2 extends HasAndroidInjector {
    a_2<Object> a();

    @Override
    default AndroidInjector<Object> androidInjector() {
        return a();
    }
}
