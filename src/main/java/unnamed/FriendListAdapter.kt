package unnamed

import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import sak.ipa.rty.R

/**
 * The friend rows of FriendSearchFragment over the caller's list, shown as it stands at each
 * refresh: avatar, nickname and sign, in search mode with the keyword marked in the nickname. A
 * tap on a row goes to the item listener as onItemChildClick(row id, position); reaching the end
 * asks loadMoreListener for the next page while load-more is on.
 */
class FriendListAdapter(private val friends: List<LyricLine>, loadMoreListener: InviteUsersListener) :
    BaseListAdapter<LyricLine>() {
    private var keyword: String? = null
    private var searchMode = false

    init {
        setOnLoadMoreListener(loadMoreListener)
        setNewItems(friends)
    }

    fun setOnItemClickListener(listener: unnamed.ItemClickListener) = setListener(listener)

    fun setSearchMode(searchMode: Boolean) {
        this.searchMode = searchMode
    }

    fun setKeyword(keyword: String?) {
        this.keyword = keyword
    }

    override fun refresh() {
        setNewItems(friends)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        FocusFriendAdapter.FocusFriendViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.iguana_focus_friend_item, parent, false))

    override fun bindItem(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as FocusFriendAdapter.FocusFriendViewHolder
        val friend = getItem(position) ?: return
        holder.avatarView.setAvatarUrl(friend.text)
        val nick = friend.label ?: ""
        val mark = keyword?.takeIf { searchMode && it.isNotEmpty() }
        val at = if (mark == null) -1 else nick.indexOf(mark)
        if (at >= 0) {
            val marked = SpannableString(nick)
            marked.setSpan(StyleSpan(Typeface.BOLD), at, at + mark!!.length, 0)
            holder.nameView.nickView.text = marked
        } else {
            holder.nameView.setNickText(nick)
        }
        holder.descView.text = if (friend.source.isNullOrEmpty()) ResourceUtils.getString(R.string.iguana_no_sign_tips) else friend.source
        holder.itemView.setOnClickListener { listener?.onItemChildClick(it.id, holder.bindingAdapterPosition) }
    }
}
