/*
 * Lets a thread block until onBundle, inherited from BundleCallback, delivers a Bundle, then pulls
 * a typed value stored under the key "r". awaitBundle and onBundle both lock the result reference,
 * and the ready flag records that a bundle has arrived. awaitLong and awaitString wrap awaitBundle
 * and cast the extracted value.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

public final class BundleFuture extends BundleCallback {
    public final AtomicReference result;

    public boolean ready;

    /**
     * Returns null when the bundle is null or has no "r" entry. A value of the wrong type is
     * logged under tag "AM" and the ClassCastException is rethrown to the caller.
     */
    public static final Object extractValue(Bundle bundle, Class clazz) {
        Object result = null;
        if (bundle != null && (result = bundle.get("r")) != null) {
            try {
                return clazz.cast(result);
            } catch (ClassCastException e) {
                Log.w("AM", String.format("Unexpected object type. Expected, Received: %s, %s", clazz.getCanonicalName(), result.getClass().getCanonicalName()), e);
                throw e;
            }
        }
        return result;
    }

    public BundleFuture() {
        this.result = new AtomicReference();
    }

    public final Long awaitLong(long timeout) {
        return (Long)(BundleFuture.extractValue(this.awaitBundle(timeout), Long.class));
    }

    public final Bundle awaitBundle(long timeout) {
        synchronized (this.result) {
            // The wait is skipped once a bundle has been delivered. Otherwise it waits at most
            // once: on timeout or an early wakeup the current value, possibly null, is returned. A
            // timeout of 0 waits until notified.
            if (!this.ready) {
                try {
                    this.result.wait(timeout);
                } catch (InterruptedException interruptedException) {
                    // An interrupt ends the wait with null.
                    return null;
                }
            }
            return (Bundle)this.result.get();
        }
    }

    @Override
    public final void onBundle(Bundle bundle) {
        synchronized (this.result) {
            try {
                this.result.set(bundle);
                this.ready = true;
            } finally {
                // notify runs in finally so that a waiter is woken even if setting the value
                // throws. It wakes only one waiting thread; any other waiter returns at its own
                // timeout.
                this.result.notify();
            }
        }
    }

    public final String awaitString(long timeout) {
        return (String) BundleFuture.extractValue(this.awaitBundle(timeout), String.class);
    }
}
