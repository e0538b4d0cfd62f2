package unnamed;

/** Another name its callers use for ImageConfig; ImageConfig.Builder builds one of these. */
public final class ImageOptions extends ImageConfig {
    ImageOptions(ImageConfig.Builder builder) {
        super(builder);
    }

    public static class Builder extends ImageConfig.Builder {
    }

    public static class ImageOptionsBuilder extends ImageConfig.Builder {
    }

    /** The animation timing a span's image may carry; every caller passes none (null). */
    public static final class Timing {
        private Timing() {
        }
    }
}
