// Stand-in: androidx.databinding.DataBinderMapper under the minified name: the real abstract methods hand on to the minified ones
// (getDataBinder(c, view, id) -> b, getDataBinder(c, views, id) -> c, collectDependencies() -> a()).
// getLayoutId / convertBrIdToString were stripped from the app's mapper by R8; here they answer "unknown" (0 / null).
package n1;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class d_2 extends DataBinderMapper {
    public abstract ViewDataBinding b(e_2 bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding c(e_2 bindingComponent, View[] views, int layoutId);

    /** Mappers of the libraries this one depends on. */
    public List<? extends DataBinderMapper> a() {
        return Collections.emptyList();
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return b(component(bindingComponent), view, layoutId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return c(component(bindingComponent), views, layoutId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return new ArrayList<DataBinderMapper>(a());
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }

    /** The app declares no binding adapters, so its component type carries nothing; a foreign component is dropped. */
    private static e_2 component(DataBindingComponent bindingComponent) {
        return bindingComponent instanceof e_2 ? (e_2) bindingComponent : null;
    }
}
