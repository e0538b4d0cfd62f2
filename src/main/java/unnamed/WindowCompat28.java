package unnamed;

import android.os.Build;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

/** Window attributes that exist from API 28 (P) on. */
@RequiresApi(Build.VERSION_CODES.P)
public final class WindowCompat28 {
    private WindowCompat28() {
    }

    /** Lets the window's content reach into a display cutout along the short edges. */
    public static void applyAttributes(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
