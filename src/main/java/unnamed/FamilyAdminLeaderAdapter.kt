/*
 * Binds family admin slot rows for a list adapter. Each row shows a background, a name and an
 * avatar chosen by the slot type. The delete icon is shown only for an occupied slot that has a
 * member, and only while deleteEnabled is true. Taps on the delete icon and on the background go
 * through ViewClickDispatcher2 to the companion functions. These forward the tapped view and the
 * holder's binding position at tap time to onChildClick. totalDelay and logDelay add the two fixed
 * delays to an elapsed time and log the result.
 */
package unnamed

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import sak.ipa.rty.R

import selsavex.SelsaVex

class FamilyAdminLeaderAdapter : BaseAdapter2<FamilyAdminSlot, BaseViewHolder>() {

    /**
     * The setter only stores the flag; rows that are already bound pick up a change only when
     * bindItem runs for them again.
     */
    var deleteEnabled: Boolean = false
        set(value) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            field = value
        }
    private val delayBase: Long = 300
    private val delayStep: Long = 400

    override fun bindItem(holder: BaseViewHolder, item: FamilyAdminSlot?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (item != null) {
            val ivDelete = holder.findView<ImageView>(R.id.iguana_ivDelete)
            val fl_bg_cover = holder.findView<View>(R.id.iguana_fl_bg_cover)
            val ivAvatar = holder.findView<ImageView>(R.id.iguana_ivAvatar)
            // The delete icon is hidden at the start of every bind, so a recycled holder never
            // keeps the icon from an earlier occupied slot. Only the occupied case can show it
            // again.
            ivDelete.invisible()
            // 1: empty member slot, 2: occupied member slot, otherwise: locked slot
            when (item.slotType) {
                1 -> {
                    ImageLoader.getInstance().cancelDisplay(R.drawable.iguana_family_admin_member, fl_bg_cover)
                    // Empty slots show a fixed string resource in place of a member name, and the
                    // avatar is hidden.
                    holder.setTextCharSequence(R.id.iguana_tvName, ResourceUtils.getString(R.string.iguana_family_admin_no))
                    ivAvatar.invisible()
                }
                2 -> {
                    ImageLoader.getInstance().cancelDisplay(R.drawable.iguana_bg_family_admin_member_circle, fl_bg_cover)
                    // When member is null, the name text and avatar image are not set in this
                    // bind, but the avatar view is still made visible below.
                    item.member?.let {
                        ImageLoader.getInstance().cancelDisplay(it.labelB, ivAvatar)
                        holder.setTextCharSequence(R.id.iguana_tvName, it.labelA)
                        if (deleteEnabled) {
                            show(ivDelete)
                        }
                    }
                    show(ivAvatar)
                }
                else -> {
                    // Any slotType other than 1 or 2 takes this locked branch.
                    ImageLoader.getInstance().cancelDisplay(R.drawable.iguana_family_admin_lock, fl_bg_cover)
                    holder.setTextCharSequence(R.id.iguana_tvName, ResourceUtils.getString(R.string.iguana_family_admin_unlock))
                    ivAvatar.invisible()
                }
            }
            // Listeners are replaced on every bind; the holder position is read when the click
            // happens, not when the row is bound.
            ivDelete.setOnClickListener(ViewClickDispatcher2(this@FamilyAdminLeaderAdapter, holder, 0))
            fl_bg_cover.setOnClickListener(ViewClickDispatcher2(this@FamilyAdminLeaderAdapter, holder, 1))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return BaseViewHolder(parent, R.layout.iguana_item_family_admin_leader)
    }

    fun totalDelay(totalElapsed: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Example: totalElapsed 50 gives 300 + 400 + 50 = 750.
        val delay = (delayBase + delayStep + totalElapsed)
        logDelay(delay)
        return delay
    }

    fun logDelay(delay: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay))
    }

    companion object {
        /**
         * Both functions forward the same way; onChildClick can tell the delete and background
         * taps apart only by the view it receives.
         */
        @JvmStatic fun onDeleteClick(a: FamilyAdminLeaderAdapter, holder: BindableViewHolder, view: View) = a.onChildClick(view, holder.bindingAdapterPosition)
        @JvmStatic fun onBackgroundClick(a: FamilyAdminLeaderAdapter, holder: BindableViewHolder, view: View) = a.onChildClick(view, holder.bindingAdapterPosition)
    }
}
