package unnamed

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import sak.ipa.rty.R
import unnamed.GuardianResponse as GameStateInfo

/**
 * The rows of the guardian list (ChatListFragment): each guardian's avatar, name and guard value,
 * as the guardians screen's header shows its top one.
 */
class GameStateAdapter : BaseAdapter2<GameStateInfo.GameStateItem, BindableViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableViewHolder =
        BindableViewHolder(parent, R.layout.iguana_item_guardian)

    override fun bindItem(holder: BindableViewHolder, item: GameStateInfo.GameStateItem?) {
        item ?: return
        ImageLoader.getInstance().loadImage(item.getSubtitle(), holder.findView<ImageView>(R.id.iguana_guardian_avatar))
        holder.findView<TextView>(R.id.iguana_guardian_name).text = item.getTitle()
        holder.findView<TextView>(R.id.iguana_guardian_value).text = TextFormatter.format(item.getDuration())
    }
}
