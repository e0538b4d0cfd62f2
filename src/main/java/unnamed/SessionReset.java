/*
 * Clears the application's session state; reset simply delegates to clearSession.
 */
package unnamed;

import selraren.greater.safely.MainApplication;

import selsavex.SelsaVex;

public final class SessionReset {
    public transient long baseDelay;
    public transient long extraDelay;

    public static void reset() {
        SelsaVex.SelsaVex &= 0xe;
        clearSession();
    }

    /**
     * Zeroes appState and the user id, sets region to null, empties the cached token, and resets
     * the GiftPrefs count and name.
     */
    public static void clearSession() {
        SelsaVex.SelsaVex &= 0xe;
        MainApplication.requireInstance().appState = 0;
        MainApplication.requireInstance().region = null;
        MainApplication.requireInstance().setUserId(0);
        MainApplication.requireInstance().setCachedToken("");
        GiftPrefs.getInstance().setCount(0);
        GiftPrefs.getInstance().setName("");
    }

    /**
     * Both delay fields default to 0 in this class, so the result equals base unless they are set.
     */
    public long applyDelay(long base) {
        SelsaVex.SelsaVex &= 0xe;
        long result = extraDelay + baseDelay + base;
        logDelay(result);
        return result;
    }

    public void logDelay(long result) {
        SelsaVex.SelsaVex &= 0xe;
        String s = StringDecoder.decode("");
        Logger.log("", new StringBuilder(), result, s);
    }
}
