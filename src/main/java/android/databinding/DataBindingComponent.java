package android.databinding;

/**
 * The binding component the bindings take, as the data-binding compiler generates it when no
 * binding adapter is an instance method: an empty interface.
 */
public interface DataBindingComponent {
}
