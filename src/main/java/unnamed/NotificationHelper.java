package unnamed;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import selraren.greater.safely.Strategycentertadvappinfo;
import selraren.greater.safely.inroom.recyler.FxzoomblurparamsActivity;

/**
 * Chat notifications while the app is in the background: one per chat partner (its tag), which
 * opens the chat with that partner.
 */
public final class NotificationHelper {
    private static final String CHANNEL_ID = "iguana_chat";
    private static final String TAG_PREFIX = "chat_";

    private NotificationHelper() {
    }

    /** The tag of the notifications of the chat with peerId. */
    public static String tagFor(int peerId) {
        return TAG_PREFIX + peerId;
    }

    /**
     * Shows title and content under tag; a later one with the same tag replaces it. avatar and
     * group are not drawn; delayMs above 0 is how long the notification stays.
     */
    public static void show(String avatar, String title, String content, String tag, String group, long delayMs) {
        Context context = Strategycentertadvappinfo.requireInstance();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(NotificationChannelCompat.createChannel(CHANNEL_ID, CHANNEL_ID));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true);
        if (tag != null && tag.startsWith(TAG_PREFIX)) {
            Intent intent = new Intent(context, FxzoomblurparamsActivity.class);
            intent.putExtra(FxzoomblurparamsActivity.EXTRA_USER_ID,
                    StringFormatter.toInt(tag.substring(TAG_PREFIX.length())));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            builder.setContentIntent(PendingIntentFlags.getActivity(context, tag.hashCode(), intent,
                    PendingIntent.FLAG_UPDATE_CURRENT, false));
        }
        if (delayMs > 0) {
            builder.setTimeoutAfter(delayMs);
        }
        try {
            NotificationManagerCompat.from(context).notify(tag, 0, builder.build());
        } catch (SecurityException e) {
            // Without the notification permission nothing is shown.
        }
    }
}
