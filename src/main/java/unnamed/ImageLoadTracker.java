package unnamed;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * The HTTP client Glide loads images through, and the progress listeners of the loads under way,
 * by key (the image's address; a target that knows none uses the null key).
 */
public final class ImageLoadTracker {
    private static final Map<String, ProgressListener> listeners = new HashMap<>();
    private static OkHttpClient client;

    private ImageLoadTracker() {
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public static synchronized ProgressListener getProgressListener(String key) {
        return listeners.get(key);
    }

    public static synchronized void removeProgressListener(String key) {
        listeners.remove(key);
    }
}
