/*
 * Forwards every touch event, with its view, to a static SearchView method and returns that
 * method's result.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.search.SearchView;

public final class SearchViewTouchListener implements View.OnTouchListener {

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		return SearchView.j(view, event);
	}
}
