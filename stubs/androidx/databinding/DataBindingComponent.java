// Stand-in: androidx.databinding.DataBindingComponent, the interface the data-binding compiler generates per app
// (databinding-runtime 9.0.0 refers to it but does not ship it). This app has no binding adapters of its own, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
