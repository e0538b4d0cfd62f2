package unnamed;

/** The bindings' name for a view binding, xq4 (the root view of one inflated layout). */
public interface ViewBindingBase extends xq4 {
}
