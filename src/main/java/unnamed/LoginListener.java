package unnamed;

/**
 * Told how a login attempt ended: state 1 is success with code 0; state 0 is failure with the
 * server's code and message.
 */
public interface LoginListener {

    void onLoginResult(int state, int code, String message);
}
