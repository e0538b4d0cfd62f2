package unnamed;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The one OkHttp client the app shares, the User-Agent it sends, and the names of the key and
 * token parameters of an encrypted request.
 */
public final class HttpClientProvider {

    public static final String REQ_KEY = "req_key";
    public static final String REQ_TOKEN = "req_token";
    /** The same two parameters as named outside the default environment. */
    public static final String ALT_REQ_KEY = "alt_req_key";
    public static final String ALT_REQ_TOKEN = "alt_req_token";

    private static volatile OkHttpClient client;

    private HttpClientProvider() {
    }

    public static OkHttpClient getClient() {
        if (client == null) {
            synchronized (HttpClientProvider.class) {
                if (client == null) {
                    client = new OkHttpClient.Builder()
                            .connectTimeout(10, TimeUnit.SECONDS)
                            .readTimeout(20, TimeUnit.SECONDS)
                            .writeTimeout(20, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        return client;
    }

    public static OkHttpClient getOkHttpClient() {
        return getClient();
    }

    /** The app's name, then the platform's own agent string. */
    public static String getUserAgent() {
        String agent = System.getProperty("http.agent");
        return agent == null || agent.isEmpty() ? AppConfig.appName : AppConfig.appName + " " + agent;
    }

    public static String getHeaderValue() {
        return getUserAgent();
    }
}
