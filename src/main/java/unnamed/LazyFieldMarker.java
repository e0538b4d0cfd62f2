package unnamed;

/**
 * Selects the LazyFieldEntry constructor that wraps a map entry; it carries nothing.
 */
public final class LazyFieldMarker {
}
