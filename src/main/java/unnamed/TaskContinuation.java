package unnamed;

/**
 * Maps a finished task's result to a new PendingTask. It may throw any Exception.
 */
public interface TaskContinuation<TResult, TContinuationResult> {
    PendingTask<TContinuationResult> then(TResult result) throws Exception;
}
