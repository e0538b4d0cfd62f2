package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps each chat session's CP state (flag, value, text) by user id, so the session list can show
 * it again after the message that set it is gone. Its keys are chosen here and read only here.
 */
public final class ChatSessionStore {
    private static volatile ChatSessionStore instance;
    private final SharedPreferences prefs;

    private ChatSessionStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("iguana_chat_sessions", Context.MODE_PRIVATE);
    }

    public static ChatSessionStore getInstance(Context context) {
        if (instance == null) {
            synchronized (ChatSessionStore.class) {
                if (instance == null) {
                    instance = new ChatSessionStore(context);
                }
            }
        }
        return instance;
    }

    /** Saves the CP state of the session with this user at once. */
    public void updateCourting(int userId, int flag, int value, String text) {
        prefs.edit()
                .putInt("courting_flag_" + userId, flag)
                .putInt("courting_value_" + userId, value)
                .putString("courting_text_" + userId, text)
                .commit();
    }
}
