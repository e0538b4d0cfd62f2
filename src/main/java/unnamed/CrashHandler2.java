/*
 * Handles uncaught thread exceptions by logging each throwable under a fixed tag through the
 * reporter owner's error logger, without rethrowing it.
 */
package unnamed;

public final class CrashHandler2 implements Thread.UncaughtExceptionHandler {
    public final ErrorReporter errorReporter;
    public final String tag;

    public CrashHandler2(ErrorReporter errorReporter, String tag) {
        this.errorReporter = errorReporter;
        Preconditions2.checkNotNull(tag);
        this.tag = tag;
    }

    @Override
    public final synchronized void uncaughtException(Thread thread, Throwable th) {
        this.errorReporter.owner.getLogger().error().log(this.tag, th);
    }
}
