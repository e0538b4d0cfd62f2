package unnamed;

import com.google.android.gms.common.api.Status;

/**
 * All Status-to-Exception mapping is delegated to Play services' ApiExceptionUtil.
 */
public final class StatusExceptionConverter implements StatusConverter {
    public final Exception toException(Status status) {
        return com.google.android.gms.common.internal.ApiExceptionUtil.fromStatus(status);
    }
}
