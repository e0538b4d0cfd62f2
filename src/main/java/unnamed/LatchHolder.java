package unnamed;

import java.util.concurrent.CountDownLatch;

/** Work that another thread waits for: once it has run, the waiting latch is counted down. */
public final class LatchHolder {
    public final Runnable work;

    public LatchHolder(Runnable work) {
        this.work = work;
    }

    public static void runAndCountDown(LatchHolder holder, CountDownLatch latch) {
        try {
            holder.work.run();
        } finally {
            latch.countDown();
        }
    }
}
