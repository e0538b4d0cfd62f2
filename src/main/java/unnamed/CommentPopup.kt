/*
 * Shows a popup window holding a RecyclerView list of AreaItem entries, one text row each. Callers
 * push entries with setData, which hands them to the inner adapter, and register a callback with
 * setOnItemClickListener. A row click travels from the adapter through the companion helper, which
 * reads the clicked entry and invokes the stored callback. The binding is inflated lazily on first
 * use inside init, so the view tree exists as soon as the popup is built. The popup, the adapter
 * and the holder each keep their own 300 and 400 ms pair that addDurations sums with an extra
 * value and logs.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import selraren.greater.safely.keypath.ScrollOverrideLinearLayoutManager
import sak.ipa.rty.R
import selsavex.SelsaVex

class CommentPopup(context: Context) : MagicPopupWindow(context) {
    /**
     * Null until setOnItemClickListener runs, so clicks made before then reach no callback.
     */
    private var onItemClickListener: ((AreaItem) -> Unit)? = null

    private val binding: PopupListBinding by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        PopupListBinding.inflate(LayoutInflater.from(context))
    }

    init {
        // Reading binding here triggers the lazy inflation, so the content view is set during
        // construction.
        contentView = binding.root
        binding.recyclerView.apply {
            setLayoutManager(ScrollOverrideLinearLayoutManager(context))
            adapter = CommentAdapter().apply {
                // Clicks go through the companion helper, which forwards only AreaItem entries to
                // the listener.
                setItemClickListener { listAdapter, view, position ->
                    onItemClicked(this@CommentPopup, listAdapter, view, position)
                }
            }
        }
        width = context.dpToPx(100f)
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        animationStyle = android.R.style.Animation_Toast
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Sums the popup's own hide and show fields with extra, logs the total and returns it; with
     * the defaults, addDurations(100) gives 400 + 300 + 100 = 800.
     */
    fun addDurations(extra: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val total = hideDurationMs + showDurationMs + extra
        logDuration(total)
        return total
    }

    fun logDuration(value: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", value))
    }

    /**
     * Replaces the adapter's list; the type check makes this a no-op if the RecyclerView's adapter
     * is not a CommentAdapter.
     */
    fun setData(data: List<AreaItem>) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val adapter = binding.recyclerView.adapter
        if (adapter is CommentAdapter) {
            adapter.setList(data)
        }
    }

    fun setOnItemClickListener(cb: (AreaItem) -> Unit) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        onItemClickListener = cb
    }

    inner class CommentAdapter : BaseListAdapter<Any>() {
        private var showDurationMs = 300L

        private var hideDurationMs = 400L

        override fun bindItem(holder: RecyclerView.ViewHolder, item: Any) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // Both casts throw ClassCastException unless every item is a AreaItem and holders
            // come from createItemHolder.
            bindItem(holder as CommentViewHolder, item as AreaItem)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return createItemHolder(parent, viewType)
        }

        fun addDurations(extra: Long): Long {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            val total = hideDurationMs + showDurationMs + extra
            logDuration(total)
            return total
        }

        fun logDuration(value: Long) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", value))
        }

        /**
         * Fills the row text and makes the iguana_v_space view INVISIBLE only for the item found
         * at index 0, otherwise VISIBLE; INVISIBLE keeps its layout space, unlike GONE. Because
         * indexOf matches by equality, a later item equal to the first one also gets the invisible
         * view.
         */
        fun bindItem(holder: CommentViewHolder, data: AreaItem) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            holder.setItemText(data)
            if (getData().indexOf(data) == 0) {
                holder.setVisibility2(R.id.iguana_v_space, View.INVISIBLE)
            } else {
                holder.setVisibility2(R.id.iguana_v_space, View.VISIBLE)
            }
        }

        fun createItemHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            val bind = PopupListItemBinding.inflate(LayoutInflater.from(parent.context))
            return CommentViewHolder(bind)
        }

        inner class CommentViewHolder(
            val vBind: PopupListItemBinding,
        ) : BindableViewHolder(vBind.root) {
            private var showDurationMs = 300L

            private var hideDurationMs = 400L

            fun addDurations(extra: Long): Long {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                val total = hideDurationMs + showDurationMs + extra
                logDuration(total)
                return total
            }

            fun logDuration(value: Long) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", value))
            }

            @SuppressLint("SetTextI18n")
            fun setItemText(item: AreaItem) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                // Builds the row text from the item's label and value through
                // StringDecoder.format.
                vBind.textView.setText(StringDecoder.format("GgYeTwcRPg1DUkhbCAxbCB4AcVFGX0FI=", item.getLabel(), item.getValue()))
            }
        }
    }

    private companion object {
        /**
         * Lives in the companion, so the popup is passed in to reach its private listener; a null
         * listener makes the click a no-op.
         */
        private fun onItemClicked(popup: CommentPopup, adapter: BaseListAdapter<*>, view: View, position: Int) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            val item = adapter.getItem(position)
            if (item is AreaItem) {
                popup.onItemClickListener?.invoke(item)
            }
        }
    }

    /**
     * Popup-level durations read by addDurations; they are declared after init, but init never
     * reads them.
     */
    private var showDurationMs: Long = 300L

    private var hideDurationMs: Long = 400L
}
