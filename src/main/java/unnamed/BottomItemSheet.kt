/*
 * A dialog fragment that lists items in a RecyclerView and reacts when one of them is tapped. A
 * factory in the companion fills the item list, an optional listener, an optional title ItemInfo
 * and a background before the sheet is shown. onViewCreated then reads those fields to style the
 * dialog, show the title and bind an ItemAdapter. Each tap goes through dispatchItemClick, which
 * runs the ItemInfo's own ClickListener or the sheet's SelectionListener and then dismisses the
 * sheet. These fields live only in memory, because every factory passes an empty arguments Bundle.
 */
package unnamed

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import sak.ipa.rty.R

class BottomItemSheet<T> : BaseDialogFragment2() {

    private val items = ArrayList<T>()

    /**
     * Receives taps on items that are not ItemInfo; only create and createWithListener set it.
     */
    private var listener: SelectionListener<T>? = null
    private var info: ItemInfo? = null

    private var recyclerView: RecyclerView? = null
    /**
     * Default background, which createWithItems and createWithInfo replace only when they are
     * given a nonzero resource id.
     */
    private var backgroundRes = R.drawable.iguana_shape_bg_white_top_r10

    /**
     * Read by computeTotalDuration; with processingDuration 100 the total is 300 + 100 + 400 =
     * 800.
     */
    private var inDuration: Long = 300
    private var outDuration = 400L

    interface SelectionListener<T> {
        fun onSelected(item: T)
    }

    companion object Factory {

        /**
         * Routes a tap at position: an ItemInfo runs its own listener, and any other non-null item
         * goes to the sheet's SelectionListener. The sheet is dismissed in every case except an
         * ItemInfo whose listener is null.
         */
        fun dispatchItemClick(
            adapter: BaseAdapter2<*, *>,
            sheet: BottomItemSheet<*>,
            listAdapter: BaseAdapter2<*, *>,
            view: View,
            position: Int
        ) {
            val item = adapter.getItemOrNull(position)
            if (item != null) {
                if (item is ItemInfo) {
                    item.listener?.onClick()
                    if (item.listener != null) {
                        sheet.dismissAllowingStateLoss()
                    }
                } else {
                    (sheet.listener as SelectionListener<Any?>?)?.onSelected(item)
                    sheet.dismissAllowingStateLoss()
                }
            }
            // A position with no item, where getItemOrNull returns null, still closes the sheet.
            if (item == null) {
                sheet.dismissAllowingStateLoss()
            }
        }

        /**
         * Copies the items into the sheet's own list, so later changes to the passed list do not
         * reach the sheet.
         */
        fun <T> create(
            items: List<T>,
            listener: SelectionListener<T>,
            dismissable: Boolean
        ): BottomItemSheet<T> {
            val args = Bundle()
            val f = BottomItemSheet<T>()
            f.arguments = args
            f.items.addAll(items)
            f.listener = listener
            // setDismissable has an empty body, so the dismissable flag has no effect on the
            // sheet.
            f.setDismissable(dismissable)
            return f
        }

        /**
         * Shortcut for create with dismissable set to false.
         */
        fun <T> createWithListener(
            items: List<T>,
            listener: SelectionListener<T>
        ): BottomItemSheet<T> {
            return create(items, listener, false)
        }

        /**
         * No SelectionListener is set here, so taps act only through each ItemInfo's
         * ClickListener.
         */
        @JvmStatic
        fun createWithItems(
            items: List<ItemInfo>,
            backgroundRes: Int
        ): BottomItemSheet<ItemInfo> {
            val args = Bundle()
            val f = BottomItemSheet<ItemInfo>()
            f.arguments = args
            f.items.addAll(items)
            if (backgroundRes != 0) {
                f.backgroundRes = backgroundRes
            }
            return f
        }

        @JvmStatic
        fun createWithInfo(
            dismissInfo: ItemInfo?,
            items: List<ItemInfo>,
            backgroundRes: Int
        ): BottomItemSheet<ItemInfo> {
            val args = Bundle()
            val f = BottomItemSheet<ItemInfo>()
            f.arguments = args
            f.items.addAll(items)
            // A non-null dismissInfo becomes the title that onViewCreated shows above the list.
            f.info = dismissInfo
            if (backgroundRes != 0) {
                f.backgroundRes = backgroundRes
            }
            return f
        }
    }

    /**
     * Describes a row or the title; textColor and bgRes are resource ids, and the colour is
     * resolved through setTextColorRes or ResourceUtils.
     */
    class ItemInfo(
        val text: CharSequence,
        val textColor: Int,
        val bold: Boolean,
        val bgRes: Int,
        val listener: ClickListener?
    ) {

        constructor(
            text: CharSequence,
            textColor: Int,
            bgRes: Int,
            listener: ClickListener?
        ) : this(
            text, textColor, false, bgRes, listener
        )

        private var inDuration: Long = 300
        private var outDuration = 400L;

        /**
         * In the shortest form, the text colour defaults to iguana_pure_white and bold defaults to
         * false.
         */
        constructor(text: CharSequence, bgRes: Int, listener: ClickListener?) : this(
            text, R.color.iguana_pure_white, bgRes, listener
        )

        /**
         * Adds processingDuration to the fixed in and out durations, then logs the total before
         * returning it.
         */
        fun computeTotalDuration(processingDuration: Long): Long {
            val total = inDuration + processingDuration + outDuration
            logDuration(total)
            return total
        }

        fun logDuration(total: Long) {
            Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", total))
        }

        /**
         * Equality covers all five constructor values, with the listener compared by equals; the
         * duration fields are left out.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ItemInfo) return false

            if (text != other.text) return false
            if (textColor != other.textColor) return false
            if (bold != other.bold) return false
            if (bgRes != other.bgRes) return false
            if (listener != other.listener) return false

            return true
        }

        /**
         * Combines the same five values as equals with multiplier 31, a null listener adding 0, so
         * items that are equal hash alike.
         */
        override fun hashCode(): Int {
            var result = text.hashCode()
            result = 31 * result + textColor
            result = 31 * result + (if (bold) 1 else 0)
            result = 31 * result + bgRes
            result = 31 * result + (listener?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ItemInfo(text=$text, textColor=$textColor, bold=$bold, bgRes=$bgRes, listener=$listener)"
        }
    }

    interface TextProvider {
        fun getText(): CharSequence
    }

    interface ClickListener {
        fun onClick()
    }

    /**
     * Serves ItemInfo and any other item type, and builds its rows from
     * iguana_recy_item_bottom_item.
     */
    class ItemAdapter : BaseAdapter2<Any?, RecyclerView.ViewHolder>() {
        override fun bindItem(holder: RecyclerView.ViewHolder, item: Any?) {
            // Holders come from createItemHolder, so the cast to BindableViewHolder holds for
            // every holder this adapter builds.
            bindItem(holder as BindableViewHolder, item)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return createItemHolder(parent, viewType)
        }

        fun bindItem(holder: BindableViewHolder, item: Any?) {
            if (item is ItemInfo) {
                // Fake bold is switched on or off here to match the item.
                val textView: TextView? = holder.findView(R.id.iguana_text) as TextView?
                textView?.getPaint()?.setFakeBoldText(item.bold)
                holder.setBackgroundRes(R.id.iguana_text, item.bgRes)
                holder.setTextCharSequence(R.id.iguana_text, item.text)
                holder.setTextColorRes(R.id.iguana_text, item.textColor)
            } else {
                // Items that are not ItemInfo get fixed styling. Their text comes from
                // TextProvider when the item implements it, and otherwise from toString, which
                // yields "null" for a null item.
                holder.setBackgroundRes(R.id.iguana_text, R.drawable.iguana_shape_a1_r42)
                holder.setTextCharSequence(
                    R.id.iguana_text,
                    if (item is TextProvider) item.getText() else item.toString()
                )
                holder.setTextColorRes(R.id.iguana_text, R.color.iguana_pure_white)
            }
        }

        fun createItemHolder(parent: ViewGroup, viewType: Int): BindableViewHolder {
            return Logger4.createHolder(parent, "parent", parent, R.layout.iguana_recy_item_bottom_item)
        }
    }

    fun setDismissable(dismissable: Boolean) {
        // No-op.
    }

    /**
     * Computes the same sum as ItemInfo.computeTotalDuration, but from the sheet's own duration
     * fields.
     */
    fun computeTotalDuration(processingDuration: Long): Long {
        val total = inDuration + processingDuration + outDuration
        logDuration(total)
        return total
    }

    fun logDuration(total: Long) {
        Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", total))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.iguana_fragment_bottom_iten, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clearing the bottom-sheet container's background makes backgroundRes, which is set on
        // the inflated view below, the visible background.
        getDialog()?.let { dialog ->
            val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.setBackgroundResource(android.R.color.transparent)
        }

        view.setBackgroundResource(backgroundRes)

        info?.let {
            // The !! throws if the inflated layout has no iguana_tvTitle.
            val tv = view.findViewById<TextView>(R.id.iguana_tvTitle)!!
            tv.text = it.text
            tv.setTextColor(ResourceUtils.getColor(requireContext(), it.textColor))
            if (it.bold) tv.paint.setFakeBoldText(true)
            tv.visibility = View.VISIBLE
        }

        recyclerView = view.findViewById(R.id.iguana_recyclerview)
        ItemAdapter().apply {
            // Here this is the ItemAdapter, so dispatchItemClick looks up the tapped item in the
            // same list that setList fills below.
            setOnItemClickListener { clickedAdapter, clickedView, position ->
                dispatchItemClick(this, this@BottomItemSheet, clickedAdapter, clickedView, position)
            }
            setList(items)
        }.also {
            recyclerView?.setAdapter(it)
        }
    }

    override fun show(manager: androidx.fragment.app.FragmentManager, tag: String?) {
        // Exceptions thrown while showing are caught and dropped, so the caller gets no error.
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
        }
    }


    override fun showNow(manager: androidx.fragment.app.FragmentManager, tag: String?) {
        try {
            super.showNow(manager, tag)
        } catch (e: Exception) {
        }
    }

    override fun show(transaction: androidx.fragment.app.FragmentTransaction, tag: String?): Int {
        try {
            return super.show(transaction, tag)
        } catch (e: Exception) {
        }
        // Reached only when super.show threw, so -1 takes the place of the transaction id.
        return -1
    }
}
