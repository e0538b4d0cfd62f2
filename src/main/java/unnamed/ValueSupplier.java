/*
 * A single-method interface whose get returns an untyped Object.
 */
package unnamed;

public interface ValueSupplier {
    Object get();
}
