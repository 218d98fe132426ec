package android.databinding;

/**
 * The app's bindings call their adapters statically, so the component has no getters.
 */
public interface DataBindingComponent {
}
