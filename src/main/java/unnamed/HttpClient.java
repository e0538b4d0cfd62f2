package unnamed;

import java.util.Map;
import java.util.TreeMap;

/**
 * The same client as HttpClient2, under the name some callers use, with the few forms only they
 * call.
 */
public class HttpClient extends HttpClient2 {

    public static void fetchList(Object params, HttpCallback callback) {
        post(params, callback);
    }

    public static void fetch(String host, Object params, HttpCallback callback) {
        post(host, params, callback);
    }

    public static void get(String host, int requestId, HttpCallback callback) {
        request(host, null, RequestMethod.GET, null, callback, requestId, null);
    }

    public static void getTopicDetail(Object params, int requestId, HttpCallback callback) {
        send(params, requestId, callback);
    }

    /**
     * Signs the parameters with the app's key: puts the time and the SHA-256 of the sorted
     * key=value pairs, the time and the key into the given headers, and returns them.
     */
    public static Map<String, String> putHeaderSign(Map<String, ?> params, Map<String, String> headers) {
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, ?> entry : new TreeMap<>(params).entrySet()) {
            text.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue()).append('&');
        }
        text.append(time).append(signKey);
        headers.put("X-Time", time);
        headers.put("X-Sign", sha256(text.toString()));
        return headers;
    }

    private static String sha256(String text) {
        try {
            byte[] digest = java.security.MessageDigest.getInstance("SHA-256")
                    .digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
