/*
 * Task completion listener that hands successful results to an executor. onComplete ignores failed
 * tasks and returns if the listener is null, checked under lock; otherwise it queues a
 * ResultDeliveryTask that carries this dispatcher and the task. The static accessors expose the
 * listener and the lock to other classes.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

public final class ResultDispatcher implements CompletionListener {

	public final Object lock = new Object();
	public final Executor executor;

	@Nullable
	@GuardedBy("mLock")
	public final ResultListener listener;

	public ResultDispatcher(Executor executor, ResultListener resultlistener) {
		super();
		this.executor = executor;
		listener = resultlistener;
	}

	public static ResultListener getListener(ResultDispatcher dispatcher) {
		return dispatcher.listener;
	}

	public static Object getLock(ResultDispatcher dispatcher) {
		return dispatcher.lock;
	}

	@Override
	public final void onComplete(Task task2) {
		if (task2.isSuccessful()) {
			synchronized (lock) {
				if (listener == null) {
					return;
				}
			}
			executor.execute(new ResultDeliveryTask(this, task2));
		}
	}

}
