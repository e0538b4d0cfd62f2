package unnamed;

/**
 * The chat list's helper for custom (JSON) messages; one instance is held per adapter for its
 * lifetime.
 */
public final class CustomMessageParser {
    // Pictures in chat rows load with rounded corners.
    private final ImageConfig imageConfig = new ImageConfig.Builder().setRadius(Dimens.dp2px(8f)).build();

    public ImageConfig getImageConfig() {
        return imageConfig;
    }

    public ImageConfig getOptions() {
        return imageConfig;
    }
}
