/*
 * Adapts a Graph API request callback: it keeps a cache key and a GraphMeRequestWithCacheCallback,
 * and when the request completes it passes both, with the response, to Utility.a.
 */
package unnamed;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.Utility;

public final class MeRequestCallback implements GraphRequest.Callback {
    public final Utility.GraphMeRequestWithCacheCallback callback;
    public final String cacheKey;

    public MeRequestCallback(String str, Utility.GraphMeRequestWithCacheCallback graphMeRequestWithCacheCallback) {
        this.callback = graphMeRequestWithCacheCallback;
        this.cacheKey = str;
    }

    @Override
    public final void onCompleted(GraphResponse response) {
        Utility.a(this.callback, this.cacheKey, response);
    }
}
