/*
 * Builds the FutureCallbacks client by constructing an ApiClientImpl from the given context,
 * looper, settings and listeners, casting the untyped obj argument to ClientParams, so any other
 * type passed there fails with ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class ClientBuilder extends FutureCallbacks.AbstractBuilder {
    @Override
    public final FutureCallbacks.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, ConnectionListener connectionListener, ConnectionFailedListener failedListener) {
        return new ApiClientImpl(context, looper, clientSettings, (ClientParams) obj, connectionListener, failedListener);
    }
}
