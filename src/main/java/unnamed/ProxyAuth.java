/*
 * Builds one static FutureCallbacks handle labelled "Auth.PROXY_API" from a new key and
 * ClientBuilder2 the first time the class is loaded.
 */
package unnamed;

public final class ProxyAuth {
    public static final FutureCallbacks<BundleHolder> proxyApi;

    static {
        FutureCallbacks.Key clientKey = new FutureCallbacks.Key<>();
        ClientBuilder2 clientBuilder = new ClientBuilder2();
        proxyApi = new FutureCallbacks<>("Auth.PROXY_API", clientBuilder, clientKey);
        new ProxyApiImpl();
    }
}
