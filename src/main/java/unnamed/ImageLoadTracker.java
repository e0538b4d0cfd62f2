package unnamed;

import java.util.HashMap;
import java.util.Map;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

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
            client = new OkHttpClient.Builder().addInterceptor(new ChainInterceptor()).build();
        }
        return client;
    }

    public static synchronized void addProgressListener(String key, ProgressListener listener) {
        listeners.put(key, listener);
    }

    public static synchronized ProgressListener getProgressListener(String key) {
        return listeners.get(key);
    }

    public static synchronized void removeProgressListener(String key) {
        listeners.remove(key);
    }

    /**
     * Proceeds with the load and hands back its answer with a body that tells the load's listener
     * (under the image's address, else under the null key) how much has been read.
     */
    public static Response handle(Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ResponseBody body = response.body();
        if (body == null) {
            return response;
        }
        String key = chain.request().url().toString();
        return response.newBuilder().body(new ProgressBody(key, body)).build();
    }

    private static final class ProgressBody extends ResponseBody {
        private final String key;
        private final ResponseBody body;
        private BufferedSource source;

        ProgressBody(String key, ResponseBody body) {
            this.key = key;
            this.body = body;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (source == null) {
                source = Okio.buffer(counting(body.source()));
            }
            return source;
        }

        private Source counting(Source from) {
            return new ForwardingSource(from) {
                private long read;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long n = super.read(sink, byteCount);
                    read += n == -1 ? 0 : n;
                    ProgressListener listener = getProgressListener(key);
                    if (listener == null) {
                        listener = getProgressListener(null);
                    }
                    if (listener != null) {
                        listener.onProgress(read, contentLength());
                    }
                    return n;
                }
            };
        }
    }
}
