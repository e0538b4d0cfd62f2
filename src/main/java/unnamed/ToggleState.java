/*
 * Exposes two boolean states, readiness and finish, for implementers to supply.
 */
package unnamed;

public interface ToggleState {

    boolean isReady();

    boolean isFinished();

}
