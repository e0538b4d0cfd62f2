/*
 * Builds an AuthServiceClient for FutureCallbacks. The options object is cast to BundleHolder, so
 * any other type fails with ClassCastException, and it is passed on with the context, looper,
 * settings and both listeners.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class ClientBuilder2 extends FutureCallbacks.ClientBuilder {
    @Override
    public final FutureCallbacks.Client buildClient(final Context context, final Looper looper, final ClientSettings clientSettings, final Object o, final ConnectionListener connectionListener, final ConnectionFailedListener connectionFailedListener) {
        final BundleHolder bundleHolder = (BundleHolder) o;
        return new AuthServiceClient(context, looper, clientSettings, bundleHolder, connectionListener, connectionFailedListener);
    }
}
