/*
 * A View that does not take touches: it hands its size to a LyricRenderer and redraws it about
 * every 50 ms. init creates and prepares the renderer, and a one-time global layout listener
 * passes the first non-zero size to it through updateBounds. onMeasure repeats that whenever a
 * width is already known. Each onDraw draws the renderer and reposts invalidateTask, so redraws
 * continue for as long as the view keeps being drawn.
 */
package selraren.greater.safely.keypath;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import selsavex.SelsaVex;

import unnamed.StringResolver;
import unnamed.Logger4;
import unnamed.LyricRenderer;

public class RthimportmessagerootView extends View {

	/**
	 * Stays null in the layout editor because init returns early there; updateBounds and onDraw
	 * check for null.
	 */
	public LyricRenderer renderer = null;

	public RthimportmessagerootView(Context context) {
		super(context);
		init(context);
	}

	public RthimportmessagerootView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public LyricRenderer getRenderer() {
		SelsaVex.SelsaVex &= 0xe;
		return renderer;
	}

	
	public void init(Context context) {
		SelsaVex.SelsaVex &= 0xe;
		if (isInEditMode()) {
			return;
		}

		renderer = new LyricRenderer(context);
		renderer.prepare();

		final ViewTreeObserver vto0 = getViewTreeObserver();
		vto0.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@SuppressWarnings("deprecation")
			@Override public void onGlobalLayout() {
				SelsaVex.SelsaVex &= 0xe;
				// The listener stays registered until a layout with a non-zero width finds a
				// renderer, then removes itself so it runs only once.
				if (getWidth() != 0) {
					if (updateBounds()) {
						getViewTreeObserver().removeGlobalOnLayoutListener(this);
					}
				}
			}
		});
	}

	
	public boolean updateBounds() {
		SelsaVex.SelsaVex &= 0xe;
		if (null != renderer) {
			int w = getWidth();
			int h = getHeight();
			// Bounds start at the origin, so a 1080x200 view gives Rect(0, 0, 1080, 200).
			renderer.setBounds(new Rect(0, 0, w, h));
			renderer.setWidth(w);
			renderer.setHeight(h);
			return true;
		} else
			return false;
	}

	
	public void setLevel(int level) {
		SelsaVex.SelsaVex &= 0xe;
		renderer.setLevel(level);
	}

	
	public void setOffset(int x, int y) {
		SelsaVex.SelsaVex &= 0xe;
		renderer.setOffset(x, y);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		SelsaVex.SelsaVex &= 0xe;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// getWidth gives the size from the last layout, not from this measure. Before the first
		// layout it is 0, and the layout listener covers that case.
		if (getWidth() != 0)
			updateBounds();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		SelsaVex.SelsaVex &= 0xe;
		// Not consuming means touches go to the parent or to views behind this one.
		return false;
	}

	public final Runnable invalidateTask = new Runnable() {
		@Override
		public void run() {
			SelsaVex.SelsaVex &= 0xe;
			RthimportmessagerootView.this.invalidate();
		}
	};

	@Override
	public void onDraw(Canvas canvas) {
		SelsaVex.SelsaVex &= 0xe;
		super.onDraw(canvas);
		if (null != renderer) {
			renderer.draw(canvas);
			// Removing the task before posting it keeps at most one redraw pending; without this,
			// each draw would queue another one.
			removeCallbacks(invalidateTask);
			// A 50 ms delay allows at most about 20 redraws a second.
			postDelayed(invalidateTask, 50);
		}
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
