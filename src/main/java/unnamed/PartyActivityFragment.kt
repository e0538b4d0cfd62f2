/*
 * Shows a paged two-column grid of activities under a list of hot activities, with
 * swipe-to-refresh and load-more. A ConcatAdapter chains the hot-activity adapter and the
 * activity-list adapter, plus a one-item empty-state adapter while the activity count is zero.
 * Each of the first two adapters gets a title header that is inflated off the main thread. Refresh
 * and load-more ask the view model for data, and LiveData observers feed the results back into the
 * adapters, with pageIndex deciding whether a page replaces or appends. View-bound state is set up
 * in onViewCreated and cleared in onDestroyView.
 */
package unnamed

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import selraren.greater.safely.keypath.SafeGridLayoutManager
import selraren.greater.safely.keypath.Picinfooptionentity
import selraren.greater.safely.keypath.RecvideolistvcmodelLayout
import sak.ipa.rty.R

class PartyActivityFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener, InviteUsersListener {
    private var swipeRefresh: RecvideolistvcmodelLayout? = null
    private var recyclerView: RecyclerView? = null
    private var viewModel: ActivityListViewModel? = null
    val listAdapter by lazy { ActivityListAdapter() }
    val headerAdapter by lazy { HotActivityAdapter() }
    /**
     * This is the 1-based page requested last. It is raised before a load-more request and lowered
     * again when that request returns no list, so the next load-more asks for the same page.
     */
    private var pageIndex = 1
    /**
     * computeDelay adds this and delayPaddingMs to any base delay, which adds 700 ms in total.
     */
    private var delayOffsetMs = 300L
    private var delayPaddingMs = 400L

    /**
     * Moves to the next page before requesting it, so the activityList observer appends the result
     * because pageIndex is above 1.
     */
    override fun onLoadMore() {
        pageIndex++
        viewModel?.loadActList(pageIndex)
    }

    /**
     * Reloads the hot list and restarts paging at page 1, so the observer replaces the activity
     * list instead of appending to it.
     */
    override fun onRefresh() {
        viewModel?.loadHotActList()
        pageIndex = 1
        viewModel?.loadActList(pageIndex)
    }

    /**
     * Reloads both lists only when true and keeps the current pageIndex, so the activity-list
     * result replaces or appends according to that page.
     */
    fun setRefreshingState(isRefreshing: Boolean) {
        if (isRefreshing) {
            viewModel?.loadHotActList()
            viewModel?.loadActList(pageIndex)
        }
    }

    /**
     * Adds both padding fields to the base delay and logs the sum; for example, a base of 100
     * gives 400 + 300 + 100 = 800.
     */
    fun computeDelay(baseDelay: Long): Long {
        val finalDelay = delayPaddingMs + delayOffsetMs + baseDelay
        logDelay(finalDelay)
        return finalDelay
    }

    fun logDelay(finalDelay: Long) {
        Log.i(
            StringDecoder.decode("OiY+bycx="),
            StringDecoder.decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", finalDelay)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.iguana_fragment_party_activity, container, false)
    }

    /**
     * The adapters are lazy fields of the fragment and outlive its view. Clearing their headers,
     * empty views and load-more state here keeps the old view's state out of the next
     * onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel = null
        listAdapter.resetLoadMore()
        listAdapter.resetEmptyView()
        headerAdapter.resetEmptyView()
        headerAdapter.resetLoadMore()
        listAdapter.removeAllHeaderViews()
        headerAdapter.removeAllHeaderViews()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears leftover empty views and load-more state before the new view binds to the same
        // adapter instances.
        listAdapter.resetEmptyView()
        headerAdapter.resetEmptyView()
        listAdapter.resetLoadMore()
        viewModel = ViewModelHelper.getViewModel(this, ActivityListViewModel::class.java, true)

        swipeRefresh = view.findViewById(R.id.iguana_swiperefreshlayout)
        recyclerView = view.findViewById(R.id.iguana_rv_list)

        swipeRefresh?.setOnRefreshListener(this)

        listAdapter.setOnLoadMoreListener(this)

        // Both headers inflate the same layout asynchronously. Their callbacks run later on the
        // main thread, so each one checks isActive before touching the fragment.
        val inflater = AsyncLayoutInflater(view.context)
        inflater.inflate(R.layout.iguana_item_head_my_follow, recyclerView) { convertView, headCount, parent ->
            applyBannerTitle(this, convertView, headCount, parent)
        }
        inflater.inflate(R.layout.iguana_item_head_my_follow, recyclerView) { convertView, headCount, parent ->
            applyActivityListTitle(this, convertView, headCount, parent)
        }

        // Paging restarts from the first page for each new view, since this field survives view
        // recreation.
        pageIndex = 1

        // The hot activities come first so they render above the paged list; the empty-state
        // adapter, when needed, is appended after both.
        val concatAdapter = ConcatAdapter(headerAdapter, listAdapter)
        recyclerView?.adapter = concatAdapter

        recyclerView?.let { rv ->
            val lm = SafeGridLayoutManager(rv.context, 2)
            // Header rows and the last row span the full width
            lm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Positions count across the concatenated adapters. For example, with 3 hot items
                // and 10 list items, positions 0 to 3 and position 12 (3 + 10 - 1) take both
                // columns, and every other position takes one.
                override fun getSpanSize(position: Int): Int {
                    return when {
                        position <= headerAdapter.itemCount -> lm.spanCount
                        position == headerAdapter.itemCount + listAdapter.itemCount - 1 -> lm.spanCount
                        else -> 1
                    }
                }
            }
            rv.layoutManager = lm
        }

        // A null list marks a failed load. It stops the spinner, reports a load-more failure and
        // steps pageIndex back so the retry requests the same page; pageIndex never drops below 1
        // here.
        viewModel?.activityList?.observe(viewLifecycleOwner) {
            if (!isActive) return@observe
            val items = it?.list
            if (items == null) {
                swipeRefresh?.isRefreshing = false
                listAdapter.loadMoreFail()
                if (pageIndex > 1) pageIndex--
                return@observe
            }
            swipeRefresh?.isRefreshing = false
            // Page 1 replaces the content, and later pages append to it.
            if (pageIndex == 1) {
                listAdapter.setNewItems(items)
            } else {
                listAdapter.addItems(items)
            }
            // An empty page means there is no more data, so load-more ends; otherwise it is
            // re-armed for the next page.
            if (items.isEmpty()) {
                listAdapter.loadMoreEnd()
            } else {
                listAdapter.loadMoreComplete()
            }
        }

        viewModel?.hotList?.observe(viewLifecycleOwner) {
            if (!isActive) return@observe
            // A null response shows an empty hot list rather than keeping the old items.
            val items = it?.list ?: arrayListOf()
            headerAdapter.setNewItems(items)
        }

        // This adapter is created once per view and is added or removed by identity, so it never
        // appears in the ConcatAdapter twice.
        val emptyAdapter = EmptyStateAdapter()

        // Show the empty state only while there are no activities
        viewLifecycleOwner.lifecycleScope.launch {
            // Collects the count only while the view is resumed, restarting on each resume. A
            // positive count removes the empty state, and zero or less adds it if it is not
            // already present.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel?.actCount?.collect { count ->
                    if (count > 0) {
                        concatAdapter.removeAdapter(emptyAdapter)
                    } else if (!concatAdapter.adapters.contains(emptyAdapter)) {
                        concatAdapter.addAdapter(emptyAdapter)
                    }
                }
            }
        }
    }

    companion object {

        /**
         * Sets the banner title, clears the side and bottom margins, sets a 10 dp top margin, and
         * adds the view as a header of the hot-activity adapter. If the fragment is no longer
         * active, it returns without adding anything.
         */
        private fun applyBannerTitle(fragment: PartyActivityFragment, convertView: View, headCount: Int, parent: ViewGroup?) {
            if (!fragment.isActive) return

            val tv = convertView.findViewById<TextView>(R.id.iguana_Title)
            if (tv != null) {
                val res = ResourceUtils.getString(R.string.iguana_banner_text)
                tv.text = res
                val lp = tv.layoutParams as ViewGroup.MarginLayoutParams?
                if (lp != null) {
                    lp.marginStart = 0
                    lp.marginEnd = 0
                    lp.bottomMargin = 0
                    lp.topMargin = Dimens.dpToPx(10)
                }
            }
            fragment.headerAdapter.addHeaderView(convertView)
        }

        /**
         * Follows the same flow as applyBannerTitle for the activity-list header, but it leaves
         * the bottom margin untouched and uses the shared header top margin.
         */
        private fun applyActivityListTitle(fragment: PartyActivityFragment, convertView: View, headCount: Int, parent: ViewGroup?) {
            if (!fragment.isActive) return

            val tv = convertView.findViewById<TextView>(R.id.iguana_Title)
            if (tv != null) {
                val res = ResourceUtils.getString(R.string.iguana_activity_list_text)
                tv.text = res
                val lp = tv.layoutParams as ViewGroup.MarginLayoutParams?
                if (lp != null) {
                    lp.marginStart = 0
                    lp.marginEnd = 0
                    lp.topMargin = Dimens.headerTitleTopMargin
                }
            }
            fragment.listAdapter.addHeaderView(convertView)
        }
    }

    /**
     * A single-row adapter that only shows the no-data message, so it has nothing to bind.
     */
    class EmptyStateAdapter : BaseListAdapter<Any?>() {
        init {
            // A fixed count of 1 yields exactly one row whatever the data.
            setFixedItemCount(1)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return createNoDataHolder(parent, viewType)
        }

        override fun bindItem(holder: RecyclerView.ViewHolder, item: Any?) {
            bindItem(holder as BaseViewHolder, item)
        }

        fun bindItem(holder: BaseViewHolder, item: Any?) {
            // The no-data view has nothing to bind
        }

        /**
         * Builds a full-size no-data view with centered content and the party-activity message,
         * then wraps it in a holder.
         */
        fun createNoDataHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val noDataView = Picinfooptionentity(parent.context)
            noDataView.setMessage(
                ResourceUtils.getString(R.string.iguana_no_data_party_activity)
            )
            noDataView.layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            noDataView.centerContent()
            noDataView.showNoData()
            return BaseViewHolder(noDataView)
        }
    }
}
