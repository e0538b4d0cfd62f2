/*
 * Binds ConfigEntry items into fixed-size PreviewViewHolder cells and tracks which adapter
 * positions hold an entry with a non-negative index. onCreateViewHolder sizes each cell from the
 * first parent's width; bindItem casts the item and passes it to bindHolder, which fills the cell
 * via bindData and then records or drops the position in selectedPositions, which refreshSelected
 * re-notifies. Most methods first mask the shared SelsaVex.SelsaVex field with 0xe.
 */
package unnamed

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.LinkedHashSet
import selraren.greater.presponse.pennyweight.scrollable.entityvideo.AnimPlayer.PlayDynamicInfo
import selraren.greater.presponse.pennyweight.scrollable.entityvideo.AnimPlayer.ShowInfo
import sak.ipa.rty.R
import selsavex.SelsaVex

/**
 * adapter for previewGrid
 */
class PreviewGridAdapter(val showIndex: Boolean = false) : BaseAdapter2<Any?, RecyclerView.ViewHolder>() {

    companion object {
        /**
         * One shared placeholder configuration used for every icon played as an animation in
         * bindData.
         */
        private val DEFAULT_OPTIONS = PlayDynamicInfo(null, null, ShowInfo(ImageConfig.PLACEHOLDER_CONFIG))
    }

    /**
     * Adapter positions whose bound entry had index > -1; updated on every bind, iterated in
     * insertion order by refreshSelected.
     */
    val selectedPositions = LinkedHashSet<Int>()

    /**
     * Cell height over width; a 500 px wide cell gets (500 * 1.0658683).toInt() = 532 px of
     * height.
     */
    val aspectRatio = 1.0658683f

    /**
     * Computed once in createHolder; later cells reuse it even if the parent width changes.
     */
    var cachedSize: Pair<Int, Int>? = null

    private val fadeDuration = 300L

    private val scaleDuration = 400L

    override fun bindItem(
        holder: RecyclerView.ViewHolder,
        item: Any?
    ) {
        // Items must be ConfigEntry or null; any other type makes the cast throw.
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        bindHolder(holder as BindableViewHolder, item as ConfigEntry?)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
        ): RecyclerView.ViewHolder {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return createHolder(parent, viewType)
    }

    /**
     * Adds the fixed 700 ms display time to interval, so 1000 gives 1700, and logs the sum.
     */
    fun getTotalDuration(interval: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val displayDuration = scaleDuration + fadeDuration
        return ( interval + displayDuration).also { logDuration(it) }
    }

    fun logDuration(duration: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", duration))
    }

    fun refreshSelected() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        selectedPositions.forEach {
            notifyItemChanged(it)
        }
    }

    private fun updateSelection(item: ConfigEntry, position: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Index -1 means unselected, so the set follows each position's latest bind.
        if (item.index > -1) {
            selectedPositions.add(position)
        }else {
            selectedPositions.remove(position)
        }
    }

    open fun bindHolder(holder: BindableViewHolder, entry: ConfigEntry?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (holder is PreviewViewHolder) {
            when {
                entry == null -> Unit
                else -> {
                    holder.bindData(entry)
                    this.updateSelection(entry, holder.bindingAdapterPosition)
                }
            }
        }
    }

    fun createHolder(parent: ViewGroup, viewType: Int): PreviewViewHolder {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val inflater = LayoutInflater.from(parent.context)
        // Half the parent width gives two columns: a 1000 px parent yields 500 x 532 cells; a
        // parent still 0 wide yields 0 x 0 for all.
        if (cachedSize == null) {
            val w = parent.width / 2
            val ar = aspectRatio
            cachedSize = Pair(w, (w * ar).toInt())
        }
        val binding = MedalTypeItemBinding.inflate(inflater)
        binding.root.layoutParams = ViewGroup.LayoutParams(cachedSize?.first ?: 0, cachedSize?.second ?: 0)
        applyRTLLayout(binding.root)
        return PreviewViewHolder(binding, showIndex)
    }

    /** Lays the cell out right to left when the app's locale is written that way. */
    private fun applyRTLLayout(view: android.view.View) {
        view.layoutDirection = if (StringFormatter.isRtl()) android.view.View.LAYOUT_DIRECTION_RTL else android.view.View.LAYOUT_DIRECTION_LTR
    }

    class PreviewViewHolder(val viewBind: MedalTypeItemBinding, val showIndex: Boolean) : BindableViewHolder(viewBind.root) {

        private val fadeDuration = 300L

        private val scaleDuration = 400L

        fun getTotalDuration(interval: Long): Long {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            val displayDuration = scaleDuration + fadeDuration
            return ( interval + displayDuration).also { logDuration(it) }
        }

        fun logDuration(duration: Long) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", duration))
        }

        @SuppressLint("SetTextI18n")
        fun bindData(data: ConfigEntry) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            val id = data.sortOrder
            // A positive sortOrder counts as unlocked and selects the display fields; otherwise
            // code selects them.
            val unlock = id > 0
            val standardizedData = data.getDisplayFields(if (unlock) id else data.code)
            val icon = standardizedData[0]
            val coverImage = standardizedData[1]
            // A blank cover image means the icon is played as a PNG animation; otherwise the cover
            // is loaded as a still image.
            val isV = coverImage.isBlank()
            if (isV) viewBind.medalView.playWithSource(icon, FileExtensions.ImageFormat.PNG, DEFAULT_OPTIONS) else viewBind.medalView.load(coverImage)
            viewBind.lockLayout.setVisible(!unlock)
            viewBind.descText.text = data.title
            viewBind.previewImage.setVisible(showIndex.not())
            viewBind.indexText.setVisible(showIndex)
            // Shown one-based: index 0 is formatted from 1; -1 gives an empty string.
            val indexString = if(data.index > -1) {
                 StringDecoder.format("GgYeTwcRPg1DUkg==", data.index + 1)
            }else {
                ""
            }
            viewBind.indexText.text = indexString
            // A non-empty index text gets the selected background drawable, an empty one the plain
            // one.
            viewBind.indexText.setBackgroundResource(if (indexString.length > 0) R.drawable.iguana_shape_medal_wear_index_sel else R.drawable.iguana_shape_medal_wear_index)
            viewBind.labelImage.setImageResource(getLabelImageRes(data.code))
        }

        /** A medal with a code shows the label mark; one without shows none. */
        private fun getLabelImageRes(code: Int): Int = if (code > 0) R.drawable.iguana_ic_medal_tab_sel else 0
    }
}
