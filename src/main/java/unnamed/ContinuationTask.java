/*
 * Links a finished task to a continuation and its result task. onComplete hands the finished task
 * to the executor through a ContinuationRunnable. The success, failure and cancel callbacks
 * forward to resultTask as setResult, setException and setCanceled, so resultTask ends in the same
 * state the continuation's outcome reports.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public final class ContinuationTask<TResult, TContinuationResult> implements SuccessListener<TContinuationResult>, CancelListener, FailureListener, CompletionListener {

    public final Executor executor;

    public final TaskContinuation continuation;

    public final ResultTask resultTask;

    public ContinuationTask(Executor executor, TaskContinuation continuation, ResultTask resultTask) {
        this.executor = executor;
        this.continuation = continuation;
        this.resultTask = resultTask;
    }

    /**
     * Static accessors expose the continuation and result task to code holding only the
     * ContinuationTask.
     */
    public static TaskContinuation getContinuation(ContinuationTask task) {
        return task.continuation;
    }

    public static ResultTask getResultTask(ContinuationTask task) {
        return task.resultTask;
    }

    @Override
    public final void onCanceled() {
        this.resultTask.setCanceled();
    }

    @Override
    public final void onFailure(Exception exc) {
        this.resultTask.setException(exc);
    }

    @Override
    public final void onSuccess(TContinuationResult tcontinuationresult) {
        this.resultTask.setResult(tcontinuationresult);
    }

    @Override
    public final void onComplete(Task task) {
        // Nothing runs on the calling thread; all continuation work is posted to the stored
        // executor.
        this.executor.execute(new ContinuationRunnable(this, task));
    }
}
