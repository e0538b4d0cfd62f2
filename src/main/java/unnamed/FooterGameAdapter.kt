package unnamed

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import sak.ipa.rty.R

/** The footer row of the room's game dialog: each game's icon (its drawable, else its iconUrl) and title. */
class FooterGameAdapter : BaseAdapter2<GameItem, BaseViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(parent, R.layout.iguana_item_footer_game)

    override fun bindItem(holder: BaseViewHolder, item: GameItem?) {
        if (item == null) {
            return
        }
        val icon = holder.findView<ImageView>(R.id.iguana_ivIcon)
        if (item.icon != 0) {
            icon.setImageResource(item.icon)
        } else {
            ImageLoader.getInstance().loadImage(item.iconUrl, icon)
        }
        holder.findView<TextView>(R.id.iguana_tvName).text = item.title
    }
}
