package unnamed;

import android.app.NotificationChannel;
import android.content.Context;
import android.content.IntentFilter;
import android.text.StaticLayout;

public final class NotificationChannelCompat {
    public static NotificationChannel createChannel(String channel_xg, String channel_chain_name) {
       // 3 is NotificationManager.IMPORTANCE_DEFAULT. createHighChannel uses 4, IMPORTANCE_HIGH.
       return new NotificationChannel(channel_xg,channel_chain_name,3);
    }

    public static void disableSound(NotificationChannel notiffccx) {
        // Null sound and attributes make the channel silent. This only takes effect before the
        // channel is created with the system.
        notiffccx.setSound(null,null);
    }

    public static void registerReceiverExported(Context app, android.content.BroadcastReceiver receiver, IntentFilter filter) {
         // 2 is Context.RECEIVER_EXPORTED, so broadcasts from other apps can reach this receiver.
         app.registerReceiver(receiver, filter, 2);
    }

    public static void setJustificationMode(StaticLayout.Builder layoutBuilder, int justificationMode) {
        layoutBuilder.setJustificationMode(justificationMode);
    }

    public static NotificationChannel createHighChannel(String channel_xg, String channel_chain_name) {
        return new NotificationChannel(channel_xg,channel_chain_name,4);
    }
}
