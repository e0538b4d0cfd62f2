/*
 * Lets the user drag a CoordinatorLayout child vertically by changing its top/bottom offset, then
 * lets it fling. onInterceptTouchEvent decides on ACTION_DOWN whether a drag starts, using canDrag
 * and the touch position, and stops any running fling. onTouchEvent then moves the offset through
 * scrollBy and clampAndSetOffset, and on release hands the measured velocity to fling. fling
 * drives an OverScroller that FlingRunnable polls once per animation frame. The touch methods
 * share the pointer id, last Y, velocity tracker and scroller. canDrag returns false here, so a
 * subclass must override it for dragging to begin.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class DraggableHeaderBehavior<V extends View> extends ViewBehavior<V> {
    /**
     * -1 means no pointer is tracked; set on a down that starts a drag and reset on up or cancel.
     */
    public int activePointerId = -1;
    public FlingRunnable flingRunnable;
    public boolean isBeingDragged;

    public int lastTouchY;
    public OverScroller scroller;
    /**
     * -1 means the slop has not been read yet; it is loaded on the first intercepted event because
     * it needs a Context.
     */
    public int touchSlop = -1;
    public VelocityTracker velocityTracker;
    
    public DraggableHeaderBehavior() {
    }

    public DraggableHeaderBehavior(final Context context, final AttributeSet set) {
        super(context, set);
    }

    private void ensureVelocityTracker() {
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
    }

    /**
     * Any pending FlingRunnable is removed first so two runnables never move the view at once. If
     * the scroller has no movement left right after the fling starts, onFlingFinished runs now and
     * false is returned.
     */
    public final boolean fling(final CoordinatorLayout coordinatorLayout, final V v, final int minOffset, final int maxOffset, final float velocityY) {
        if (this.flingRunnable != null) {
            v.removeCallbacks(this.flingRunnable);
            this.flingRunnable = null;
        }
        if (this.scroller == null) {
            this.scroller = new OverScroller(v.getContext());
        }
        this.scroller.fling(0, this.getTopAndBottomOffset(), 0, Math.round(velocityY), 0, 0, minOffset, maxOffset);
        if (this.scroller.computeScrollOffset()) {
            this.flingRunnable = new FlingRunnable(coordinatorLayout, v);
            androidx.core.view.ViewCompat.postOnAnimation(v, this.flingRunnable);
            return true;
        }
        this.onFlingFinished(coordinatorLayout, v);
        return false;
    }

    /**
     * n is a delta subtracted from the current offset, e.g. offset -20 and n 15 give target -35,
     * which is then clamped to [n2, n3].
     */
    public final int scrollBy(final CoordinatorLayout coordinatorLayout, final V v, final int n, final int n2, final int n3) {
        return this.clampAndSetOffset(coordinatorLayout, v, this.getTopOffset() - n, n2, n3);
    }

    public boolean canDrag(final V v) {
        return false;
    }

    /**
     * Acts only when n2 is not 0 and the current offset already lies in [n2, n3]. It returns the
     * old offset minus the new one, e.g. current -20, target -35, range [-100, 0] sets -35 and
     * returns 15. It returns 0 when nothing changes, so a view of height 0 (min offset 0) never
     * moves.
     */
    public int clampAndSetOffset(final CoordinatorLayout coordinatorLayout, final V v, final int n, final int n2, final int n3) {
        final int topAndBottomOffset = this.getTopAndBottomOffset();
        if (n2 != 0 && topAndBottomOffset >= n2 && topAndBottomOffset <= n3) {
            final int clamp = androidx.core.math.MathUtils.clamp(n, n2, n3);
            if (topAndBottomOffset != clamp) {
                this.setTopAndBottomOffset(clamp);
                return topAndBottomOffset - clamp;
            }
        }
        return 0;
    }

    /**
     * Default range is plus or minus the view height; subclasses can narrow it.
     */
    public int getMaxOffset(final V v) {
        return v.getHeight();
    }

    public int getMinOffset(final V v) {
        return -v.getHeight();
    }

    public int getTopOffset() {
        return this.getTopAndBottomOffset();
    }

    /**
     * Hook for subclasses, called when a fling ends or never starts moving; empty by default.
     */
    public void onFlingFinished(final CoordinatorLayout coordinatorLayout, final V v) {
    }

    @Override
    public boolean onInterceptTouchEvent(final CoordinatorLayout coordinatorLayout, final V v, final MotionEvent motionEvent) {
        if (this.touchSlop < 0) {
            this.touchSlop = ViewConfiguration.get(coordinatorLayout.getContext()).getScaledTouchSlop();
        }
        // Action 2 is ACTION_MOVE: while a drag is already active, the event is intercepted once
        // the finger has moved more than the slop since lastTouchY.
        if (motionEvent.getActionMasked() == 2 && this.isBeingDragged) {
            if (this.activePointerId == -1) {
                return false;
            }
            final int pointerIndex = motionEvent.findPointerIndex(this.activePointerId);
            if (pointerIndex == -1) {
                return false;
            }
            final int y = (int)motionEvent.getY(pointerIndex);
            if (Math.abs(y - this.lastTouchY) > this.touchSlop) {
                this.lastTouchY = y;
                return true;
            }
        }
        // Action 0 is ACTION_DOWN: a drag starts only if canDrag allows it and the touch falls
        // inside the child. A running fling is aborted and the event intercepted, so the finger
        // catches the moving view.
        if (motionEvent.getActionMasked() == 0) {
            this.activePointerId = -1;
            final int n = (int)motionEvent.getX();
            final int n2 = (int)motionEvent.getY();
            boolean isBeingDragged;
            if (this.canDrag(v) && coordinatorLayout.isPointInChildBounds(v, n, n2)) {
                isBeingDragged = true;
            }
            else {
                isBeingDragged = false;
            }
            if (this.isBeingDragged = isBeingDragged) {
                this.lastTouchY = n2;
                this.activePointerId = motionEvent.getPointerId(0);
                this.ensureVelocityTracker();
                if (this.scroller != null && !this.scroller.isFinished()) {
                    this.scroller.abortAnimation();
                    return true;
                }
            }
        }
        // Every event that gets this far feeds the tracker, so the velocity on release covers the
        // whole gesture.
        if (this.velocityTracker != null) {
            this.velocityTracker.addMovement(motionEvent);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(final CoordinatorLayout coordinatorLayout, final V v, final MotionEvent motionEvent) {
        final int actionMasked = motionEvent.getActionMasked();
        boolean flung = false;
        if (actionMasked == 2) {
            final int pointerIndex = motionEvent.findPointerIndex(this.activePointerId);
            if (pointerIndex == -1) {
                return false;
            }
            final int y = (int)motionEvent.getY(pointerIndex);
            // dy is positive when the finger moves up, e.g. lastTouchY 300 and y 280 give 20,
            // which lowers the offset by 20 within [getMinOffset, 0].
            final int dy = this.lastTouchY - y;
            this.lastTouchY = y;
            this.scrollBy(coordinatorLayout, v, dy, this.getMinOffset(v), 0);
        }
        else if (actionMasked == 6) {
            // a secondary pointer went up: continue tracking the other one
            int n;
            // Action 6 is ACTION_POINTER_UP; tracking moves to index 1 if pointer 0 lifted,
            // otherwise to index 0.
            if (motionEvent.getActionIndex() == 0) {
                n = 1;
            }
            else {
                n = 0;
            }
            this.activePointerId = motionEvent.getPointerId(n);
            // Adding 0.5f before the int cast rounds to the nearest pixel, e.g. 12.6 becomes 13.
            this.lastTouchY = (int)(motionEvent.getY(n) + 0.5f);
        }
        else if (actionMasked == 1 || actionMasked == 3) {
            if (actionMasked == 1 && this.velocityTracker != null) {
                this.velocityTracker.addMovement(motionEvent);
                this.velocityTracker.computeCurrentVelocity(1000);
                final float yVelocity = this.velocityTracker.getYVelocity(this.activePointerId);
                this.fling(coordinatorLayout, v, -this.getMaxOffset(v), 0, yVelocity);
                flung = true;
            }
            this.isBeingDragged = false;
            this.activePointerId = -1;
            if (this.velocityTracker != null) {
                this.velocityTracker.recycle();
                this.velocityTracker = null;
            }
        }
        if (this.velocityTracker != null) {
            this.velocityTracker.addMovement(motionEvent);
        }
        // Reports the event as consumed while dragging or when this release started a fling.
        return this.isBeingDragged || flung;
    }

    /**
     * With an unbounded range the clamp leaves n unchanged, and the n2 != 0 check in
     * clampAndSetOffset always passes.
     */
    public int setTopOffset(final CoordinatorLayout coordinatorLayout, final V v, final int n) {
        return this.clampAndSetOffset(coordinatorLayout, v, n, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    /**
     * Each frame applies the scroller's current Y as the offset and reposts itself until the
     * scroller stops, then calls onFlingFinished; fling() removes it before starting a new one.
     */
    public final class FlingRunnable implements Runnable
    {
        public final CoordinatorLayout layout;
        public final V view;
        
        public FlingRunnable(final CoordinatorLayout layout, final V view) {
            this.layout = layout;
            this.view = view;
        }
        
        @Override
        public void run() {
            if (this.view != null && DraggableHeaderBehavior.this.scroller != null) {
                if (DraggableHeaderBehavior.this.scroller.computeScrollOffset()) {
                    DraggableHeaderBehavior.this.setTopOffset(this.layout, this.view, DraggableHeaderBehavior.this.scroller.getCurrY());
                    androidx.core.view.ViewCompat.postOnAnimation((View)this.view, this);
                }
                else {
                    DraggableHeaderBehavior.this.onFlingFinished(this.layout, this.view);
                }
            }
        }
    }
}
