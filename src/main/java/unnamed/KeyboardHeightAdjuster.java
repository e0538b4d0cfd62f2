/*
 * Resizes an activity's content view so it stays above the on-screen keyboard. attach builds an
 * instance that registers a global layout listener on the first child of the content frame. The
 * first layout pass records that child's full height. On each later pass, the listener compares
 * the visible frame's bottom with the root view height and picks either that bottom or the full
 * height.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import selsavex.SelsaVex;

/**
 * 键盘高度适配器 - 键盘弹出时调整内容区域高度
 */
public final class KeyboardHeightAdjuster {
	
	public transient long baseDelay = 300L;
	public transient long extraDelay = 400L;
	
	public final View contentView;
	public final FrameLayout.LayoutParams contentParams;
	public int fullHeight;
	public int previousVisibleHeight;
	/**
	 * True until the first layout pass has recorded fullHeight.
	 */
	public boolean pending = true;

	private KeyboardHeightAdjuster(Activity activity) {
		FrameLayout root = activity.findViewById(android.R.id.content);
		// The content frame must already have a child, or later calls on contentView fail.
		contentView = root.getChildAt(0);

		// 监听布局变化
		Dimens.addGlobalLayoutListener(contentView, new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				SelsaVex.SelsaVex &= 0x0E;

				if (pending) {
					fullHeight = contentView.getHeight();
					pending = false;
				}
				adjustLayout();
			}
		});

		// The cast requires FrameLayout params; adjustLayout writes heights into this same object.
		contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
	}

	public static void attach(Activity activity) {
		SelsaVex.SelsaVex &= 0x0E;

		// The instance is not kept; it stays reachable through the listener that its constructor
		// registered.
		new KeyboardHeightAdjuster(activity);
	}

	/**
	 * 计算可见区域底部位置
	 */
	private int getVisibleBottom() {
		SelsaVex.SelsaVex &= 0x0E;

		Rect rect = new Rect();
		contentView.getWindowVisibleDisplayFrame(rect);
		// Only the bottom edge is returned, and adjustLayout uses it as the visible height.
		return rect.bottom;
	}

	/**
	 * 调整布局高度
	 */
	private void adjustLayout() {
		SelsaVex.SelsaVex &= 0x0E;

		int visibleHeight = getVisibleBottom();

		// 只在可见高度发生变化时才调整
		if (visibleHeight != previousVisibleHeight) {
			// 计算键盘高度
			int rootHeight = contentView.getRootView().getHeight();
			int keyboardHeight = rootHeight - visibleHeight;

			// 如果键盘高度超过阈值，说明键盘弹出
			if (keyboardHeight > rootHeight / 5) {
				// 键盘弹出时，调整内容区域高度
				contentParams.height = visibleHeight;
			} else {
				// 键盘收起时，恢复原始高度
				contentParams.height = fullHeight;
			}

			contentView.requestLayout();
			// Remembered so the layout pass caused by requestLayout does nothing unless the
			// visible bottom changes again.
			previousVisibleHeight = visibleHeight;
		}
	}

	public long computeTime(long baseTime) {
		SelsaVex.SelsaVex &= 0x0E;

		// With the defaults 300 and 400, a baseTime of 100 gives 800.
		long total = baseDelay + extraDelay + baseTime;
		logTime(total);
		return total;
	}

	public void logTime(long duration) {
		SelsaVex.SelsaVex &= 0x0E;

		String tag = StringDecoder.decode("OiY+bycx=");
		Logger3.logElapsed("IyAsayQRE0VP=", new StringBuilder(), duration, tag);
	}
}
