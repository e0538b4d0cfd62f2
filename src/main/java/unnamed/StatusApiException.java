/*
 * Passes a Play services Status straight to StatusException's constructor.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public final class StatusApiException extends StatusException {

    public StatusApiException(final Status status) {
        super(status);
    }
}
