/*
 * Gathers static entry points for job and scope helpers. Every method forwards its arguments
 * unchanged and returns the callee's result, if any. bindFuture goes to FutureFunctions and all
 * the others go to JobFunctions, so the behaviour lives in those two classes and this class holds
 * no state.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;

public final class CoroutineUtilsKt {
    public static final CompletableJob createJob(Job toJob) {
        return JobFunctions.createJob(toJob);
    }

    /**
     * The trailing int and Object are handed on as given; this class reads neither of them.
     */
    public static CompletableJob createJobDefault(Job job, int i, Object obj) {
        return JobFunctions.createJobDefault(job, i, obj);
    }

    public static final Job toScope(ChannelConfig toScope) {
        return JobFunctions.toScope(toScope);
    }

    public static final void reportError(Job tag, String message, Throwable reportError) {
        JobFunctions.reportError(tag, message, reportError);
    }

    public static final CompletionHandle plusContext(Job scope, CompletionHandle context) {
        return JobFunctions.plusContext(scope, context);
    }

    /**
     * Like cancelJob, but with the extra int and Object passed through untouched to
     * JobFunctions.cancelJobDefault.
     */
    public static void cancelJobDefault(ChannelConfig channelConfig, CancellationException cancellationException, int i, Object obj) {
        JobFunctions.cancelJobDefault(channelConfig, cancellationException, i, obj);
    }

    public static void reportErrorDefault(Job job, String str, Throwable th, int i, Object obj) {
        JobFunctions.reportErrorDefault(job, str, th, i, obj);
    }

    /**
     * Takes a Continuation and returns a plain Object, whatever JobFunctions.awaitCompletion
     * yields for that continuation.
     */
    public static final Object awaitCompletion(Job scope, Continuation<? super Unit> $completion) {
        return JobFunctions.awaitCompletion(scope, $completion);
    }

    public static final void cancelJob(ChannelConfig cancelJob, CancellationException cause) {
        JobFunctions.cancelJob(cancelJob, cause);
    }

    /**
     * The continuation and the future reach FutureFunctions.bindFuture as given; how the two are
     * linked is decided there.
     */
    public static final void bindFuture(CancellableContinuation<?> bindFuture, Future<?> future) {
        FutureFunctions.bindFuture(bindFuture, future);
    }

    public static final boolean isActiveJob(ChannelConfig toJob) {
        return JobFunctions.isActiveJob(toJob);
    }

    public static final void cancelScope(Job toJob) {
        JobFunctions.cancelScope(toJob);
    }

    public static final void joinJob(ChannelConfig joinJob) {
        JobFunctions.joinJob(joinJob);
    }
}
