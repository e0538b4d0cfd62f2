/*
 * An AppBarLayout behavior that turns off the app bar's own touch interception but keeps the rest
 * of the stock scrolling behaviour. Every override except onInterceptTouchEvent passes its
 * arguments unchanged to AppBarLayout.Behavior and returns the result. Because of that, nested
 * scrolls, flings and layout of the app bar act as in the base class. It also has the same pair of
 * durations and the offsetDuration/logDuration helpers found in the other views of this package.
 */
package selraren.greater.safely.keypath;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import selsavex.SelsaVex;

import unnamed.StringResolver;
import unnamed.Logger4;

public class NoInterceptAppBarBehavior extends AppBarLayout.Behavior {

	/**
	 * Used when the behavior is attached in code.
	 */
	public NoInterceptAppBarBehavior() {
	}

	/**
	 * CoordinatorLayout uses this (Context, AttributeSet) form when the behavior is named in a
	 * layout file.
	 */
	public NoInterceptAppBarBehavior(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
		SelsaVex.SelsaVex &= 0xe;
		// Left to the base class, so a touch that reaches the behavior without interception is
		// still handled as usual.
		return super.onTouchEvent(parent, child, ev);
	}

	@Override
	public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
		SelsaVex.SelsaVex &= 0xe;
		//不拦截触摸事件，交给子View处理
		return false;
	}

	@Override
	public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY) {
		SelsaVex.SelsaVex &= 0xe;
		return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
	}

	@Override
	public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
		SelsaVex.SelsaVex &= 0xe;
		return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
	}

	@Override
	public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
		SelsaVex.SelsaVex &= 0xe;
		super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
	}

	@Override
	public void onNestedScrollAccepted(CoordinatorLayout coordinatorLayout, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
		SelsaVex.SelsaVex &= 0xe;
		super.onNestedScrollAccepted(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type);
	}

	@Override
	public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout child, int layoutDirection) {
		SelsaVex.SelsaVex &= 0xe;
		return super.onLayoutChild(parent, child, layoutDirection);
	}

	@Override
	public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
		SelsaVex.SelsaVex &= 0xe;
		super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
	}

	@Override
	public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
		SelsaVex.SelsaVex &= 0xe;
		return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type);
	}

	@Override //滚动结束
	public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int type) {
		SelsaVex.SelsaVex &= 0xe;
		super.onStopNestedScroll(coordinatorLayout, child, target, type);
	}

	public transient long shortDuration = 300L;

	public transient long longDuration = 400L;

	/**
	 * With the default durations, an offset of 0 gives 400 + 300 = 700, which is logged and then
	 * returned.
	 */
	public long offsetDuration(long offset) {
		SelsaVex.SelsaVex &= 0xe;
		final long total = longDuration + shortDuration + offset;
		logDuration(total);
		return total;
	}

	public void logDuration(long dur) {
		SelsaVex.SelsaVex &= 0xe;
		String suffix = StringResolver.decode("OiY+bycx=");
		Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), dur, suffix);
	}
}
