/*
 * Request whose result is a Bundle; it expects a reply, and a reply completes it with the nested
 * "data" bundle, or Bundle.EMPTY when that entry is absent.
 */
package unnamed;

import android.os.Bundle;

public final class BundleRequest extends BaseRequest<Bundle> {

    public BundleRequest(final int method, final int timeout, final Bundle bundle) {
        super(method, 1, bundle);
    }

    @Override
    public final boolean isOneWay() {
        return false;
    }

    @Override
    public final void onResponse(final Bundle bundle) {
        Bundle bun = bundle.getBundle("data");
        complete(bun != null ? bun : Bundle.EMPTY);
    }
}
