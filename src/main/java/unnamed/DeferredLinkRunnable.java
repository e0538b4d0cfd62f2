/*
 * Fetches a deferred deep link through the analytics store, counting each attempt and marking the
 * link as retrieved once too many tries have failed, so later runs skip the fetch.
 */
package unnamed;

public final class DeferredLinkRunnable implements Runnable {
    public final ApiHolder apiHolder;

    public DeferredLinkRunnable(ApiHolder apiHolder) {
        this.apiHolder = apiHolder;
    }

    @Override
    public final void run() {
        this.apiHolder.checkReady();
        Analytics apihHolder = this.apiHolder.analytics;
        if (!apihHolder.getStore().deepLinkRetrieved.get()) {
            // l is the count before this run, and the counter is raised first. So runs with l from
            // 0 to 4 fetch, and the run with l = 5 gives up.
            long l = apihHolder.getStore().deepLinkAttempts.get();
            apihHolder.getStore().deepLinkAttempts.set(1 + l);
            apihHolder.prepareFetch();
            // Give up after the fifth attempt
            if (l >= 5) {
                apihHolder.getLog().warning().log("Permanently failed to retrieve Deferred Deep Link. Reached maximum retries.");
                // Setting the flag makes every later run stop at the check above.
                apihHolder.getStore().deepLinkRetrieved.set(true);
                return;
            }
            apihHolder.fetchDeferredDeepLink();
            return;
        }
        apihHolder.getLog().info().log("Deferred Deep Link already retrieved. Not fetching again.");
    }
}
