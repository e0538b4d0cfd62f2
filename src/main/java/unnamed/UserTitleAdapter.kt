/*
 * Renders title rows of several kinds in a RecyclerView, where each item is an ItemInfo3 whose
 * index serves both as the view type and as the switch for binding. createUserTitleHolder inflates
 * a shared basic layout and swaps in one content layout per view type. It applies titleColor and
 * titleTextSize once, at creation. bindUserTitle then fills that content according to the same
 * index. Because styling happens only at creation, changing titleColor or titleTextSize later
 * affects only holders created afterwards.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Typeface
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import selraren.greater.presponse.pennyweight.scrollable.UidView
import selraren.greater.presponse.pennyweight.scrollable.WealthLevelView
import selraren.greater.safely.inroom.category.KandiannewrefreshcontroldelegateActivity

import sak.ipa.rty.R

import selsavex.SelsaVex

class UserTitleAdapter : BaseAdapter2<Any?, RecyclerView.ViewHolder>() {

    /**
     * This config is circle-cropped and used for icons and most medals.
     */
    val imageOptions: ImageConfig
    /**
     * This config uses ARGB_8888 without cropping and is used only by the medal fallback in
     * bindUserTitle.
     */
    val argbImageOptions: ImageConfig
    var titleColor = R.color.iguana_pure_white
        set(value) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            field = value
        }
    var titleTextSize = 9.0f
        set(value) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            field = value
        }


    init {
        imageOptions = ImageConfig.Builder()
                .setCircleCrop(true)
                .setMaxSize(Int.MIN_VALUE, Int.MIN_VALUE)
                .build()
        argbImageOptions = ImageConfig.Builder()
                .setConfig(Bitmap.Config.ARGB_8888)
                .setMaxSize(Int.MIN_VALUE, Int.MIN_VALUE)
                .build()

    }


    private var baseDelay = 300L
    private var extraDelay = 400L

    fun computeDelay(delay: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe

        val realDelay = delay + baseDelay + extraDelay

        logDelay(realDelay)

        return realDelay

    }


    fun logDelay(delay: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(StringResolver.decode("OiY+bycx="), StringResolver.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay))
    }


    override fun getItemViewType(position: Int): Int {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe

        // Every entry in data must be an ItemInfo3, or this cast throws a ClassCastException.
        return (data[position] as ItemInfo3).index

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe

        return createUserTitleHolder(parent, viewType)

    }

    override fun bindItem(holder: RecyclerView.ViewHolder, item: Any?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe

        // The cast holds because createUserTitleHolder always returns a BindableViewHolder.
        bindUserTitle(holder as BindableViewHolder, item as ItemInfo3?)

    }

    fun bindUserTitle(holder: BindableViewHolder, item: ItemInfo3?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        item?.let {
            val index = it.index

            val imageOptions = imageOptions

            // The field size means different things per case: a background resource id in cases 0
            // and 3, and a level in case 1. Index 2, and any index not listed, falls to the else
            // branch, which fills iguana_ivMedal.
            when (index) {
                0 -> {
                    ImageLoader.getInstance().displayImage(it.code, holder.findView(R.id.iguana_ivIcon) as ImageView?, imageOptions)
                    holder.setTextCharSequence(R.id.iguana_tvTitle, it.name)
                    holder.itemView.setBackgroundResource(it.size)
                }
                1 -> {
                    (holder.findView(R.id.iguana_wealthLevelView) as WealthLevelView?)?.postLevelUpdate(it.size)

                }
                3 -> {
                    holder.itemView.setBackgroundResource(it.size)
                    holder.setTextCharSequence(R.id.iguana_tvTitle, it.name)
                }
                5 -> {

                    ImageLoader.getInstance().displayImage(it.code,  holder.findView(R.id.iguana_iv_family_tag_preview) as ImageView?, imageOptions )
                    holder.setBackgroundRes(R.id.iguana_tv_family_tag_preview, it.size)
                    holder.setTextCharSequence(R.id.iguana_tv_family_tag_preview, it.name)

                    // The else branch clears the listener and clickability because a recycled
                    // holder may still carry a listener from an earlier item with flags > 0.
                    if (it.flags>0){
                        holder.setOnClick(R.id.iguana_tv_family_tag_preview, View.OnClickListener { v -> handleFamilyTagClick(it, v) })
                    } else (holder.findView(R.id.iguana_tv_family_tag_preview) as View?)?.apply { setOnClickListener(null); isClickable = false }

                }

                6 -> {
                    holder.setTextCharSequence(R.id.iguana_tvTitle, it.name)
                    // Type 6 loads a stretched bubble from extra behind the same title view it
                    // just filled.
                    BubbleImageLoader.loadStretchBubble(it.extra, holder.findView(R.id.iguana_tvTitle),
                            Dimens.dp(49f),
                            Dimens.bubbleWidth,
                            Dimens.bubbleHeight,
                            Dimens.dp(7.6f)
                    )
                }
                // Types 7 and 8 share one layout and one binding.
                7, 8 -> {

                    holder.setTextCharSequence(R.id.iguana_tvName, it.name)

                    StringFormatter.bindText(it.extra, holder.findView(R.id.iguana_tvName))

                }
                // flags and name go to UidView together.
                9 -> {

                    (holder.findView(R.id.iguana_uidView) as UidView?)?.showUid(it.flags, it.name)


                }
            else ->{

                // For a FlagItemInfo, extra is passed as text to CountryFlagLoader. Other items
                // load extra through ImageLoader, choosing argbImageOptions when
                // StringFormatter.isEmpty reports its text empty.
                if (it is FlagItemInfo) {
                    val steamStateMsg = it.extra.toString()
                    CountryFlagLoader.load(steamStateMsg,holder.itemView,R.id.iguana_ivMedal)

                } else{ ImageLoader.getInstance().displayImage(it.extra, holder.findView(R.id.iguana_ivMedal) as ImageView?, if (StringFormatter.isEmpty(it.extra?.toString())) argbImageOptions else imageOptions) }
                }
            }
        }

    }

    /**
     * Opens the activity for the tag's flags value, then sends a message built with
     * EventParams.TrackBuilder.
     */
    private fun handleFamilyTagClick(itemInfo3: ItemInfo3, v: View) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe

        KandiannewrefreshcontroldelegateActivity.start(v.context,itemInfo3.flags)
        UiHelpers.sendMessage("ls/dyP7/LU8QERU==",
                EventParams.TrackBuilder(
                        StringResolver.decode("EhEbcQ8RDEceDSYbDgZLGREGSw==="))
                ,
                StringResolver.decode("Gw4GSxkRBkstERcHEwpAChU==") ,
                )

    }


    fun createUserTitleHolder(parent: ViewGroup, viewType: Int): BindableViewHolder {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe

        val itemView = Logger4.inflate(parent, R.layout.iguana_kroom_recy_item_user_title_basic)

        // the basic layout hosts one content layout chosen by the view type
        (itemView.findView(R.id.iguana_ll_user_title_basic) as ViewGroup?)?.let {
            // Clearing first keeps exactly one content layout in the container.
            it.removeAllViews()

            it.addView(LayoutInflater.from(parent.context)
                    .inflate(when (viewType) {
                        0 -> R.layout.iguana_kroom_recy_item_user_title
                        1 -> R.layout.iguana_kroom_recy_item_user_wealth_level_view
                        2 -> R.layout.iguana_kroom_recy_item_user_title_imge_medal
                        3, 6 -> R.layout.iguana_kroom_recy_item_user_title_txt
                        5 -> R.layout.iguana_item_family_tag
                        7, 8 -> R.layout.iguana_kroom_layout_memeship_user_lv
                        9 -> R.layout.iguana_kroom_recy_item_user_good_number
                        else -> R.layout.iguana_kroom_recy_item_user_title_imge
                    }, it, false))
        }

        // These values reach every holder, but a holder whose content layout has no iguana_tvTitle
        // is not affected by them.
        itemView.setTextColorRes(R.id.iguana_tvTitle, titleColor)
        itemView.setTextSize2(R.id.iguana_tvTitle, titleTextSize)



        // Type 6 ignores titleColor and titleTextSize and is forced to white at 9f with a
        // bold-italic serif face.
        if (viewType == 6) {
            itemView.setTextColorRes(R.id.iguana_tvTitle, R.color.iguana_pure_white)
            itemView.setTextSize2(R.id.iguana_tvTitle, 9f)
            (itemView.findView(R.id.iguana_tvTitle) as? TextView)?.apply {
                // Only the start padding is replaced. The top, end and bottom padding from the
                // layout are kept.
                setPaddingRelative(Dimens.paddingStart, paddingTop, paddingEnd, paddingBottom)
                setTypeface(Typeface.SERIF, Typeface.BOLD_ITALIC)

            }
        }

        return itemView
    }

}
