package unnamed;

import android.os.Build;

/** Whether the device runs at least a given Android release (for PermissionChecker). */
public final class SdkVersions {
    private SdkVersions() {
    }

    public static boolean isAtLeastKitKat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
