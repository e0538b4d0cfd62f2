/*
 * Builds analytics clients: the one-argument create fills in ClientConfig.DEFAULT, and both
 * overloads return a new DefaultAnalyticsClient.
 */
package unnamed;

import android.content.Context;

public final class ClientFactory {
    public static AnalyticsClient create(Context context) {
        return create(context, ClientConfig.DEFAULT);
    }

    public static AnalyticsClient create(Context context, ClientConfig config) {
        return new DefaultAnalyticsClient(context, config);
    }

}
