/*
 * Adapts a Pending result to the ResultTask API. It casts the result to the Play services
 * BasePendingResult and forwards each call to that class's short-named methods. getResult returns
 * only once the wrapped result reports completion, reading it with a zero timeout, and throws
 * otherwise.
 */
package unnamed;

import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.concurrent.TimeUnit;

public final class PendingResultWrapper<R extends vg3> extends ResultTask<R> {
    public final BasePendingResult<R> pendingResult;

    public PendingResultWrapper(Pending<R> pendingResult) {
        // The cast throws ClassCastException at construction if the Pending passed in is not a
        // BasePendingResult.
        this.pendingResult = (BasePendingResult) pendingResult;
    }

    @Override
    public final R await(long timeout, TimeUnit timeUnit) {
        return this.pendingResult.b(timeout, timeUnit);
    }

    @Override
    public final void addCallback(Pending.a callback) {
        this.pendingResult.a(callback);
    }

    @Override
    public final void setResultListener(ResultListener<? super R> resultListener) {
        this.pendingResult.c(resultListener);
    }

    @Override
    public final boolean isDone2() {
        return this.pendingResult.h();
    }

    @Override
    public final R getResult() {
        BasePendingResult<R> basePendingResult = this.pendingResult;
        // Guards the zero-timeout read: callers must confirm completion first or they get
        // IllegalStateException instead of a value.
        if (basePendingResult.h()) {
            return basePendingResult.b(0L, TimeUnit.MILLISECONDS);
        }
        throw new IllegalStateException("Result is not available. Check that isDone() returns true before calling get().");
    }
}
