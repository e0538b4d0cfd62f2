/*
 * Shows a list of BookInfo.Category items in a RecyclerView. onCreateViewHolder inflates a row and
 * puts a start drawable on its TextView, and bindItem casts each item and shows its label. Tapping
 * a row opens TopicDetailsActivity with that item's code. Every method, and the holder's topicView
 * getter, first masks the shared SelsaVex field. The addOffsets and logValue pairs add the fixed
 * offsets 300 and 400 to a value and log the sum.
 */
package unnamed

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import selraren.greater.safely.inroom.category.TopicDetailsActivity
import sak.ipa.rty.R
import selsavex.SelsaVex

/**
 * 话题列表适配器，负责动态列表中的话题项。
 */
class TopicAdapter : BaseAdapter2<Any?, RecyclerView.ViewHolder>() {
    private var firstOffset = 300L
    private var secondOffset = 400L

    override fun onCreateViewHolder (parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return createTopicViewHolder(parent, viewType)
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, item: Any?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // A wrong holder type, or a non-null item that is not a BookInfo.Category, throws
        // ClassCastException. A null item passes the cast, and bindTopic then leaves a recycled
        // holder's earlier label and listener in place.
        bindTopic(holder as TopicViewHolder, item as BookInfo.Category?)
    }

    fun addOffsets(value: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // For example, a value of 100 gives 400 + 300 + 100 = 800, which is logged before it is
        // returned.
        val total = secondOffset + firstOffset + value
        logValue(total)
        return total
    }

    fun logValue(value: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(StringResolver.decode("OiY+bycx="), StringResolver.decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", value))
    }

    fun createTopicViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.iguana_item_dynamic_list_topic, parent, false)
        // The drawable is set only at the start edge, and the zeros leave top, end and bottom
        // empty. The ?. skips this step if the view is missing, but the holder's !! on the same id
        // would then throw.
        view.findViewById<TextView?>(R.id.iguana_tv_topic)
            ?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.iguana_dynamic_topic,
                0,
                0,
                0
            )
        return TopicViewHolder(view)
    }

    fun bindTopic(
        viewHolder: TopicViewHolder,
        tpinfoBean: BookInfo.Category?
    ) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        tpinfoBean ?: return
        viewHolder.topicView.text = tpinfoBean.label
        // The listener captures this item, and each rebind replaces the previous listener.
        viewHolder.topicView.setOnClickListener {
            openTopic(this, tpinfoBean, it)
        }
    }

    private fun openTopic(adapter: TopicAdapter, tpinfoBean: BookInfo.Category, view: View) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        TopicDetailsActivity.start(view.context, tpinfoBean.code)
    }

    class TopicViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The non-null assertion throws NullPointerException while the holder is being built if
         * the inflated layout lacks this view.
         */
        val topicView: TextView = view.findViewById<TextView>(R.id.iguana_tv_topic)!!
            get() {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return field
            }
        private var firstOffset = 300L
        private var secondOffset = 400L

        fun addOffsets(value: Long): Long {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            val total = secondOffset + firstOffset + value
            logValue(total)
            return total
        }

        fun logValue(value: Long) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            Log.i(StringResolver.decode("OiY+bycx="), StringResolver.decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", value))
        }
    }
}
