/*
 * Static helpers that create notification channels at default or high importance, silence a
 * channel, register an exported broadcast receiver and set a StaticLayout.Builder's justification
 * mode.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;
import android.text.StaticLayout;

public final class NotificationChannelCompat {
    public static NotificationChannel createChannel(String channelId, String channelName) {
       return new NotificationChannel(channelId,channelName,NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void disableSound(NotificationChannel channel) {
        // A null sound URI and null audio attributes give a silent channel; this has to be done
        // before the channel is created with NotificationManager to take effect.
        channel.setSound(null,null);
    }

    public static void registerReceiverExported(Context context, android.content.BroadcastReceiver receiver, IntentFilter filter) {
         // Exported, so broadcasts from other apps can reach this receiver.
         context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }

    public static void setJustificationMode(StaticLayout.Builder layoutBuilder, int justificationMode) {
        layoutBuilder.setJustificationMode(justificationMode);
    }

    public static NotificationChannel createHighChannel(String channelId, String channelName) {
        // Same as createChannel, but with high importance instead of default.
        return new NotificationChannel(channelId,channelName,NotificationManager.IMPORTANCE_HIGH);
    }
}
