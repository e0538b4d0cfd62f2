/*
 * Runs work on one shared background HandlerThread that is created and started when the class
 * loads. The post methods remove any pending copy of the same Runnable before queuing it, so each
 * Runnable object has at most one pending run. postIdleHandler registers idle handlers on that
 * thread's own queue. The instance delay fields and computeDelay are separate from the static
 * handler.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.MessageQueue;

import selsavex.SelsaVex;

public final class HandlerUtil {
    /**
     * Built from a thread started in createHandlerThread, so its looper exists before the Handler
     * is constructed.
     */
    public static final Handler handler =
            new Handler(createHandlerThread().getLooper());

    private static HandlerThread createHandlerThread() {
        HandlerThread thread =
                new HandlerThread(StringResolver.decode(""));
        thread.start();
        return thread;
    }

    public static boolean postRunnable(Runnable runnable) {
        SelsaVex.SelsaVex &= 0xe;
        // Removing first makes a repeated post replace the earlier one rather than queue a second
        // run.
        handler.removeCallbacks(runnable);
        return handler.post(runnable);
    }

    public static boolean postRunnableDelayed(Runnable runnable, long delayMillis) {
        SelsaVex.SelsaVex &= 0xe;
        handler.removeCallbacks(runnable);
        // With a delay, reposting restarts the wait: a runnable posted with 500 ms and reposted
        // 300 ms later runs about 500 ms after the second call.
        return handler.postDelayed(runnable, delayMillis);
    }

    public static void cancelRunnable(Runnable runnable) {
        SelsaVex.SelsaVex &= 0xe;
        handler.removeCallbacks(runnable);
    }

    public transient long firstDelay;

    public transient long secondDelay;

    /**
     * Both fields default to 0, so on a fresh instance the result equals extraDelay; for example,
     * 50 gives 50.
     */
    public long computeDelay(long extraDelay) {
        SelsaVex.SelsaVex &= 0xe;
        final long totalDelay = firstDelay + secondDelay + extraDelay;
        logDelay(totalDelay);
        return totalDelay;
    }

    public void logDelay(long totalDelay) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringResolver.decode("");
        Logger4.log("", new StringBuilder(), totalDelay, tag);
    }

    public static void postIdleHandler(final MessageQueue.IdleHandler idleHandler) {
        SelsaVex.SelsaVex &= 0xe;
        // Looper.myQueue() returns the queue of the calling thread, so the registration is posted
        // to run on the handler thread itself.
        handler.post(
                new Runnable() {
                    @Override
                    public void run() {
                        SelsaVex.SelsaVex &= 0xe;
                        Looper.myQueue().addIdleHandler(idleHandler);
                    }
                });
    }
}
