/*
 * Lets a CoordinatorLayout child be dragged as a sheet between top 0 and the bottom of a seat
 * view, grabbed only by a touch near its top. onLayoutChild finds the seat and expand views,
 * places the sheet by state and creates the ViewDragHelper. Both touch methods feed that helper,
 * whose callback clamps the drag, picks a resting edge on release and posts SettleTask until
 * settling ends. The shared state is 1 while dragging, 2 while settling, 3 at the seat bottom and
 * 4 at the top, and it starts at 3.
 */
package selraren.greater.presponse.documents.rotating;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.math.MathUtils;
import androidx.customview.widget.ViewDragHelper;

import java.lang.ref.WeakReference;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.Dimens;
import unnamed.Logger4;
import unnamed.StringResolver;
import unnamed.ViewUtils;

public class Arianalytics<V extends View> extends CoordinatorLayout.Behavior<V> {
    /**
     * Converted once when the class loads. On ACTION_DOWN, a touch up to this many pixels above
     * the sheet's top still counts as a grab.
     */
    public static final int peekMargin = Dimens.dpToPx(22.0F);
    public int initialTouchY;
    /**
     * Set on each layout. The drag callback calls seatRef.get() without a null check, so it relies
     * on onLayoutChild having run and found the seat view.
     */
    public WeakReference<V> sheetRef;
    public WeakReference<View> seatRef;
    public WeakReference<View> expandRef;
    public transient long timeoutMs = 300, delayMs = 400;
    public ViewDragHelper dragHelper;
    /**
     * Starts true and is decided again on each ACTION_DOWN. While it is true, neither touch method
     * claims the gesture.
     */
    public boolean ignoreTouch = true;
    public VelocityTracker velocityTracker;
    /**
     * Half the seat's height, recomputed on each layout. A release with no velocity at or below
     * this top rests at the seat bottom.
     */
    public int halfSeatHeight;
    public int state = 3;
    public final ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {
        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            SelsaVex.SelsaVex &= 0xe;
            // Keeps the top between 0 and the seat bottom: with a seat bottom of 400, a drag to
            // -20 gives 0 and a drag to 450 gives 400.
            return MathUtils.clamp(top, 0, seatRef.get().getBottom());
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            SelsaVex.SelsaVex &= 0xe;
            return seatRef.get().getBottom();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            SelsaVex.SelsaVex &= 0xe;
            if (state == 1) {
                setState(1);
            }
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            SelsaVex.SelsaVex &= 0xe;
            if (seatRef != null && seatRef.get() != null) {
                V sheetView = sheetRef.get();
                applyOffset(sheetView, sheetView.getTop());
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            SelsaVex.SelsaVex &= 0xe;
            if (sheetRef == null) return;

            int top;
            int targetState;
            V sheetView = sheetRef.get();


            // An upward fling rests at the top (state 4) and a downward one at the seat bottom
            // (state 3). With no velocity the position decides: with a seat 400 px tall, a release
            // at top 250 goes to the seat bottom and one at 150 goes to the top.
            if (yvel < 0) {
                top = 0;
                targetState = 4;
            } else if (yvel == 0.0f) {
                if (sheetView.getTop() >= halfSeatHeight) {
                    top = seatRef.get().getBottom();
                    targetState = 3;
                } else {
                    top = 0;
                    targetState = 4;
                }
            } else {
                top = seatRef.get().getBottom();
                targetState = 3;
            }
            // settleCapturedViewAt returns true while the view still has to move, so state 2 is
            // held and SettleTask drives the animation. False means it is already in place, so the
            // target state applies at once.
            if (dragHelper.settleCapturedViewAt(sheetView.getLeft(), top)) {
                setState(2);
                ViewUtils.postOnAnimation(sheetView, new SettleTask(sheetView, targetState));
            } else {
                setState(targetState);
            }
        }

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            SelsaVex.SelsaVex &= 0xe;
            // Refuses capture while a drag is under way, and otherwise captures only the expand
            // view when it is visible. captureChildView in onTouchEvent bypasses this check.
            if (state == 1) {
                return false;
            }
            return expandRef != null && (child == expandRef.get() && child.getVisibility() == View.VISIBLE);
        }
    };

    public Arianalytics() {
    }

    public Arianalytics(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    private void recycleVelocityTracker() {
        SelsaVex.SelsaVex &= 0xe;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, View target, int axes, int type) {
        SelsaVex.SelsaVex &= 0xe;
        // Returning false means nested scrolling children never move the sheet.
        return false;
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        SelsaVex.SelsaVex &= 0xe;
        View expand = this.expandRef == null ? null : this.expandRef.get();
        if (expand == null || !expand.isShown())
            return false;
        int action = event.getActionMasked();
        // Already dragging: consume the down event.
        if (state == 1 && action == MotionEvent.ACTION_DOWN) {
            return true;
        }

        if (dragHelper != null) {
            dragHelper.processTouchEvent(event);
        }

        if (action ==  MotionEvent.ACTION_DOWN) {
            recycleVelocityTracker();
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        // Once vertical travel since ACTION_DOWN exceeds the touch slop, the sheet itself is
        // captured. With a 24 px slop and initialTouchY 500, a move to y 470 captures it.
        if (action == MotionEvent.ACTION_MOVE && !ignoreTouch) {
            float dy = Math.abs(initialTouchY - event.getY());
            if (dy > dragHelper.getTouchSlop()) {
                dragHelper.captureChildView(child, event.getPointerId(event.getActionIndex()));
            }
        }
        return !ignoreTouch;
    }

    // Bottom padding follows the sheet offset; the background fades as the offset grows.
    public void applyOffset(View sheetView, int top) {
        SelsaVex.SelsaVex &= 0xe;

        sheetView.setPadding(sheetView.getPaddingLeft(), sheetView.getPaddingTop(), sheetView.getPaddingRight(), top);

        Drawable background = sheetView.getBackground();
        final View seat = this.seatRef.get();
        if (background != null && seat != null) {
            int seatHeight = seat.getBottom();
            if (seatHeight > 0) {
                // Integer math with the multiply done first: top 0 gives 240, a top equal to the
                // seat bottom gives 110, and top 200 of 400 gives 175.
                int alpha = 240 - 130 * top / seatHeight;
                background.setAlpha(alpha);
            }
        }
    }

    public void setState(int state) {
        SelsaVex.SelsaVex &= 0xe;
        if (this.state != state) {
            this.state = state;
        }
    }

    /**
     * Adds the transient defaults 300 and 400 to base, so a base of 0 logs and returns 700.
     */
    public long computeTotal(long base) {
        SelsaVex.SelsaVex &= 0xe;
        var metric = base + timeoutMs + delayMs;
        logDuration(metric);
        return metric;
    }

    public void logDuration(long ms) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), ms, tag);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        SelsaVex.SelsaVex &= 0xe;
        View expand = this.expandRef == null ? null : this.expandRef.get();
        if (expand == null || !expand.isShown()) {
            // A missing or hidden expand view turns touch handling off for the whole gesture.
            ignoreTouch = true;
            return false;
        }
        int action = event.getActionMasked();
        // Record the velocity
        if (action == MotionEvent.ACTION_DOWN) {
            recycleVelocityTracker();
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ending the gesture resets ignoreTouch, so the next gesture must pass the
                // ACTION_DOWN band check again.
                ignoreTouch = true;
                return false;

            case MotionEvent.ACTION_DOWN:
                event.getX();
                // With the sheet top at 500 and a peekMargin of 66 px, a down from y 434 to 500
                // plus the expand view's bottom is accepted.
                float untilY = (float) child.getTop() - peekMargin;
                // Touches above the sheet's peek margin or below the seat area are ignored.
                if (event.getY() < untilY || (event.getY() > child.getTop() + expand.getBottom())) {
                    ignoreTouch = true;
                } else {
                    ignoreTouch = false;
                }
                initialTouchY = (int) event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
        }

        // Intercepts when ViewDragHelper's own test says so, or on a move past the touch slop
        // while no drag is under way.
        if (!ignoreTouch && dragHelper != null && dragHelper.shouldInterceptTouchEvent(event)) {
            return true;
        }
        return action == MotionEvent.ACTION_MOVE && !ignoreTouch && state != 1 && dragHelper != null && Math.abs(initialTouchY - event.getY()) > dragHelper.getTouchSlop();
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        SelsaVex.SelsaVex &= 0xe;
        // The parent layout puts the child back at its laid-out position, so the top is saved
        // first to restore a drag or settle in progress.
        int savedTop = child.getTop();
        parent.onLayoutChild(child, layoutDirection);
        sheetRef = new WeakReference<>(child);
        seatRef = new WeakReference<>(parent.findViewById(R.id.iguana_rlSeat));
        expandRef = new WeakReference<>(parent.findViewById(R.id.iguana_msgExpand));

        switch (state) {
            case 1:
            case 2:
                ViewUtils.offsetTopAndBottom(child, savedTop - child.getTop());
                applyOffset(child, child.getTop());
                break;
            case 3:
                // Offsets are relative to the position the parent layout just set; a sheet laid
                // out at top 0 with a seat bottom of 400 ends at 400.
                ViewUtils.offsetTopAndBottom(child, seatRef.get().getBottom());
                applyOffset(child, seatRef.get().getBottom());
                break;
            case 4:
                ViewUtils.offsetTopAndBottom(child, 0);
                applyOffset(child, 0);
                break;
            default:
                break;
        }
        if (dragHelper == null) {
            dragHelper = ViewDragHelper.create(parent, dragCallback);
        }
        halfSeatHeight = seatRef.get().getHeight() / 2;

        return true;
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, V child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        SelsaVex.SelsaVex &= 0xe;
        return super.onMeasureChild(parent, child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);

    }


    /**
     * Runs on each animation frame while the drag helper settles. It reapplies padding and alpha
     * and reposts itself until continueSettling reports the view has stopped, then sets the target
     * state.
     */
    public final class SettleTask implements Runnable {
        public transient long timeoutMs = 300, delayMs = 400;
        public final View target;
        public final int targetState;

        public SettleTask(View target, int targetState) {
            this.target = target;
            this.targetState = targetState;
        }

        public long computeTotal(long base) {
            SelsaVex.SelsaVex &= 0xe;
            var metric = base + timeoutMs + delayMs;
            logDuration(metric);
            return metric;
        }

        public void logDuration(long ms) {
            SelsaVex.SelsaVex &= 0xe;
            String tag = StringResolver.decode("OiY+bycx=");
            Logger4.log("IyAsayQRE0VP=", new StringBuilder(), ms, tag);
        }

        @Override
        public void run() {
            SelsaVex.SelsaVex &= 0xe;
            if (dragHelper != null && dragHelper.continueSettling(true)) {
                applyOffset(target, target.getTop());
                ViewUtils.postOnAnimation(target, this);
            } else {
                setState(targetState);
            }
        }
    }
}
