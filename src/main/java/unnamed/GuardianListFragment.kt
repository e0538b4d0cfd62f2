package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import sak.ipa.rty.R

/**
 * The guardians list under the guardians screen's header: one row per guardian of the screen's
 * user (its GuardianViewModel), the next page asked for when the last row shows.
 */
class GuardianListFragment : Fragment() {

    private val model by lazy { ViewModelHelper.get(requireActivity(), GuardianViewModel::class.java) }
    private val rows = Rows()
    private var page = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = rows
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rows.setOnLoadMoreListener { load(page) }
        load(1)
    }

    /** A page's answer is taken once; a failed page is asked for again when the last row shows. */
    private fun load(which: Int) {
        model.load(which, { answer ->
            if (which == page) {
                page = which + 1
                val items = answer.getItems().orEmpty()
                if (which == 1) rows.setList(items) else rows.addData(items)
                rows.finishLoadMore(items.isEmpty())
            }
        }, { rows.loadMoreFail() })
    }

    private class Rows : QuickAdapter<GuardianResponse.GameStateItem, BindableViewHolder>() {

        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int) =
            BindableViewHolder(parent, R.layout.iguana_item_guardian)

        override fun bindItem(holder: BindableViewHolder, item: GuardianResponse.GameStateItem?) {
            if (item == null) return
            ImageLoader.getInstance().loadImage(item.getSubtitle(), holder.findView<ImageView>(R.id.iguana_guardian_avatar))
            holder.findView<TextView>(R.id.iguana_guardian_name).text = item.getTitle()
            holder.findView<TextView>(R.id.iguana_guardian_value).text = TextFormatter.format(item.getDuration())
        }
    }
}
