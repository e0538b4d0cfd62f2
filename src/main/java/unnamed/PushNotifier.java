package unnamed;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import selraren.greater.safely.Strategycentertadvappinfo;

/**
 * Shows the pushed messages the push service hands the app: as a notification while the app is
 * in the background, as a toast while it is in front.
 */
public final class PushNotifier {
    private static final String TAG_PREFIX = "push_";
    private static boolean checked;

    private PushNotifier() {
    }

    /** Reads again whether the user lets the app notify (PushConfig.disabled); force re-reads a known answer. */
    public static void refresh(boolean force) {
        if (checked && !force) {
            return;
        }
        checked = true;
        Context context = Strategycentertadvappinfo.requireInstance();
        PushConfig.disabled = !NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** A notification of title and content; one per message type, a newer one replaces it. */
    public static void notifyInBackground(String type, String title, String content, String profile, String url, long sentTime) {
        NotificationHelper.show(null, title, content, TAG_PREFIX + type, "", 0L);
    }

    public static void notifyInForeground(String type, String title, String content, String profile, String url, long sentTime) {
        ToastHelper.show(Strategycentertadvappinfo.requireInstance(), content == null || content.isEmpty() ? title : content);
    }
}
