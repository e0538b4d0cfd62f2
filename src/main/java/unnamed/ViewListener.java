package unnamed;

/** The common type of the listeners that are told about a view. */
public interface ViewListener {
}
