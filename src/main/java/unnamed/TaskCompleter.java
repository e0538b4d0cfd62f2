package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import androidx.annotation.NonNull;

/** Controls the state of a {@link Task}. */
public final class TaskCompleter<TResult> {
    /**
     * Each completer owns exactly one task, and getTask always returns this same instance.
     */
    public final TaskCompletionSource<TResult> source = new TaskCompletionSource<>();

    public Task<TResult> getTask() {
        return source.getTask();
    }

    /**
     * Every method delegates to source, so TaskCompletionSource decides how repeated completion is handled.
     */
    public void setException(@NonNull Exception exception) {
        source.setException(exception);
    }

    public void setResult(TResult result) {
        source.setResult(result);
    }

    public boolean trySetException(@NonNull Exception exception) {
        return source.trySetException(exception);
    }

    public boolean trySetResult(TResult result) {
        return source.trySetResult(result);
    }
}
