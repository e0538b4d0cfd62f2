package unnamed

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The guardian section: one row per user (keyed by uid) holding the user's guardians, side by
 * side, in guardianListAdapter.
 */
class GuardianAdapter : QuickAdapter<Int, BindableViewHolder>() {

    val guardianListAdapter = GuardianListAdapter()

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BindableViewHolder {
        val row = RecyclerView(parent.context)
        row.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        row.layoutManager = LinearLayoutManager(parent.context, RecyclerView.HORIZONTAL, false)
        row.adapter = guardianListAdapter
        return BindableViewHolder(row)
    }

    override fun bindItem(holder: BindableViewHolder, item: Int?) {
    }

    /** A user's guardians as avatars; tailCount is how many guardians there are in all. */
    class GuardianListAdapter : QuickAdapter<GuardianResponse.GameStateItem, BindableViewHolder>(), PageRefresher {

        var tailCount = 0
            private set

        fun setTailCount(count: Int) {
            tailCount = count
        }

        /** A page that failed (CounterCheckAction): binding the last guardian asks for it again. */
        override fun refresh() = loadMoreFail()

        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BindableViewHolder {
            val avatar = ImageView(parent.context)
            val side = Dimens.avatarSize
            avatar.layoutParams = RecyclerView.LayoutParams(side, side)
            return BindableViewHolder(avatar)
        }

        override fun bindItem(holder: BindableViewHolder, item: GuardianResponse.GameStateItem?) {
            if (item == null) return
            ImageLoader.getInstance().loadImage(item.getIconUrl(), holder.itemView as ImageView)
        }
    }
}
