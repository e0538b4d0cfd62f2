/*
 * Wraps single platform calls in static helpers. It builds and looks up two notification channels
 * by fixed ids, clears or sets color fields on BitmapFactory.Options, clips a canvas, builds a
 * timestamp formatter and turns on one StrictMode check. Each channel id appears in two places,
 * once where the channel is built and once where it is fetched, so each pair of strings must stay
 * identical.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.RectF;
import android.os.StrictMode;

import java.time.format.DateTimeFormatter;

public final class AndroidApiHelper {
    public static NotificationChannel createAvailabilityChannel(String name) {
        // The id must match the one getAvailabilityChannel looks up.
        return new NotificationChannel("com.google.android.gms.availability", name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static void clearOutColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    public static void clearOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        // A null inPreferredColorSpace leaves the choice of color space to the decoder.
        options.inPreferredColorSpace = null;
    }

    public static void clipOutRect(Canvas canvas, RectF rectF) {
        canvas.clipOutRect(rectF);
    }

    public static NotificationChannel createFallbackChannel(String name) {
        // The id must match getFallbackChannel.
        return new NotificationChannel("fcm_fallback_notification_channel", name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static DateTimeFormatter createTimestampFormatter() {
        // The T is a quoted literal between date and time, and Z prints the zone offset without a
        // colon, such as +0000.
        return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");
    }

    public static void enableUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }

    /**
     * Returns null until a channel with this id has been registered on the manager;
     * createAvailabilityChannel only builds the channel object and does not register it.
     */
    public static NotificationChannel getAvailabilityChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel getFallbackChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("fcm_fallback_notification_channel");
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }
}
