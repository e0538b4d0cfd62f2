package unnamed;

/**
 * Settings of the room's banner dialog.
 */
public final class BannerConfig {
    public static String tag = "iguana_banner";

    private BannerConfig() {
    }
}
