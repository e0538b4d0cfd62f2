package unnamed

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import sak.ipa.rty.R
import selsavex.SelsaVex

/**
 * Member list whose trailing null entry is the "add" slot; members use view type 0 and the slot
 * uses type 1.
 */
class PkGroupUserAdapter(
    val groupType: Int
) : BaseListAdapter<GiftUser?>() {

    private var minDelay = 300L
    private var maxDelay = 400L

    // A trailing null entry stands for the "add" slot.
    init {
        items.add(null)
    }

    override fun bindItem(holder: RecyclerView.ViewHolder?, item: GiftUser?) {
        // The mask keeps only bits 1 to 3 of SelsaVex, clearing bit 0 and every bit above 3.
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        bindUser(holder as BaseViewHolder, item as ItemHolder?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return createUserHolder(parent!!, viewType)
    }

    override fun getDefItemViewType(position: Int): Int {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Null entries get type 1, which createUserHolder turns into the "add" layout.
        return if (getItem(position) as ItemHolder? != null) 0 else 1
    }

    // Adds both delays to the given value and logs the total.
    fun advance(delta: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // For example, advance(100) returns 100 + 300 + 400 = 800.
        var result = delta + minDelay + maxDelay
        logDelay(result)
        return result
    }

    fun logDelay(ms: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", ms))
    }

    fun addItem(data: GiftUser) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // A copy is rebuilt so the slot is dropped and then re-added after the new member, keeping
        // it last. With three members, adding a fourth leaves four entries and no slot.
        val  d = mutableListOf<GiftUser?>()
        d.addAll(items)
        d.remove(null)
        d.add(data)
        // Keep the "add" slot while fewer than four entries are present.
        if(d.size< 4){
            d.add(null)
        }
        setList(d)
    }

    fun bindUser(holder: BaseViewHolder, item: ItemHolder?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (item != null) {
            item.propers?.let {
                // position is zero-based, so it is shown one higher.
                holder.setTextCharSequence(R.id.iguana_tvPos, (it.position + 1).toString())
                ImageLoader.getInstance().loadImage(it.avatar, holder.findView<ImageView>(R.id.iguana_ivAvatar))
                // groupType holds a drawable id. The red circle is used only when it equals the
                // red "add" drawable.
                holder.setBackgroundRes(
                    R.id.iguana_tvPos,
                    if (R.drawable.iguana_kroom_group_add_user_red == groupType) R.drawable.iguana_shape_circle_red else R.drawable.iguana_shape_circle_12abf6
                )
                // The delete icon shows only while userCount() equals getDefItemCount().
                holder.setVisibility2(
                    R.id.iguana_ivDelete,
                    if (userCount() == getDefItemCount()) View.VISIBLE else View.GONE
                )
            }
        } else {
            // The slot's icon is the drawable that groupType names.
            ImageLoader.getInstance().loadImage(groupType, holder.findView<ImageView>(R.id.iguana_ivAdd))
        }
    }

    fun createUserHolder(parent: ViewGroup, type: Int): BaseViewHolder {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val layoutId = if (type == 1) R.layout.iguana_kroom_recy_item_pk_group_user_add else R.layout.iguana_kroom_recy_item_pk_group_user
        return BaseViewHolder(parent, layoutId)
    }

    /** The number of members, the "add" slot left out. */
    fun userCount(): Int = data.count { it != null }

    /** A team holds at most four members; the delete icons show once it is full. */
    fun getDefItemCount(): Int = 4
}
