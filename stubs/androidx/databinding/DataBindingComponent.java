// Stand-in for androidx.databinding.DataBindingComponent: the (empty) provider of instance binding adapters.
package androidx.databinding;

public interface DataBindingComponent {
}
