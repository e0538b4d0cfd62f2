package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;

/**
 * Applies the app's screen settings to an activity as it is created: the screen stays in
 * portrait.
 */
public final class ActivityConfigurator {

    private ActivityConfigurator() {
    }

    public static void configure(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
