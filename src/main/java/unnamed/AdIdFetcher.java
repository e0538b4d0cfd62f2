/*
 * Runs a watchdog thread, started by the constructor, that waits on a one-count latch for up to
 * timeoutMillis. If the latch is not counted down in time, or the wait is interrupted, it calls
 * b() on the client, but only if the weakly held client still exists, and then sets finished.
 * Counting the latch down before the timeout lets the thread end without touching the client.
 */
package unnamed;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class AdIdFetcher extends Thread
{
    /**
     * Held weakly so this thread does not keep the client reachable; once it is collected, finish
     * does nothing.
     */
    public final WeakReference<AdvertisingIdClient> clientRef;
    public final CountDownLatch latch;
    public final long timeoutMillis;
    public boolean finished;

    public AdIdFetcher(AdvertisingIdClient client, long timeoutMillis) {
        this.clientRef = new WeakReference<AdvertisingIdClient>(client);
        this.timeoutMillis = timeoutMillis;
        this.latch = new CountDownLatch(1);
        this.finished = false;
        // Started last, after every field is assigned, because run may begin before the
        // constructor returns.
        this.start();
    }

    private final void finish() {
        final AdvertisingIdClient advertisingIdClient = this.clientRef.get();
        if (advertisingIdClient == null) {
            return;
        }
        advertisingIdClient.b();
        // Stays false when the client was already collected.
        this.finished = true;
    }

    @Override
    public final void run() {
        try {
            // finish the client unless the latch is released before the timeout
            if (!this.latch.await(this.timeoutMillis, TimeUnit.MILLISECONDS)) {
                this.finish();
            }
        } catch (InterruptedException ex) {
            this.finish();
        }
    }
}
