/*
 * Small working replacement of the data-binding runtime (androidx.databinding), which the
 * registry does not serve: the component handed to bindings (no adapters here, always null).
 */
package androidx.databinding;

public interface DataBindingComponent {
}
