package unnamed

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import sak.ipa.rty.R

/**
 * The rows of the guardian list (ChatListFragment): each entry's user, his avatar and nickname as
 * InfoCache knows him, or his id while his profile is not loaded yet.
 */
class GameStateAdapter : BaseAdapter2<GameStateInfo.GameStateItem, BindableViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableViewHolder =
        BindableViewHolder(parent, R.layout.iguana_item_game_state)

    override fun bindItem(holder: BindableViewHolder, item: GameStateInfo.GameStateItem?) {
        item ?: return
        // The cached profile is shown at once; a missing or stale one is fetched for later binds.
        val profile = InfoCache.getInstance().load(item.targetId(), null, null)
        holder.findView<TextView>(R.id.iguana_tvName).text = profile?.nick ?: item.targetId().toString()
        ImageLoader.getInstance().loadImage(profile?.avatar, holder.findView<ImageView>(R.id.iguana_ivAvatar))
    }
}
