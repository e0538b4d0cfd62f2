package unnamed;

import android.content.Context;
import android.provider.Settings;

/**
 * The id the server knows this device by: the system's ANDROID_ID, empty when it has none.
 */
public final class DeviceIdentity {

    private DeviceIdentity() {
    }

    public static String get(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
