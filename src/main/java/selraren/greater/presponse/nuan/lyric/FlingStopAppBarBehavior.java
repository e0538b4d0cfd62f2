/*
 * Coordinator behavior for an app bar that stops a running app bar fling when a new nested scroll
 * starts or a finger goes down. It also stops the app bar from following a scroll that a fling
 * drove. To stop a fling it reaches the fling runnable and scroller held by a superclass through
 * reflection, looks them up once and clears them. nestedFling is set by non-touch pre-scrolls and
 * copied into blockScroll by each intercepted touch, and onStopNestedScroll resets both.
 */
package selraren.greater.presponse.nuan.lyric;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

import selsavex.SelsaVex;

import unnamed.StringResolver;
import unnamed.Logger4;

public class FlingStopAppBarBehavior extends AppBarLayout.Behavior {

    /**
     * Added to any delay passed to computeDelay; together the two durations add 700.
     */
    public transient long shortDuration = 300L;
    public transient long longDuration = 400L;
    // 是否是滑动 fling
    public boolean nestedFling;
    // 是否阻断滑动
    public boolean blockScroll;

    public FlingStopAppBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        SelsaVex.SelsaVex &= 0xe;
        // Halting the old fling first keeps it from moving the app bar while the new nested scroll
        // drives it.
        stopFling(child);
        return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int type) {
        SelsaVex.SelsaVex &= 0xe;
        super.onStopNestedScroll(coordinatorLayout, abl, target, type);
        // Reset here so a block lasts only for the nested scroll during which it was set.
        nestedFling = false;
        blockScroll = false;
    }

    static {
        StringResolver.decode("MhEbTAgCLU8LGwwHIw5GCAYIQQA==");
    }

    /**
     * Shared by all instances: the lookup runs once per process and the found fields are reused.
     */
    public static boolean sReflectionReady = false;
    public static Field scrollerField = null;
    public static Field runnableField = null;

    public void stopFling(AppBarLayout abl) {
        SelsaVex.SelsaVex &= 0xe;
        try {
            if (!sReflectionReady) {
                // Set before the lookups, so a lookup that throws is not retried, its field stays
                // null and that part of stopFling does nothing from then on.
                sReflectionReady = true;
                if (runnableField == null) {
                    runnableField = findRunnableField();
                }
                if (scrollerField == null) {
                    scrollerField = findScrollerField();
                }
            }
            if (runnableField != null) {
                runnableField.setAccessible(true);
            }
            if (scrollerField != null) {
                scrollerField.setAccessible(true);
            }
            // Both fields are read from this behavior instance; a field that was not found yields
            // null and its step is skipped.
            Runnable flingRunnable = runnableField != null ? (Runnable) runnableField.get(this) : null;
            OverScroller scroller = scrollerField != null ? (OverScroller) scrollerField.get(this) : null;
            if (flingRunnable != null) {
                // Removing the posted runnable from the app bar cancels its next run, and the
                // field is cleared so no stale reference to it remains.
                abl.removeCallbacks(flingRunnable);
                runnableField.set(this, null);
            }
            // Aborting ends the scroller's animation at its current position; a finished scroller
            // is left as is.
            if (scroller != null && !scroller.isFinished()) {
                scroller.abortAnimation();
            }
        } catch (Exception e) {
            // ignore
        }
    }

    public boolean handleInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        SelsaVex.SelsaVex &= 0xe;
        // Copied on every intercepted touch event. A touch that arrives after a fling-driven
        // scroll blocks nested scrolling until onStopNestedScroll clears the flags.
        blockScroll = nestedFling;
        // A finger going down ends any running fling.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            stopFling(child);
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        SelsaVex.SelsaVex &= 0xe;
        // Non-touch pre-scrolls come from a fling, so they mark the current nested scroll as
        // fling-driven.
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            nestedFling = true;
        }
        // While blocked, the pre-scroll is not passed on and consumed is left untouched, so the
        // app bar takes none of dy.
        if (!blockScroll) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        }
    }

    public void handleNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        SelsaVex.SelsaVex &= 0xe;
        // The same block applies to the leftover scroll after the target has consumed its share.
        if (!blockScroll) {
            super.onNestedScroll(coordinatorLayout, abl, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        }
    }

    // The typed overrides above serve the View forms too: the compiler adds the casting bridges.
    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        SelsaVex.SelsaVex &= 0xe;
        return handleInterceptTouchEvent(parent, child, ev);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        SelsaVex.SelsaVex &= 0xe;
        handleNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
    }

    /**
     * PS：查找这两个字段是因为我们需要使用反射停止AppBarLayout的惯性滚动
     */
    private Field findScrollerField() throws NoSuchFieldException {
        SelsaVex.SelsaVex &= 0xe;
        // Starts from the direct superclass of the runtime class, and the field is looked up one
        // level above that.
        Class<?> clazz = getClass().getSuperclass();
        try {
            Class<?> superClazz = clazz != null ? clazz.getSuperclass() : null;
            if (superClazz != null) {
                return superClazz.getDeclaredField(StringResolver.decode("HjIIXAYcDUsA="));
            }
        } catch (NoSuchFieldException e) {
            try {
                Class<?> superClazz = clazz.getSuperclass().getSuperclass();
                if (superClazz != null) {
                    return superClazz.getDeclaredField(StringResolver.decode("AAIZQQUcBFw=="));
                }
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    private Field findRunnableField() throws NoSuchFieldException {
        SelsaVex.SelsaVex &= 0xe;
        Class<?> clazz = getClass().getSuperclass();
        try {
            Class<?> superClazz = clazz != null ? clazz.getSuperclass() : null;
            if (superClazz != null) {
                return superClazz.getDeclaredField(StringResolver.decode("HicHRwcXM1scGhgRDQ4=="));
            }
        } catch (NoSuchFieldException e) {
            // Unlike findScrollerField, a failure in this fallback is not caught here. It reaches
            // the catch in stopFling, and because sReflectionReady is already set, the scroller
            // lookup after it never runs.
            e.printStackTrace();
            Class<?> superClazz = clazz.getSuperclass().getSuperclass();
            if (superClazz != null) {
                return superClazz.getDeclaredField(StringResolver.decode("FQ0CQA4iFEAcFRsfBA==="));
            }
        }
        return null;
    }

    /**
     * Adds both durations to the given delay, logs the sum and returns it; for example 100 becomes
     * 100 + 400 + 300 = 800.
     */
    public long computeDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        delay += (longDuration + shortDuration);
        logDelay(delay);
        return delay;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringResolver.decode("OiY+bycx=");
        Logger4.appendLog("IyAsayQRE0VP=", new StringBuilder(), delay, tag);
    }
}
