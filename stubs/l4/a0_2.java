// Stand-in: androidx.lifecycle.ViewModel under the minified name. An abstract subclass (not an alias): the app's Java
// view models extend it; Kotlin GameViewModel extends the real ViewModel; AppComponent only uses the name in generic types.
package l4;

import androidx.lifecycle.ViewModel;

public abstract class a0_2 extends ViewModel {
}
