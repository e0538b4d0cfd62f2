package unnamed

import android.content.res.ColorStateList
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import sak.ipa.rty.R

/**
 * The home tabs' alternative ("east") style, switched on by the login data (setEnabled) or by the
 * server's setting (setStatus). While it is on, the bottom tabs show static icons with titles and
 * the top tabs and entry icons take the style's colours; while it is off the views keep their own.
 */
object TabStyler {
    private var enabled = false
    private var status = false

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    @JvmStatic
    fun setStatus(status: Boolean) {
        this.status = status
    }

    @JvmStatic
    fun isEastStyle(): Boolean = enabled || status

    @JvmStatic
    fun styleTabLayout(tabLayout: TabLayout?) {
        if (tabLayout == null || !isEastStyle()) return
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(tabLayout.context, R.color.iguana_main_tab_selected))
    }

    @JvmStatic
    fun styleSelectedTab(textView: TextView) {
        if (!isEastStyle()) return
        textView.setTextColor(ContextCompat.getColor(textView.context, R.color.iguana_main_tab_selected))
    }

    @JvmStatic
    fun styleUnselectedTab(textView: TextView) {
        if (!isEastStyle()) return
        textView.setTextColor(ContextCompat.getColor(textView.context, R.color.iguana_main_tab_normal))
    }

    @JvmStatic
    fun styleIcon(imageView: ImageView?) {
        if (imageView == null || !isEastStyle()) return
        imageView.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(imageView.context, R.color.iguana_main_tab_selected))
    }
}
