package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Facts about the installed app and the device that the login and the requests tell the server:
 * the app's version, the device id (ANDROID_ID) and the device's model name.
 */
public final class AppInfo {

    private AppInfo() {
    }

    /** Nothing to prepare: each value is read when it is asked for. */
    public static void init(Context context) {
    }

    /** The app's version name, or "" when the package manager does not know it. */
    public static String getVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The app's version code, or 0 when the package manager does not know it. */
    public static long getVersionCode(Context context) {
        try {
            return androidx.core.content.pm.PackageInfoCompat.getLongVersionCode(context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** The device id, sent under the same key as DeviceIdentity's. */
    public static String getAppKey(Context context) {
        return DeviceIdentity.get(context);
    }

    public static String getDeviceId(Context context) {
        return DeviceIdentity.get(context);
    }

    /** The device's model name. */
    public static String getDeviceId() {
        return getName();
    }

    public static String getName() {
        return Build.MODEL;
    }

    /** The device facts sent with a purchase: the device id. */
    public static String read(Context context) {
        return getDeviceId(context);
    }
    /** The platform the reports name: this is the Android app. */
    public static String getPlatform() {
        return "android";
    }
}
