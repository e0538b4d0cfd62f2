package unnamed;

/**
 * Holds the screen waiting for the current login attempt (one at a time) and the outcome of the
 * last attempt, and tells the screen when the attempt ends.
 */
public final class SessionManager {

    private static final SessionManager INSTANCE = new SessionManager();

    private LoginListener listener;
    private boolean loggedIn;
    private String stateJson;
    private int lastCode;
    private String lastMessage;

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    /** Code 0 is the code of a successful login. */
    public static boolean isSuccessCode(int code) {
        return code == 0;
    }

    public synchronized void setListener(LoginListener listener) {
        this.listener = listener;
    }

    /** Removes the listener only if it is the one held. */
    public synchronized void removeListener(LoginListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public synchronized void clearListener() {
        listener = null;
    }

    /** Records a failed attempt. */
    public synchronized void saveState(int code, String message) {
        loggedIn = false;
        lastCode = code;
        lastMessage = message;
    }

    /** Records the session state that a successful attempt returned. */
    public synchronized void updateState(boolean loggedIn, String stateJson) {
        this.loggedIn = loggedIn;
        this.stateJson = stateJson;
        lastCode = 0;
        lastMessage = null;
    }

    /** Tells the waiting screen, if any, how the attempt ended. */
    public void notifyState(int state, int code, String message) {
        LoginListener current;
        synchronized (this) {
            current = listener;
        }
        if (current != null) {
            current.onLoginResult(state, code, message);
        }
    }
}
