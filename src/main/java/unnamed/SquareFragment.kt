/*
 * Builds a plaza page from LiveData on a shared repository: a looping banner, two ranking cards, a
 * rank strip, a tab strip bound to a ViewPager2 of GridFragment pages, and a friends-in-room strip
 * inflated from a ViewStub on first data. onViewCreated obtains the presenter, wires listeners
 * (once per reused rootView) and installs observers that rebuild each section when data arrives.
 * onVisibilityChanged drives loading and starts or stops the banner loop and the avatar cycle. The
 * friends strip shows one avatar at a time: scrollTask, posted on usersLayout, advances an index
 * kept in that layout's tag, while hideTask re-requests friends two minutes after each update.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout

import selraren.greater.presponse.pennyweight.scrollable.Adtsendingmessageslistener
import selraren.greater.presponse.pennyweight.scrollable.ContactsencryptdataView
import selraren.greater.presponse.pennyweight.scrollable.PlatformbasesourcedatainfoView
import selraren.greater.presponse.student.burst.cone.MessagesnameitemviewitemActivity
import selraren.greater.safely.MainApplication
import selraren.greater.safely.Strategycentertadvappinfo
import selraren.greater.safely.inroom.category.PalertviewdelegateActivity
import selraren.greater.safely.keypath.Amapregeocodecacheconfig
import selraren.greater.safely.keypath.RecvideolistvcmodelLayout
import selraren.greater.safely.keypath.prebuffer.MorepanelView

import sak.ipa.rty.R

/**
 * Serves as its own click, pull-to-refresh and event listener; events arrive after subscribing
 * with code -642 and stop in onDestroyView.
 */
class SquareFragment : BaseFragment(), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener,
    EventDispatcher.Listener {
    /**
     * 广场数据 ViewModel
     */
    private var presenter: LivesRoomRepository? = null

    /**
     * 顶部房间内好友视图
     */
    private var friendsInRoomLayout: RelativeLayout? = null
    /**
     * Holds one avatar child per shown entry; its tag is the Int index of the child that
     * scrollWaveStep shows next.
     */
    private var usersLayout: RelativeLayout? = null
    /**
     * This and inRoomText are found inside the inflated stub, so they stay null until the first
     * non-null recordListData arrives.
     */
    private var focusUserText: TextView? = null
    private var inRoomText: TextView? = null

    /**
     * 使用 **swipeRefreshLazy** 访问控件
     */
    private val swipeRefreshLazy = lazy {
        // Resolved on first access through requireView(), so touching it before onViewCreated
        // throws; the Lazy caches the first result, which stays valid only because onCreateView
        // returns the same rootView every time.
        requireView().findViewById<RecvideolistvcmodelLayout>(R.id.iguana_swiperefreshlayout)
    }
    private val swipeRefresh: RecvideolistvcmodelLayout by swipeRefreshLazy


    /**
     * 使用 **bannerViewLazy** 访问控件
     */
    private val bannerViewLazy = lazy {
        requireView().findViewById<MorepanelView>(R.id.iguana_bannerView)
    }
    private val bannerView: MorepanelView by bannerViewLazy


    /**
     * 使用 **tabLayoutLazy** 访问控件
     */
    private val tabLayoutLazy = lazy {
        requireView().findViewById<Adtsendingmessageslistener>(R.id.iguana_tabLayout)
    }
    private val tabLayout: Adtsendingmessageslistener by tabLayoutLazy


    /**
     * 使用 **rankLayoutLazy** 访问控件
     */
    private val rankLayoutLazy = lazy {
        requireView().findViewById<Amapregeocodecacheconfig>(R.id.iguana_rankLayout)
    }
    private val rankLayout: Amapregeocodecacheconfig by rankLayoutLazy


    /**
     * 使用 **viewPagerLazy** 访问控件
     */
    private val viewPagerLazy = lazy {
        requireView().findViewById<ViewPager2>(R.id.iguana_viewPager)
    }
    private val viewPager: ViewPager2 by viewPagerLazy


    /**
     * 使用 **rlRanksCpLazy** 访问控件
     */
    private val rlRanksCpLazy = lazy {
        requireView().findViewById<ConstraintLayout>(R.id.iguana_rl_ranks_cp)
    }
    private val rlRanksCp: ConstraintLayout by rlRanksCpLazy


    /**
     * 使用 **rlRanksFamilyLazy** 访问控件
     */
    private val rlRanksFamilyLazy = lazy {
        requireView().findViewById<ConstraintLayout>(R.id.iguana_rl_ranks_family)
    }
    private val rlRanksFamily: ConstraintLayout by rlRanksFamilyLazy


    /**
     * 使用 **ivCpLeftLazy** 访问控件
     */
    private val ivCpLeftLazy = lazy {
        requireView().findViewById<ImageView>(R.id.iguana_iv_cp_left)
    }
    /**
     * Left image of the cp card, filled from the matching row's secondaryText in bindRankList.
     */
    private val rankImageOne: ImageView by ivCpLeftLazy


    /**
     * 使用 **ivCpRightLazy** 访问控件
     */
    private val ivCpRightLazy = lazy {
        requireView().findViewById<ImageView>(R.id.iguana_iv_cp_right)
    }
    /**
     * Right image of the cp card, filled from the matching row's tertiaryText.
     */
    private val rankImageTwo: ImageView by ivCpRightLazy


    /**
     * 使用 **tvCpTitleLazy** 访问控件
     */
    private val tvCpTitleLazy = lazy {
        requireView().findViewById<TextView>(R.id.iguana_tv_cp_title)
    }
    private val tvCpTitle: TextView by tvCpTitleLazy


    /**
     * 使用 **tvFamilyTitleLazy** 访问控件
     */
    private val tvFamilyTitleLazy = lazy {
        requireView().findViewById<TextView>(R.id.iguana_tv_family_title)
    }
    private val tvFamilyTitle: TextView by tvFamilyTitleLazy


    /**
     * 使用 **ivFamilyTop1Lazy** 访问控件
     */
    private val ivFamilyTop1Lazy = lazy {
        requireView().findViewById<ImageView>(R.id.iguana_ivRankFamilyTop1Cover)
    }
    private val rankFamilyTop1Cover: ImageView by ivFamilyTop1Lazy


    /**
     * 使用 **ivFamilyTop2Lazy** 访问控件
     */
    private val ivFamilyTop2Lazy = lazy {
        requireView().findViewById<ImageView>(R.id.iguana_ivRankFamilyTop2Cover)
    }
    private val rankFamilyTop2Cover: ImageView by ivFamilyTop2Lazy


    /**
     * 使用 **ivFamilyTop3Lazy** 访问控件
     */
    private val ivFamilyTop3Lazy = lazy {
        requireView().findViewById<ImageView>(R.id.iguana_ivRankFamilyTop3Cover)
    }
    private val rankFamilyTop3Cover: ImageView by ivFamilyTop3Lazy


    /**
     * 使用 **viewStubLazy** 访问控件
     */
    private val viewStubLazy = lazy {
        requireView().findViewById<ViewStub>(R.id.iguana_viewStubFriendsInRoom)
    }
    private val viewStub: ViewStub by viewStubLazy


    /**
     * 所有的 Tab 集合
     */
    private val rankListLazy = lazy { ArrayList<TabConfig.TabItem>() }
    /**
     * Mirrors the latest tabItems list; index i here, tab i and page i of the pager must line up.
     */
    private val rankList by rankListLazy
    private val fragmentListLazy = lazy { ArrayList<GridFragment>() }
    /**
     * One GridFragment per tab in rankList order; the pager adapter hands out these exact
     * instances, so lookups by viewPager.currentItem assume both lists have been rebuilt together.
     */
    private val fragmentList by fragmentListLazy

    /**
     * Banner 适配器
     */
    private val adapterLazy = lazy { BannerAdapter2() }
    private val bannerAdapter by adapterLazy

    /**
     * 房间内用户波浪逐个切换时的渐隐动画
     */
    private var waveAnimation: AlphaAnimation? = null
    /**
     * Runs one step of the avatar cycle; posted on usersLayout by startWaveAnimation and removed
     * by hideWaves.
     */
    private val scrollTaskLazy = lazy { Runnable { scrollWaveStep() } }
    private val scrollTask by scrollTaskLazy
    /**
     * Posted on friendsInRoomLayout 120000 ms after each friends update, then re-requests in-room
     * friends while the page is shown.
     */
    private val hideTaskLazy = lazy { Runnable { hideTabStep() } }
    private val hideTask by hideTaskLazy

    /**
     * Added to switchDuration and the given timestamp in onCheckDelayTime; nothing else reads
     * these two values.
     */
    private val hideDelay: Long = 300L
    private val switchDuration: Long = 400L

    /**
     * rootView 复用时监听只注册一次
     */
    private var listenersAdded = false

    /**
     * Inflates only when the inherited rootView is still null, so a recreated view hierarchy
     * reuses the same widgets and the cached lazy lookups keep pointing at live views.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.iguana_fragment_square, container, false)
        }
        return rootView
    }

    /**
     * Detaching the adapter releases the page fragments; nulling presenter turns later presenter
     * calls into no-ops until onViewCreated fetches it again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventDispatcher.getInstance().unsubscribe(this)
        viewPager.adapter = null
        presenter = null
    }

    /**
     * Stops the banner loop and, once the friends stub exists, cancels both pending tasks and
     * hides the strip.
     */
    override fun onStop() {
        super.onStop()
        bannerView.stopLoop()
        hideWaves()
    }

    /**
     * Runs on every view creation; only the block under listenersAdded is limited to once, while
     * click listeners and observers are set again each time.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = ViewModelHelper.get(this, LivesRoomRepository::class.java, true)
        // The refresh container asks this callback whether the child can scroll up; the answer
        // comes from isFirstTabEmpty, which falls back to false when the current page cannot be
        // looked up.
        swipeRefresh.setOnChildScrollUpCallback { _, _ -> isFirstTabEmpty() }
        swipeRefresh.setOnRefreshListener(this)
        // The same rootView is reused, so adding these listeners again would stack duplicates on
        // the app bar, banner adapter, pager and tabs.
        if (!listenersAdded) {
        listenersAdded = true
        view.findViewById<AppBarLayout>(R.id.iguana_appBarLayout)
            .addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
                onAppBarOffset(appBarLayout, offset)
            })
        bannerView.setHeightRatio(0.25866666f)
        bannerView.setAdapter(bannerAdapter)
        bannerAdapter.setOnItemClickListener { adapter, itemView, position ->
            onBannerItemClick(adapter, itemView, position)
        }
        // With saving off, the pager does not restore earlier pages from saved state; pages always
        // come from setupViewPager.
        viewPager.setSaveEnabled(false)
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Pages 0 to 3 each send a tracking message with their own key; any higher
                // position sends nothing.
                when (position) {
                    0 -> {
                        UiHelpers.sendMessage(
                            "le/DxuTg=",
                            EventParams.TrackBuilder(StringResolver.decode("EhEbcRsfDkMmGwkaAjRNBRkCRQ===")),
                            StringResolver.decode("AQ4EQzYEDl4bFw===")
                        )
                    }

                    1 -> {
                        UiHelpers.sendMessage(
                            "l9vPy+b7=",
                            EventParams.TrackBuilder(StringResolver.decode("EhEbcRsfDkMmGwkaAjRNBRkCRQ===")),
                            StringResolver.decode("AQ4EQzYEDl4bFw===")
                        )
                    }

                    2 -> {
                        UiHelpers.sendMessage(
                            "levJx9PW=",
                            EventParams.TrackBuilder(StringResolver.decode("EhEbcRsfDkMmGwkaAjRNBRkCRQ===")),
                            StringResolver.decode("AQ4EQzYEDl4bFw===")
                        )
                    }

                    3 -> {
                        UiHelpers.sendMessage(
                            "lO/CyNrl=",
                            EventParams.TrackBuilder(StringResolver.decode("EhEbcRsfDkMmGwkaAjRNBRkCRQ===")),
                            StringResolver.decode("AQ4EQzYEDl4bFw===")
                        )
                    }
                }
                // Pull-to-refresh is allowed only when the newly selected page's list is at its
                // first item; indexing fragmentList relies on it matching the adapter's item
                // count.
                swipeRefresh.setEnabled(fragmentList[position].getFirstVisiblePosition() == 0)
            }
        })
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tab 0 gets the hot icon only when the first tab's type is 0; tab 1 always gets
                // the party icon and refreshes the current page, but only if that fragment is
                // added and not detached.
                if (tab != null && tab.position == 0) {
                    if (!rankList.isEmpty() && rankList[0].type == 0) {
                        val view = tab.customView
                        if (view is TextView) {
                            view.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                R.drawable.iguana_icon_square_tab_hot,
                                0,
                                0,
                                0
                            )
                        }
                    }
                }
                if (tab != null && tab.position == 1) {
                    val view = tab.customView
                    if (view is TextView) {
                        view.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.iguana_icon_square_tab_party,
                            0,
                            0,
                            0
                        )
                    }
                    val fragment = fragmentList[viewPager.currentItem]
                    if (fragment.isAdded && !fragment.isDetached) {
                        fragment.onRefresh()
                    }
                }
            }

            // Clears the icon on the tab being left, so only the selected tab can carry one.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val view = tab?.customView
                if (view is TextView) {
                    view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        }
        // setOnClickListener replaces any earlier listener, so repeating these calls each
        // onViewCreated does not stack them.
        rlRanksCp.setOnClickListener(this)
        rankLayout.setOnClickListener(this)
        // In restricted mode the family card stays invisible, still taking its space, and gets no
        // click listener.
        if (MainApplication.isRestrictedMode()) {
            rlRanksFamily.invisible()
        } else {
            tvFamilyTitle.setText(ResourceUtils.getString(R.string.iguana_family))
            rlRanksFamily.setOnClickListener(this)
            rlRanksFamily.show()
        }
        ImageLoader.getInstance().displayOnView(R.drawable.iguana_bg_party_ranks_cp, rlRanksCp, ImageConfig.DEFAULT)
        ImageLoader.getInstance().displayOnView(R.drawable.iguana_bg_party_ranks_family, rlRanksFamily, ImageConfig.DEFAULT)
        // The charm label and both card titles receive the same three-entry color array.
        TouchTextHelper.applyTextColors(
            requireView().findViewById<TextView>(R.id.iguana_charm_name),
            arrayOf(
                StringResolver.decode("UCcta1lGUw==="),
                StringResolver.decode("UCctaC82WA==="),
                StringResolver.decode("UCcta1lGUw===")
            )
        )
        TouchTextHelper.applyTextColors(
            tvCpTitle,
            arrayOf(
                StringResolver.decode("UCcta1lGUw==="),
                StringResolver.decode("UCctaC82WA==="),
                StringResolver.decode("UCcta1lGUw===")
            )
        )
        TouchTextHelper.applyTextColors(
            tvFamilyTitle,
            arrayOf(
                StringResolver.decode("UCcta1lGUw==="),
                StringResolver.decode("UCctaC82WA==="),
                StringResolver.decode("UCcta1lGUw===")
            )
        )
        // Events with this code set the refresh spinner from onEvent; the subscription is dropped
        // in onDestroyView.
        EventDispatcher.getInstance().subscribe(this, -642)
        // Each new tab list replaces rankList and rebuilds every page, resetting the pager to its
        // first page.
        presenter?.tabItems?.observe(viewLifecycleOwner) { list ->
            rankList.clear()
            rankList.addAll(list)
            setupViewPager()
        }
        // Ignored while inactive or when data is null, so the stub is inflated only on the first
        // real data.
        presenter?.recordListData?.observe(viewLifecycleOwner) { data ->
            if (isActive && data != null) {
                // A ViewStub loses its parent once inflated, so this branch runs once and the
                // found views are kept in fields for later updates.
                if (viewStub.getParent() != null) {
                    val view = viewStub.inflate()
                    friendsInRoomLayout = view.findViewById(R.id.iguana_rl_friends_in_room)
                    friendsInRoomLayout?.setVisibility(View.GONE)

                    usersLayout = view.findViewById(R.id.iguana_rl_users)
                    focusUserText = view.findViewById(R.id.iguana_tv_focus_user)
                    inRoomText = view.findViewById(R.id.iguana_tv_in_room)
                }
                val records = data.records
                // Empty or null records hide the strip; the avatars and pending tasks are left as
                // they were.
                if (records.isNullOrEmpty()) {
                    friendsInRoomLayout?.hide()
                } else {
                    friendsInRoomLayout?.show()

                    // Entries with code 1 count as friends; when any exist, only they are shown,
                    // otherwise every record is shown.
                    var middlemanFriends: MutableList<RecordList.Entry> = mutableListOf()
                    for (i in records.indices) {
                        if (records[i].code == 1) {
                            middlemanFriends.add(records[i])
                        }
                    }
                    val hasFriends = middlemanFriends.size > 0

                    friendsInRoomLayout?.setOnClickListener { showHelpDialog() }
                    // One shown entry displays its nickname; several display the formatted string,
                    // using pageNumber for friends and pageSize otherwise. Example: three records,
                    // none with code 1, give the formatted text with data.pageSize.
                    focusUserText?.text =
                        if (hasFriends) (if (middlemanFriends.size == 1) middlemanFriends[0].nickname
                        else Html.fromHtml(
                            StringFormatter.format(
                                ResourceUtils.getString(R.string.iguana_focus_user),
                                data.pageNumber
                            )
                        )) else (if (records.size == 1) records[0].nickname
                        else Html.fromHtml(
                            StringFormatter.format(
                                ResourceUtils.getString(R.string.iguana_focus_user),
                                data.pageSize
                            )
                        ))
                    // Selected state and the in-room label both switch on whether friends are
                    // present.
                    friendsInRoomLayout?.setSelected(hasFriends)
                    inRoomText?.text =
                        ResourceUtils.getString(if (hasFriends) R.string.iguana_conveneing else R.string.iguana_in_room)

                    // Children are rebuilt on each update; each starts GONE and carries hasFriends
                    // as its tag, which scrollWaveStep reads to choose between the svga animation
                    // and a plain fade.
                    usersLayout?.removeAllViews()
                    val options = ImageConfig.Builder()
                        .setErrorResId(R.drawable.iguana_default_load_icon)
                        .setPlaceholderResId(R.drawable.iguana_default_load_icon)
                        .enableCircle()
                        .setSizeLimit(Dimens.dpToPx(0.67f), -1)
                        .setFallbackResId(R.drawable.iguana_default_load_icon)
                        .build()
                    val size = if (hasFriends) middlemanFriends.size else records.size
                    for (i in 0 until size) {
                        val view = LayoutInflater.from(Strategycentertadvappinfo.getContext())
                            .inflate(R.layout.iguana_party_wave, usersLayout, false)
                        view.setVisibility(View.GONE)
                        view.setTag(hasFriends)
                        val imageView = view.findViewById<ImageView>(R.id.iguana_image_view)
                        ImageLoader.getInstance().displayImage(
                            if (hasFriends) middlemanFriends[i].description else records.get(
                                i
                            ).description, imageView, options
                        )
                        usersLayout?.addView(view, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
                    }
                    // The index is set only when absent, so later updates keep the current
                    // position; scrollWaveStep wraps an index past the last child to 0. Example:
                    // tag 4 with 3 children shows child 0.
                    if (usersLayout?.getTag() == null) {
                        usersLayout?.setTag(0)
                    }
                    if (usersLayout != null && usersLayout!!.childCount > 0) {
                        startWaveAnimation()
                    }
                    // Removing before posting keeps a single pending re-request, due two minutes
                    // after the latest update.
                    friendsInRoomLayout?.let {
                        it.removeCallbacks(hideTask)
                        it.postDelayed(hideTask, 120000)
                    }
                }
            }
        }
        // A null or empty list hides the banner; otherwise the adapter gets the new data.
        presenter?.bannerList?.observe(viewLifecycleOwner) { data ->
            if (data != null && !data.isEmpty()) {
                bannerView.show()
                bannerAdapter.setNewData(data)
            } else {
                bannerView.hide()
            }
        }
        // Fills up to three family covers, item 0 into the first; with fewer items the remaining
        // images keep their previous content.
        presenter?.rankItems?.observe(viewLifecycleOwner) { data ->
            if (data.size >= 3) {
                ImageLoader.getInstance().loadImage(data[2].cover, rankFamilyTop3Cover)
            }
            if (data.size >= 2) {
                ImageLoader.getInstance().loadImage(data[1].cover, rankFamilyTop2Cover)
            }
            if (data.size >= 1) {
                ImageLoader.getInstance().loadImage(data[0].cover, rankFamilyTop1Cover)
            }
        }
        presenter?.top3Ranks?.observe(viewLifecycleOwner) { data -> bindRankList(data) }
    }

    /**
     * Nothing happens while the fragment is inactive; for code -642 the event's cancelable flag
     * becomes the spinner state, and other codes are ignored.
     */
    override fun onEvent(event: EventDispatcher.Event?) {
        if (!this.isActive) {
            return
        }
        if (event?.code == -642) {
            swipeRefresh.setRefreshing(event.cancelable)
            return
        }
    }

    /**
     * Loads banners only when none are held, reloads tab config when there are zero or one tabs,
     * then refreshes the current page if it exists; any exception is printed and swallowed.
     */
    override fun onRefresh() {
        try {
            updateBannerVisibility()
            if (rankList.isEmpty() || rankList.size == 1) {
                updateTabsState()
            }
            if (fragmentList.size > viewPager.currentItem) {
                fragmentList[viewPager.currentItem].onRefresh()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * On show: banner check, tab setup, friends request for index 0, banner loop check, top-three
     * ranks and family ranking; on hide: banner loop stops and the friends strip is hidden. The
     * rank strip's active state is updated either way.
     */
    override fun onVisibilityChanged(isVisibleToUser: Boolean) {
        if (isVisibleToUser) {
            updateBannerVisibility()
            updateTabsState()
            showTab(0)
            refreshPresenterVisibility()
            presenter?.loadTop3Ranks()
            stopPresenter()
        } else {
            hidePresenter()
            hideWaves()
        }
        updateViewPresenter()
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Opens the rank screen with the rank type currently shown by the rank strip.
            R.id.iguana_rankLayout -> MessagesnameitemviewitemActivity.Companion.start(
                context,
                rankLayout.getCurrentRankType()
            )

            // Opens PalertviewdelegateActivity with AppConfig.backupDirPath under UrlKey and no
            // title extra, unlike the cp card.
            R.id.iguana_rl_ranks_family -> {
                val intent = Intent(activity, PalertviewdelegateActivity::class.java)
                intent.putExtra(ContactsencryptdataView.UrlKey, AppConfig.backupDirPath)
                startActivity(intent)
            }

            R.id.iguana_rl_ranks_cp -> openCpRank()
        }
    }

    /**
     * 根据 Tab 列表创建页面并绑定到 TabLayout
     */
    private fun setupViewPager() {
        // Skipped while inactive; otherwise discards the old pages and builds a fresh GridFragment
        // for each tab type.
        if (!isActive) {
            return
        }
        tabLayout.setVisibility(View.VISIBLE)
        fragmentList.clear()
        for (i in rankList.indices) {
            fragmentList.add(GridFragment.newInstance(rankList[i].type))
        }
        viewPager.let {
            // FragmentStateAdapter(this) ties the pages to this fragment's child fragment manager
            // and lifecycle.
            it.adapter = object : FragmentStateAdapter(this) {
                override fun createFragment(position: Int): Fragment {
                    return fragmentList[position]
                }

                override fun getItemCount(): Int {
                    return fragmentList.size
                }
            }
            // bindViewPager calls configureTab for each tab position to give it its custom view.
            tabLayout.bindViewPager(it) { tab, position ->
                configureTab(tab, position)
            }
            it.setCurrentItem(0)
        }
    }

    /**
     * The tab receives its custom TextView before styling, so a failure later, such as a position
     * outside rankList, is swallowed and leaves a partly styled tab.
     */
    private fun configureTab(tabView: TabLayout.Tab, position: Int) {
        try {
            val tab = TextView(tabLayout.getContext())
            tabView.setCustomView(tab)
            tab.gravity = Gravity.CENTER
            tab.setSingleLine(true)
            tab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f)
            tab.setTextColor(tab.resources.getColorStateList(R.color.iguana_selector_tab_party))
            tab.setCompoundDrawablePadding(Dimens.tabIconPadding)
            tab.setText(rankList[position].title)
        } catch (_: Throwable) {
        }
    }

    /**
     * Despite its name, this requests the family monthly ranking, skipped in restricted mode.
     */
    private fun stopPresenter() {
        if (MainApplication.isRestrictedMode()) {
            return
        }
        presenter?.loadFamilyMonthRanking()
    }

    /**
     * Cancels the pending two-minute re-request before asking the presenter for in-room friends of
     * the given index.
     */
    private fun showTab(tabIndex: Int) {
        friendsInRoomLayout?.removeCallbacks(hideTask)
        presenter?.callInRoomFriends(tabIndex)
    }

    /**
     * 打开排行榜页面 Cp
     */
    private fun openCpRank() {
        // FLAG_ACTIVITY_NEW_TASK starts the screen in a new task; the title extra is the cp rank
        // string.
        val intent = Intent(requireActivity(), PalertviewdelegateActivity::class.java)
        intent.putExtra(ContactsencryptdataView.TitleArgKey, ResourceUtils.getString(R.string.iguana_cpRank))
        intent.putExtra(ContactsencryptdataView.UrlKey, AppConfig.backupPath)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * Restricted mode hides the banner outright; otherwise a load is requested only while the
     * adapter holds no items.
     */
    private fun updateBannerVisibility() {
        if (MainApplication.isRestrictedMode()) {
            bannerView.hide()
            return
        }
        if (bannerAdapter.dataCount() > 0) {
            return
        }
        presenter?.loadBannerList()
    }

    /**
     * With tabs present the pager is built only once, when it has no adapter; with none, config is
     * requested and arrives through the tabItems observer.
     */
    private fun updateTabsState() {
        if (rankList.isNotEmpty()) {
            if (viewPager.adapter == null) {
                setupViewPager()
            }
        } else {
            presenter?.loadTabConfig()
        }
    }

    /**
     * Tells the rank strip whether the page is currently shown to the user.
     */
    private fun updateViewPresenter() {
        if (!this.isActive) {
            return
        }
        rankLayout.setActive(isShownToUser())
    }

    /**
     * Any exception, such as an empty fragmentList, makes the answer false.
     */
    private fun isFirstTabEmpty(): Boolean {
        try {
            return fragmentList[viewPager.currentItem].getFirstVisiblePosition() == 0
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Refresh is enabled only when the app bar is fully expanded (offset 0) and is written only on
     * change. Example: offset -120 disables it once; further negative offsets change nothing.
     */
    private fun onAppBarOffset(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        val changed = swipeRefresh.isEnabled() != (verticalOffset == 0)
        if (changed) {
            swipeRefresh.setEnabled(verticalOffset == 0)
        }
    }

    /**
     * Opens the clicked item's route, then tracks the click with a 1-based position string:
     * position 0 is sent as "1".
     */
    private fun onBannerItemClick(adapter: BaseAdapter2<*, *>, itemView: View?, position: Int) {
        val item = bannerAdapter.getItemOrNull(position) as CpMessageBody?
        ActivityRouter.openContentRoute(getActivity(), item)
        EventParams.TrackBuilder(StringResolver.decode("EhEbcQsRD0AXBiYQDQJNAg==="))
            .put(StringResolver.decode("EQAFQAwCPl4dBxAHCARA="), StringResolver.decode("msf9x8jFh6DanPTj="))
            .put(StringResolver.decode("EQAFQAwCPkEAEBwB="), "" + (position + 1))
            .build().send()
    }

    private fun showHelpDialog() {
        var dialog = FriendsInRoomDialog()
        dialog.show(childFragmentManager, "")
    }

    /**
     * The cp card takes its title and two images from the first row whose primaryText equals the
     * cp rank string; with no match the card is left unchanged.
     */
    private fun bindRankList(data: List<ShareInfo>) {
        if (rankLayout != null) {
            // The rank banner takes its rows as RankInfo, the same row under the banner's name.
            rankLayout.setItems(data.map { RankInfo(it.primaryText, it.secondaryText, it.tertiaryText, it.footerText) })
        }
        val rankTypeCp: String = ResourceUtils.getString(R.string.iguana_cpRank)
        for (i in 0 until data.size) {
            val item = data[i]
            if (rankTypeCp == item.primaryText) {
                tvCpTitle.setText(item.primaryText)
                ImageLoader.getInstance().loadImage(item.secondaryText, rankImageOne)
                ImageLoader.getInstance().loadImage(item.tertiaryText, rankImageTwo)
                break
            }
        }
    }

    /**
     * Returns early while the page is hidden; otherwise the loop follows the banner's visibility.
     */
    private fun refreshPresenterVisibility() {
        if (bannerView == null) {
            return
        }
        if (!isShownToUser()) {
            return
        }
        // The loop runs only while the banner is visible and the page is shown to the user.
        if (bannerView.getVisibility() == View.VISIBLE) {
            bannerView.startLoop()
        } else {
            bannerView.stopLoop()
        }
    }

    /**
     * Example: switchDuration 400 plus hideDelay 300 plus timestamp 1000 gives 1700, which is
     * logged and returned.
     */
    fun onCheckDelayTime(timestampMillis: Long): Long {
        val nextDelay = switchDuration + hideDelay + timestampMillis
        logDelay(nextDelay)
        return nextDelay
    }

    /**
     * Returns before the stub has been inflated, since both layouts are still null then.
     */
    private fun hideWaves() {
        if (friendsInRoomLayout == null || usersLayout == null) {
            return
        }
        usersLayout?.removeCallbacks(scrollTask)
        friendsInRoomLayout?.removeCallbacks(hideTask)
        friendsInRoomLayout?.setVisibility(View.GONE)
    }

    private fun hidePresenter() {
        bannerView.stopLoop()
    }

    /**
     * Hides every avatar, shows the one at the tag index, then animates it; the animation's end
     * advances the index and posts the next step, so the cycle continues only while more than one
     * child exists.
     */
    private fun scrollWaveStep() {

        val group = usersLayout ?: return
        if (group.getChildCount() == 0) {
            return
        }
        val tag = group.getTag() ?: return
        for (i in 0 until group.getChildCount()) {
            val view = group.getChildAt(i)
            view.hide()
        }
        val next = tag as Int
        var nextView = group.getChildAt(if (next >= group.getChildCount()) 0 else next)
        nextView?.show()
        var childNextView: ImageView? = null
        if (nextView != null) {
            childNextView = nextView.findViewById(R.id.iguana_image_view)
        }

        // Created once and reused; its listener captures the group from this first call, which
        // stays current because usersLayout is assigned only once.
        if (waveAnimation == null) {
            waveAnimation = AlphaAnimation(1.0f, 0.0f)
            waveAnimation?.setDuration(420L)
            waveAnimation?.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation) {
                    // Advances with wrap-around. Example: 3 children and tag 2 give 3, which is at
                    // least 3, so the tag becomes 0.
                    group.setTag(if ((group.getTag() as Int + 1) >= group.getChildCount()) 0 else group.getTag() as Int + 1)
                    if (group.getChildCount() > 1) {
                        startWaveAnimation()
                    }
                }

                override fun onAnimationRepeat(animation: Animation) {
                }

                override fun onAnimationStart(animation: Animation) {
                }
            })
        }
        // nextView is non-null here because the group has children and the index wraps to 0 when
        // past the end.
        val svgaImageView =
            nextView!!.findViewById<PlatformbasesourcedatainfoView>(R.id.iguana_sq_svga_image_view)
        // For friend avatars, each svga run ends by fading the avatar when there are several, or
        // by replaying the svga when there is only one.
        svgaImageView.setCallback(object : AnimationListener {
            override fun onFinished() {
                if (group.getChildCount() > 1) {
                    childNextView?.startAnimation(waveAnimation)
                } else {
                    svgaImageView.play()
                }
            }

            override fun onRepeat() {
            }

            override fun onStep(frame: Int, percentage: Double) {
            }

            override fun onPause() {
            }
        })
        // The child's tag holds hasFriends from the observer: friends play the svga; others hide
        // it and fade the avatar directly.
        if (nextView.tag as Boolean) {
            svgaImageView.setVisibility(View.VISIBLE)
            svgaImageView.play()
        } else {
            svgaImageView.setVisibility(View.GONE)
            // The 3380 ms offset delays the 420 ms fade, so each plain avatar stays fully shown
            // for about 3.4 s; the offset remains on the shared animation afterwards.
            waveAnimation?.setStartOffset(3380L)
            childNextView?.clearAnimation()
            childNextView?.startAnimation(waveAnimation)
        }
    }

    /**
     * Runs from hideTask; re-requests friends only if the page is still shown.
     */
    private fun hideTabStep() {
        if (isShownToUser()) {
            showTab(0)
        }
    }

    /**
     * Logs the given delay at info level.
     */
    fun logDelay(l: Long) {
        Log.i(StringResolver.decode("OiY+bycx="), StringResolver.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", l))
    }

    /**
     * Removing before posting leaves at most one pending step, so repeated calls do not run
     * parallel cycles.
     */
    private fun startWaveAnimation() {
        usersLayout?.removeCallbacks(scrollTask)
        usersLayout?.post(scrollTask)
    }
}
