package unnamed;

import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * Window settings that go with drawing edge to edge.
 */
public final class WindowHelper {

    private WindowHelper() {
    }

    /**
     * From API 29 the system draws a translucent scrim behind the bars for contrast; it is switched
     * off so the screen's own colours show through.
     */
    public static void adjustWindow(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.setStatusBarContrastEnforced(false);
            window.setNavigationBarContrastEnforced(false);
        }
    }

    /** Lets the window draw into the display cutout area on the short edges (API 28 and up). */
    public static void enableCutout(WindowManager.LayoutParams attributes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
    }
    /** Lets the window draw behind the status and navigation bars (edgeToEdge) or not, without bar scrims. */
    public static void configure(Window window, boolean edgeToEdge) {
        androidx.core.view.WindowCompat.setDecorFitsSystemWindows(window, !edgeToEdge);
        adjustWindow(window);
    }
}
