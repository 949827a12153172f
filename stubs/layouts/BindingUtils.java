// Stand-in: androidx.databinding.DataBindingUtil under the invented name layouts.BindingUtils; setContentView hands on to the real one.
package layouts;

import android.app.Activity;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public final class BindingUtils {
    private BindingUtils() {
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        return DataBindingUtil.setContentView(activity, layoutId);
    }
}
