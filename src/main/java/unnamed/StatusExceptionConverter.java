package unnamed;

import com.google.android.gms.common.api.Status;

/**
 * All Status-to-Exception mapping is delegated to ExceptionMapper2.
 */
public final class StatusExceptionConverter implements StatusConverter {
    public final Exception toException(Status status) {
        return ExceptionMapper2.map(status);
    }
}
