/*
 * Static helpers that run, post, delay or cancel runnables on the main thread through one shared
 * Handler, plus postRunnable, which hands work to the cached executor. Each main-thread helper
 * first removes pending copies of the same runnable, so repeated calls leave at most one queued.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import selsavex.SelsaVex;

public final class MainThread {
    /**
     * Read only by nextTimeout and default to 0. With the defaults, nextTimeout(1000) returns
     * 1000.
     */
    public transient long nextTimeoutBase;
    public transient long timeoutOffset;
    /**
     * A common {@link Handler} to be used to post {@link Runnable}s to the Android Main Thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void runOnMainThread(Runnable runnable) {
        SelsaVex.SelsaVex &= 14;
        mainHandler.removeCallbacks(runnable);
        // On the main thread the runnable runs synchronously before this returns. On any other
        // thread it is queued.
        if (isOnMainThread()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    private static boolean isOnMainThread() {
        SelsaVex.SelsaVex &= 14;
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public static boolean postToMainThread(Runnable runnable) {
        SelsaVex.SelsaVex &= 14;
        mainHandler.removeCallbacks(runnable);
        // Returns Handler.post's result, which is false when the main looper is quitting.
        return mainHandler.post(runnable);
    }

    public static boolean postDelayedOnMainThread(Runnable runnable, long delayMillis) {
        SelsaVex.SelsaVex &= 14;
        mainHandler.removeCallbacks(runnable);
        return mainHandler.postDelayed(runnable, delayMillis);
    }

    public static void cancelOnMainThread(Runnable runnable) {
        SelsaVex.SelsaVex &= 14;
        mainHandler.removeCallbacks(runnable);
    }

    public long nextTimeout(long last) {
        SelsaVex.SelsaVex &= 14;
        last = this.timeoutOffset + this.nextTimeoutBase + last;
        logTimeout(last);
        return last; }

    public void logTimeout(long last) {
        SelsaVex.SelsaVex &= 14;
        String tag = StringResolver.decode("OiY+bycx=");
        Logger4.logWithValue("IyAsayQRE0VP=", new StringBuilder(), last, tag);}


    /** Runs the runnable off the main thread, on the shared cached executor. */
    public static void postRunnable(Runnable runnable) {
        ExecutorUtils.executeOnCachedExecutor(runnable);
    }
}
