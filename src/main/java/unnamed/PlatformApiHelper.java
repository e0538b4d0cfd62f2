/*
 * Static one-line wrappers around Android platform APIs for notification channels, audio focus
 * requests, autofill callbacks and Configuration colour mode, each applying a fixed setting.
 * Channels are created at IMPORTANCE_LOW, and focus requests ask for
 * AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK. The classes and the field used here exist only from API 26.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.res.Configuration;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.view.autofill.AutofillManager;

public final class PlatformApiHelper {
    public static void enableChannelVibration(NotificationChannel channel) {
        channel.enableVibration(true);
    }

    public static NotificationChannel createChannel(String id, String name) {
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW);
    }

    public static AudioFocusRequest.Builder newFocusRequestBuilder() {
        return new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
    }

    /**
     * The builder's setter returns the same builder, so the result can be chained.
     */
    public static AudioFocusRequest.Builder acceptDelayedFocusGain(AudioFocusRequest.Builder builder) {
        return builder.setAcceptsDelayedFocusGain(true);
    }

    public static AutofillManager.AutofillCallback asAutofillCallback(Object callback) {
        // Throws ClassCastException when callback is not an AutofillCallback.
        return (AutofillManager.AutofillCallback)callback;
    }

    /**
     * Does nothing.
     */
    public static void noop() {
    }

    public static void enableChannelLights(NotificationChannel channel) {
        channel.enableLights(true);
    }

    /**
     * colorMode is a bit field of wide-gamut and HDR masks; mode is stored as given without any
     * check.
     */
    public static void setColorMode(Configuration configuration, int mode) {
        configuration.colorMode = mode;
    }

    public static void setChannelLightColorRed(NotificationChannel channel) {
        // 0xFFFF0000 is ARGB: full alpha, red at 255, green and blue at 0.
        channel.setLightColor(0xFFFF0000);
    }
}
