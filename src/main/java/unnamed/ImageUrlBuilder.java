package unnamed;

import selraren.greater.presponse.pennyweight.scrollable.entityvideo.MediaProxyView;

/**
 * The addresses of a seat's face and gift pictures. A face or gift config holds its picture's
 * address and, in its tags, the animations that play on the seat: bind plays the chosen tag in
 * the view, and the still picture shown afterwards is the config's own address.
 */
public final class ImageUrlBuilder {
    /** The log tag of the face and gift picture code. */
    public static final String TAG = ImageUrlBuilder.class.getSimpleName();

    private ImageUrlBuilder() {
    }

    /** The still picture of a config for the given author and frame: the config's address. */
    public static String build(String url, Object author, int index) {
        return url;
    }

    /** The still picture of a face, as build gives it. */
    public static String faceUrl(String url, Object author, int index) {
        return build(url, author, index);
    }

    /** Plays the chosen tag (an animation's address) in the view. */
    public static void bind(MediaProxyView view, Object config, String tag) {
        view.load(tag);
    }

    public static void applyUrl(MediaProxyView view, Object config, String tag) {
        bind(view, config, tag);
    }

    public static void bindFace(MediaProxyView view, Object config, String tag) {
        bind(view, config, tag);
    }
}
