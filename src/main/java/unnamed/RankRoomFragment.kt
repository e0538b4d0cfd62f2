/*
 * Shows a room ranking page with a top-three podium, a paged list below it, a row for the viewer's
 * own entry and a countdown/region popup. The presenter, built from the rank-type argument, pushes
 * the podium into prependItems and each list page, own entry and countdown into onRankDataLoaded.
 * Load-more asks it for data with onToggled(true), while a region pick, countdown end or first
 * visibility ask with onToggled(false). Podium taps arrive as Callback3 messages, and
 * openUserProfile then reads the RoomSettings that prependItems stored in the tapped avatar's tag
 * under R.id.iguana_my, so a tap before the podium is filled opens nothing.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import selraren.greater.presponse.pennyweight.scrollable.ContactsencryptdataView
import selraren.greater.presponse.pennyweight.scrollable.entityvideo.AnimPlayer
import selraren.greater.presponse.student.burst.exabyte.RankRegionController as CountdownPopup
import selraren.greater.safely.Strategycentertadvappinfo as AppStrategy
import selraren.greater.safely.inroom.category.PalertviewdelegateActivity as RankDetailActivity
import selraren.greater.safely.keypath.ScrollLinearLayoutManager

import sak.ipa.rty.R

/**
 * 房间榜
 */
class RankRoomFragment : BaseFragment3<ToggleListener>(), RankListView, InviteUsersListener, ItemClickListener {
    /**
     * Set only in onCreateView; any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: RankRoomBinding
    /**
     * Created in onViewCreated and dropped in onDestroy, hence the safe calls everywhere else.
     */
    private var countdownPopup: CountdownPopup? = null
    /**
     * Stays 0 until createRankPresenter copies the argument in; the popup and the detail link both
     * read it.
     */
    private var rankType: Int = 0
    /**
     * Despite its name this is the list adapter; lazy keeps one instance for the fragment's life,
     * so it outlives a recreated view.
     */
    private val viewModel: RoomRankAdapter by lazy { RoomRankAdapter() }
    /**
     * computeDelay adds both delays to its offset, for 700 ms on top of whatever offset it is
     * given.
     */
    private val SHORT_DELAY_MS = 300L
    private val LONG_DELAY_MS = 400L

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        viewBinding = RankRoomBinding.inflate(inflater, container, false)
        return viewBinding.root

    }
    override fun onDestroy() {
        super.onDestroy()
        // Empty callbacks go in before the reference is dropped, so a late region pick or
        // countdown end no longer reaches the presenter after destroy.
        countdownPopup?.setOnSelected {}
        countdownPopup?.setOnCountdownEnd {}
        countdownPopup = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.apply {
            // 房间榜列表背景
            ImageLoader.getInstance().loadResource(R.drawable.iguana_shape_bg_rank_room_list, listBg)
            // Each podium slot has its own sideways title list; prependItems fills the one
            // matching the item's rank.
            setupRecycler(iguanaRecyclerFirst)
            setupRecycler(iguanaRecyclerSecond)
            setupRecycler(iguanaRecyclerThird)
            // Both empty views start hidden; prependItems shows the top one for an empty podium,
            // onRankDataLoaded the list one for an empty first page.
            topEmptyView.setMessageRes(R.string.iguana_no_ranking_data_room)
            topEmptyView.hide()
            listEmptyView.setMessageRes(R.string.iguana_no_ranking_data_room)
            listEmptyView.hide()
            val context: Context? = activity
            // Built without an orientation, unlike the title lists in setupRecycler.
            val line = ScrollLinearLayoutManager(context)
            rankList.layoutManager = line
            rankList.adapter = viewModel
            // The adapter reports item clicks and load-more requests back here; onLoadMore turns
            // the latter into onToggled(true).
            viewModel.setListener(this@RankRoomFragment)
            viewModel.setOnLoadMoreListener(this@RankRoomFragment)

            //玩家自己
            ImageLoader.getInstance().loadResource(R.drawable.iguana_rank_bg_self_room, iguanaLayoutSelf.root)
            // The own-entry row has the same kind of title list, filled in onRankDataLoaded.
            setupRecycler(iguanaLayoutSelf.iguanaRecyclerTitle)
            // The player sends back a message on a click; only the avatarKey message, the same key
            // prependItems puts into clickKey, opens the profile.
            firstAvatar.setListener(object : Callback3{
                override fun onMessage(message: String) {
                    if(avatarKey == message){
                        openUserProfile(firstAvatar)
                    }
                }
                override fun onStart() {}
                override fun onComplete() {}
                override fun onError() {}
            })

            secondAvatar.setListener(object : Callback3{
                override fun onMessage(message: String) {
                    if(avatarKey == message){
                        openUserProfile(secondAvatar)
                    }
                }
                override fun onStart() {}
                override fun onComplete() {}
                override fun onError() {}
            })

            thirdAvatar.setListener(object : Callback3{
                override fun onMessage(message: String) {
                    if(avatarKey == message){
                        openUserProfile(thirdAvatar)
                    }
                }
                override fun onStart() {}
                override fun onComplete() {}
                override fun onError() {}
            })

            // 往期排行
            val tvAward = view.findViewById<TextView>(R.id.iguana_tvAward)
            tvAward.text = ResourceUtils.getString(R.string.iguana_previous_award)
            tvAward.setOnClickListener { openRankDetail(this@RankRoomFragment, it) }

            // 排行奖励
            val tvRanAward = view.findViewById<TextView>(R.id.iguana_tvRanAward)
            tvRanAward.text = ResourceUtils.getString(R.string.iguana_rank_rewards)
            tvRanAward.setOnClickListener {

            }
        }

        // 倒计时/大区弹窗
        val layoutCountdown = view.findViewById<View>(R.id.iguana_ll_ares_countdown)
        // rankType here is whatever createRankPresenter has set by now, or 0 if it has not run
        // yet.
        countdownPopup = CountdownPopup(this, layoutCountdown, 0, rankType)
        // A region change and the countdown end both reload with onToggled(false), the same
        // request used on first visibility.
        countdownPopup?.setOnSelected {
            presenter?.onToggled(false)
        }
        countdownPopup?.setOnCountdownEnd {
            presenter?.onToggled(false)
        }
    }

    override fun onItemChildClick(id: Int, position: Int) {}

    /** 打开用户信息， 房间榜是房间信息 */
    fun openUserProfile(v: View?) {
        // Podium avatars get this tag in prependItems; an untagged or differently tagged view
        // yields null and nothing happens.
        val viewTag = v?.getTag(R.id.iguana_my)
        val rankItem = if (viewTag is RoomSettings) viewTag else null
        // Only a tag holding RoomSettings passes; then the room is opened when it has no
        // hidden_info, or when AppStrategy.isDefaultEnv is true.
        if (rankItem != null && (rankItem.owner == null || AppStrategy.isDefaultEnv)) {
            // The room level becomes the code as text, for example level 12 gives "12", and is
            // stored on RoomController before the message is sent.
            val roomInfo = VideoInfo().apply {
                code = rankItem.level.toString()
            }
            RoomController.getInstance().setRoomInfo(roomInfo)
            val params = EventParams.TrackBuilder(StringResolver.decode("EhEbcRsfDkMtERcHEwpAChU=="))
            UiHelpers.sendMessage("ldXVy8bJh6DanPTjTI2I9ZXsuw===", params, StringResolver.decode("AQ4EQzYVD1oAFRcQBA==="))
        }
    }
    /**
     * An empty or null message shows no text, but the adapter's load-more state is reset in every
     * case.
     */
    override fun onLoadError(message: String) {
        super.onLoadError(message)
        if (!TextUtils.isEmpty(message)) {
            showText(message)
        }
        viewModel.resetLoadMore()
    }
    /**
     * Clears text, stops each avatar with an empty source and hides all three slots, so a rank
     * missing from new podium data stays hidden instead of showing the old entry.
     */
    private fun clearRankViews() {
        viewBinding.apply {
            firstAvatar.play("", null)
            firstName.text = ""
            firstHandle.text = ""
            firstScore.text = ""
            iguanaLlFirst.hide()

            secondAvatar.play("", null)
            secondName.text = ""
            secondHandle.text = ""
            secondScore.text = ""
            iguanaLlSecond.hide()

            thirdAvatar.play("", null)
            thirdName.text = ""
            thirdHandle.text = ""
            thirdScore.text = ""
            iguanaLlThird.hide()
        }
    }

    /**
     * Direction follows StringFormatter.isRtl, scrolling is overridden to false, and each call
     * attaches a new UserTitleAdapter.
     */
    private fun setupRecycler(recyclerView: RecyclerView) {
        // Each title list scrolls sideways.
        recyclerView.layoutManager = ScrollLinearLayoutManager(
            recyclerView.context,
            RecyclerView.HORIZONTAL,
            StringFormatter.isRtl()
        ).apply {
            setScrollOverride { false }
        }
        recyclerView.adapter = UserTitleAdapter()
    }

    override fun onRankDataLoaded(
        pageType: Int,
        topItems: List<RoomSettings>?,
        myItem: List<RoomSettings>?,
        nextLoadTimeMillis: Int
    ) {
        // A null list skips everything, own row and countdown included, while an empty list still
        // goes through.
        if(topItems == null) return

        // Any exception below ends the update quietly, leaving whatever the views showed before.
        try {
            // No view updates when the page is not active.
            if(!isActive) {
                return
            }
            viewBinding.apply {
                // Only page 0 clears the adapter and decides the list empty view; other page types
                // go straight to setItems.
                if(pageType == 0){
                    viewModel.clearItems()
                    if(topItems.isEmpty()){
                        listEmptyView.showWithIcon(R.drawable.iguana_load_no_data,R.string.iguana_no_ranking_data_room)
                    }else{
                        listEmptyView.hide()
                    }
                }
                // An empty page turns load-more off, for example a page with 0 items stops further
                // requests, while any non-empty page turns it back on.
                viewModel.setLoadMoreEnabled(!topItems.isEmpty())
                viewModel.setItems(topItems)
                // Null or empty hides the own row; otherwise only the first element is used and
                // any others are ignored.
                if(myItem.isNullOrEmpty()){
                    iguanaLayoutSelf.root.hide()
                }else{
                    val myItemInfo = myItem[0]
                    ImageLoader.getInstance().loadImage(myItemInfo.title, iguanaLayoutSelf.ivAvatar)
                    iguanaLayoutSelf.tvHandle.text = myItemInfo.subtitle
                    iguanaLayoutSelf.tvName.text = myItemInfo.iconUrl
                    iguanaLayoutSelf.tvScore.text = TextFormatter.format(myItemInfo.createdAt)
                    iguanaLayoutSelf.tvRank.text = StringFormatter.formatRank(myItemInfo.status)
                    //等级
                    if(myItemInfo.badge == null || StringFormatter.isEmpty(myItemInfo.badge?.label)){
                        iguanaLayoutSelf.iguanaIvRoomLevel.hide()
                    }else{
                        iguanaLayoutSelf.iguanaIvRoomLevel.show()
                        ImageLoader.getInstance().loadImage(myItemInfo.badge?.label, iguanaLayoutSelf.iguanaIvRoomLevel)
                    }
                    // Stores the own entry on its avatar under the same tag key the podium uses.
                    iguanaLayoutSelf.ivAvatar.setTag(R.id.iguana_my,myItemInfo)
                    // requireView throws when the fragment has no view, so the flag is loaded only
                    // when one exists.
                    if (view != null) {
                        CountryFlagLoader.load(
                            myItemInfo.themeId,
                            requireView(),
                            R.id.iguana_iv_national_flag
                        )
                    }
                    // A positive capacity adds one type-4 entry from nobleIcon first, then each
                    // tag adds a type-2 entry; capacity 3 with tags a and b gives three entries in
                    // that order.
                    val tags = mutableListOf<ItemInfo3>()
                    if (myItemInfo.capacity > 0) {
                        tags.add(
                            ItemInfo3(
                                4,
                                StringFormatter.nobleIcon(myItemInfo.capacity)
                            )
                        )
                    }
                    myItemInfo.tags?.forEach {
                        tags.add(
                            ItemInfo3(2, it)
                        )
                    }
                    (iguanaLayoutSelf.iguanaRecyclerTitle.adapter as? UserTitleAdapter)?.setItems(tags)
                }
                // Restarted on every load, later pages included, with the latest
                // nextLoadTimeMillis.
                countdownPopup?.startCountdown(nextLoadTimeMillis)
            }
        } catch (e: Exception) {
            // 刷新失败时忽略，不影响页面
        }
    }

    /**
     * Adds both fixed delays to the offset and logs the sum; an offset of 50 returns 750.
     */
    fun computeDelay(offset: Long): Long {
        val waitTime = offset + SHORT_DELAY_MS + LONG_DELAY_MS
        logDelay(waitTime)
        return waitTime
    }

    /**
     * Logs at info level with the delay formatted into the message.
     */
    fun logDelay(delay:Long) {
        Log.i(StringResolver.decode("OiY+bycx="), StringResolver.decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay))
    }

    /**
     * Fills the podium from each item's status: 1, 2 and 3 pick a slot and any other status is
     * skipped. If two items share a status, the later one overwrites the slot. An empty list hides
     * the podium container and shows its empty view.
     */
    override fun prependItems(rankItems: List<RoomSettings>) {
        // 如果页面未活跃，直接返回
        if (!isActive) return
        viewBinding.apply {
            clearRankViews()
            if (rankItems.isEmpty()) {
                iguanaLlRankTop.hide()
                topEmptyView.showWithIcon(R.drawable.iguana_load_no_data,R.string.iguana_no_ranking_data_room)
            } else {
                iguanaLlRankTop.show()
                topEmptyView.hide()
            }
            // Reset for each item, so it holds only the podium list of the slot this item matched.
            var recycler: RecyclerView? = null
            // Items are handled in list order, each reading its slot from status, not from its
            // position.
            rankItems.forEach { rankItem ->
                recycler = null
                val rank = rankItem.status
                val key : String = AVATAR_KEY
                // A new play info is made per slot, with one image and one click key under
                // AVATAR_KEY, so avatar taps come back as the avatarKey message.
                var info :  AnimPlayer.PlayDynamicInfo?= null
                when (rank) {
                    1 -> {
                        iguanaLlFirst.show()
                        firstAvatar.setTag(R.id.iguana_my,rankItem)
                        info = AnimPlayer.PlayDynamicInfo()
                        val images = hashMapOf<String, AnimPlayer.ImageInfo>()
                        info.clickKey = arrayListOf(key)
                        info.images = images
                        // hidden_info replaces the avatar, name and handle only when it is present
                        // and AppStrategy.isDefaultEnv is false.
                        if (rankItem.owner != null && !AppStrategy.isDefaultEnv) {
                            // All three slots request the image at 140 by 140.
                            images[key] = AnimPlayer.ImageInfo(rankItem.owner.avatar, 140, 140)
                            firstName.text = rankItem.owner.avatarUrl
                            firstHandle.text = rankItem.owner.handle
                        } else{
                            images[key] = AnimPlayer.ImageInfo(rankItem.title, 140, 140)
                            firstName.text = rankItem.iconUrl
                            firstHandle.text = rankItem.subtitle
                        }
                        // The score is formatted from createdAt.
                        firstScore.text =TextFormatter.format(rankItem.createdAt)
                        firstAvatar.play(StringResolver.decode("GgYeTwcRPl0EExhcCAxbCB4AcQAVFxhOAkkcEQ9PLQYWHAw0XAgeCnFDWgoFBgo=="),info)
                        //等级
                        if(rankItem.badge == null || StringFormatter.isEmpty(rankItem.badge?.label)){
                            iguanaIvFirstLevel.hide()
                        }else{
                            iguanaIvFirstLevel.show()
                            ImageLoader.getInstance().loadImage(rankItem.badge?.label, iguanaIvFirstLevel)
                        }

                        // Unlike onRankDataLoaded, no view-null check is made here before
                        // requireView.
                        CountryFlagLoader.load(
                            rankItem.themeId,
                            requireView(),
                            R.id.iguana_iv_first_national_flag
                        )
                        recycler = iguanaRecyclerFirst
                    }

                    2 -> {
                        iguanaLlSecond.show()
                        // Second and third slots load their own backgrounds; the first slot loads
                        // none.
                        ImageLoader.getInstance().loadResource(R.drawable.iguana_rank_info_bg_top2, secondBg)
                        secondAvatar.setTag(R.id.iguana_my,rankItem)
                        info = AnimPlayer.PlayDynamicInfo()
                        val images = hashMapOf<String, AnimPlayer.ImageInfo>()
                        info.images = images
                        info.clickKey = arrayListOf(key)
                        if (rankItem.owner != null && !AppStrategy.isDefaultEnv) {
                            images[key] = AnimPlayer.ImageInfo(rankItem.owner.avatar, 140, 140)
                            secondName.text = rankItem.owner.avatarUrl
                            secondHandle.text = rankItem.owner.handle
                        } else{
                            images[key] = AnimPlayer.ImageInfo(rankItem.title, 140, 140)
                            secondName.text = rankItem.iconUrl
                            secondHandle.text = rankItem.subtitle
                        }

                        secondScore.text =TextFormatter.format(rankItem.createdAt)
                        secondAvatar.play(StringResolver.decode("GgYeTwcRPl0EExhcCAxbCB4AcQAVFxhOAkkcEQ9PLQYWHAw0XAgeCnFAWgoFBgo=="),info)
                        //等级
                        if(rankItem.badge == null || StringFormatter.isEmpty(rankItem.badge?.label)){
                            iguanaIvSecondLevel.hide()
                        }else{
                            iguanaIvSecondLevel.show()
                            ImageLoader.getInstance().loadImage(rankItem.badge?.label, iguanaIvSecondLevel)
                        }
                        CountryFlagLoader.load(
                            rankItem.themeId,
                            requireView(),
                            R.id.iguana_iv_second_national_flag
                        )
                        recycler = iguanaRecyclerSecond
                    }

                    3 -> {
                        iguanaLlThird.show()
                        ImageLoader.getInstance().loadResource(R.drawable.iguana_rank_info_bg_top3, thirdBg)
                        thirdAvatar.setTag(R.id.iguana_my,rankItem)
                        info = AnimPlayer.PlayDynamicInfo()
                        val images = hashMapOf<String, AnimPlayer.ImageInfo>()
                        info.clickKey = arrayListOf(key)
                        info.images = images
                        if (rankItem.owner != null && !AppStrategy.isDefaultEnv) {
                            images[key] = AnimPlayer.ImageInfo(rankItem.owner.avatar, 140, 140)
                            thirdName.text = rankItem.owner.avatarUrl
                            thirdHandle.text = rankItem.owner.handle
                        }else{
                            images[key] = AnimPlayer.ImageInfo(rankItem.title, 140, 140)
                            thirdName.text = rankItem.iconUrl
                            thirdHandle.text = rankItem.subtitle
                        }
                        thirdScore.text =TextFormatter.format(rankItem.createdAt)
                        thirdAvatar.play(StringResolver.decode("GgYeTwcRPl0EExhcCAxbCB4AcQAVFxhOAkkcEQ9PLQYWHAw0XAgeCnFBWgoFBgo=="),info)
                        //等级
                        if(rankItem.badge == null || StringFormatter.isEmpty(rankItem.badge?.label)){
                            thirdLevelIcon.hide()
                        }else{
                            thirdLevelIcon.show()
                            ImageLoader.getInstance().loadImage(rankItem.badge?.label, thirdLevelIcon)
                        }
                        CountryFlagLoader.load(
                            rankItem.themeId,
                            requireView(),
                            R.id.iguana_iv_third_national_flag
                        )
                        recycler = iguanaRecyclerThird
                    }
                    else -> {}
                }
                // Stays null for statuses outside 1 to 3, so those items add no titles.
                if(recycler != null){
                    val tags = mutableListOf<ItemInfo3>()
                    if (rankItem.capacity > 0) {
                        tags.add(
                            ItemInfo3(
                                4,
                                StringFormatter.nobleIcon(rankItem.capacity)
                            )
                        )
                    }
                    rankItem.tags?.forEach { tags.add(ItemInfo3(2, it)) }
                    (recycler!!.adapter as? UserTitleAdapter)?.setItems(tags)
                }

            }
        }
    }

    fun onStateChanged(state: Int) {}

    /**
     * Passes true, while region changes, countdown end and first visibility pass false.
     */
    override fun onLoadMore() {
        presenter?.onToggled(true)
    }

    override fun getPageName(): String {
        // Before the popup exists a fixed decoded name is returned; after that the popup's current
        // area name, or an empty string when that is null.
        return if (countdownPopup == null) StringResolver.decode("FA0ETAgc=") else countdownPopup?.getCurrentAreaName() ?: ""
    }

    override fun createPresenter(): ToggleListener {
        return createRankPresenter()
    }

    override fun onVisibilityChanged(isVisible: Boolean, isFirstSelection: Boolean) {
        // Only the first time the page becomes visible clears the list and loads; later visibility
        // changes reload nothing.
        if (isVisible && isFirstSelection) {
            viewModel.clearItems()
            presenter?.onToggled(false)
        }
    }
    fun createRankPresenter(): ToggleListener {
        // Missing arguments or a missing key both give 0; the value is kept in rankType as well as
        // passed to the presenter.
        val typeValue = arguments?.getInt(ARG_RANK_TYPE, 0) ?: 0
        rankType = typeValue
        return RankListPresenter(typeValue)
    }
    /**
     * The public getters expose the private argument and avatar keys so callers and the avatar
     * listeners use the same strings.
     */
    companion object {
        const val TYPE_FIRST = 1
        const val TYPE_SECOND = 2
        val argKey: String
            get() = ARG_RANK_TYPE

        val avatarKey: String
            get() = AVATAR_KEY

        val typeNone: Int
            get() = 0

        val typeSecond: Int
            get() = TYPE_SECOND

        val typeFirst: Int
            get() = TYPE_FIRST

        /**
         * The detail URL is formatted from AppConfig.tempFilePath with 1 and rankType plus 1, so
         * rankType 0 gives 1 and rankType 2 gives 3.
         */
        private fun openRankDetail(fragment: RankRoomFragment, view: View) {
            val intent = Intent(fragment.activity, RankDetailActivity::class.java).apply {
                putExtra(ContactsencryptdataView.UrlKey, StringFormatter.format(AppConfig.tempFilePath, 1, fragment.rankType+1))
            }
            ActivityRouter.startActivitySafely(fragment.activity, intent)
        }

        /**
         * Both keys are decoded once, when the companion is initialized.
         */
        private val ARG_RANK_TYPE: String = StringResolver.decode("AwAZTwQvFVcCEQ===")
        private val AVATAR_KEY: String = StringResolver.decode("GAQS=")

        /**
         * Stores param under argKey, which createRankPresenter reads back;
         * newInstance(TYPE_SECOND) makes rankType 2 once the presenter is created.
         */
        fun newInstance(param: Int): RankRoomFragment {
            val bundle = Bundle().apply {
                putInt(argKey, param)
            }
            return RankRoomFragment().apply {
                arguments = bundle
            }
        }
    }
}
