package android.databinding;

/**
 * Library 1.3.1 references this type but does not ship it: the old data binding compiler
 * generated it in the app. An empty interface is enough while no layout uses instance binding
 * adapters (all of android.databinding.adapters.* are static).
 */
public interface DataBindingComponent {
}
