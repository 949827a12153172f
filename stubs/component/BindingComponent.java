// Stand-in: androidx.databinding.DataBindingComponent under the invented name the app's binding classes use.
package component;

public interface BindingComponent extends androidx.databinding.DataBindingComponent {
}
