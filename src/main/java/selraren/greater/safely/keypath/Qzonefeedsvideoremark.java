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

/**
 * AppBarLayout behavior that passes each override straight to the superclass, except k, which
 * always returns false.
 */
public class Qzonefeedsvideoremark extends AppBarLayout.Behavior {

	public Qzonefeedsvideoremark() {
	}

	public Qzonefeedsvideoremark(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean D(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
		SelsaVex.SelsaVex &= 0xe;
		return super.D(parent, child, ev);
	}

	@Override
	public boolean k(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
		SelsaVex.SelsaVex &= 0xe;
		//不拦截触摸事件，交给子View处理
		return false;
	}

	@Override
	public boolean o(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY) {
		SelsaVex.SelsaVex &= 0xe;
		return super.o(coordinatorLayout, child, target, velocityX, velocityY);
	}

	@Override
	public boolean n(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
		SelsaVex.SelsaVex &= 0xe;
		return super.n(coordinatorLayout, child, target, velocityX, velocityY, consumed);
	}

	@Override
	public void s(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
		SelsaVex.SelsaVex &= 0xe;
		super.s(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
	}

	@Override
	public void v(CoordinatorLayout coordinatorLayout, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
		SelsaVex.SelsaVex &= 0xe;
		super.v(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type);
	}

	@Override
	public boolean l(CoordinatorLayout parent, AppBarLayout child, int layoutDirection) {
		SelsaVex.SelsaVex &= 0xe;
		return super.l(parent, child, layoutDirection);
	}

	@Override
	public void q(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
		SelsaVex.SelsaVex &= 0xe;
		super.q(coordinatorLayout, child, target, dx, dy, consumed, type);
	}

	@Override
	public boolean A(CoordinatorLayout coordinatorLayout, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
		SelsaVex.SelsaVex &= 0xe;
		return super.A(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type);
	}

	@Override //滚动结束
	public void C(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int type) {
		SelsaVex.SelsaVex &= 0xe;
		super.C(coordinatorLayout, child, target, type);
	}

	/**
	 * Both durations are plain fields; changing them changes every later offsetDuration result.
	 */
	public transient long shortDuration = 300L;

	public transient long longDuration = 400L;

	/**
	 * Returns both durations plus offset, e.g. offset 50 gives 400 + 300 + 50 = 750. The total is
	 * logged before it is returned and is not bounded, so a huge offset wraps.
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
