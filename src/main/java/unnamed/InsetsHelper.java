package unnamed;

import android.view.WindowInsets;
import android.view.WindowInsetsController;

import java.util.concurrent.atomic.AtomicBoolean;

/** Sets and clears the light appearance of the system bars on a WindowInsetsController. */
public final class InsetsHelper {
    private InsetsHelper() {
    }

    /** Asks the controller to bring its appearance up to date before it is read. */
    public static void refreshAppearance(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(0, 0);
    }

    public static void setLightStatusBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    public static void clearLightStatusBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    public static void setLightNavigationBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    public static void clearLightNavigationBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    /** What the insets controller's listeners do. */
    public static final class Impl {
        private Impl() {
        }

        /** Records whether the IME is among the insets the controller can now control. */
        public static void handleControllableInsetsChanged(AtomicBoolean controllable, WindowInsetsController controller,
                int typeMask) {
            controllable.set((typeMask & WindowInsets.Type.ime()) != 0);
        }
    }
}
