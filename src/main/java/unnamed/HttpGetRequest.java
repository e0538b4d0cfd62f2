/*
 * Performs one HTTPS GET and returns its status code and body. execute appends the URL-encoded
 * parameters to the URL, applies 10-second connect and read timeouts and any headers added through
 * addHeader, and reads the whole body as UTF-8 into an HttpResponse2. Headers must be added before
 * execute to be sent. The stream and the connection are closed in a finally block, whether the
 * call succeeds or fails.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

public final class HttpGetRequest {
    public final String url;
    public final Map<String, String> params;
    /**
     * Filled only by addHeader with String pairs, which execute casts back to String.
     */
    public final HashMap headers;

    public HttpGetRequest(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
        this.headers = new HashMap();
    }

    /**
     * Keys are appended as they are; only values are encoded, and a null value becomes an empty
     * string. For example, {a:"x y", b:null} gives "a=x+y&b=". Pair order follows the map's
     * iteration order.
     */
    private String buildQuery(Map<String, String> params) throws UnsupportedEncodingException {
        StringBuilder query = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        // No parameters: an empty query leaves the URL unchanged
        if (!iterator.hasNext()) {
            return "";
        }
        Map.Entry<String, String> first = iterator.next();
        query.append(first.getKey()).append("=").append(first.getValue() != null ? URLEncoder.encode(first.getValue(), "UTF-8") : "");
        while (iterator.hasNext()) {
            Map.Entry<String, String> next = iterator.next();
            query.append("&").append(next.getKey()).append("=").append(next.getValue() != null ? URLEncoder.encode(next.getValue(), "UTF-8") : "");
        }
        return query.toString();
    }

    private String appendQuery(String url, Map<String, String> params) throws UnsupportedEncodingException {
        String query = buildQuery(params);
        if (query.isEmpty()) {
            return url;
        }
        // An existing query is extended with "&" unless the URL already ends with "&". For
        // example, "h?x=1" with "a=2" gives "h?x=1&a=2", and "h" with "a=2" gives "h?a=2".
        if (url.contains("?")) {
            return StringUtils.concat(url, url.endsWith("&") ? query : "&".concat(query));
        }
        return url + "?" + query;
    }

    private String readStream(InputStream inputStream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        // Reads in chunks of up to 8192 characters until read returns -1.
        char[] buffer = new char[8192];
        StringBuilder body = new StringBuilder();
        while (true) {
            int count = reader.read(buffer);
            if (count == -1) {
                return body.toString();
            }
            body.append(buffer, 0, count);
        }
    }

    public HttpResponse2 execute() throws IOException {
        HttpsURLConnection connection = null;
        InputStream inputStream = null;
        try {
            String requestUrl = appendQuery(this.url, this.params);
            AppLog.getInstance().info("GET Request URL: " + requestUrl);
            URL parsedUrl = new URL(requestUrl);
            // The cast means only https URLs work; an http URL fails with ClassCastException.
            connection = (HttpsURLConnection) parsedUrl.openConnection();
            connection.setReadTimeout(10 * 1000);
            connection.setConnectTimeout(10 * 1000);
            connection.setRequestMethod("GET");
            for (Map.Entry entry : (Set<Map.Entry>) this.headers.entrySet()) {
                connection.addRequestProperty((String) entry.getKey(), (String) entry.getValue());
            }
            connection.connect();
            int statusCode = connection.getResponseCode();
            // HttpURLConnection.getInputStream throws for error status codes, so such responses
            // reach the caller as IOException rather than as an HttpResponse2.
            inputStream = connection.getInputStream();
            String responseBody = null;
            if (inputStream != null) {
                responseBody = readStream(inputStream);
            }
            return new HttpResponse2(statusCode, responseBody);
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
            if(connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Returns this so calls can be chained; adding an existing key replaces its earlier value.
     */
    public HttpGetRequest addHeader(String key, String value) {
        this.headers.put(key, value);
        return this;
    }
}
