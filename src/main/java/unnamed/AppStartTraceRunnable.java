/*
 * Runnable that, when run, forwards a stored AppStartTrace to one of four of its static methods,
 * chosen by an integer action code fixed at construction.
 */
package unnamed;

import com.google.firebase.perf.metrics.AppStartTrace;

public final class AppStartTraceRunnable implements Runnable {
    public final int action;
    public final AppStartTrace trace;

    public AppStartTraceRunnable(final AppStartTrace trace, final int action) {
        this.action = action;
        this.trace = trace;
    }

    @Override
    public final void run() {
        final int action = this.action;
        final AppStartTrace trace = this.trace;
        // Action 0 calls b, 1 calls c, 2 calls a, and every other value, including negatives,
        // falls to e.
        switch (action) {
            default: {
                AppStartTrace.e(trace);
                return;
            }
            case 2: {
                AppStartTrace.a(trace);
                return;
            }
            case 1: {
                AppStartTrace.c(trace);
                return;
            }
            case 0: {
                AppStartTrace.b(trace);
                return;
            }
        }
    }
}
