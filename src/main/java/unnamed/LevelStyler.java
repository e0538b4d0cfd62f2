package unnamed;

import selraren.greater.presponse.pennyweight.giftpack.CommentmiddlenextsectionbeanLayout;
import selraren.greater.presponse.pennyweight.giftpack.ShimmerConfig;

/** Styles a nickname by its level: any level above 0 gets the moving shimmer, level 0 none. */
public final class LevelStyler {
    private LevelStyler() {
    }

    public static void applyLevel(int level, CommentmiddlenextsectionbeanLayout container) {
        if (container != null) {
            container.setShimmer(level > 0 ? new ShimmerConfig() : null);
        }
    }
}
