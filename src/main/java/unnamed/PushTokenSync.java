package unnamed;

import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Keeps the app's copy of the push token current: sync asks the push service for its token and
 * stores it where the IM login (PushConfig.token) and the login request (AppConfig.cachedEnv)
 * read it.
 */
public final class PushTokenSync {
    private static final PushTokenSync INSTANCE = new PushTokenSync();

    private PushTokenSync() {
    }

    public static PushTokenSync getInstance() {
        return INSTANCE;
    }

    public void sync() {
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(token -> {
            if (!TextUtils.isEmpty(token)) {
                PushConfig.token = token;
                AppConfig.cachedEnv = token;
            }
        });
    }
}
