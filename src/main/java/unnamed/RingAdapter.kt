/*
 * RecyclerView adapter for ring product items, styled one of two ways by ringMode. Each position's
 * item is read from the base adapter as RingItem.Info and bound into a RingViewHolder, whose init
 * picks drawables and colors by the same flag. Outside ring mode, getItemViewType gives the first
 * two positions their own type so that onCreateViewHolder can add a top margin to them. Taps on
 * the buy button and the preview image go to ViewClickHandler together with this adapter and the
 * item. computeDelay adds two fixed delays to a value and logs the total.
 */
package unnamed

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import selraren.greater.safely.Strategycentertadvappinfo
import sak.ipa.rty.R
import selsavex.SelsaVex

class RingAdapter(
    context: Context,
    @JvmField val ringMode: Boolean
) : RecyclerAdapterBase<Any?>() {

    /**
     * Public JVM field, so it can be set directly as well as through setListener.
     */
    @JvmField
    var listener: RingActionListener? = null

    private var delayIn = 300L

    private var delayOut = 400L

    fun setListener(listener: RingActionListener?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.iguana_item_ring_product, parent, false)
        // Outside ring mode, only views of the base type, which are positions 0 and 1, get
        // Dimens.itemSpacing as a top margin. Layout params that are not margin params are left
        // unchanged.
        if (!ringMode && viewType == baseViewType()) {
            (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.topMargin = Dimens.itemSpacing
            }
        }
        return RingViewHolder(view, ringMode)
    }

    override fun getItemViewType(position: Int): Int {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (ringMode) {
            return super.getItemViewType(position)
        }
        // For example, positions 0 and 1 return baseViewType() and position 2 returns
        // baseViewType() + 1. In ring mode the base class decides the type.
        return if (position <= 1) baseViewType() else baseViewType() + 1
    }

    /**
     * Sums delayIn, the given value and delayOut, then logs the total. For example, a value of 100
     * gives 300 + 100 + 400 = 800.
     */
    fun computeDelay(value: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return (delayIn + value + delayOut).also {
            logDelay(it)
        }
    }

    /**
     * Writes the total to the info log, with the tag and message both produced by StringDecoder.
     */
    fun logDelay(receiveDelay: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", receiveDelay))
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val viewHolder = holder as RingViewHolder
        // The cast is to a nullable type, so a null item is allowed. Every read below goes through
        // ?., so a null item shows the text "null" as its store time.
        val item = getItem(position) as RingItem.Info?
        viewHolder.storeTimeView.text = item?.storeTime.toString()
        // The count badge is visible only for a non-null item whose count is positive, but its
        // text is set either way.
        viewHolder.ringCountView.visibility =
            if (item != null && item.count > 0) View.VISIBLE else View.GONE
        viewHolder.ringCountView.text =
            Formatter.format(ResourceUtils.getString(R.string.iguana_x_num), item?.count)
        ImageLoader.getInstance().load(item?.imageUrl, viewHolder.commodityImage)
        // Both handlers get this adapter and the same item. Only the third argument differs: 1 for
        // the buy button and 0 for the preview image.
        viewHolder.buyButton.setOnClickListener(ViewClickHandler(this, item, 1))
        viewHolder.previewImage.setOnClickListener(ViewClickHandler(this, item, 0))
    }

    /**
     * Callbacks for the two actions on an item. The item passed in may be null.
     */
    interface RingActionListener {
        fun onBuy(item: RingItem.Info?)
        fun onChoose(item: RingItem.Info?)
    }

    /**
     * Looks up the five views once and styles them by ringMode. Their backing fields are assigned
     * only in init.
     */
    class RingViewHolder(itemView: View, ringMode: Boolean) :
        RecyclerView.ViewHolder(itemView) {

        val commodityImage: ImageView
            get() {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return field
            }
        val previewImage: ImageView
            get() {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return field
            }
        val buyButton: TextView
            get() {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return field
            }
        val storeTimeView: TextView
            get() {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return field
            }
        val ringCountView: TextView
            get() {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return field
            }

        private var delayIn = 300L

        private var delayOut = 400L

        init {
            // Each view is found with requireViewById, which throws if the id is absent from the
            // inflated layout, and is assigned before it is styled.
            previewImage = itemView.requireViewById(R.id.iguana_iv_product_preview)
            previewImage.setImageResource(
                if (ringMode) R.drawable.iguana_product_preview_ring
                else R.drawable.iguana_product_preview
            )
            itemView.setBackgroundResource(
                if (ringMode) R.drawable.iguana_selected_bg_store_ring_item
                else R.drawable.iguana_selected_bg_store_item
            )
            storeTimeView = itemView.requireViewById(R.id.iguana_tv_store_time)
            storeTimeView.setTextColor(
                ResourceUtils.getColorRes(
                    Strategycentertadvappinfo.getInstance(),
                    if (ringMode) R.color.iguana_black
                    else R.color.iguana_white
                )
            )
            commodityImage = itemView.requireViewById(R.id.iguana_iv_commodity)
            buyButton = itemView.requireViewById(R.id.iguana_tv_buy)
            buyButton.setBackgroundResource(
                if (ringMode) R.drawable.iguana_shape_bg_store_buy_ring
                else R.drawable.iguana_shape_bg_store_buy_new
            )
            buyButton.setTextColor(
                ResourceUtils.getColorRes(
                    Strategycentertadvappinfo.getInstance(),
                    if (ringMode) R.color.iguana_pure_white
                    else R.color.iguana_color_51311b
                )
            )
            ringCountView = itemView.requireViewById(R.id.iguana_tv_ring_count)
            buyButton.text =
                ResourceUtils.getString(R.string.iguana_choose_this_pair)
            // Of the first two radius arguments, one is Dimens.cornerRadius and the other is 0,
            // and they swap when Formatter.isRtl() is true. The last two radii are always 0.
            ringCountView.background = withCornerRadii(
                solidDrawable(
                    ResourceUtils.getColorRes(itemView.context, R.color.iguana_t6), 0f
                ),
                if (Formatter.isRtl()) 0f else Dimens.cornerRadius.toFloat(),
                if (Formatter.isRtl()) Dimens.cornerRadius.toFloat() else 0f,
                0f,
                0f
            )
        }

        /**
         * Same sum and logging as the adapter's computeDelay, but using this holder's own delay
         * fields.
         */
        fun computeDelay(value: Long): Long {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return (delayIn + value + delayOut).also {
                logDelay(it)
            }
        }

        fun logDelay(receiveDelay: Long) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", receiveDelay))
        }
    }
}
