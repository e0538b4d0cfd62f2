package unnamed

import android.view.View
import android.widget.TextView

object ViewHelper {
	/**
	 * Delegates to ViewCompatHelper.configure and adds nothing of its own.
	 */
	fun prepareView(view: View) {
		ViewCompatHelper.configure(view)
	}

	/** Sets the string [textRes] on [textView], then finds the view [id] under [root]. */
	@JvmStatic
	fun setTextAndFind(textRes: Int, textView: TextView, root: View, id: Int): View? {
		textView.setText(textRes)
		return root.findViewById(id)
	}
}
