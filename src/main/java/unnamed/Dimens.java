package unnamed;

import android.content.res.Resources;

/** Sizes in pixels for the current screen density. */
public final class Dimens {
    private Dimens() {
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dp(float dp) {
        return dpToPx(dp);
    }

    /** Bottom tab bar: the animated icon, the static icon and the unread badge. */
    public static final int animIconSize = dpToPx(48f);
    public static final int iconSize = dpToPx(24f);
    public static final int badgeMarginStart = dpToPx(26f);
    public static final int badgeMarginTop = dpToPx(4f);
    public static final int badgeMinWidth = dpToPx(18.67f);
    public static final int badgePadding = dpToPx(5f);
}
