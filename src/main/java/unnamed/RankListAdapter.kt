package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import sak.ipa.rty.R
import selraren.greater.safely.inroom.category.avatar.UserProfileActivity

/**
 * The rows of a contribution ranking (position is the ranking's type): each user's place, avatar,
 * name and contribution. A tap on an avatar opens that user's profile.
 */
class RankListAdapter(val position: Int) : BaseListAdapter<RankUserInfo>() {

    /** The page showing the list. */
    interface Listener {
        /** The first place's rank was tapped: the page explains it beside view. */
        fun showRankTip(view: View)

        /** The ranking has no further page. */
        fun onSessionEnd()
    }

    private var rankListener: Listener? = null

    fun setListener(listener: Listener) {
        rankListener = listener
    }

    /** Who loads the next page when the list is scrolled to its end. */
    fun setCallback(callback: InviteUsersListener) {
        setLoadMoreListener(callback)
    }

    /** Whether a further page may be loaded; false tells the listener the ranking ended. */
    fun setEnableLoadMore(enable: Boolean) {
        setLoadMoreEnabled(enable)
        if (!enable) rankListener?.onSessionEnd()
    }

    /** Clears the rows while the first page loads. */
    fun showLoading() {
        clearData()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ViewHolderFactory.create(parent, "parent", parent, R.layout.iguana_rank_recy_item_rank)

    override fun bindItem(holder: RecyclerView.ViewHolder, item: RankUserInfo?) {
        if (item == null) return
        val row = holder as BindableViewHolder
        val rankText = row.findView<TextView>(R.id.iguana_tvRanking)
        rankText.text = StringFormatter.formatRank(item.rank)
        rankText.setOnClickListener(if (item.rank == 1) View.OnClickListener { rankListener?.showRankTip(it) } else null)
        val avatar = row.findView<ImageView>(R.id.iguana_ivAvater)
        ImageLoader.getInstance().loadImage(item.avatar, avatar)
        avatar.setOnClickListener { UserProfileActivity.start(it.context, item.uid) }
        row.findView<TextView>(R.id.iguana_tvName).text = item.nickname
        row.findView<TextView>(R.id.iguana_tvHot).text = TextFormatter.formatCount(item.contribution)
    }
}
