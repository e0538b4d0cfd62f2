/*
 * Sets a view's tooltip text, using the platform call or AppCompat's TooltipCompat depending on
 * the SDK level.
 */
package unnamed;

import android.os.Build;
import android.view.View;

public final class TooltipHelper {

    public static void setTooltip(View view, CharSequence tooltipText) {
        // View.setTooltipText exists only from API 26; older versions go through AppCompat's TooltipCompat.
        if (Build.VERSION.SDK_INT >= 26) {
            TooltipApi26.setTooltipApi26(view, tooltipText);
        } else {
            androidx.appcompat.widget.TooltipCompat.setTooltipText(view, tooltipText);
        }
    }

    /**
     * Holds the direct View.setTooltipText call, which setTooltip reaches only when SDK_INT is 26
     * or higher.
     */
    public static final class TooltipApi26 {
        public static void setTooltipApi26(View view, CharSequence tooltipText) {
            view.setTooltipText(tooltipText);
        }
    }
}
