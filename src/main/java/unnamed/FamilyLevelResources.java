package unnamed;

import sak.ipa.rty.R;

/**
 * The art that marks a family's level: levels up to 3 take the first tier, up to 6 the second,
 * higher ones the third.
 */
public final class FamilyLevelResources {
    private FamilyLevelResources() {
    }

    private static int tier(int level) {
        return level <= 3 ? 0 : level <= 6 ? 1 : 2;
    }

    public static int getCoverFrame(int level) {
        return new int[] {R.drawable.iguana_family_cover_frame_1, R.drawable.iguana_family_cover_frame_2,
                R.drawable.iguana_family_cover_frame_3}[tier(level)];
    }

    public static int getLevelBadge(int level) {
        return new int[] {R.drawable.iguana_family_level_badge_1, R.drawable.iguana_family_level_badge_2,
                R.drawable.iguana_family_level_badge_3}[tier(level)];
    }

    public static int getExperienceBackground(int level) {
        return new int[] {R.drawable.iguana_family_experience_bg_1, R.drawable.iguana_family_experience_bg_2,
                R.drawable.iguana_family_experience_bg_3}[tier(level)];
    }

    public static int getHomeBackground(int level) {
        return new int[] {R.drawable.iguana_family_home_bg_1, R.drawable.iguana_family_home_bg_2,
                R.drawable.iguana_family_home_bg_3}[tier(level)];
    }
}
