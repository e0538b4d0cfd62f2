package unnamed;

import android.content.Context;

/** Whether this app runs as an instant app (for PermissionChecker). */
public final class InstantAppChecker {
    private InstantAppChecker() {
    }

    public static boolean isInstantApp(Context context) {
        return SdkVersions.isAtLeastO() && context.getPackageManager().isInstantApp();
    }
}
