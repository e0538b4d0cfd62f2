/*
 * Runnable that holds a service, an action name and a delay, and when run passes all three to the
 * static ActionRunner.runAction.
 */
package unnamed;

public final class DeferredCallTask implements Runnable {
	public final ActionRunner service;
	public final String action;
	public final long delayMillis;

	public DeferredCallTask(ActionRunner service, String action, long delayMillis) {
		this.service = service;
		this.action = action;
		this.delayMillis = delayMillis;
	}

	@Override
	public final void run() {
		String action = this.action;
		long delay = delayMillis;
		ActionRunner.runAction(this.service, action, delay);
	}
}
