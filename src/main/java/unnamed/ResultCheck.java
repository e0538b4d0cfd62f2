package unnamed;

import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

import selraren.greater.safely.Strategycentertadvappinfo;

/**
 * Checks before an action goes on: a repeated click on the same key within 500 ms is skipped
 * (the window runs from the last accepted click), and an item that needs a newer app version than
 * this one is invalid.
 */
public final class ResultCheck {
    private static final long WINDOW_MS = 500L;
    private static final Map<Integer, Long> lastClicks = new HashMap<>();

    private ResultCheck() {
    }

    public static synchronized boolean isFastClick(int key) {
        long now = System.currentTimeMillis();
        Long last = lastClicks.get(key);
        if (last != null && now - last <= WINDOW_MS) {
            return true;
        }
        lastClicks.put(key, now);
        return false;
    }

    public static boolean shouldSkip(int key) {
        return isFastClick(key);
    }

    /** True when the item's version is above this app's version code. */
    public static boolean isInvalid(int version) {
        try {
            Strategycentertadvappinfo app = Strategycentertadvappinfo.getInstance();
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            long code = Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : info.versionCode;
            return version > code;
        } catch (Exception e) {
            return false;
        }
    }
}
