package unnamed;

import com.google.android.gms.common.api.Status;

public class StatusException extends Exception {
    @Deprecated
    public final Status status;

    public StatusException(Status status) {
        // Joins status.v() and status.W() with ": ". A null W() leaves the part after the colon
        // empty.
        super(status.v() + ": " + (status.W() != null ? status.W() : ""));
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
