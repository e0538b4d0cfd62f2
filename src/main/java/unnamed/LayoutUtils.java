package unnamed;

import selraren.greater.presponse.pennyweight.giftpack.CommentmiddlenextsectionbeanLayout;
import selraren.greater.presponse.pennyweight.giftpack.ShimmerConfig;

/**
 * Styles a member's name background by the member's level: from level 6 up it shimmers.
 */
public final class LayoutUtils {
    private LayoutUtils() {
    }

    public static void setLevel(int level, CommentmiddlenextsectionbeanLayout layout) {
        if (layout != null) {
            layout.setShimmer(level >= 6 ? new ShimmerConfig() : null);
        }
    }

    public static void applyLevel(int level, CommentmiddlenextsectionbeanLayout layout) {
        setLevel(level, layout);
    }
}
