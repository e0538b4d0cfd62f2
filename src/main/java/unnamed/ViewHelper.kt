package unnamed

import android.view.View

object ViewHelper {
	/**
	 * Delegates to ViewCompatHelper.configure and adds nothing of its own.
	 */
	fun prepareView(view: View) {
		ViewCompatHelper.configure(view)
	}
}
