/*
 * Reports whether the current Android user is still locked in direct boot mode. A positive unlock
 * result is cached in a volatile static flag, so later calls return without querying the system.
 * Below API 24 that flag starts true and isNougatOrLater short-circuits the check. Otherwise the
 * check runs under the class lock and re-reads sUnlocked inside it, caching the UserManager in a
 * static field between calls.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.os.UserManager;
import android.util.Log;

public final class DirectBootHelper {
    public static volatile boolean sUnlocked = !isNougatOrLater();

    public static UserManager sUserManager;

    private DirectBootHelper() {
    }


    /**
     * Returns true while the current user is still locked (direct boot mode).
     */
    public static boolean isUserLocked(Context context) {
        if (!isNougatOrLater() || sUnlocked) {
            return false;
        }
        boolean search;
        synchronized (DirectBootHelper.class) {
            if (sUnlocked) {
                return false;
            }
            // Makes up to two attempts. A NullPointerException from UserManager drops the cached
            // manager and retries. If both attempts throw, search ends false, so the user is
            // reported locked and sUnlocked stays false for the next call to try again.
            int attempt = 1;
            while (true) {
                if (attempt <= 2) {
                    if (sUserManager == null) {
                        sUserManager = (UserManager) context.getSystemService(UserManager.class);
                    }
                    UserManager userManager = sUserManager;
                    // With no UserManager service available, the user is treated as unlocked.
                    if (userManager == null) {
                        search = true;
                        break;
                    }
                    try {
                        // Counts as unlocked when the user is unlocked or when the user is not
                        // running at all.
                        search = userManager.isUserUnlocked() || !userManager.isUserRunning(Process.myUserHandle());
                    } catch (NullPointerException e) {
                        Log.w("DirectBootUtils", "Failed to check if user is unlocked.", e);
                        sUserManager = null;
                        attempt++;
                        continue;
                    }
                } else {
                    search = false;
                }
                if (search) {
                    // After an unlocked result the cached manager is cleared, since sUnlocked now
                    // answers every later call.
                    sUserManager = null;
                }
                break;
            }
            if (search) {
                sUnlocked = true;
            }
        }
        return !search;
    }

    public static boolean isNougatOrLater() {
        return Build.VERSION.SDK_INT >= 24;
    }
}
