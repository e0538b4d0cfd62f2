/*
 * Shows the user's own room card, a row of recently visited rooms, and titled lists of VIP and
 * collected rooms, all in one RecyclerView. The header rows are inflated asynchronously and
 * appended to a header adapter or to the VIP and collection adapters as their callbacks arrive. A
 * ConcatAdapter joins the headers, the VIP list, the collection list and, when the total room
 * count is zero, a one-row empty placeholder. Data comes from RoomListViewModel through LiveData
 * observers and a count flow. Clicks and long presses open screens, post room events or show an
 * un-collect dialog. The fragment refreshes when it receives event -503 or a refresh call.
 */
package unnamed

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView

import kotlin.jvm.internal.FunctionAdapter

import kotlinx.coroutines.launch

import selraren.greater.presponse.pennyweight.scrollable.RoomCardLayout
import selraren.greater.presponse.pennyweight.scrollable.SvgaPlayingView
import selraren.greater.safely.AppHolder
import selraren.greater.safely.inroom.category.MusicwidealbumthumbnailsupportedrenderersActivity
import selraren.greater.safely.inroom.category.VisitRecordActivity
import selraren.greater.safely.keypath.CustomLinearLayoutManager
import selraren.greater.safely.keypath.NoDataView

import sak.ipa.rty.R

class MyRoomFragment : BaseFragment(), EventDispatcher.Listener, View.OnClickListener {
    /**
     * Set in onViewCreated and set back to null in onDestroyView; every use goes through ?., so
     * calls made before or after that window do nothing.
     */
    private var viewModel: RoomListViewModel? = null
    /**
     * Created once per fragment instance, so onCreateView returns the same root view each time it
     * runs.
     */
    private val binding: MyRoomBinding by lazy { MyRoomBinding.inflate(layoutInflater, null, false) }
    /**
     * These header view fields stay null until their header's async inflation callback runs and
     * assigns them; every later use is null-safe.
     */
    var createRoomTv: TextView? = null
    var bgLayout: RoomCardLayout? = null
    var hotAvatar: ImageView? = null
    var privateIcon: ImageView? = null
    var countryIcon: ImageView? = null
    var hotRoomName: TextView? = null
    var roomUsers: TextView? = null
    var joinApplyTv: TextView? = null
    var visitName: TextView? = null
    var visitMore: ImageView? = null
    var visitGrid: RecyclerView? = null
    var emptyView: NoDataView? = null


    var meAvatar: ImageView? = null
    var nick: TextView? = null
    var wealthIcon: ImageView? = null
    var medalsLayout: LinearLayout? = null
    /**
     * Holds at most one room menu dialog; showRoomDialog dismisses the previous one before it
     * creates another.
     */
    var dialog: SafeDialog? = null


    /**
     * RecentVisitClickListener also reads this adapter through its fragment reference, to turn a
     * clicked position back into a room.
     */
    private val recentAdapter: VisitHomeAdapter by lazy {
        VisitHomeAdapter()
    }
    private val vipAdapter: RoomListAdapter5 by lazy { RoomListAdapter5() }
    private val collectionAdapter: CollectionRoomAdapter by lazy { CollectionRoomAdapter() }


    /**
     * Adds the same right gap after every item of the horizontal recent-visit row, the last item
     * included.
     */
    class RightSpaceDecoration : androidx.recyclerview.widget.RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: androidx.recyclerview.widget.RecyclerView,
            state: androidx.recyclerview.widget.RecyclerView.State
        ) {
            outRect.right = Dimens.spaceNormal
        }
    }

    // Holds the header views of the list; it has no items of its own.
    class PlaceholderAdapter : BaseListAdapter<Any?>() {
        /**
         * The three adapter types in this file return 20, 10 and 100 here.
         */
        override fun getDefItemViewType(): Int = 20

        override fun bindItem(holder: RecyclerView.ViewHolder?, item: Any?) {
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return createFixedHolder(viewType)
        }
    }

    class CollectionRoomAdapter : RoomListAdapter5() {
        override fun getDefItemViewType(): Int = 10
    }

    /**
     * Always shows a single NoDataView row with the "no focused room" message; initView adds it to
     * the main list only while the room count is zero.
     */
    class FocusRoomAdapter : BaseAdapter2<Any, BindableViewHolder>() {

        init {
            setFixedItemCount(1)
        }

        override fun getDefItemViewType(): Int = 100

        override fun bindItem(holder: BindableViewHolder, item: Any?) {
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableViewHolder {
            // Builds the view in code rather than from a layout, and calls showNoData at once so
            // the message is visible as soon as the row is bound; bindItem has nothing to update.
            val emptyView = NoDataView(parent.context)
            emptyView.setMessage(ResourceUtils.getString(R.string.iguana_no_data_focus_room))
            emptyView.showNoData()
            return BindableViewHolder(emptyView)
        }
    }

    /**
     * Handles taps on the recent-visit row, turning a position into a room-open event and a
     * tracking request.
     */
    class RecentVisitClickListener(private val fragment: MyRoomFragment) :
        VisitHomeAdapter.OnItemClickListener {
        override fun onItemClick(position: Int) {
            // A null item ends the tap with no event; the cast to VideoInfo? lets a null result
            // through.
            val info = fragment.recentAdapter.getItem(position) as VideoInfo? ?: return
            // A codeNumber of 0 is treated as "no room", so neither the event nor the tracking
            // request is sent.
            if (info.codeNumber == 0) {
                return
            }
            val args = Bundle().apply {
                putInt(BundleKeys.ROOM_ID, info.codeNumber)
            }
            // Event 6601 here carries only the ROOM_ID extra as an Int; onRoomAction posts the
            // same code but also sets the payload.
            val event = EventDispatcher.Event(6601)
            event.extra = args
            EventDispatcher.getInstance().post2(event)
            // The tracking field gets position + 1, so the first card in the row is reported as 1
            // and the third as 3.
            CommonUtils.sendRequest(
                "AQ4EQzYEGF4X=",
                EventParams.TrackBuilder(StringDecoder.decode("EhEbcRsfDkMtERcHEwpAChU=="))
                    .add(
                        StringDecoder.decode("AQ4EQzYVD1oAFRcQBA==="),
                        StringDecoder.decode("ldXVy8bJh6bjk+P3TI2y6Zjev5raxpr2xQ===")
                    )
                    .add(StringDecoder.decode("AQ4EQzYfE0oXBg==="), (position + 1).toString()),
                ""
            )
        }
    }

    /**
     * Call only after viewModel is set; otherwise the observers and the count collector below
     * register nothing.
     */
    private fun initView(mainView: View) {
        val mainRv: RecyclerView = mainView.findViewById(R.id.iguana_rvMyKroom)
        mainRv.layoutManager = CustomLinearLayoutManager(activity)

        // Empties the adapters before they are attached, so data left over from a previous view is
        // not shown.
        vipAdapter.clearData()
        collectionAdapter.clearData()

        val holderPlaceHolder = PlaceholderAdapter()
        // mainRv is passed only as the parent for layout parameters; the inflated views are
        // attached by the callbacks, not by the inflater.
        val holderRegister = AsyncLayoutInflater(mainView.context)

        // AsyncLayoutInflater runs queued requests one at a time on one background thread, so
        // callbacks arrive in request order: the my-room header, then recent visits, then the
        // follow title.
        holderRegister.inflate(R.layout.iguana_item_head_my_kroom, mainRv) { view, position, parent ->
            bindMyRoomView(holderPlaceHolder, view, position, parent)
        }
        holderRegister.inflate(R.layout.iguana_item_head_visit_kroom, mainRv) { view, position, parent ->
            bindVisitView(holderPlaceHolder, view, position, parent)
        }
        holderRegister.inflate(R.layout.iguana_item_head_my_follow, mainRv) { view, position, parent ->
            bindFollowTitle(holderPlaceHolder, view, position, parent)
        }
        // The same title layout is inflated two more times and handed to ListenerAdapter.onBind
        // with indices 0 and 1, the same indices given below to the VIP and collection adapter
        // listeners.
        holderRegister.inflate(R.layout.iguana_item_head_my_follow, mainRv, ListenerAdapter(this, 0)::onBind)
        holderRegister.inflate(R.layout.iguana_item_head_my_follow, mainRv, ListenerAdapter(this, 1)::onBind)

        // Order of sections: headers, VIP rooms, collected rooms; the empty placeholder, when
        // added, goes after all of them.
        val mainAdapter = ConcatAdapter(holderPlaceHolder, vipAdapter, collectionAdapter)
        mainRv.adapter = mainAdapter

        vipAdapter.setOnItemClickListener(ListenerAdapter(this, 0))
        vipAdapter.setOnItemLongClickListener(ListenerAdapter(this, 0))
        collectionAdapter.setOnItemClickListener(ListenerAdapter(this, 1))
        collectionAdapter.setOnItemLongClickListener(ListenerAdapter(this, 1))

        // A null state, or a null list in it, gives an empty list, so the collection section is
        // cleared rather than left unchanged.
        viewModel?.getCollectRoomLiveData()?.observe(
            viewLifecycleOwner,
            ObserverWrapper { uiState ->
                if (!isActive) {
                    return@ObserverWrapper
                }
                collectionAdapter.setItems(
                    uiState?.list ?: java.util.ArrayList()
                )
            })

        viewModel?.getMyVipRoomLiveData()?.observe(viewLifecycleOwner, ObserverWrapper { uiState ->
            if (!isActive) {
                return@ObserverWrapper
            }
            vipAdapter.setItems(uiState?.list ?: java.util.ArrayList())
        })

        // One instance per view, so the contains check below can find it again on later emissions.
        val noFocusEmptyAdapter = FocusRoomAdapter()

        // Shows the empty placeholder only while there are no rooms.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts on each resume and is cancelled on pause, so the placeholder is
            // only updated while the page is in front.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel?.getTotalRoomCount()?.collect {
                    // Example: counts 0, 0, 3 add the placeholder once, skip the second add
                    // because it is already present, then remove it.
                    if (it > 0) {
                        mainAdapter.removeAdapter(noFocusEmptyAdapter)
                    } else {
                        if (mainAdapter.adapters.contains(noFocusEmptyAdapter)) {
                            return@collect
                        } else {
                            mainAdapter.addAdapter(noFocusEmptyAdapter)
                        }
                    }
                }
            }

        }
    }

    /**
     * Adds the my-room header and wires its views; it returns early, without adding the header, if
     * the fragment is no longer active when inflation finishes.
     */
    private fun bindMyRoomView(
        baseRecyAdapter: PlaceholderAdapter,
        view: View,
        position: Int,
        parent: ViewGroup?
    ) {
        if (!this@MyRoomFragment.isActive) return
        baseRecyAdapter.addHeaderView(view)

        val svgaPlaying = view.findViewById<SvgaPlayingView>(R.id.iguana_svgaPlaying)
        // The animation asset path is stored encoded and decoded at runtime, and the animation
        // starts by itself once loaded.
        svgaPlaying.loadAsset(StringDecoder.decode("GgYeTwcRPl0EExhcCAxbCB4AcRkGFhwMREcOBQBAEysRHBUZQQYdPlkaHQ0WPhtCCAkIQBVaCgUGCg==="))
        svgaPlaying.setAutoPlay(true)

        view.findViewById<TextView>(R.id.iguana_my_room_tv)?.text =
            ResourceUtils.getString(R.string.iguana_my_room)
        createRoomTv = view.findViewById(R.id.iguana_create_tv)
        createRoomTv?.text = ResourceUtils.getString(R.string.iguana_create_my_room)

        bgLayout =
            view.findViewById<RoomCardLayout?>(
                R.id.iguana_rl_bg
            )
        // Until bindRoom replaces it, a tap goes to onClick, which does not handle this view's id,
        // so nothing happens.
        bgLayout?.setOnClickListener(this)

        hotAvatar = view.findViewById<ImageView?>(R.id.iguana_riv_hot_avatar)
        privateIcon = view.findViewById<ImageView?>(R.id.iguana_ivPrivate)
        countryIcon = view.findViewById<ImageView?>(R.id.iguana_iv_room_country)
        hotRoomName = view.findViewById<TextView?>(R.id.iguana_tv_hot_room_name)
        meAvatar = view.findViewById<ImageView?>(R.id.iguana_me_avatar)

        nick = view.findViewById<TextView?>(R.id.iguana_nick)
        wealthIcon = view.findViewById<ImageView?>(R.id.iguana_iv_wealth_level)
        roomUsers = view.findViewById<TextView?>(R.id.iguana_tv_room_users)
        joinApplyTv = view.findViewById<TextView?>(R.id.iguana_tvJoinApply)
        // Gives the bottom strip a filled background with a decoded tint colour and 13 dp corners.
        view.findViewById<View>(R.id.iguana_ll_bottom).createShapeBackground()
            .withTint(Color.parseColor(StringDecoder.decode("UFUvHllAUR5C=")))
            .withCornerRadius(Dimens.dpToPxF(13))
            .applyFillStyle()
        medalsLayout = view.findViewById<LinearLayout?>(R.id.iguana_medals)

        // Observing starts only after all fields above are assigned, so updateJoinApply never
        // meets views that are missing because the header had not been inflated yet.
        viewModel?.getMyRoomLiveData()?.observe(viewLifecycleOwner, ObserverWrapper { roomInfo ->
            this.updateJoinApply(roomInfo)
        })
    }

    /**
     * Switches the header between the create-room entry and the room card. A null room, or a
     * codeNumber of 0 or less, shows the entry and hides the card. Example: codeNumber 12 with
     * count "3" shows the card and a join-request label built from "3"; a count of "0", null or
     * "abc" parses to 0 and hides the label.
     */
    private fun updateJoinApply(roomInfo: VideoInfo?) {
        if (!this@MyRoomFragment.isActive) return
        val target: VideoInfo? = if (roomInfo != null) {
            if (roomInfo.codeNumber > 0) roomInfo else null
        } else {
            null
        }
        if (target == null) {
            createRoomTv?.setOnClickListener(ClickRouter(this, 1))
            createRoomTv?.let { show(it) }
            bgLayout?.let { hide(it) }
        } else {
            createRoomTv?.let { hide(it) }
            bgLayout?.let { show(it) }
            this.bindRoom(target)
            if ((target.count?.toIntOrNull() ?: 0) > 0) {
                joinApplyTv?.let { show(it) }
                joinApplyTv?.text = StringFormatter.formatString(
                    ResourceUtils.getString(R.string.iguana_join_apply_num), target.count
                )
            } else {
                joinApplyTv?.let { hide(it) }
            }
        }
    }

    /**
     * Adds the recent-visit header, sets up its horizontal list, and observes the recent-visit
     * data; it stops early if the fragment is inactive.
     */
    private fun bindVisitView(
        baseRecyAdapter: PlaceholderAdapter,
        view: View,
        position: Int,
        parent: ViewGroup?
    ) {
        if (!this@MyRoomFragment.isActive) return
        baseRecyAdapter.addHeaderView(view)

        visitName = view.findViewById<TextView?>(R.id.iguana_kroom_visit_name)
        visitMore = view.findViewById<ImageView?>(R.id.iguana_kroom_visit_more)
        visitGrid = view.findViewById<RecyclerView?>(R.id.iguana_kroom_visit_grid)
        emptyView = view.findViewById<NoDataView?>(R.id.iguana_view_no_data)?.apply {
            setMessage(ResourceUtils.getString(R.string.iguana_no_recent_room))
        }

        visitName?.text = ResourceUtils.getString(R.string.iguana_recent_visit)
        visitGrid?.apply {
            layoutManager = CustomLinearLayoutManager(requireContext()).apply { setOrientation(RecyclerView.HORIZONTAL) }
        }
        visitGrid?.addItemDecoration(RightSpaceDecoration())
        visitGrid?.isHorizontalFadingEdgeEnabled = true
        // The fading edge is 100 pixels at each end of the row.
        visitGrid?.setFadingEdgeLength(100)
        visitGrid?.adapter = recentAdapter
        visitMore?.setOnClickListener(ClickRouter(this, 0))
        recentAdapter.setListener(RecentVisitClickListener(this))

        viewModel?.getRecentVisitLiveData()?.observe(viewLifecycleOwner, ObserverWrapper { list ->
            if (!this@MyRoomFragment.isActive) return@ObserverWrapper
            recentAdapter.setItems(list)
            // The background follows the adapter's own item count after setItems: one colour
            // resource when empty, the shadow drawable otherwise.
            if (recentAdapter.itemCount <= 0) {
                visitGrid?.setBackgroundResource(R.color.iguana_pure_black_0)
            } else {
                visitGrid?.setBackgroundResource(R.drawable.iguana_shape_my_party_bg_shadow)
            }
            // Only an empty, non-null list shows the no-data message; a null list hides it just as
            // a non-empty one does.
            if (list != null) {
                if (list.isNotEmpty()) {
                    emptyView?.hideNoData()
                } else {
                    emptyView?.showNoData()
                }
            } else {
                emptyView?.hideNoData()
            }
        })
    }

    /**
     * Shows the "my follow" title with a top margin and adds it as a header.
     */
    private fun bindFollowTitle(
        baseRecyAdapter: PlaceholderAdapter,
        view: View,
        position: Int,
        parent: ViewGroup?
    ) {
        if (!this@MyRoomFragment.isActive) return
        view.findViewById<TextView>(R.id.iguana_Title)?.apply {
            text = ResourceUtils.getString(R.string.iguana_my_follow)
            // Assumes the title sits in a parent whose layout params support margins; setting
            // layoutParams again applies the changed margin.
            val title = layoutParams as ViewGroup.MarginLayoutParams
            title.topMargin = Dimens.spaceNormal
            layoutParams = title
        }
        baseRecyAdapter.addHeaderView(view)
    }

    /**
     * Reached through the companion's onPrimaryBind; the title becomes a header of vipAdapter
     * itself, so it sits at the top of the VIP section rather than among the main headers.
     */
    private fun bindVipTitle(view: View, position: Int, parent: ViewGroup?) {
        if (!this@MyRoomFragment.isActive) return

        val title: TextView? = view.findViewById<TextView?>(R.id.iguana_Title)

        title?.apply {
            this.text = ResourceUtils.getString(R.string.iguana_vip_room)
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, Dimens.titleTextSize.toFloat())
        }

        vipAdapter.addHeaderView(view)
    }

    /**
     * Reached through the companion's onSecondaryBind; works like bindVipTitle but adds the title
     * to collectionAdapter.
     */
    private fun bindCollectionTitle(view: View, position: Int, parent: ViewGroup?) {
        if (!this@MyRoomFragment.isActive) return

        val title: TextView? = view.findViewById<TextView?>(R.id.iguana_Title)

        title?.apply {
            this.text = ResourceUtils.getString(R.string.iguana_collection_room)
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, Dimens.titleTextSize.toFloat())
        }

        collectionAdapter.addHeaderView(view)
    }

    private fun openRecordActivity(view: View?) {
        val intent: Intent = Intent(activity, VisitRecordActivity::class.java)
        activity?.startActivity(intent)
    }

    private fun openCreateRoomActivity(view: View?) {
        val intent: Intent =
            Intent(activity, MusicwidealbumthumbnailsupportedrenderersActivity::class.java)
        activity?.startActivity(intent)
    }

    /**
     * Only a view whose id is iguana_rl_bg makes onRoomAction post anything; that is the room
     * card's id.
     */
    private fun onRoomClick(roomInfo: VideoInfo, view: View) {
        this.onRoomAction(view.id, roomInfo)
    }

    private fun onRoomLongClick(roomInfo: VideoInfo?, view: View?): Boolean {
        this.showRoomMenu(roomInfo)
        // The long press counts as consumed only when the menu was shown.
        return roomInfo != null && roomInfo.rating == 1
    }

    /**
     * Any failure, such as an index outside the list or an item that is not a VideoInfo, is
     * swallowed; a null view gives id 0, which onRoomAction ignores.
     */
    private fun onVipItemClick(adapter: BaseAdapter2<*, *>?, view: View?, index: Int) {
        try {
            val id = view?.id
            val item: VideoInfo = vipAdapter.getItem(index) as VideoInfo
            onRoomAction(id ?: 0, item)
        } catch (_: Throwable) {
        }
    }

    /**
     * Always returns false, whether or not the menu was shown, unlike onRoomLongClick.
     */
    private fun onVipItemLongClick(adapter: BaseAdapter2<*, *>?, view: View?, index: Int): Boolean {
        try {
            val item: VideoInfo = vipAdapter.getItem(index) as VideoInfo
            showRoomMenu(item)
        } catch (_: Throwable) {
        }
        return false
    }

    private fun onCollectionItemClick(adapter: BaseAdapter2<*, *>?, view: View?, index: Int) {
        try {
            val id = view?.id
            val item: VideoInfo = collectionAdapter.getItem(index) as VideoInfo
            onRoomAction(id ?: 0, item)
        } catch (_: Throwable) {
        }
    }

    private fun onCollectionItemLongClick(adapter: BaseAdapter2<*, *>?, view: View?, index: Int): Boolean {
        try {
            val item: VideoInfo = collectionAdapter.getItem(index) as VideoInfo
            showRoomMenu(item)
        } catch (_: Throwable) {
        }
        return false
    }

    /**
     * Builds a two-item list dialog, un-collect and a dismiss choice, for the given room; a null
     * room shows nothing.
     */
    private fun showRoomDialog(roomInfo: VideoInfo?) {
        if (roomInfo == null) {
            return
        }
        this.dialog?.dismiss()
        this.dialog = null

        val items = ArrayList<ListDialogs.ListDialogItem>()
        items.add(
            ListDialogs.ListDialogItem(
                ResourceUtils.getString(R.string.iguana_un_collect_room),
                false,
                0
            )
        )
        items.add(
            ListDialogs.ListDialogItem(
                ResourceUtils.getString(R.string.iguana_i_think),
                false,
                0
            )
        )

        this.dialog = ListDialogs.createListDialogWithoutTitle(
            this.context,
            items,
            ItemClickDispatcher(this, roomInfo, 0)
        )
        this.dialog?.show()
    }

    /**
     * Reached through the companion's onVideoItemClick. Any choice closes the menu; only position
     * 0, the un-collect item, shows the progress dialog and sends the lock request for the room's
     * codeNumber. onEvent dismisses that progress dialog when code -503 arrives.
     */
    private fun onMenuItemClick(
        roomInfo: VideoInfo,
        parent: AdapterView<*>?,
        v: View?,
        position: Int,
        id: Long,
    ) {
        this.dialog?.dismiss()
        if (position == 0) {
            DialogHelper.showDialog(this.activity)
            RoomRequests.getInstance().requestLockRoom(roomInfo.codeNumber)
        }
    }

    /**
     * Fills the room card from one room. It replaces the card's click listeners with closures over
     * this room, so taps always act on the most recently bound room.
     */
    private fun bindRoom(roomInfo: VideoInfo) {
        // The private badge is shown only when the cover field equals a decoded constant.
        privateIcon?.setVisibility(if ((StringDecoder.decode("Qg===") == roomInfo!!.cover)) View.VISIBLE else View.GONE)
        bgLayout?.setTag(R.id.iguana_rl_bg, roomInfo)
        bgLayout?.setOnClickListener(View.OnClickListener { view ->
            this.onRoomClick(roomInfo, view)
        })

        bgLayout?.setOnLongClickListener(View.OnLongClickListener { view: View? ->
            this.onRoomLongClick(roomInfo, view)
        })

        // title is reused: first it holds the avatar image URL from signature, then the room name.
        var title: String? = roomInfo.signature
        val placeholder = R.drawable.iguana_default_diagram
        ImageLoader.getInstance().displayImage(
            title, hotAvatar, ImageConfig.Builder()
                .setErrorResId(placeholder)
                .setScaleType(ImageView.ScaleType.CENTER_CROP)
                .setPlaceholderResId(placeholder)
                .setTransformation(CornerTransform(Dimens.dpToPx(6.67f).toFloat()))
                .setFallbackResId(placeholder)
                .build()
        )

        title = roomInfo.author
        // Example: author "" with lastUpdated "Room A" shows "Room A"; a null author falls back
        // the same way.
        if (TextUtils.isEmpty(title)) {
            title = roomInfo.lastUpdated
        }
        hotRoomName?.setText(title)
        roomUsers?.setText(
            StringDecoder.format(
                "GgYeTwcRPg1DUkg==", roomInfo.durationText
            )
        )

        nick?.setText(if (roomInfo.category != null) roomInfo.category else "")

        ImageLoader.getInstance().displayImage(
            roomInfo.publishDate, meAvatar, ImageConfig.Builder()
                .enableCircle()
                .setErrorResId(placeholder)
                .setPlaceholderResId(placeholder)
                .setFallbackResId(placeholder)
                .build()
        )

        // Example: flags 0 hides the wealth icon; flags 5 shows it and loads the image named by
        // the formatted number.
        if (wealthIcon != null) {
            if (roomInfo.flags > 0) {
                wealthIcon?.let { show(it) }
                ImageLoader.getInstance().loadImage(
                    StringFormatter.formatNumber(roomInfo.flags),
                    wealthIcon
                )
            } else {
                wealthIcon?.let { hide(it) }
            }
        }

        val medalList = roomInfo.tags
        // A null or empty tag list becomes an empty list, so the loop below adds no icons.
        val medals = medalList?.takeIf { it.isNotEmpty() } ?: java.util.ArrayList()

        // Old icons are removed first so that rebinding does not pile medals up; three tags give
        // three 20 dp icons, each with a 2 dp end margin.
        medalsLayout?.removeAllViews()

        val iconSize = Dimens.dpToPx(20)
        for (i in medals.indices) {
            val medalIcon = ImageView(requireContext())
            ImageLoader.getInstance().loadImage(medals[i], medalIcon)
            val lp = LinearLayout.LayoutParams(
                iconSize,
                iconSize
            ).apply {
                marginEnd = Dimens.dpToPx(2F)
            }
            medalsLayout?.addView(medalIcon, lp)
        }

        val channelName = roomInfo.channelName
        // With an empty or null channel name the country icon is hidden; otherwise the flag loader
        // gets the icon's parent and the icon's id.
        if (!TextUtils.isEmpty(channelName)) {
            countryIcon?.visibility = View.VISIBLE
            CountryFlagLoader.loadFlag(
                channelName,
                countryIcon?.parent as View,
                R.id.iguana_iv_room_country
            )
        } else {
            countryIcon?.visibility = View.GONE
        }
    }

    /**
     * The menu opens only for rooms whose rating is 1; all other rooms, and null, are ignored.
     */
    private fun showRoomMenu(roomInfo: VideoInfo?) {
        if (roomInfo != null && roomInfo.rating == 1) {
            this.showRoomDialog(roomInfo)
        }
    }

    /**
     * Only a click on the room card's id posts event 6601, with the room as payload and its
     * codeNumber under ROOM_ID; all other ids and a null room do nothing.
     */
    fun onRoomAction(viewId: Int, roomInfo: VideoInfo?) {
        if (roomInfo == null) {
            return
        }
        when (viewId) {
            R.id.iguana_rl_bg -> {
                val data = Bundle().apply {
                    putSerializable(BundleKeys.ROOM_ID, roomInfo.codeNumber)
                }
                val event = EventDispatcher.Event(6601)
                event.payload = roomInfo
                event.extra = data
                EventDispatcher.getInstance().post2(event)
            }

            else -> {}
        }
    }

    /**
     * When offline nothing is fetched and only a toast is shown; otherwise all four lists are
     * requested and arrive through the observers set in initView.
     */
    fun refreshData() {
        if (NetworkUtils.isConnected()) {
            viewModel?.fetchMyRoom()
            viewModel?.fetchRecentVisitRoomList()
            viewModel?.fetchMyVipRoomList()
            viewModel?.fetchCollectRoomList()
        } else {
            ToastHelper.showToast(AppHolder.getContext(), R.string.iguana_net_is_invalid_tip)
        }
    }

    /**
     * Handles only code -503, the one code subscribed in onViewCreated; while inactive even the
     * progress dialog is left open.
     */
    override fun onEvent(event: EventDispatcher.Event) {
        if (!isActive) {
            return
        }
        when (event.code) {
            -503 -> {
                DialogHelper.dismissDialog()
                if (event.cancelable) {
                    // The refresh runs only when the event is marked cancelable.
                    refreshData()
                }
            }

            else -> {}
        }
    }

    /**
     * Only a refresh start triggers loading; false does nothing.
     */
    override fun onRefresh(refreshing: Boolean) {
        if (refreshing) {
            refreshData()
        }
    }

    override fun onPageLeave() {
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iguana_create_room, R.id.iguana_create_tv -> {
                // A tag of true shows a tip instead of opening the create screen; a null or false
                // tag opens it.
                if (v.tag != null && (v.tag as Boolean)) {
                    ToastHelper.showTip(activity, ResourceUtils.getString(R.string.iguana_create_room_tips))
                } else {
                    val intent =
                        Intent(activity, MusicwidealbumthumbnailsupportedrenderersActivity::class.java)
                    activity?.startActivity(intent)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    /**
     * Unsubscribes from events and empties and releases both room adapters before the view model
     * reference is dropped.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventDispatcher.getInstance().unsubscribe(this)
        vipAdapter.clearData()
        collectionAdapter.clearData()
        vipAdapter.clearListeners()
        collectionAdapter.clearListeners()
        vipAdapter.release()
        collectionAdapter.release()
        viewModel = null
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * viewModel must be assigned before initView, and the event subscription is made only after
     * the list is built.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelHelper.getOrCreate(
            this,
            RoomListViewModel::class.java,
            true
        )
        initView(view)
        EventDispatcher.getInstance().subscribe(this, -503)
    }

    fun logDelay(time: Long) {
        Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", time))
    }

    /**
     * With the defaults, computeDelay(100) returns 400 + 300 + 100 = 800 and logs it.
     */
    private var delayShort = 300L
    private var delayLong = 400L

    fun computeDelay(order: Long): Long {
        val totalDelay = delayLong + delayShort + order
        logDelay(totalDelay)
        return totalDelay
    }

    /**
     * Wraps a lambda as a LiveData observer. Equality and hashCode follow the wrapped function, so
     * two wrappers around the same function instance compare equal to any registry that looks
     * observers up by equals.
     */
    class ObserverWrapper<T>(
        private val function: (T?) -> Unit
    ) : Observer<T?>, FunctionAdapter {
        override fun onChanged(value: T?) {
            function(value)
        }

        override fun getFunctionDelegate(): Function<*> = function

        override fun equals(other: Any?): Boolean {
            // Compares only with observers that also expose a function delegate; anything else is
            // unequal.
            return if (other is Observer<*> && other is FunctionAdapter) {
                getFunctionDelegate() == other.getFunctionDelegate()
            } else {
                false
            }
        }

        override fun hashCode(): Int {
            return getFunctionDelegate().hashCode()
        }
    }

    /**
     * Static entry points that take the fragment explicitly and forward to one private member
     * each; Primary calls reach the VIP adapter handlers, Secondary ones the collection handlers.
     */
    companion object {
        /** The header's "more" entry of the recent visits (openRecordActivity). */
        @JvmStatic fun handleClick(f: MyRoomFragment, view: View) = f.openRecordActivity(view)
        @JvmStatic fun onVideoItemClick(f: MyRoomFragment, roomInfo: VideoInfo, parent: AdapterView<*>?, v: View?, position: Int, id: Long) = f.onMenuItemClick(roomInfo, parent, v, position, id)
        @JvmStatic fun onPrimaryItemClick(f: MyRoomFragment, adapter: BaseAdapter2<*, *>?, view: View?, position: Int) = f.onVipItemClick(adapter, view, position)
        @JvmStatic fun onSecondaryItemClick(f: MyRoomFragment, adapter: BaseAdapter2<*, *>?, view: View?, position: Int) = f.onCollectionItemClick(adapter, view, position)
        @JvmStatic fun onPrimaryItemLongClick(f: MyRoomFragment, adapter: BaseAdapter2<*, *>?, view: View?, position: Int) = f.onVipItemLongClick(adapter, view, position)
        @JvmStatic fun onSecondaryItemLongClick(f: MyRoomFragment, adapter: BaseAdapter2<*, *>?, view: View?, position: Int) = f.onCollectionItemLongClick(adapter, view, position)
        @JvmStatic fun onPrimaryBind(f: MyRoomFragment, view: View, position: Int, parent: ViewGroup?) = f.bindVipTitle(view, position, parent)
        @JvmStatic fun onSecondaryBind(f: MyRoomFragment, view: View, position: Int, parent: ViewGroup?) = f.bindCollectionTitle(view, position, parent)
    }

    /** The create-room entry that updateJoinApply shows when the user has no room. */
    object JoinApplyObserver {
        @JvmStatic fun handleClick(f: MyRoomFragment, view: View) = f.openCreateRoomActivity(view)
    }
}
