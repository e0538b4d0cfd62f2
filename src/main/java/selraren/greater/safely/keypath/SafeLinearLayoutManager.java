package selraren.greater.safely.keypath;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import selsavex.SelsaVex;

import unnamed.StringResolver;
import unnamed.Logger4;

/**
 * Fixes IndexOutOfBoundsException occurred on special occasion.
 */
public class SafeLinearLayoutManager extends LinearLayoutManager {
	/**
	 * Creates a vertical {SafeLinearLayoutManager}
	 *
	 * @param context Current context, will be used to access resources.
	 */
	public SafeLinearLayoutManager(Context context) {
		super(context);
	}

	/**
	 * @param context  Current context, will be used to access resources.
	 * @param attrs    Layout attributes.
	 * @param defStyle Layout default style.
	 */
	
	public SafeLinearLayoutManager(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
	}

	@Override
	public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
		SelsaVex.SelsaVex &= 0xe;
		// An IndexOutOfBoundsException from the superclass is logged and swallowed, so this pass
		// ends early without crashing; whatever it had already done stays.
		try {
			super.onLayoutChildren(recycler, state);
		} catch (IndexOutOfBoundsException e) {
			Log.e(StringResolver.decode("ERQM="), StringResolver.decode("EBMKXQFQCEBSJhwQGAhCDAI3RxcD="));
		}
	}

	public transient long shortDuration = 300L;

	public transient long longDuration = 400L;

	/**
	 * E.g. offset 50 gives 400 + 300 + 50 = 750, logged before return.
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
