/*
 * Calls ViewGroup.suppressLayout where the platform has it: directly from API 29, and before that
 * through a guarded attempt.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewGroup;

public final class LayoutSuppressor {
    /**
     * Shared by all view groups. Once a call throws NoSuchMethodError, it turns false, and every
     * later pre-29 call does nothing.
     */
    public static boolean suppressLayoutSupported = true;

    public static ViewOverlayWrapper2 createLayoutSuppressor(ViewGroup viewGroup) {
        // Returns a new ViewOverlayWrapper2 around the given group on each call; nothing is
        // cached.
        return new ViewOverlayWrapper2(viewGroup);
    }

    // Before API 29 the method may be missing; stop trying once it fails
    @SuppressLint("NewApi")
    private static void suppressLayoutCompat(ViewGroup viewGroup, boolean suppress) {
        if (suppressLayoutSupported) {
            try {
                viewGroup.suppressLayout(suppress);
            } catch (NoSuchMethodError e) {
                suppressLayoutSupported = false;
            }
        }
    }

    public static void setLayoutSuppressed(ViewGroup viewGroup, boolean suppressed) {
        if (Build.VERSION.SDK_INT >= 29) {
            viewGroup.suppressLayout(suppressed);
        } else {
            suppressLayoutCompat(viewGroup, suppressed);
        }
    }
}
