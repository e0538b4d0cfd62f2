package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

/** Sizes in pixels of the room's panels and the emoji shown in chat, and layout helpers. */
public final class ScreenUtils {
    // The sizes below are the panels' own: a rounded top icon, its bottom padding, the margin of
    // the result text, the label inside the heartbeat avatar, and an emoji as tall as chat text.
    public static final int CORNER_RADIUS = dp2px(8f);
    public static final int ICON_PADDING = dp2px(4f);
    public static final int TEXT_MARGIN = dp2px(13f);
    public static final int LABEL_WIDTH = dp2px(40f);
    public static final int LABEL_HEIGHT = dp2px(30f);
    public static final int EMOJI_SIZE = dp2px(20f);

    private ScreenUtils() {
    }

    public static int dp2px(float dp) {
        return Dimens.dpToPixels(dp);
    }

    /** Calls listener on each global layout of view until the listener removes itself. */
    public static void addOnGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }
}
