package unnamed

import android.app.Activity
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import sak.ipa.rty.R

/**
 * Small view helpers: showing and hiding, moving a view on the next frame, and keeping a bar or a
 * page clear of the system bars.
 */
object ViewUtils {

    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun postOnAnimation(view: View, action: Runnable) {
        ViewCompat.postOnAnimation(view, action)
    }

    @JvmStatic
    fun offsetTopAndBottom(view: View, offset: Int) {
        ViewCompat.offsetTopAndBottom(view, offset)
    }

    /** Pads the toolbar's top by the status bar's height, so it sits below it. */
    @JvmStatic
    fun fitToolbar(activity: Activity, toolbar: View) {
        ViewCompat.setOnApplyWindowInsetsListener(toolbar) { v, insets ->
            val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            v.setPadding(v.paddingLeft, top, v.paddingRight, v.paddingBottom)
            insets
        }
        ViewCompat.requestApplyInsets(activity.window.decorView)
    }

    /** Pads the view's bottom by the given inset, so its end stays above the navigation bar. */
    @JvmStatic
    fun applyBottomInset(view: View, bottom: Int) {
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
    }

    /** The medal card's background. */
    @JvmStatic
    fun applyMedalBackground(view: View) {
        view.setBackgroundResource(R.drawable.iguana_shape_medal_bg)
    }

    /** The background behind the worn adorns. */
    @JvmStatic
    fun applyAdornsBackground(view: View) {
        view.setBackgroundResource(R.drawable.iguana_shape_adorns_bg)
    }

    /** The background of the medal type content below the card. */
    @JvmStatic
    fun applyMedalContentBackground(view: View) {
        view.setBackgroundResource(R.drawable.iguana_shape_medal_content_bg)
    }

    /** The background of the wear title. */
    @JvmStatic
    fun applyWearTitleBackground(view: View) {
        view.setBackgroundResource(R.drawable.iguana_shape_wear_title_bg)
    }
}
