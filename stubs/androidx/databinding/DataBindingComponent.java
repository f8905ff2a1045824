// Stand-in for the data binding runtime (not served): the component the generated bindings pass on.
package androidx.databinding;

public interface DataBindingComponent {
}
