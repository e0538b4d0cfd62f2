/*
 * Shows a paged two-column grid of rooms for one room type, fed by a CountryRoomViewModel. Pages
 * are requested by item offset: requestPage asks the view model, its roomList LiveData delivers a
 * page, and applyItems accepts the page only when its start equals the current pageIndex, then
 * advances the offset. While the fragment is visible, refreshTask reloads from offset zero every
 * 120 seconds through the RecyclerView's message queue, and the lifecycle callbacks add and remove
 * that task. An empty list shows an EmptyStateView with a styled HTML message and an inline icon.
 */
package unnamed

import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import selraren.greater.safely.keypath.CardGridLayoutManager
import selraren.greater.safely.keypath.EmptyStateView
import selraren.greater.safely.keypath.GridSpacingDecoration
import sak.ipa.rty.R

class RoomTypeFragment : BaseFragment(), InviteUsersListener, ItemClickListener {

    private var recyclerView: RecyclerView? = null
    private val adapter: OtherPartyAdapter by lazy { OtherPartyAdapter() }
    private var viewModel: CountryRoomViewModel? = null

    private var pageIndex = 0 // ✅ 每次拉一页的位移

    // ✅ 空布局
    private var emptyView: EmptyStateView? = null
    private var roomTypeId: String? = null

    /**
     * Set by onVisibilityChanged and read by refreshTask and onStart, so the periodic reload stops
     * once the fragment is hidden.
     */
    private var isVisible = false

    private var baseDelay = 300L
    /**
     * This evaluates to 400, so computeDelay returns 700 plus its offset; an offset of 100 gives
     * 800.
     */
    private var extraDelay = (1000 * 0.4).toLong()

    fun computeDelay(offset: Long): Long {
        val total = baseDelay + extraDelay + offset
        logDelay(total)
        return total
    }


    fun logDelay(l:Long){
        Log.i(StringResolver.decode("OiY+bycx="), StringResolver.decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", l))
    }

    override fun onIndexChanged(index: Int) {}

    override fun onLoadMore() {
        requestPage(pageIndex)
    }

    /**
     * Becoming visible always restarts from the first page. Becoming hidden only clears the flag,
     * and the pending refreshTask then returns without reposting itself.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        this.isVisible = visible
        if (visible) {
            resetAndSchedule()
        }
    }


    private fun resetAndSchedule() {
        pageIndex = 0
        requestPage(0)
        // Removing the task first keeps repeated visibility changes from stacking several
        // 120-second chains on the queue.
        recyclerView?.removeCallbacks(refreshTask)
        recyclerView?.postDelayed(refreshTask, 120000L)
    }

    companion object {
        @JvmField
        val ARG_ROOM_TYPE_KEY = StringResolver.decode("FhkfXAgvAkEHGg0BGDRHDQ===")
        /**
         * The key stored here is read back in onCreate into roomTypeId.
         */
        fun newInstance(roomTypeKey: String) = RoomTypeFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_ROOM_TYPE_KEY, roomTypeKey)
            }
        }

        @JvmStatic
        fun onRetryClick(view: View) {
            postRetryEvent(view)
        }

        private fun postRetryEvent(view: View) {
            val event = EventDispatcher.Event(-634)
            EventDispatcher.getInstance().post(event)
        }
    }

    // 可见时每 120 秒重置并重新加载一次
    private val refreshTask = object : Runnable {
        override fun run() {
            if (!isVisible) return      // Fragment 不可见时不再循环
            // Each run reloads from offset zero and reposts itself. This gives one reload every
            // 120 seconds until the fragment is hidden or stopped, or its view is destroyed.
            resetPage()
            recyclerView?.postDelayed(this, 120000L)
        }
    }


    override fun onStart() {
        super.onStart()
        // Resumes the cycle that onStop removed, but only while the fragment is still marked
        // visible.
        if (isVisible) {
            recyclerView?.postDelayed(refreshTask, 120000L)
        }
    }

    override fun onStop() {
        super.onStop()
        // 停止后不再继续排队刷新
        recyclerView?.removeCallbacks(refreshTask)
    }

    private fun requestPage(pageIndex: Int) {
        // orEmpty keeps the id argument non-null even when the fragment was created without
        // arguments.
        viewModel?.loadCountryRooms(roomTypeId.orEmpty(), pageIndex)
    }

    /** ✅ 恢复默认 */
    fun resetPage() {
        pageIndex = 0
        requestPage(0)
    }

    /**
     * Example: with pageIndex 0, a page with start 0 and 20 items replaces the adapter contents
     * and moves pageIndex to 20. The next load-more requests 20, and a page with start 20 appends
     * only items not already in the adapter, moving pageIndex to 40. A page whose start differs,
     * such as a late response from before a reset, is dropped.
     */
    private fun applyItems(items: List<RoomItem>, startIndex: Int) {
        var itemsVar = items
        val itemSize: Int = itemsVar.size
        val finalItems = ArrayList<RoomItem>()
        if (startIndex > 0) {
            //分页
            for (i in itemsVar.indices) {
                val item = itemsVar[i]
                val isContain = adapter.getItems().contains(item)
                if (!isContain) {
                    finalItems.add(item)
                }
            }
        } else {
            finalItems.addAll(itemsVar)
        }
        // 只处理与当前页偏移一致的结果
        if (!(startIndex == pageIndex)) {
            return
        }
        // The offset advances by the raw page size, including items filtered out as duplicates, so
        // it follows the requested offsets rather than the adapter's item count.
        pageIndex += itemSize

        if (startIndex == 0) {
            adapter.setNewItems(finalItems)
        } else {
            adapter.addItems(finalItems)
        }
        if (emptyView != null) {
            if (adapter.getDataCount() == 0) {
                // 如果当前RecyclerView的数据为空，就显示空View
                val iguana_no_country_party = ResourceUtils.getString(R.string.iguana_no_country_party)
                val taglyhandler: TagFilterHandler =
                    TagFilterHandler(getColorValue(R.color.iguana_t2), 13)
                val spanned = Html.fromHtml(iguana_no_country_party, null, taglyhandler)
                val builder: SpannableStringBuilder = SpannableStringBuilder.valueOf(spanned)
                val spans:Array<ImageSpan> = builder.getSpans(0,builder.length,ImageSpan::class.java)

                if (spans != null){
                    for (span in spans){
                        val startS = builder.getSpanStart(span)
                        val endS = builder.getSpanEnd(span)
                        // Only image spans with this source are replaced by the local drawable;
                        // other spans stay as Html.fromHtml produced them.
                        if (StringMatcher2.textEquals(StringResolver.decode("Hg4ZSzYTDlscAAsKPhtPGwQY="),span.source,true)){
                            // The same value is passed as both the width and the height of the
                            // icon.
                            val size = Dimens.dp(8.67f);

                            builder.replace(startS,endS,
                                createUrlSpan(R.drawable.iguana_more_country_party,size,size,R.drawable.iguana_more_country_party))
                            builder.removeSpan(span)
                        }
                    }
                }

                emptyView?.showSpanned(R.drawable.iguana_load_no_data, builder)

                emptyView?.setOnClickListener(ClickHandler3(14))
            } else {
                // 如果当前RecyclerView的数据不为空，就隐藏空View
                emptyView?.hide()
            }
        }

        // An empty page turns load-more off, and any nonempty page turns it on.
        adapter.setLoadMoreEnabled(itemSize != 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Falls back to the given default when the key is absent; without any arguments,
            // roomTypeId stays null.
            roomTypeId = it.getString(ARG_ROOM_TYPE_KEY, "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.iguana_fragment_room_type, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // ✅ 清理回调和 ViewModel 引用
        recyclerView?.removeCallbacks(refreshTask)
        // With viewModel null, requestPage does nothing until onViewCreated fetches the view model
        // again.
        viewModel = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel =
            ViewModelHelper.getViewModel(
                this,
                CountryRoomViewModel::class.java,
                true
            )

        recyclerView = view.findViewById<RecyclerView?>(R.id.iguana_fragment_square_recycler_view)

        adapter.setLoadMoreListener(this)


        val layoutManager = CardGridLayoutManager(getActivity(), 2)
        recyclerView?.setLayoutManager(layoutManager)
        // Spacing is added only when the RecyclerView has no decoration yet, so repeated setup
        // does not stack gaps.
        if (recyclerView == null || recyclerView!!.itemDecorationCount <= 0) {
            val decoration =
                GridSpacingDecoration(
                    2,
                    Dimens.dp(5f),
                    Dimens.dp(2.5f)
                )
            recyclerView?.addItemDecoration(decoration)
        }

        recyclerView?.setAdapter(adapter)
        emptyView = EmptyStateView(getActivity())
        emptyView?.setMessageColor(getColorValue(R.color.iguana_t4))
        emptyView?.setMessageSize(15.34f)
        emptyView?.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        emptyView?.setGravity(Gravity.CENTER)
        // The adapter shows this view when it holds no data; applyItems either fills in its
        // message or hides it.
        adapter.setEmptyView(emptyView)
        adapter.setEmptyEnabled(true)
        adapter.setListener(this)

        viewModel?.roomList?.observe(viewLifecycleOwner) { page ->
            if (page != null) {
                page.list?.let {
                    applyItems(
                        items = it,
                        startIndex = page.start
                    )
                } ?: run {
                    applyItems(
                        items = ArrayList<RoomItem>(),
                        startIndex = page.start
                    )
                }
            } else {
                adapter.loadMoreFail()
            }
        }
    }

    override fun onItemChildClick(businessId: Int, position: Int) {
        if (!ResultCheck.shouldSkip(businessId)) {
            try {
                // An out-of-range position or a non-RoomItem entry throws here; the exception is
                // caught below, so the click is dropped after the stack trace is printed.
                val data = adapter.getItems()[position] as RoomItem
                val bundle = Bundle().apply { putInt(MusicRoomFragment.KEY_UID, (data.uid)) }
                val radioRoomEvent = EventDispatcher.Event(6601)
                radioRoomEvent.extra = bundle
                EventDispatcher.getInstance().post(radioRoomEvent)

                // The click is reported with a one-based position, so position 0 is sent as "1".
                EventParams.TrackBuilder(StringResolver.decode("EhEbcRsfDkMtERcHEwpAChU=="))
                    .param(StringResolver.decode("AQ4EQzYVD1oAFRcQBA==="), StringResolver.decode("ldXVy8bJTMvpyZzd1w==="))
                    .param(StringResolver.decode("AQ4EQzYfE0oXBg==="), (position + 1).toString())
                    .build().report()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun onInviteUsersFinished() {
    }


}
