/*
 * Adapts a Bolts continuation. When the antecedent task finishes, the stored completion source,
 * continuation, executor and cancellation token are forwarded with that task to one of two Task
 * helpers.
 */
package unnamed;

import com.facebook.bolts.CancellationToken;
import com.facebook.bolts.Continuation;
import com.facebook.bolts.Task;
import com.facebook.bolts.TaskCompletionSource;

import java.util.concurrent.Executor;

public final class ContinuationAdapter implements Continuation {
    public final int mode;
    public final TaskCompletionSource source;
    public final Continuation continuation;
    public final Executor executor;
    public final CancellationToken cancellationToken;

    /**
     * All five values are captured once and passed unchanged on every then call.
     */
    public ContinuationAdapter(TaskCompletionSource source, Continuation continuation, Executor executor, CancellationToken cancellationToken, int mode) {
        this.mode = mode;
        this.source = source;
        this.continuation = continuation;
        this.executor = executor;
        this.cancellationToken = cancellationToken;
    }

    @Override
    public final Object then(Task task) {
        int i = this.mode;
        Continuation continuation = this.continuation;
        TaskCompletionSource source = this.source;
        CancellationToken cancellationToken = this.cancellationToken;
        Executor executor = this.executor;
        // The mode chooses the helper: 0 routes to Task.b, and every other value routes to Task.d.
        switch (i) {
            case 0:
                return Task.b(source, continuation, executor, cancellationToken, task);
            default:
                return Task.d(source, continuation, executor, cancellationToken, task);
        }
    }
}
