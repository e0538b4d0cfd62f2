/*
 * Runs two tasks once, right after the next pre-draw pass of a view. runWhenPreDrawn registers a
 * fresh instance as a pre-draw listener. Its first onPreDraw unregisters it and posts both tasks
 * to a handler on the main looper.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.atomic.AtomicReference;

public final class PreDrawRunner implements ViewTreeObserver.OnPreDrawListener {
    public final AtomicReference<View> viewRef;
    public final Runnable onReady;
    public final Runnable onDrawn;

    @SuppressLint("ThreadPoolCreation")
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 在view下一次preDraw时移除监听，并把两个任务post到主线程
     *
     * @param view                 本次监听的view
     * @param workToRunWhenReady   以普通方式post的任务
     * @param workToRunWhenDrawn   插到消息队列最前面post的任务
     */
    public static void runWhenPreDrawn(View view, Runnable workToRunWhenReady, Runnable workToRunWhenDrawn) {
        PreDrawRunner preDrawRunner = new PreDrawRunner(view, workToRunWhenReady, workToRunWhenDrawn);
        view.getViewTreeObserver().addOnPreDrawListener(preDrawRunner);
    }

    private PreDrawRunner(View view, Runnable workToRunWhenReady, Runnable workToRunWhenDrawn) {
        viewRef = new AtomicReference<>(view);
        onReady = workToRunWhenReady;
        onDrawn = workToRunWhenDrawn;
    }

    @Override
    public boolean onPreDraw() {
        // getAndSet(null) makes the work happen only once: any later onPreDraw call finds null and
        // just lets drawing proceed.
        View view = viewRef.getAndSet(null);
        if (view == null) {
            return true;
        }

        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        viewTreeObserver.removeOnPreDrawListener(this);

        Handler handler = this.handler;
        handler.post(onReady);

        // Because onDrawn is posted at the front of the queue after onReady was posted normally,
        // onDrawn runs first, ahead of onReady and of any other pending messages.
        handler.postAtFrontOfQueue(onDrawn);

        // Returning true lets the current frame go ahead and draw.
        return true;
    }
}
