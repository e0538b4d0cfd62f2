package unnamed;

import com.google.android.gms.tasks.Task;

/**
 * Maps a finished task's result to a new Task. It may throw any Exception.
 */
public interface TaskContinuation<TResult, TContinuationResult> {
    Task<TContinuationResult> then(TResult result) throws Exception;
}
