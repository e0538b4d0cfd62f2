/*
 * Sizes and fills a badge view from an unread count, and sums configured delays for callers.
 * setBadgeCount makes any non-null view visible and picks one of four looks by count: a small
 * empty dot for zero or less, a fixed square for one digit, a padded wrap-content pill for two
 * digits, and one fixed label for anything above 99. It casts the view's layout params to
 * RelativeLayout.LayoutParams, so the view must sit in a RelativeLayout.
 */
package unnamed;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import selraren.greater.response.pennyweight.animaton.badge.BadgeTextView;

import selsavex.SelsaVex;

public final class BadgeHelper {
    public transient long initialDelay;
    public transient long stepDelay;

    public static void setBadgeCount(BadgeTextView badgeTv, int badgeCount) {
        SelsaVex.SelsaVex &= 0xe;
        if (badgeTv == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) badgeTv.getLayoutParams();
        DisplayMetrics dm = badgeTv.getResources().getDisplayMetrics();

        badgeTv.setVisibility(View.VISIBLE);
        // Zero and negative counts still show the badge, as an empty dot; at density 2.0 each side
        // is (int)(7.67 * 2.0) = 15 px, because the cast truncates.
        if (badgeCount <= 0) {
            //如果未读消息数小于或等于0
            badgeTv.setMode(0);
            badgeTv.setText("");
            layoutParams.width = (int) (7.67f * dm.density);
            layoutParams.height = (int) (7.67f * dm.density);

            badgeTv.setLayoutParams(layoutParams);
            return;
        } else {
            // Every positive count shares a 15 dp height; at density 3.0 that is 45 px.
            layoutParams.height = (int) (15 * dm.density);
            if (badgeCount > 0 && badgeCount < 10) {
                //如果消息数在这个范围，则显示1位数
                layoutParams.width = (int) (15 * dm.density);
                badgeTv.setText(badgeCount + "");
            } else if (badgeCount > 9 && badgeCount < 100) {
                //如果消息数在这个范围，则显示2位数
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                badgeTv.setPadding((int) (4 * dm.density), 0, (int) (4 * dm.density), 0);
                badgeTv.setText(badgeCount + "");
            } else {
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                badgeTv.setPadding((int) (4 * dm.density), 0, (int) (4 * dm.density), 0);
                // Counts of 100 or more all show the same decoded label instead of the number.
                badgeTv.setText(StringResolver.decode("SlhA="));
            }
            badgeTv.setLayoutParams(layoutParams);
        }
    }

    /**
     * Returns stepDelay + initialDelay + itemDelay after logging it; both fields start at 0, so
     * until they are assigned the result is itemDelay unchanged.
     */
    public long scheduleDelay(long itemDelay) {
        SelsaVex.SelsaVex &= 0xe;
        itemDelay = stepDelay + initialDelay + itemDelay;
        logDelay(itemDelay);
        return itemDelay;
    }

    /**
     * Passes the value to Logger4.logValue along with an encoded tag, a fresh StringBuilder and a
     * label decoded through StringResolver.
     */
    public void logDelay(long value) {
        SelsaVex.SelsaVex &= 0xe;
        Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), value, StringResolver.decode("OiY+bycx="));
    }
}
