/*
 * Shows pack products in a RecyclerView list: every row is inflated from one layout, and its
 * preview and buy views forward clicks to the item-child click listener. Binding a ProductInfo
 * loads its image, picks a validity text from its timestamp and remaining counts, and styles the
 * buy button from its use state. The adapter also adds its two stored durations to a base value
 * and logs the total.
 */
package unnamed

import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import sak.ipa.rty.R
import unnamed.ProductData.ProductInfo

class PackProductAdapter : BaseAdapter2<Any?, RecyclerView.ViewHolder>() {
    private var durationShort: Long = 300L
    private var durationLong: Long = 400L

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = createProductHolder(parent, viewType)
    /**
     * Casting relies on each item being a ProductInfo or null; any other item type throws. The
     * holder cast holds because createProductHolder always builds a BindableViewHolder.
     */
    override fun bindItem(holder: RecyclerView.ViewHolder, item: Any?) = bindProduct(holder as BindableViewHolder, item as ProductInfo?)

    fun createProductHolder(parent: ViewGroup, viewType: Int): BindableViewHolder {
        return ViewHolderFactory.create(parent, "parent", parent, R.layout.iguana_item_pack_product).also { holder ->
            holder.setOnClick(R.id.iguana_iv_product_preview) {
                // Subtracting headerCount turns the adapter position into the data index, so
                // header rows don't offset the clicked item.
                onItemChildClickListener?.onItemChildClick(this, it, holder.layoutPosition - headerCount)
            }
            // Both views report the same data index, so the listener tells them apart by the view
            // it receives.
            holder.setOnClick(R.id.iguana_tv_buy) {
                onItemChildClickListener?.onItemChildClick(this, it, holder.layoutPosition - headerCount)
            }
        }
    }

    fun bindProduct(holder: BindableViewHolder, item: ProductInfo?) {
        if (item == null) return

        ImageLoader.getInstance().loadImage(item.imageUrl, holder.findView<ImageView>(R.id.iguana_iv_commodity))

        val buyTv = holder.findView<TextView>(R.id.iguana_tv_buy)
        // Enabled and visible are reset on every bind because a recycled holder may still have the
        // buy button hidden from an expired item.
        buyTv.isEnabled = true
        buyTv.visibility = View.VISIBLE

        val tvStoreTime = holder.findView<TextView>(R.id.iguana_tv_store_time)
        // Expired means a timestamp is set but both counts are zero, for example timestampMillis
        // 5000 with 0 days and 0 times: the drawable is cleared, buy is hidden and the early
        // return skips all buy styling.
        if (item.timestampMillis > 0 && item.remainingDays == 0 && item.remainingTimes == 0) {
            tvStoreTime.text = ResourceUtils.getString(R.string.iguana_is_expired)
            tvStoreTime.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            buyTv.visibility = View.INVISIBLE
            return
        }

        // The order sets priority: a zero timestamp shows "forever" whatever the counts, then
        // positive days, and otherwise the remaining times.
        if (item.timestampMillis == 0L) {
            tvStoreTime.text = ResourceUtils.getString(R.string.iguana_forever)
        } else if (item.remainingDays > 0) {
            tvStoreTime.text = Formatter.format(ResourceUtils.getString(R.string.iguana_number_of_days), item.remainingDays)
        } else {
            tvStoreTime.text = Formatter.format(ResourceUtils.getString(R.string.iguana_number_of_leftime), item.remainingTimes)
        }

        // Only useState 1 gets the in-use styling with no background and the "using" text; any
        // other value gets the rounded background and the "use" text.
        val colorStr = if (item.useState == 1) StringDecoder.decode("UCctHCpCIx1E=") else StringDecoder.decode("UCctaC82J2g0=")
        buyTv.setTextColor(Color.parseColor(colorStr))
        buyTv.setBackgroundResource(if (item.useState == 1) 0 else R.drawable.iguana_shape_a1_r30)
        buyTv.text = ResourceUtils.getString((if (item.useState == 1) R.string.iguana_useing else R.string.iguana_use))
    }


    /**
     * 计算总持续时间。
     * @param base 基准时间。
     * @return 返回基准时间与短持续时间和长持续时间的总和。
     */
    fun computeTotalDuration(base: Long): Long {
        // With the defaults 400 and 300, a base of 100 gives 800, which is logged and then
        // returned.
        val totalDuration = durationLong + durationShort + base
        logDuration(totalDuration)
        return totalDuration
    }

    // 记录持续时间信息
    fun logDuration(totalDuration: Long) {
        Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", totalDuration))
    }
}
