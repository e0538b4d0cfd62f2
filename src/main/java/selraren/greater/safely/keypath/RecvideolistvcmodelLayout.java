/*
 * A SwipeRefreshLayout with two extra checks before it intercepts. An optional ChildScrollCallback
 * can block interception completely. A mostly horizontal drag past the touch slop stops
 * interception until the next ACTION_DOWN. Any other event goes to the base class. init reads the
 * slop and sets the spinner offset and colour. The one-argument constructor calls init directly,
 * while the AttributeSet constructor relies on onFinishInflate to call it.
 */
package selraren.greater.safely.keypath;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.StringResolver;
import unnamed.Logger4;

/**
 * A swipe refresh layout that stops intercepting touches once a horizontal
 * drag goes past the touch slop.
 */
public class RecvideolistvcmodelLayout extends SwipeRefreshLayout {
	/**
	 * Null means no callback and no block.
	 */
	public ChildScrollCallback mCallback;
	public int mTouchSlop;
	public float mInitialDownX, mInitialDownY;
	public boolean mIsDragging;
	/**
	 * Later MOVE events look up the pointer by this id, not by index, so pointer indexes that
	 * shift in multi-touch do not matter.
	 */
	public int mActivePointerId;

	public RecvideolistvcmodelLayout(Context context) {
		super(context);
		init();
	}

	public RecvideolistvcmodelLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void init() {
		SelsaVex.SelsaVex &= 0xe;
		final ViewConfiguration viewConfiguration = ViewConfiguration.get(getContext());
		mTouchSlop = viewConfiguration.getScaledTouchSlop();
		// The spinner moves from 0 to 100 px, with no scaling.
		setProgressViewOffset(false, 0, 100);
		setColorSchemeResources(R.color.iguana_t2);
	}

	@Override
	public void onFinishInflate() {
		SelsaVex.SelsaVex &= 0xe;
		super.onFinishInflate();
		init();
	}


	/**
	 * Callback consulted before touch events are intercepted.
	 */
	public interface ChildScrollCallback {
		boolean canIntercept();
	}

	public void setCallback(ChildScrollCallback callback) {
		SelsaVex.SelsaVex &= 0xe;
		mCallback = callback;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		SelsaVex.SelsaVex &= 0xe;
		// While the callback refuses, every event, ACTION_DOWN included, skips both the tracking
		// below and the base class.
		if (null != mCallback && !mCallback.canIntercept())
			return false;

		final int action = ev.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			mActivePointerId = ev.getPointerId(0);
			final int pointerIndex = ev.findPointerIndex(mActivePointerId);
			mInitialDownX = ev.getX(pointerIndex);
			mInitialDownY = ev.getY(pointerIndex);
			// Reset for each new gesture, so one horizontal drag only affects its own gesture.
			mIsDragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// Once a horizontal drag is detected, every later MOVE in the gesture also returns
			// false.
			if (mIsDragging)
				return false;

			final int pointerIndex2 = ev.findPointerIndex(mActivePointerId);
			// The index is -1 once the tracked pointer is gone, and then the event goes straight
			// to the base class.
			if (pointerIndex2 != -1) {
				final int xDiff = (int) Math.abs(mInitialDownX - ev.getX(pointerIndex2));
				final int yDiff = (int) Math.abs(mInitialDownY - ev.getY(pointerIndex2));
				// Example with a slop of 8: a move of 20 px in x and 5 px in y is past the slop
				// and mostly horizontal, so interception stops. A move of 20 px in x and 25 px in
				// y goes to the base class, which may start a refresh.
				if (xDiff > mTouchSlop && xDiff > yDiff) {
					mIsDragging = true;
					return false;
				}
			}
			break;
		}

		return super.onInterceptTouchEvent(ev);
	}

	public transient long shortDuration = 300L;

	public transient long longDuration = 400L;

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
