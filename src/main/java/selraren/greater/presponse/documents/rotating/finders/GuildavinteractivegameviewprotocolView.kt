package selraren.greater.presponse.documents.rotating.finders

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import sak.ipa.rty.R
import unnamed.ResourceUtils
import unnamed.StringFormatter

/**
 * The room's entrance banner: when a user enters, a line naming them shows for a few seconds.
 */
class GuildavinteractivegameviewprotocolView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** A user entering the room. */
    class ClickEvent(private val userId: Int, val nick: String?) {
        fun getUserId(): Int = userId
    }

    private val label = TextView(context).also {
        it.gravity = Gravity.CENTER
        addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }
    private val hideTask = Runnable { visibility = GONE }

    /** Shows who entered, then hides again after three seconds. */
    fun showUserAdd(event: ClickEvent) {
        label.text = StringFormatter.format(ResourceUtils.getString(R.string.iguana_who_enter_room_s), event.nick ?: "")
        visibility = VISIBLE
        removeCallbacks(hideTask)
        postDelayed(hideTask, 3000L)
    }

    /** Drops a pending hide and hides the banner now. */
    fun release() {
        removeCallbacks(hideTask)
        visibility = GONE
    }
}
