/*
 * Binds RetryConfig entries into three cell layouts chosen by each entry's categoryCode. Code 0
 * gets a full-width banner, code 2 a double-width rank tile with up to three images, and any other
 * code a square grid cell. getItemViewType passes the code to onCreateViewHolder, which inflates
 * the matching layout. bindItem then loads the icon and the hot label and applies the sizes for
 * that type, all derived from itemSize. advanceDelay and logDelay are separate from binding and
 * only add up and log delay values.
 */
package unnamed

import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import sak.ipa.rty.R
import selsavex.SelsaVex

class GameTypeAdapter : BaseAdapter2<RetryConfig, BaseViewHolder>() {

    /**
     * This is the width of one grid cell: the screen width less 64dp, split four ways with integer
     * division. With a 1080px screen and 64dp at 192px, (1080 - 192) / 4 = 222px. It is computed
     * once, when the adapter is built.
     */
    val itemSize = (Dimens.screenWidth() - Dimens.dpToPx(64f)) / 4

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Codes 0 and 2 have their own layouts, and every other code falls back to the default
        // cell.
        return when (viewType) {
            0 -> {
                BaseViewHolder(parent,R.layout.iguana_item_room_game_type_banner)
            }

            2 -> {
                BaseViewHolder(parent,R.layout.iguana_item_room_game_type_rank)
            }

            else -> BaseViewHolder(parent,R.layout.iguana_item_room_game_type_default)
        }
    }

    override fun getItemViewType(position: Int): Int {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // The categoryCode is used directly as the view type, so the when in bindItem sees the
        // same code.
        return getItems()[position].categoryCode
    }

    override fun bindItem(
        holder: BaseViewHolder,
        item: RetryConfig?
    ) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // A null item leaves the holder as it was.
        if (null==item) {
            return
        }
        // The icon prefers iconUrl and falls back to imageUrl; a null detail leaves both the icon
        // and the label untouched.
        holder.findView<ImageView>(R.id.iguana_ivIcon)?.let { icon ->
            item.detail?.let {
                if (it.iconUrl != null) {
                    ImageLoader.getInstance().loadImage(it.iconUrl,
                        icon
                    )
                }else {
                    ImageLoader.getInstance().loadImage(it.imageUrl,
                        icon
                    )
                }
            }
        }
        holder.findView<TextView>(R.id.iguana_tvLabel)?.let { label ->
            item.detail?.let {
                // The hot text is shown only when labelType equals the decoded constant; otherwise
                // invisible() hides the label.
                if (StringResolver.decode("Qg===") == it.labelType) {
                    label.show()
                    label.setText(ResourceUtils.getString(R.string.iguana_game_hot))
                } else {
                    label.invisible()
                }
            }
        }

        when (holder.itemViewType) {
            0 -> {
                holder.findView<ImageView>(R.id.iguana_ivIcon)?.apply {
                    val params = layoutParams
                    // The banner height is a fixed fraction of the width less 32dp: 1000px
                    // available gives 274.05, truncated by toInt to 274px.
                    params?.height = ((Dimens.screenWidth() -  Dimens.dpToPx(32f)) * 0.27405247813411077).toInt()
                    setLayoutParams(params)
                }
            }

            2 ->{
                holder.findView<ViewGroup>(R.id.iguana_rlView).apply {
                    val h = itemSize
                    // The tile spans two cells plus the 8dp gap and is one cell high: with
                    // itemSize 222 and 8dp at 24px, it is 468 by 222px.
                    val layoutParams = FrameLayout.LayoutParams(h * 2 + Dimens.dpToPx(8f),h)
                    val left = Dimens.dpToPx(8f)
                    val top = Dimens.dpToPx(12f)
                    layoutParams.marginStart = left
                    layoutParams.topMargin = top
                    layoutParams.marginEnd = 0
                    layoutParams.bottomMargin = 0
                    setLayoutParams(layoutParams)
                }

                item.items?.let {
                    // Rank views are filled only as far as the list reaches; with a single item,
                    // the second and third views are not set here.
                    if(it.size > 0){
                        ImageLoader.getInstance().loadImage(it[0].getImageUrl()
                            ,holder.findView<ImageView>(R.id.iguana_ivRankFirst)
                        )
                    }
                    if(it.size > 1){
                        ImageLoader.getInstance().loadImage(it[1].getImageUrl()
                            ,holder.findView<ImageView>(R.id.iguana_ivRankSecond)
                        )
                    }
                    if(it.size > 2){
                        ImageLoader.getInstance().loadImage(it[2].getImageUrl()
                            ,holder.findView<ImageView>(R.id.iguana_ivRankThree)
                        )
                    }
                }
            }

            else -> {
                holder.findView<ImageView>(R.id.iguana_ivIcon)?.apply {
                    val params = layoutParams
                    // Default cells get a square icon that is itemSize on each side.
                    params?.width = itemSize
                    params?.height = itemSize
                    setLayoutParams(params)
                }
                item.detail?.let {
                    holder.findView<TextView>(R.id.iguana_tvName).apply {
                        setText(it.name)
                        setSelected(true)
                    }
                }
            }
        }

    }


    private var minDelay = 300L
    private var maxDelay = 400L

    fun advanceDelay(startDelay: Long): Long{
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // With the current fields this is startDelay + 400 + 300, so 100 gives 800; the result is
        // logged before it is returned.
        val result = startDelay + maxDelay + minDelay
        logDelay(result)
        return result
    }

    fun logDelay(delay: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // The delay fills the first numbered placeholder of the decoded template, since
        // StringResolver.format substitutes values by position.
        Log.i(StringResolver.decode("OiY+bycx="), StringResolver.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay))
    }

}
