package unnamed

import android.view.View
import selraren.greater.safely.inroom.category.avatar.AvatarAdapter
import selraren.greater.safely.inroom.category.avatar.FullscreenflappyeggaiobasechatvcexActivity

/**
 * A click on a view inside a list row, handed to its owner by kind: 11 is a charm-rank row's
 * avatar (owner the adapter, with the row's holder), 20 a photo of the avatar page (owner the
 * activity, with the holder), 24 a country row (owner the adapter, with the row's item).
 */
class ItemClickListener2(
    private val owner: Any,
    private val target: Any?,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            11 -> CharmRankFragment.CharmRankAdapter.onItemClick(owner as CharmRankFragment.CharmRankAdapter, target as BindableViewHolder, view)
            20 -> AvatarAdapter.clickDelegate.onClickEntry(owner as FullscreenflappyeggaiobasechatvcexActivity, target as ItemViewHolder, view)
            24 -> CountryAdapter.handleItemClick(owner as CountryAdapter, target, view)
        }
    }
}
