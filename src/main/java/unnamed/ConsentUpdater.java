/*
 * A Runnable that records a package's consent settings taken from a callback. run first readies
 * the session source, checks that it is on the scheduler's thread and makes sure the source is
 * initialized, then parses the callback's consent data, stores it under the package name and calls
 * applyConsent only when needsUpdateFrom says the new settings differ from the ones stored before.
 */
package unnamed;

public final class ConsentUpdater implements Runnable {

    public final Loader2 owner;
    public final Callback2 data;

    public ConsentUpdater(Loader2 loader, Callback2 callback) {
        this.owner = loader;
        this.data = callback;
    }

    @Override
    public final void run() {
        Loader2 loader = this.owner;
        Loader2.getSessionSource(loader).ensureReady();
        SessionSource source = Loader2.getSessionSource(loader);
        source.getScheduler().checkOnThread();
        source.ensureInitialized();
        Callback2 callback = this.data;
        // The package name is checked to be non-empty before it is used as the key.
        Preconditions2.checkNotEmpty(callback.packageName);
        ConsentSettings consent = ConsentSettings.parse(callback.consentData, 100);
        String packageName = callback.packageName;
        // The old settings are read before setConsent overwrites them, because the comparison
        // below needs the previous value.
        ConsentSettings previous = source.getConsent(packageName);
        source.getLogger().verbose().log("Setting consent, package, consent", packageName, consent);
        source.setConsent(packageName, consent);
        if (consent.needsUpdateFrom(previous)) {
            source.applyConsent(callback);
        }
    }
}
