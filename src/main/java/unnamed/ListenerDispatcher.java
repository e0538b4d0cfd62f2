/*
 * Receives a task's completion and, when a listener was given, has the executor run a
 * CompletionRunnable that wraps this dispatcher and the task. The static methods return the
 * listener and the lock without taking the lock.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

public final class ListenerDispatcher implements CompletionListener {
    public final Executor executor;
    public final Object lock = new Object();
    @Nullable
    @GuardedBy("mLock")
    public final ResultListener3 listener;

    public ListenerDispatcher(Executor executor2, ResultListener3 resultListener3) {
        this.executor = executor2;
        this.listener = resultListener3;
    }

    public static ResultListener3 getListener(ListenerDispatcher dispatcher) {
        return dispatcher.listener;
    }

    public static Object getLock(ListenerDispatcher dispatcher) {
        return dispatcher.lock;
    }

    @Override
    public final void onComplete(Task task2) {
        // Only the null check holds the lock; execute is called after the lock is released, so the
        // executor never runs while holding it.
        synchronized (this.lock) {
            if (this.listener == null) {
                // With no listener, the completion is dropped and nothing is scheduled.
                return;
            }
        }
        this.executor.execute(new CompletionRunnable(this, task2));
    }
}
