/*
 * Runnable that stores a fixed millisecond timeout into the owner's persisted session-timeout
 * setting when run, then logs the value at info level.
 */
package unnamed;

public final class SessionTimeoutTask implements Runnable {
	public final ApiHolder owner;
	public final long timeoutMillis;

	public SessionTimeoutTask(ApiHolder owner, long timeoutMillis) {
		this.owner = owner;
		this.timeoutMillis = timeoutMillis;
	}

	@Override
	public final void run() {
		// The assignment compiles only because ApiHolder is an AnalyticsEnv.
		AnalyticsEnv owner = this.owner;
		PersistedLong sessionTimeout = owner.core.getSettings().sessionTimeout;
		long timeoutMillis = this.timeoutMillis;
		sessionTimeout.setValue(timeoutMillis);
		owner.core.getLogger().info().log("Session timeout duration set", Long.valueOf(timeoutMillis));
	}
}
