/*
 * Declares a single readiness check that implementers answer with a boolean.
 */
package unnamed;

public interface Checkable2 {
    boolean isReady();
}
