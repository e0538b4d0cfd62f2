package unnamed

import android.view.View
import android.widget.ImageView

/** Shows a user's national flag (the image at the flag's address) in an ImageView of a layout. */
object CountryFlagLoader {

    /** A blank flag hides the view; otherwise it is shown with the flag's image. */
    @JvmStatic
    fun load(flag: String?, root: View, viewId: Int) {
        val view = root.findViewById<ImageView>(viewId) ?: return
        if (flag.isNullOrBlank()) {
            view.visibility = View.GONE
            return
        }
        view.visibility = View.VISIBLE
        ImageLoader.getInstance().loadImage(flag, view)
    }

    @JvmStatic
    fun loadFlag(flag: String?, root: View, viewId: Int) = load(flag, root, viewId)
}
