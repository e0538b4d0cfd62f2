package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import sak.ipa.rty.R

/**
 * The pool of room users not yet put in a PK team. A tap selects a user; a team's empty slot then
 * takes the selected one. With no users left, the empty view shows in place of the list.
 */
class ConcatUserAdapter : BaseListAdapter<GiftUser?>() {
    private var emptyView: View? = null
    private var selected = 0

    override fun setEmptyView(view: View) {
        emptyView = view
        notifyDataSetChanged()
    }

    fun selectedIndex(): Int = selected

    fun remove(user: GiftUser) {
        val at = data.indexOf(user)
        if (at >= 0) {
            remove(at)
            if (selected >= data.size) selected = 0
        }
    }

    override fun getItemCount(): Int = if (data.isEmpty() && emptyView != null) 1 else data.size

    override fun getDefItemViewType(position: Int): Int = if (data.isEmpty()) EMPTY else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == EMPTY) {
            val frame = FrameLayout(parent.context)
            frame.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            emptyView?.let { (it.parent as? ViewGroup)?.removeView(it); frame.addView(it) }
            return BaseViewHolder(frame)
        }
        return BaseViewHolder(parent, R.layout.iguana_kroom_recy_item_pk_group_user)
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, item: GiftUser?) {
        if (item == null || holder !is BaseViewHolder) return
        val position = holder.bindingAdapterPosition
        holder.setTextCharSequence(R.id.iguana_tvPos, (position + 1).toString())
        ImageLoader.getInstance().loadImage(item.getUser()?.getAvatarUrl(), holder.findView<ImageView>(R.id.iguana_ivAvatar))
        holder.setVisibility2(R.id.iguana_ivDelete, View.GONE)
        holder.itemView.isSelected = position == selected
        holder.itemView.alpha = if (position == selected) 1f else 0.6f
        holder.itemView.setOnClickListener {
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION && at != selected) {
                selected = at
                notifyDataSetChanged()
            }
        }
    }

    companion object {
        private const val EMPTY = 1
    }
}
