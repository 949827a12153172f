// Stand-in: androidx.databinding.DataBindingComponent under the minified name DataBinderMapperImpl uses
// (it extends the invented component.BindingComponent, so the mapper can hand it to the binding classes' constructors).
package n1;

public interface e_2 extends component.BindingComponent {
}
