/*
 * Binds a chat message row that carries an action icon. bindItem stores the item in message, sets
 * its text and hides the icon once the item is selected. The click handler set in initViews reads
 * that same message. On the first click it sends a room action built from the message payload,
 * sends a tracking event and marks the message selected. It then narrows the text and asks the
 * adapter to rebind, which hides the icon.
 */
package unnamed

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import selraren.greater.safely.Strategycentertadvappinfo
import sak.ipa.rty.R
import selsavex.SelsaVex

class MessageActionViewHolder(parent: ViewGroup) :
    BaseItemHolder(parent, R.layout.iguana_kroom_recy_item_msg_right_action) {

    private var firstOffset = 300L
    private var secondOffset = 400L

    override fun initViews() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        setTextColorRes(R.id.iguana_tvContent, R.color.iguana_pure_white)
        ImageLoader.getInstance().loadResource(
            R.drawable.iguana_kroom_msg_action_ths_gift,
            findView(R.id.iguana_ivAction)
        )
        // A room style of 10 uses the newer chat background, and any other style uses the older
        // one.
        setBackgroundRes(
            R.id.iguana_layoutContent,
            if (ActionRouter.getInstance().getRoomInfoState().getStyle() == 10) R.drawable.iguana_shape_new_msg_chat_bg else R.drawable.iguana_shape_kroom_msg_bg2
        )

        setOnClick(R.id.iguana_ivAction) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // Copying message to a local lets the null check smart-cast it.
            val currentMessage = message
            if (currentMessage != null) {
                ToastUtil.showRes(Strategycentertadvappinfo.getInstance(), R.string.iguana_thank_you_success)
                // The toast shows on every click, but the action, the tracking event and the state
                // change run only while the message is unselected.
                if (!currentMessage.isSelected) {
                    val payload = currentMessage.payload
                    if (payload is Map<*, *>) {
                        // A missing key falls back to a fixed default string, so sendAction is
                        // still called.
                        val uids = payload[StringDecoder.decode("FRMEQw===")] as String? ?: StringDecoder.decode("Qw===")
                        val micPosition = payload[StringDecoder.decode("FAgNWiAU=")] as String? ?: StringDecoder.decode("Qw===")
                        // toInt throws on a non-numeric value, and nothing here catches it.
                        val micPositions = micPosition.toInt()
                        RoomActions.sendAction(uids, micPositions, 5, 1, 0, 0, 0, null);
                    }
                    EventBuilder.TrackBuilder(StringDecoder.decode("EhEbcQoYAFowGxgBBTRNBRkCRQ==="))
                        .addParam(
                            StringDecoder.decode("ABgYWgwdD0EGHRoWPh9XGRU=="),
                            StringDecoder.decode("lenUytHLh6rtnMnRh/+Ygefu=")
                        )
                        .build().send()
                    //设置为已选中
                    currentMessage.isSelected = true
                    val tvContent: View? = findView(R.id.iguana_tvContent)
                    val params = tvContent?.layoutParams
                    if (params is LinearLayout.LayoutParams) {
                        // Wrap width with weight 0 stops the text stretching across the row once
                        // the icon is gone.
                        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                        params.weight = 0F
                        findView<View>(R.id.iguana_tvContent)?.layoutParams =
                            params
                        bindingAdapter?.notifyItemChanged(bindingAdapterPosition)
                    }

                    // The rebind runs bindItem again, which now hides the icon because isSelected
                    // is true.
                    bindingAdapter?.notifyItemChanged(bindingAdapterPosition)
                }
            }
        }

    }


    @JvmField
    var message: MenuItemData? = null

    /**
     * Returns value plus both offsets and logs the sum, for example value 5 gives 705.
     */
    fun applyOffsets(value: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val total = secondOffset + firstOffset + value
        logValue(total)
        return total
    }

    fun logValue(value: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", value))
    }

    override fun bindItem(adapter: KroomMessageAdapter, item: MenuItemData?, position: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Stored so that the click handler set up in initViews acts on the item currently bound.
        message = item
        setTextCharSequence(R.id.iguana_tvContent, item?.title)
        // A selected item hides the icon, so it cannot be acted on again.
        setVisibility2(R.id.iguana_ivAction, if (item?.isSelected == true) View.GONE else View.VISIBLE);


    }




}
