package unnamed;

/**
 * A LoginListener that takes the result as onLoginMessage.
 */
public interface LoginMessageListener extends LoginListener {

    void onLoginMessage(int isLogin, int code, String message);

    @Override
    default void onLoginResult(int state, int code, String message) {
        onLoginMessage(state, code, message);
    }
}
