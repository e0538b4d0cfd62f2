/*
 * Reports whether a connection is ready, active or closed, as three separate flags.
 */
package unnamed;

public interface ConnectionState {

    boolean isReady();

    boolean isActive();

    boolean isClosed();
}
