package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import selraren.greater.presponse.sorting.repetition.duer.MomentCardView

/**
 * The moment rows of AvatarFragment's channel, each a feed card (MomentCardView) with its
 * publish time, below the header views (the review banner) that are added above the list.
 */
class AvatarPresenter(context: Context?) : MomentAdapter() {
    private val headers = ArrayList<View>()

    init {
        this.context = context
    }

    override fun getHeaderCount(): Int = headers.size

    fun addHeaderView(view: View) {
        headers.add(view)
        notifyItemInserted(headers.size - 1)
    }

    fun clearHeaders() {
        val count = headers.size
        headers.clear()
        notifyItemRangeRemoved(0, count)
    }

    override fun getItemCount(): Int = headers.size + super.getItemCount()

    // Header i has view type -1 - i; the moments keep the base types.
    override fun getItemViewType(position: Int): Int =
        if (position < headers.size) -1 - position else super.getItemViewType(position - headers.size)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableViewHolder =
        if (viewType < 0) BindableViewHolder(headers[-1 - viewType])
        else BindableViewHolder(MomentCardView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            showPublishTime()
        })

    override fun onBindViewHolder(holder: BindableViewHolder, position: Int) {
        if (position >= headers.size) {
            super.onBindViewHolder(holder, position - headers.size)
        }
    }

    override fun bindItem(holder: BindableViewHolder, item: BookInfo?) {
        val card = holder.itemView as MomentCardView
        card.setMoreListener(callbacks)
        card.bind(item)
    }
}
