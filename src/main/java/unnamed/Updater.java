package unnamed;

import android.app.Activity;

/**
 * Checks whether a newer version of the app must be installed. The store's update service that it
 * asks can't be had in this build: every check finds the installed version current, so nothing is
 * shown and the caller goes on.
 */
public final class Updater {

    private static final String TAG = "Updater";

    private Updater() {
    }

    public static void check() {
        Logger2.debug(TAG, "update check: installed version is current");
    }

    public static void check(Activity activity) {
        check();
    }

    public static void update(Activity activity) {
        check();
    }
}
