package unnamed;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;

import selraren.greater.presponse.pennyweight.scrollable.entityvideo.MediaProxyView;

/**
 * The addresses of a seat's face and gift pictures. A face or gift config holds its picture's
 * address and, in its tags, the animations that play on the seat: bind plays the chosen tag in
 * the view, and the still picture shown afterwards is the config's own address.
 */
public final class ImageUrlBuilder {
    /** The log tag of the face and gift picture code. */
    public static final String TAG = ImageUrlBuilder.class.getSimpleName();

    /** The face groups of each group type, as the server sent them; a type is loading while mapped to null. */
    private static final SparseArray<ArrayList<TimeoutConfig>> configs = new SparseArray<>();

    private ImageUrlBuilder() {
    }

    /**
     * The face groups of the group type. Until the server's list has come the answer is empty,
     * and a call while none is loading asks the server again (the face panel polls).
     */
    public static ArrayList<TimeoutConfig> getConfigs(final int groupType) {
        synchronized (configs) {
            ArrayList<TimeoutConfig> list = configs.get(groupType);
            if (list != null) {
                return new ArrayList<>(list);
            }
            if (configs.indexOfKey(groupType) >= 0) {
                return new ArrayList<>();
            }
            configs.put(groupType, null);
        }
        HashMap<String, Object> params = ApiParams.buildParams("getFaceConfigs");
        params.put("type", groupType);
        HttpClient2.request(params, new ResponseConverter<ApiResponse<ArrayList<TimeoutConfig>>>() {
            @Override
            public void onResponse(int code, ApiResponse<ArrayList<TimeoutConfig>> result, int requestId, Object tag) {
                synchronized (configs) {
                    if (result != null && result.isSuccess() && result.data != null) {
                        configs.put(groupType, result.data);
                    } else {
                        configs.remove(groupType);
                    }
                }
            }

            @Override
            public void onFailure(int code, String message, int requestId, Object tag) {
                synchronized (configs) {
                    configs.remove(groupType);
                }
            }
        });
        return new ArrayList<>();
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

    /** The effect file a forwarded gift message names for the gift; null when it names none. */
    public static String buildEffect(String url, int giftId) {
        return url == null || url.isEmpty() ? null : build(url, giftId, 0);
    }
}
