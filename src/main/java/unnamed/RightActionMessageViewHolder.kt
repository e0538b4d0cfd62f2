/*
 * Binds a message row that shows an action icon: initViews sets white text, a gift image with a
 * click handler and a two-colour left-to-right gradient once, and bindItem then fills in only the
 * title for each item. computeDelay adds two fixed delays to the caller's value and logs the
 * total, and the companion's static onClick opens the gift popup. Every method begins by masking
 * the shared SelsaVex.SelsaVex with 0xe, which keeps only bits 1 to 3.
 */
package unnamed

import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import selraren.greater.safely.Strategycentertadvappinfo
import sak.ipa.rty.R
import selsavex.SelsaVex

class RightActionMessageViewHolder(parent: ViewGroup) : BaseItemHolder(parent, R.layout.iguana_kroom_recy_item_msg_right_action) {

    override fun initViews() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        setTextColorRes(R.id.iguana_tvContent, R.color.iguana_pure_white)
        setOnClick(R.id.iguana_ivAction, ClickHandler3(6))

        val ivAction = findView<ImageView>(R.id.iguana_ivAction)
        ImageLoader.getInstance().displayImage(R.drawable.iguana_kroom_msg_action_gift, ivAction, ImageConfig.DEFAULT)

        val background = findView<View>(R.id.iguana_layoutContent)
            ?.run { GradientBuilder.from(this) }
        // The gradient is applied only when the content layout is found; otherwise the background
        // stays as the layout defines it.
        if (background != null) {
            val color1 = ResourceUtils.getColorRes(Strategycentertadvappinfo.strategycenterInstance, R.color.iguana_color_7c56ff)
            val color2 = ResourceUtils.getColorRes(Strategycentertadvappinfo.strategycenterInstance, R.color.iguana_color_08bbe9)
            background.gradient(intArrayOf(color1, color2), GradientDrawable.Orientation.LEFT_RIGHT, 0, Dimens.cornerRadius, 0, 0)
        }
    }

    override fun bindItem(msV2Adapter: KroomMessageAdapter?, data: MenuItemData?, pos: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // A null item returns early and leaves whatever text the view already shows.
        data ?: return

        setTextCharSequence(R.id.iguana_tvContent, data.title)
    }

    private var baseDelay: Long = 300L
    private var extraDelay: Long = 400L

    fun computeDelay(delay: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // For example, a delay of 100 gives 300 + 400 + 100 = 800, which is logged and then
        // returned.
        val total = baseDelay + extraDelay + delay
        logDelay(total)
        return total
    }

    fun logDelay(delay: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay))
    }

    companion object {
        /**
         * Static, so it can be called without a holder instance.
         */
        @JvmStatic
        fun onClick(view: View) {
            resetPlayback(view)
        }

        /**
         * Asks the room dialog manager to show the gift popup, passing 0.
         */
        private fun resetPlayback(view: View) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            RoomDialogManager.getInstance().showGiftPopup(0)
        }

    }

}
