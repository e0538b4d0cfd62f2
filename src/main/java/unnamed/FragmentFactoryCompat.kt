package unnamed

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import sak.ipa.rty.R
import selraren.greater.presponse.pennyweight.scrollable.want.PopupBuilder
import selraren.greater.safely.Strategycentertadvappinfo

/**
 * A post list of one kind (111 recommended, 222 follow, 333 latest, 444: a topic's recommended
 * posts) for one id (the topic), page by page; the rows act as DynamicListFragment's do, and a
 * row's more menu is MomentMoreMenuItem. The recommended page lists the topics above its posts
 * (DynamicTopicAdapter, fed through TopicListResultHandler). The posts the page shows are its
 * viewed history (pendingHistory), reported when the page pauses, one report at a time
 * (historyReporter); ClearOnSuccessAction and ClearOnErrorAction end a report.
 */
class FragmentFactoryCompat : DynamicListFragment() {

    /** Whether a viewed-history report is on its way. */
    class HistoryReporter {
        private var reporting = false

        fun isReporting() = reporting

        fun setReporting(reporting: Boolean) {
            this.reporting = reporting
        }
    }

    private var topicAdapter: DynamicTopicAdapter? = null
    private val viewed = HashSet<Int>()
    private val pendingHistory = LinkedHashSet<Int>()
    private val historyReporter = HistoryReporter()

    /** The topic cards; null on a page that lists no topics. */
    fun getListAdapter(): DynamicTopicAdapter? = topicAdapter

    fun pendingHistory(): MutableSet<Int> = pendingHistory

    fun historyReporter() = historyReporter

    override fun createDataSource(): ListViewModel<*> =
        RecommendLoader(requireArguments().getInt(ARG_POSITION), requireArguments().getInt(ARG_ID))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each post is kept once for the report, the first time the page shows it.
        (viewModel as RecommendLoader).listData.observe(viewLifecycleOwner) { posts ->
            posts?.forEach { if (viewed.add(it.count)) pendingHistory.add(it.count) }
        }
        if (requireArguments().getInt(ARG_POSITION) == 111) {
            val topics = view.findViewById<RecyclerView>(R.id.iguana_rv_topic)
            topics.layoutManager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
            topicAdapter = DynamicTopicAdapter().also { topics.adapter = it }
            topics.visibility = View.VISIBLE
            // "postTopicList" is the plain name ChannelListViewModel asks for the topics under.
            lifecycleScope.launch {
                fetchTopicList(false, ApiParams.buildParams("postTopicList"))
                    .onSuccess(TopicListResultHandler(this@FragmentFactoryCompat))
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (pendingHistory.isEmpty() || historyReporter.isReporting()) return
        historyReporter.setReporting(true)
        // "reportHistory" and "ids" are plain names chosen for our server stand-in.
        val params = ApiParams.buildParams("reportHistory")
        params["ids"] = ArrayList(pendingHistory)
        lifecycleScope.launch {
            val result = if (Strategycentertadvappinfo.isDefaultEnv) {
                reportHistory(true, params)
            } else {
                JsonBodies.addCommonParams(params)
                reportHistoryWithFlag(false, false, params)
            }
            result.onSuccess(ClearOnSuccessAction(this@FragmentFactoryCompat))
                .onFailure(ClearOnErrorAction(this@FragmentFactoryCompat))
        }
    }

    override fun showMoreMenu(view: View, item: BookInfo) {
        val builder = PopupBuilder()
        builder.setCancelable(true).setGravity(0).setAnchor(view)
        builder.addItem(MomentMoreMenuItem(item, this))
        actionPopup = builder.build()
        actionPopup.setFocusable(true)
        actionPopup.show(activity)
    }

    companion object {
        const val ARG_ID = "iguana_post_list_id"

        @JvmStatic
        fun newInstance(type: Int, id: Int) = FragmentFactoryCompat().apply {
            arguments = Bundle().apply {
                putInt(DynamicListFragment.ARG_POSITION, type)
                putInt(ARG_ID, id)
            }
        }
    }
}
