/*
 * Runs a callback against the loader's session source once that source is ready, initialized and
 * on its worker thread.
 */
package unnamed;

public final class SyncTask implements Runnable {
    public final Loader2 loader;
    public final Callback2 callback;

    public SyncTask(Loader2 loader2, Callback2 callback) {
        this.loader = loader2;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // The source is made ready first, and the thread, initialization and callback.value checks
        // all pass before process runs.
        Loader2.getSessionSource(this.loader).ensureReady();
        SessionSource sessionSource = Loader2.getSessionSource(this.loader);
        sessionSource.getWorker().checkOnThread();
        sessionSource.checkInitialized();
        Callback2 callback = this.callback;
        Preconditions2.checkNotNull(callback.value);
        sessionSource.process(callback);
    }
}
