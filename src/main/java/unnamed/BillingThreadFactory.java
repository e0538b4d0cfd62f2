/*
 * Wraps the platform's default thread factory so each thread it creates gets a fixed billing
 * prefix plus a sequence number, e.g. the first two threads end in 1 and 2.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class BillingThreadFactory implements ThreadFactory {
    public final ThreadFactory defaultFactory;
    /**
     * Shared by all calls; getAndIncrement keeps numbers unique even when several threads call
     * newThread at once.
     */
    public final AtomicInteger threadCounter;

    public BillingThreadFactory(com.android.billingclient.api.a billingClient) {
        this.defaultFactory = Executors.defaultThreadFactory();
        this.threadCounter = new AtomicInteger(1);
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread createThread = this.defaultFactory.newThread(runnable);
        createThread.setName("PlayBillingLibrary-" + this.threadCounter.getAndIncrement());
        return createThread;
    }
}
