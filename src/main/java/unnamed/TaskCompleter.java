package unnamed;

import androidx.annotation.NonNull;

/** Controls the state of a {@link Task2}. */
public final class TaskCompleter<TResult> {
    /**
     * Each completer owns exactly one task, and getTask always returns this same instance.
     */
    public final TaskImpl<TResult> source = new TaskImpl<>();

    public Task2<TResult> getTask() {
        return source;
    }

    /**
     * Every method delegates to source, so TaskImpl decides how repeated completion is handled.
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
