package unnamed;

import android.os.Build;
import android.view.WindowManager;

/** Settings the app's own overlay windows share. */
public final class WindowParamsHelper {
    private WindowParamsHelper() {
    }

    /** Lets the window reach into the display cutout on the short edges (API 28 and above). */
    public static void applyCutoutMode(WindowManager.LayoutParams params) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
    }
}
