package unnamed;

/**
 * A LoginListener that takes the result as onStateUpdate.
 */
public interface LoginStateListener extends LoginListener {

    void onStateUpdate(int eventType, int code, String message);

    @Override
    default void onLoginResult(int state, int code, String message) {
        onStateUpdate(state, code, message);
    }
}
