/*
 * Builds pending results that already hold a given result. Each method rejects a null result,
 * creates a BasePendingResult subclass bound to the client, hands the result to it through i(),
 * and returns it. The checked variant also refuses a result whose status passes Y().
 * immediateResult wraps its pending result in a PendingResultWrapper instead of returning it
 * directly.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class ImmediatePendingResults {

    public static PendingResult<Status> immediateStatus(Status status, ApiClient googleApiClient) {
        Preconditions2.checkNotNull(status, "Result must not be null");
        BasePendingResult<Status> pendingResult = new ImmediateStatusPending(googleApiClient);
        pendingResult.i(status);
        return pendingResult;
    }

    public static <R extends Result> PendingResult<R> immediatePendingResultChecked(R r, ApiClient googleApiClient) {
        Preconditions2.checkNotNull(r, "Result must not be null");
        Preconditions2.checkArgument(!r.getStatus().Y(), "Status code must not be SUCCESS");
        BasePendingResult result = new ImmediateResultPending<R>(googleApiClient, r);
        result.i(r);
        return result;
    }

    public static <R extends Result> ResultTask<R> immediateResult(R r, ApiClient googleApiClient) {
        Preconditions2.checkNotNull(r, "Result must not be null");
        BasePendingResult result = new EmptyResultPending<R>(googleApiClient);
        result.i(r);
        return new PendingResultWrapper<R>(result);
    }
}
