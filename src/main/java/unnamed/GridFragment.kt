/*
 * Shows a paged room list for one room type, which is read from the fragment arguments.
 * onViewCreated picks the adapter and layout manager by type, adds an empty-state header and
 * observes two view-model streams. loadedCount is the shared paging offset. resetAndReload sets it
 * to 0, loadRoomList requests from it, and the list observer accepts only a page that starts at
 * it, then advances it by the page size. lastLoadTime and reloadIfStale decide whether becoming
 * visible triggers a reload. A click on an item reports a tracking event and then posts an event
 * carrying the item's uid.
 */
package unnamed

import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

import selraren.greater.safely.keypath.ScrollOverrideLinearLayoutManager
import selraren.greater.safely.keypath.SafeGridLayoutManager
import selraren.greater.safely.keypath.Picinfooptionentity

import sak.ipa.rty.R

class GridFragment : BaseFragment(), ItemClickListener, RoomActionListener {
    companion object {
        /**
         * Bundle key under which newInstance stores the room type and onViewCreated reads it back.
         */
        private val argumentKey = StringDecoder.decode("FhkfXAgvE0EdGSYHGBtL=")

        /**
         * If the fragment is built some other way, getInt finds no value and the room type stays
         * 0, which selects the grid layout.
         */
        fun newInstance(roomType: Int): GridFragment {
            val fragment = GridFragment()
            fragment.arguments = Bundle().apply {
                putInt(argumentKey, roomType)
            }
            return fragment
        }
    }

    /**
     * Counts the items received so far. It is both the start of the next page request and the
     * value an incoming page's start must match.
     */
    private var loadedCount: Int = 0
    private var roomType: Int = 0
    /**
     * elapsedRealtime of the last first-page load; later pages do not update it.
     */
    private var lastLoadTime: Long = 0L
    private var viewModel: RoomViewModel2? = null
    private var adapter: BaseListAdapter<RoomItem>? = null
    private var emptyView: Picinfooptionentity? = null

    /**
     * Looks up the RecyclerView once and caches it. requireView throws if the first access happens
     * while the fragment has no view.
     */
    private val recyclerViewLazy = lazy {
        requireView().findViewById<RecyclerView>(R.id.iguana_fragment_square_recycler_view)
    }

    private var minDelay: Long = 300
    private var maxDelay: Long = 400

    private fun getRecyclerView() = recyclerViewLazy.value

    // Reload when nothing has been loaded yet or the data is older than two minutes.
    private fun reloadIfStale() {
        val needsReload = loadedCount <= 0 ||
                SystemClock.elapsedRealtime() - lastLoadTime > 120_000L
        if (needsReload) resetAndReload()
    }

    /**
     * Adds both bounds to the base and logs the sum: base 100 gives 400 + 300 + 100 = 800.
     */
    fun computeDelay(base: Long): Long {
        val result = maxDelay + minDelay + base
        logDelay(result)
        return result
    }

    fun logDelay(delay: Long) {
        Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay))
    }

    override fun onPageChanged(page: Int) {}
    /**
     * Requests the page at the current offset without resetting it, so the result is appended to
     * the list.
     */
    override fun reloadPage() {
        viewModel?.loadRoomList(roomType, loadedCount)
    }

    /**
     * Resetting the offset first means the observer accepts only a page that starts at 0, and that
     * page replaces the adapter contents.
     */
    fun resetAndReload() {
        loadedCount = 0
        viewModel?.loadRoomList(roomType, loadedCount)
    }

    override fun onVisibilityChanged(visible: Boolean) {
        if (visible) {
            reloadIfStale()
        }
    }

    override fun onHidden() {}

    // Both BaseFragment and RoomActionListener offer onRefresh(Boolean); a refresh reloads from
    // the first page, as SquareFragment's pull-to-refresh asks with onRefresh().
    override fun onRefresh(force: Boolean) {
        // The force flag is ignored; every refresh starts again from the first page.
        resetAndReload()
    }

    fun onRefresh() = onRefresh(true)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Resetting here makes the observer expect a fresh first page after the view is recreated.
        loadedCount = 0
        // A view inflated earlier is reused and returned, not inflated again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.iguana_fragment_room_type, container, false)
        }
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // With viewModel cleared, the safe calls on it do nothing until onViewCreated provides a
        // new one.
        viewModel = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelHelper.provideViewModel(this, RoomViewModel2::class.java, true)

        arguments?.let { args ->
            roomType = args.getInt(argumentKey)
        }

        // Type 0 gets a three-column grid with LiveGiftAdapter; every other type gets
        // FullscreenAdapter in a linear layout.
        if (roomType == 0) {
            adapter = LiveGiftAdapter().also { liveAdapter ->
                liveAdapter.setClickListener(object : LiveGiftAdapter.OnItemSelectListener {
                    override fun onItemSelected(gameType: Int) {
                        // The details requested here arrive through detailStateLive.
                        viewModel?.loadDetail(gameType)
                    }
                })
                liveAdapter.setListener(this)
            }

            val layoutManager = SafeGridLayoutManager(activity, 3)
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Items of type 55 fill the whole row; the first three items take one column each.
                override fun getSpanSize(position: Int): Int {
                    // Examples: positions 0 to 2 take one column each, position 3 and later fill
                    // the row, and an item of type 55 fills the row at any position.
                    val adapter = adapter
                    return if (adapter != null && adapter.getItemViewType(position) == 55) 3
                    else if (position <= 2) 1
                    else 3
                }
            }
            getRecyclerView().layoutManager = layoutManager
        } else {
            adapter = FullscreenAdapter().also { it.setListener(this) }
            getRecyclerView().layoutManager = ScrollOverrideLinearLayoutManager(requireActivity())
        }

        getRecyclerView().setAdapter(adapter)

        // Empty-state view, padded 30 dp at the top. It is added as a header and toggled by the
        // list observer.
        emptyView = Picinfooptionentity(activity).apply {
            setPadding(0, Dimens.dpToPx(30f), 0, 0)
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setGravity(Gravity.CENTER)
            setMessageRes(R.string.iguana_nodata_hot_room)
        }

        adapter?.apply {
            addHeaderView(emptyView)
            setEmptyEnabled(true)
            setListener(this@GridFragment)
        }

        // Every emission first posts a non-cancelable event -642. A null result is treated as a
        // failed load-more.
        viewModel?.roomListStateLive()?.observe(viewLifecycleOwner, ObserverWrapper { result: PageResult? ->
            EventDispatcher.getInstance().post2(EventDispatcher.Event(-642).apply {
                cancelable = false
            })
            if (result != null) {
                // Only accept the page that matches this tab and the current offset.
                if (result.getType() == roomType && result.getStart() == loadedCount) {
                    val items = result.getList()
                    if (items != null) {
                        val size = items.size
                        val filteredList: MutableList<RoomItem> = ArrayList()

                        // Pages after the first drop items the adapter already holds, so an
                        // overlap between pages does not duplicate rows. The first page is taken
                        // whole because it replaces the list.
                        if (result.getStart() > 0) {
                            for (j in 0..items.size-1) {
                                // The !! throws if the adapter or its item list is null.
                                if (adapter?.getItems()?.contains(items[j])!!.not()) {
                                    filteredList.add(items.get(j))
                                }
                            }
                        } else {
                            filteredList.addAll(items)
                        }

                        if (result.getStart() == loadedCount) {
                            // The offset advances by the unfiltered size. For example, start 20
                            // with 10 items of which 2 are duplicates appends 8 rows and sets
                            // loadedCount to 30.
                            loadedCount += size
                            if (result.getStart() == 0) {
                                lastLoadTime = SystemClock.elapsedRealtime()
                                adapter?.setItems(filteredList)
                            } else {
                                adapter?.appendItems(filteredList)
                            }

                            val mAdapter = adapter
                            val mEmptyView = emptyView
                            // The no-data message shows only while the adapter holds zero items.
                            if (mEmptyView != null && mAdapter != null && mAdapter.getDataCount() == 0) {
                                mEmptyView.showNoData()
                            } else {
                                mEmptyView?.hide()
                            }

                            // An empty page turns load-more off; any page with items keeps it on.
                            adapter?.setLoadMoreEnabled(size != 0)
                        }
                    }
                }
            } else {
                adapter?.loadMoreFail()
            }
        })

        // Acts only while the fragment is active and loading. It calls notifyOpenFailed only for a
        // positive rid.
        viewModel?.detailStateLive()?.observe(viewLifecycleOwner, ObserverWrapper { pendingEnter: SuggestedPlaylistVideosSelectionMetadata? ->
            if (!isActive || !isLoading) return@ObserverWrapper
            if (pendingEnter != null && pendingEnter.rid > 0) {
                // Returns without acting when the fragment has no context.
                val ctx = context ?: return@ObserverWrapper
                GameLauncher.notifyOpenFailed(ctx, pendingEnter.gameType, pendingEnter.rid)
            }
        })
    }

    fun getFirstVisiblePosition(): Int {
        if (!isActive) return 0
        // The cast throws ClassCastException if the layout manager is not a LinearLayoutManager.
        return if (getRecyclerView() != null) {
            (getRecyclerView()!!.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        } else 0
    }

    override fun onItemChildClick(event: Int, position: Int) {
        // Positions at or beyond the data count are ignored. adapter!! throws if a click arrives
        // before onViewCreated.
        if (adapter!!.getDataCount() > position) {
            val items = adapter!!.getItems()
            val item = items[position]
            val data = item as RoomItem
            // Room types 0 to 3 each map to a fixed label; any other type reports an empty string.
            val roomTypeStr = when (roomType) {
                0 -> StringDecoder.decode("ldXVy8bJh6DanPTjTIytxJn2hg===")
                1 -> StringDecoder.decode("ldXVy8bJh6DanPTjTI+UzZXupQ===")
                2 -> StringDecoder.decode("ldXVy8bJh6DanPTjTI2ky5nbiA===")
                3 -> StringDecoder.decode("ldXVy8bJh6DanPTjTI+W6ZjUmZX60A===")
                else -> ""
            }
            val rank = data.getRank()
            val count = data.getCount()
            // A count of 1, 2, 3, 8 or 9 maps to codes 3 to 7; otherwise the rank is used as the
            // code. So count 8 gives code 6, while count 5 with rank 2 gives code 2, and codes
            // without a label report an empty string.
            val statusStr = when {
                count == 1 -> 3
                count == 2 -> 4
                count == 3 -> 5
                count == 8 -> 6
                count == 9 -> 7
                else -> rank
            }.let {
                when (it) {
                    1 -> StringDecoder.decode("levJy/3B=")
                    2 -> StringDecoder.decode("l9vPy+b7=")
                    4 -> StringDecoder.decode("l9zLyf3Lh6bjk/Xv=")
                    3 -> StringDecoder.decode("QVCMrNA==")
                    6 -> StringDecoder.decode("lt7oy+PYh4bTkcX8=")
                    5 -> StringDecoder.decode("ODU9=")
                    7 -> StringDecoder.decode("ldXQy+PYhZbJkvXyh8OPjMzu=")
                    else -> ""
                }
            }
            // The tracking report is sent on every valid click, including fast repeats. Position
            // is reported 1-based, so position 0 is sent as "1".
            EventBuilder.TrackBuilder(StringDecoder.decode("EhEbcRsfDkMtERcHEwpAChU=="))
                .param(StringDecoder.decode("AQ4EQzYVD1oAFRcQBA==="), roomTypeStr)
                .param(StringDecoder.decode("AQ4EQzYfE0oXBg==="), "" + (position + 1))
                .param(StringDecoder.decode("AQ4EQzYEGF4X="), statusStr)
                .build().report()
            // Only a click that ResultCheck does not flag as fast posts event 6601 with the item's
            // uid. Any exception from posting is printed and the click is not retried.
            if (!ResultCheck.isFastClick(event)) {
                try {
                    val extra = Bundle()
                    extra.putInt(BundleKeys.UID, data.getUid())
                    EventDispatcher.getInstance().post2(EventDispatcher.Event(6601).apply {
                        this.extra = extra
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Adapts a Kotlin function to a LiveData Observer. Equality and hash code defer to the wrapped
     * function, so two wrappers around the same function count as the same observer.
     */
    class ObserverWrapper<T>(private val function: Function1<T, Unit>) :
        Observer<T>, FunctionAdapter {
        override fun getFunctionDelegate(): Function<*> = function
        override fun onChanged(o: T) = function.invoke(o)
        override fun equals(other: Any?): Boolean =
            other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
        override fun hashCode(): Int = getFunctionDelegate().hashCode()
    }
}
