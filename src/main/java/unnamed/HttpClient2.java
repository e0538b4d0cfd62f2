package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's callback-style HTTP client, on OkHttp. A request goes to a host (AppConfig's server
 * address unless given) plus an optional path; its parameters are the query of a GET or the form
 * of a POST, and a prepared RequestBody is posted as it is. The answer is parsed off the main
 * thread by the callback's parse step and handed back on the main thread with the HTTP status,
 * the request id and the tag; a failed call or a failed parse reaches onFailure with code -1.
 */
public class HttpClient2 {

    public static final String TAG = "HttpClient2";

    /** The key the app signs its calls with, from the iguana_http_private_key setting. */
    public static String signKey = AppConfig.httpPrivateKey;

    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public enum RequestMethod {
        GET("GET"),
        POST("POST");

        public final String value;

        RequestMethod(String value) {
            this.value = value;
        }
    }

    /**
     * What a caller hands in. Callers name each step differently (the answer's parse step, the
     * success step, the failure step), so each step has several names. The client calls the one
     * name of each step that the callback overrides (see call); the defaults do nothing, and a
     * parse step that is not overridden reads the body as text.
     */
    public interface HttpCallback<T> {

        default T parse(HttpResponse response) throws Throwable {
            return readText(response);
        }

        default T parseResponse(HttpResponse response) throws Throwable {
            return readText(response);
        }

        default T parseBody(HttpResponse response) throws Throwable {
            return readText(response);
        }

        default T decodeResponse(HttpResponse response) throws Throwable {
            return readText(response);
        }

        default T convert(HttpResponse response) throws Throwable {
            return readText(response);
        }

        default void onResult(int code, T result, int requestId, Object tag) {
        }

        default void onSuccess(int code, T result, int requestId, Object tag) {
        }

        default void onResponse(int code, T result, int requestId, Object tag) {
        }

        default void onComplete(int code, T result, int requestId, Object tag) {
        }

        default void onSuccessResult(int code, T result, int requestId, Object tag) {
        }

        default void onRawResponse(int code, T result, int requestId, Object tag) {
        }

        default void handleResponse(int code, T result, int requestId, Object tag) {
        }

        default void handleSuccess(int code, T result, int requestId, Object tag) {
        }

        default void onFailure(int code, String message, int requestId, Object tag) {
        }

        default void onError(int code, String message, int requestId, Object tag) {
        }

        default void handleError(int code, String message, int requestId, Object tag) {
        }

        default void onMessageResult(int code, T result, int requestId, Object tag) {
        }

        default void onMessageError(int code, String message, int requestId, Object tag) {
        }

        default void onDownloadFailure(int code, String message, int requestId, Object tag) {
        }

        default void onStart() {
        }

        default void onProgress(long current, long total) {
        }
    }

    /** The body as text, closing the answer. */
    @SuppressWarnings("unchecked")
    public static <T> T readText(HttpResponse response) throws IOException {
        try {
            return (T) response.body().string();
        } finally {
            response.close();
        }
    }

    private static final String[] PARSE_STEPS = {"convert", "decodeResponse", "parseBody", "parseResponse", "parse"};
    private static final String[] SUCCESS_STEPS = {"onResult", "onSuccess", "onResponse", "onComplete",
            "onSuccessResult", "onRawResponse", "handleResponse", "handleSuccess", "onMessageResult"};
    private static final String[] FAILURE_STEPS = {"onFailure", "onError", "handleError", "onDownloadFailure", "onMessageError"};

    /**
     * Calls the first of the step's names that the callback's own class overrides (a default of
     * HttpCallback or ResponseConverter does not count); with none, the first name.
     */
    static Object call(Object callback, String[] names, Class<?>[] types, Object... args) throws Throwable {
        Method chosen = null;
        for (String name : names) {
            Method method = callback.getClass().getMethod(name, types);
            Class<?> owner = method.getDeclaringClass();
            if (owner != HttpCallback.class && owner != ResponseConverter.class && owner != unnamed.HttpCallback.class) {
                chosen = method;
                break;
            }
            if (chosen == null) {
                chosen = method;
            }
        }
        chosen.setAccessible(true);
        try {
            return chosen.invoke(callback, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    public interface ResponseCallback<T> extends HttpCallback<T> {
    }

    public interface Callback<T> extends HttpCallback<T> {
    }

    public interface UploadCallback<T> extends HttpCallback<T> {
    }

    // The full form: host, path, method, parameters, callback, request id and tag.

    public static void request(String host, String path, RequestMethod method, Object params,
            HttpCallback callback, int requestId, Object tag) {
        enqueue(build(host, path, method, params), callback, requestId, tag);
    }

    public static void execute(String host, String path, RequestMethod method, Object params,
            HttpCallback callback, int requestId, Object tag) {
        request(host, path, method, params, callback, requestId, tag);
    }

    public static void send(String host, String path, RequestMethod method, Object params,
            HttpCallback callback, int requestId, Object tag) {
        request(host, path, method, params, callback, requestId, tag);
    }

    public static void sendRequest(String host, String path, RequestMethod method, Object params,
            HttpCallback callback, int requestId, Object tag) {
        request(host, path, method, params, callback, requestId, tag);
    }

    public static void request(String host, String path, RequestMethod method, Object params, HttpCallback callback) {
        request(host, path, method, params, callback, 0, null);
    }

    public static void request(String host, RequestMethod method, Object params, HttpCallback callback) {
        request(host, null, method, params, callback, 0, null);
    }

    /** Posts to the given address; the last argument is unused by this client. */
    public static void post(String host, Object params, int requestId, HttpCallback callback, Object tag,
            boolean unused) {
        request(host, null, RequestMethod.POST, params, callback, requestId, tag);
    }

    /** Posts a prepared text body (JSON) to a full address, with extra headers if given. */
    public static void postBody(String url, String body, Map<String, String> headers, HttpCallback callback,
            int requestId, Object tag) {
        Request.Builder builder = new Request.Builder().url(url).post(RequestBody.create(body, JSON));
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.addHeader(header.getKey(), header.getValue());
            }
        }
        enqueue(builder.build(), callback, requestId, tag);
    }

    // Parameters for the app's server, posted to its address.

    public static void request(Object params, HttpCallback callback) {
        post(null, params, callback);
    }

    public static void post(Object params, HttpCallback callback) {
        post(null, params, callback);
    }

    public static void send(Object params, HttpCallback callback) {
        post(null, params, callback);
    }

    public static void enqueue(Object params, HttpCallback callback) {
        post(null, params, callback);
    }

    public static void execute(Object params, HttpCallback callback) {
        post(null, params, callback);
    }

    public static void fetch(Object params, HttpCallback callback) {
        post(null, params, callback);
    }

    public static void postCommand(Object params, HttpCallback callback) {
        post(null, params, callback);
    }

    public static void postForm(Object params, HttpCallback callback) {
        post(null, params, callback);
    }

    public static void postMultipart(Object params, HttpCallback callback) {
        post(null, params, callback);
    }

    public static void requestPartyDetail(Object params, HttpCallback callback) {
        post(null, params, callback);
    }

    public static void sendDirect(Object params, HttpCallback callback) {
        post(null, params, callback);
    }

    public static void get(Object params, HttpCallback callback) {
        get(null, params, callback);
    }

    // The same, with a request id handed back to the callback.

    public static void send(Object params, int requestId, HttpCallback callback) {
        request(null, null, RequestMethod.POST, params, callback, requestId, null);
    }

    public static void request(Object params, int requestId, HttpCallback callback) {
        send(params, requestId, callback);
    }

    public static void fetchPage(Object params, int requestId, HttpCallback callback) {
        send(params, requestId, callback);
    }

    public static void requestPage(Object params, int requestId, HttpCallback callback) {
        send(params, requestId, callback);
    }

    public static void requestRankList(Object params, int requestId, HttpCallback callback) {
        send(params, requestId, callback);
    }

    public static void sendPaged(Object params, int requestId, HttpCallback callback) {
        send(params, requestId, callback);
    }

    // Parameters for a given host.

    public static void request(String host, Object params, HttpCallback callback) {
        post(host, params, callback);
    }

    public static void post(String host, Object params, HttpCallback callback) {
        request(host, null, RequestMethod.POST, params, callback, 0, null);
    }

    public static void send(String host, Object params, HttpCallback callback) {
        post(host, params, callback);
    }

    public static void postUrl(String host, Object params, HttpCallback callback) {
        post(host, params, callback);
    }

    public static void requestPath(String host, Object params, HttpCallback callback) {
        post(host, params, callback);
    }

    public static void submit(String host, Object params, HttpCallback callback) {
        post(host, params, callback);
    }

    public static void upload(String host, Object params, HttpCallback callback) {
        post(host, params, callback);
    }

    public static void get(String host, Object params, HttpCallback callback) {
        request(host, null, RequestMethod.GET, params, callback, 0, null);
    }

    /** Posts the parameters and hands the tag (such as a file to clean up) back with the result. */
    public static void upload(Object params, HttpCallback callback, Object tag) {
        request(null, null, RequestMethod.POST, params, callback, 0, tag);
    }

    /**
     * Builds the request. A null host means the server address from the settings. A prepared
     * Request is used as it is; a RequestBody is posted; a String is taken as a full address;
     * a Map gives the query of a GET or the form of a POST.
     */
    public static Request build(String host, String path, RequestMethod method, Object params) {
        if (params instanceof Request) {
            return (Request) params;
        }
        String base = host != null ? host : AppConfig.baseLogPath;
        if (params instanceof String) {
            base = (String) params;
            params = null;
        }
        HttpUrl url = HttpUrl.get(path == null || path.isEmpty() ? base : join(base, path));
        Request.Builder builder = new Request.Builder().header("User-Agent", HttpClientProvider.getUserAgent());
        if (params instanceof RequestBody) {
            return builder.url(url).post((RequestBody) params).build();
        }
        Map<?, ?> map = params instanceof Map ? (Map<?, ?>) params : null;
        if (method == RequestMethod.GET) {
            HttpUrl.Builder urlBuilder = url.newBuilder();
            if (map != null) {
                for (Map.Entry<?, ?> entry : map.entrySet()) {
                    urlBuilder.addQueryParameter(String.valueOf(entry.getKey()), valueOf(entry.getValue()));
                }
            }
            return builder.url(urlBuilder.build()).get().build();
        }
        FormBody.Builder form = new FormBody.Builder();
        if (map != null) {
            for (Map.Entry<?, ?> entry : new TreeMap<>(stringKeys(map)).entrySet()) {
                form.add(String.valueOf(entry.getKey()), valueOf(entry.getValue()));
            }
        }
        return builder.url(url).post(form.build()).build();
    }

    /** Sends the request and hands the parsed answer to the callback on the main thread. */
    public static void enqueue(Request request, final HttpCallback callback, final int requestId, final Object tag) {
        if (callback != null) {
            callback.onStart();
        }
        HttpClientProvider.getClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, e, requestId, tag);
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onResponse(Call call, Response response) {
                if (callback == null) {
                    response.close();
                    return;
                }
                final int code = response.code();
                final Object result;
                try {
                    result = call(callback, PARSE_STEPS, new Class<?>[]{HttpResponse.class}, new HttpResponse(response));
                } catch (Throwable t) {
                    fail(callback, t, requestId, tag);
                    return;
                }
                mainHandler.post(() -> step(callback, SUCCESS_STEPS, code, result, requestId, tag));
            }
        });
    }

    private static void fail(final HttpCallback callback, Throwable t, final int requestId, final Object tag) {
        Log.w(TAG, t);
        if (callback != null) {
            final String message = String.valueOf(t.getMessage());
            mainHandler.post(() -> step(callback, FAILURE_STEPS, -1, message, requestId, tag));
        }
    }

    private static void step(HttpCallback callback, String[] names, int code, Object value, int requestId, Object tag) {
        try {
            call(callback, names, new Class<?>[]{int.class, names == FAILURE_STEPS ? String.class : Object.class,
                    int.class, Object.class}, code, value, requestId, tag);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }

    private static String join(String base, String path) {
        if (base.endsWith("/") && path.startsWith("/")) {
            return base + path.substring(1);
        }
        return base.endsWith("/") || path.startsWith("/") ? base + path : base + "/" + path;
    }

    private static Map<String, Object> stringKeys(Map<?, ?> map) {
        Map<String, Object> out = new TreeMap<>();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            out.put(String.valueOf(entry.getKey()), entry.getValue());
        }
        return out;
    }

    private static String valueOf(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
