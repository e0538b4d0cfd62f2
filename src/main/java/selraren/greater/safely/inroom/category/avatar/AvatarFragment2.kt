/*
 * Shows one user's profile as a single grid list made of seven sections: a couple card, family,
 * guardians, medals, cars, avatar frames and a paged gift atlas. Each section is a header-carrying
 * adapter, and all of them are chained in that order inside one ConcatAdapter. When the view is
 * created, the fragment reads the user id from its arguments, measures column widths, registers
 * the sections and fires one request per section. Each response fills or clears only its own
 * section. A 12-span grid with a position-based span lookup gives headers full rows and packs
 * items four or three per row.
 */
package selraren.greater.safely.inroom.category.avatar

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import kotlinx.coroutines.launch
import selraren.greater.presponse.duid.combation.swipeable.McsceneryexplainpackageheaderActivity
import selraren.greater.safely.inroom.category.KandiannewrefreshcontroldelegateActivity
import selraren.greater.safely.keypath.SafeGridLayoutManager
import sak.ipa.rty.R
import unnamed.UserAboutMeBinding
import unnamed.ApiParams
import unnamed.AvatarFrameAdapter
import unnamed.AvatarFrameListResult
import unnamed.BaseFragment
import unnamed.CarAdapter
import unnamed.CarListResult
import unnamed.UserAboutmeCategoryBinding
import unnamed.CpAdapter
import unnamed.DimenUtils
import unnamed.CommonUtils
import unnamed.FragmentUserAboutmeEmptyBinding
import unnamed.EventDispatcher
import unnamed.EventSource
import unnamed.FamilyAdapter
import unnamed.FamilyInfo
import unnamed.ConfigParcel
import unnamed.GiftAtlasAdapter
import unnamed.GiftParams
import unnamed.GuardianAdapter
import unnamed.GuardianResponse
import unnamed.GuardianParams
import unnamed.ImageLoader
import unnamed.ImageTransforms
import unnamed.MedalAdapter
import unnamed.MedalListResult
import unnamed.MedalParams
import unnamed.QuickAdapter
import unnamed.ResourceUtils
import unnamed.StatTracker
import unnamed.StringDecoder
import unnamed.UserInfo
import unnamed.UserInfoManager

/**
 * Listens for dispatcher events only between onResume and onPause, so a scroll-to-top request
 * arriving while paused is never received.
 */
class AvatarFragment2 : BaseFragment(), EventDispatcher.Listener {
    /**
     * Inflated on first access with the fragment's layoutInflater; onCreateView and
     * setupRecyclerView share this one instance.
     */
    private val binding: Lazy<UserAboutMeBinding> =
        lazy { UserAboutMeBinding.inflate(layoutInflater) }
    /**
     * Holds the sections in the order setupAdapters adds them, and spanSizeLookup depends on that
     * order to map a flat position back to a section.
     */
    private val pool: ConcatAdapter = ConcatAdapter()


    /**
     * The gift section is built by the factory object on first access rather than by an inline
     * block like the sections below.
     */
    private val listAdapter: Lazy<GiftAtlasAdapter> = lazy(AtlasDialogFactory(this))

    /**
     * quarterWidth is read when this block first runs, so the section must not be touched before
     * setupRecyclerView has measured it, or items get width 0.
     */
    private val avatarAdapter: Lazy<AvatarFrameAdapter> = lazy {
        val adapter = AvatarFrameAdapter(quarterWidth)
        adapter.run {
            val homeCardView = createCardView(ResourceUtils.getString(R.string.iguana_user_avaters), ShowDetailAction(this@AvatarFragment2))
            attachView(adapter, homeCardView)
            val emptyView = createEmptyView(ResourceUtils.getString(R.string.iguana_no_user_avatars))
            adapter.setEmptyView(emptyView)
            setHeaderWithEmptyEnable(true)
        }
        adapter
    }

    private val carAdapter: Lazy<CarAdapter> = lazy {
        val adapter = CarAdapter(quarterWidth)
        adapter.run {
            val homeCardView = createCardView(ResourceUtils.getString(R.string.iguana_car), OpenProto3Action(this@AvatarFragment2))
            attachView(adapter, homeCardView)
            val emptyView = createEmptyView(ResourceUtils.getString(R.string.iguana_no_car))
            adapter.setEmptyView(emptyView)
            setHeaderWithEmptyEnable(true)
        }
        adapter
    }

    private val medalAdapter: Lazy<MedalAdapter> = lazy {
        val adapter = MedalAdapter(quarterWidth)
        adapter.run {
            val homeCardView = createCardView(ResourceUtils.getString(R.string.iguana_my_medal), OpenAnchorAction(this@AvatarFragment2))
            attachView(adapter, homeCardView)
            val emptyView = createEmptyView(ResourceUtils.getString(R.string.iguana_no_medal))
            adapter.setEmptyView(emptyView)
            setHeaderWithEmptyEnable(true)
            // Starts with an empty list so the header and empty view show until loadMedals
            // answers.
            setList(emptyList())
        }
        adapter
    }

    private val guardianAdapter: Lazy<GuardianAdapter> = lazy {
        val adapter = GuardianAdapter()
        adapter.run {
            val homeCardView = createCardView(ResourceUtils.getString(R.string.iguana_my_guardian), ShuffleLauncherAction(this@AvatarFragment2))
            attachView(adapter, homeCardView)
            // The section holds one row built from the uid captured at creation, so it must not be
            // created before onViewCreated sets uid.
            setList(listOf(uid))
            // Reads guardianPage when load-more fires, so each trigger asks for the page after the
            // last accepted one.
            setOnLoadMoreListener {
                loadGuardians(uid, guardianPage)
            }
        }
        adapter
    }

    private val familyAdapter: Lazy<FamilyAdapter> = lazy { FamilyAdapter() }

    private val cpAdapter: Lazy<CpAdapter> = lazy { CpAdapter() }


    private var baseDelayMs: Long = 300

    private var extraDelayMs: Long = 400

    fun totalDelay(traceId: Long): Long {
        val total = extraDelayMs + baseDelayMs + traceId
        logDelay(total)
        return total
    }

    fun logDelay(finalDelay: Long) {
        Log.i(
            StringDecoder.decode("OiY+bycx="),
            StringDecoder.decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", finalDelay)
        )
    }

    /**
     * Set only by a successful, still-active user info response; bindCp reads it and puts it in
     * the couple section as its single row.
     */
    private var guardianInfo: UserInfo? = null

    /**
     * Derived in setupRecyclerView by integer division of the usable screen width: with 1000 px,
     * quarterWidth is 250 and thirdWidth is 333.
     */
    private var quarterWidth: Int = 0
    private var thirdWidth: Int = 0

    /**
     * Holds the parsed family id, not a count; the family card click reads it at click time, so a
     * later bindFamily changes which family opens.
     */
    private var familyCount = 0

    /**
     * 12 divides evenly into quarters and thirds: spanCount / 4 = 3 spans gives four items per
     * row, and spanCount / 3 = 4 spans gives three.
     */
    private val spanCount: Int = 12
    private val itemSizePx = DimenUtils.dp2px(70f)


    /**
     * The next gift page expected; it starts at 1 and moves forward only on an accepted success.
     */
    private var avatarPage = 1

    /**
     * The next guardian page expected; it moves forward when a response for exactly this page
     * arrives.
     */
    private var guardianPage = 1


    companion object {
        private val ARG_KEY = StringDecoder.decode("GAQScRwZBQ===")
        /**
         * Stores uid in the arguments under ARG_KEY; onViewCreated reads it back, falling back to
         * 0 when it is absent.
         */
        fun newInstance(uid: Int): AvatarFragment2 =
            AvatarFragment2().apply {
                arguments = Bundle().apply {
                    putInt(ARG_KEY, uid)
                }
            }

        // The fragment's state and steps, as the section factories and click actions reach them.
        fun getUid(fragment: AvatarFragment2): Int = fragment.uid

        fun getGuardianInfo(fragment: AvatarFragment2): UserInfo? = fragment.guardianInfo

        fun getGuardianPage(fragment: AvatarFragment2): Int = fragment.guardianPage

        fun loadGuardians(fragment: AvatarFragment2, page: Int) = fragment.loadGuardians(fragment.uid, page)

        fun getThirdWidth(fragment: AvatarFragment2): Int = fragment.thirdWidth

        /** The gift atlas is the gift section: its next page is avatarPage. */
        fun getGiftAtlasPage(fragment: AvatarFragment2): Int = fragment.avatarPage

        fun loadGiftAtlas(fragment: AvatarFragment2, page: Int) = fragment.loadGifts(fragment.uid, page)

        fun createCardView(fragment: AvatarFragment2, title: String, click: () -> Unit): View =
            fragment.createCardView(title, click)

        fun createEmptyView(fragment: AvatarFragment2, title: String): View = fragment.createEmptyView(title)

        fun attachView(fragment: AvatarFragment2, adapter: QuickAdapter<*, *>, view: View) =
            fragment.attachView(adapter, view)
    }


    /**
     * The user info manager calls back asynchronously, and the isActive check keeps a late answer
     * from binding into a fragment that is no longer active.
     */
    private fun loadUserInfo(uid: Int) {
        UserInfoManager.getInstance().requestUserInfo(uid, { success, info, _ ->
            if (success && info != null && isActive()) {
                guardianInfo = info
                bindCp()
            }
        }, "")
    }

    private fun loadGifts(uid: Int, page: Int) {
        val params = GiftParams.getSomeUserGiftMap(uid, page)
        lifecycleScope.launch {
            getRequestCoroutine2(params, false, {
                // Drops any response whose page is no longer the expected one, so a duplicate or
                // late reply for page 1 after avatarPage became 2 cannot add rows twice.
                if (avatarPage != page) return@getRequestCoroutine2
                val data = (it as ConfigParcel).items ?: emptyList()
                val count = it.count
                // Only the first page sets the header count and replaces the list; later pages
                // append.
                if (page == 1) {
                    updateCount(giftSection(), count)
                    if (data.size > 0) {
                        giftSection().setList(data)
                    } else {
                        giftSection().loadMoreEnd()
                    }
                } else {
                    if (data.size > 0) {
                        giftSection().addData(data)
                    }

                }
                // An empty page ends paging and a non-empty one reopens it, so a first page with
                // no items leaves the section with no load-more.
                if (data.size > 0) {
                    giftSection().loadMoreComplete()
                } else {
                    giftSection().loadMoreEnd()
                }
                // Advances even after an empty page, so the next accepted response must be for
                // page + 1.
                avatarPage += 1
            }, {
                // On failure avatarPage is left unchanged, so a retry asks for the same page
                // again.
                if (avatarPage != page) return@getRequestCoroutine2
                giftSection().loadMoreFail()
            })
        }
    }


    /**
     * Works out each position's section from the running item counts, headers included, of the
     * sections in pool order.
     */
    private val spanSizeLookup: GridLayoutManager.SpanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(pos: Int): Int {
            val cpCount = cpSection().itemCount      // CP部分item数
            val familyCount = familySection().itemCount // 家族部分item数

            val guardianCount = guardianSection().itemCount // 守护部分item数
            val medalCount = medalSection().itemCount    // 勋章部分item数
            val carCount = carSection().itemCount         // 座驾部分item数

            val avatarCount = avatarSection().itemCount   // 头像框部分item数

            return when {
                // Covers every couple, family and guardian row, plus the first medal position,
                // which is the medal header. Example: counts 2, 2 and 1 give full rows for
                // positions 0 to 5.
                pos <= cpCount + familyCount + guardianCount -> spanCount

                // Continuing that example with medalCount 5, positions 6 to 9 take 3 spans each.
                // If the medal list is empty, those positions take the full row so the empty view
                // spans the width.
                pos < cpCount + familyCount + guardianCount + medalCount -> {
                    if (medalSection().data.isEmpty()) spanCount else spanCount / 4
                }

                // The position just after the medal rows is the car header, so it takes the full
                // row; the avatar-frame header below follows the same pattern.
                pos == cpCount + familyCount + guardianCount + medalCount -> spanCount

                pos < cpCount + familyCount + guardianCount + medalCount + carCount -> {
                    if (carSection().data.isEmpty()) spanCount else spanCount / 4
                }

                pos == cpCount + familyCount + guardianCount + medalCount + carCount -> spanCount

                pos < cpCount + familyCount + guardianCount + medalCount + carCount + avatarCount -> {
                    if (avatarSection().data.isEmpty()) spanCount else spanCount / 4
                }

                // The first position after the avatar frames is the gift header.
                pos == cpCount + familyCount + guardianCount + medalCount + carCount + avatarCount -> spanCount

                // Gift items take 4 spans, three per row, matching the thirdWidth split.
                pos < pool.itemCount - 1 -> {
                    if (giftSection().data.isEmpty()) spanCount else spanCount / 3
                }

                // The last position in the whole list takes a full row.
                pos == pool.itemCount - 1 -> spanCount

                else -> 1 // 其余位置占1格
            }
        }
    }

    override fun onRefresh(forceRefresh: Boolean) {

    }

    private var uid = 0

    /**
     * A missing or zero couple id removes the header and empties the list, so the section takes up
     * no rows. Otherwise it gets a header card and one row holding guardianInfo.
     */
    private fun bindCp() {
        val cpCard = guardianInfo?.cpInfo

        if (cpCard?.id == null || cpCard.id == 0) {
            clearHeader(cpSection())
            cpSection().setList(emptyList())
        } else {
            val cpView = createCardView(ResourceUtils.getString(R.string.iguana_my_cp)) {
                StatTracker.track(
                    "l9nBx8jFiZv2ku/qhOaPj/jzyP7z=",
                    EventSource.Page(StringDecoder.decode("EhEbcQofFF4eESYbDgZLGREGSw===")),
                    StringDecoder.decode("Gw4GSxkRBkstERcHEwpAChU==")
                )
                // Opens with the uid field, so the couple card leads to this profile user's page.
                McsceneryexplainpackageheaderActivity.start(requireActivity(), uid)
            }
            attachView(cpSection(), cpView)
            cpSection().setList(listOf(guardianInfo))
        }
    }

    private fun bindFamily(response: FamilyInfo?) {
        // isDigitsOnly alone would let through a number beyond Int range such as "12345678901";
        // the toIntOrNull check rejects it, and the section is then cleared like a missing family.
        if (response?.family?.name == null || response.familyId == null || !TextUtils.isDigitsOnly(response.familyId) || response.familyId?.toIntOrNull() == null) {
            familyCount = 0
            clearHeader(familySection())
            familySection().setList(emptyList())
        } else {
            familyCount = Integer.parseInt(response.familyId)

            val familyView = createCardView(ResourceUtils.getString(R.string.iguana_my_family)) {
                // Ignores the click unless the parsed id is positive.
                if (familyCount <= 0) return@createCardView
                KandiannewrefreshcontroldelegateActivity.start(activity, familyCount)
                StatTracker.track(
                    "l9nBytPKhZbJndjG=",
                    EventSource.Page(StringDecoder.decode("EhEbcQ8RDEceDSYbDgZLGREGSw===")),
                    StringDecoder.decode("Gw4GSxkRBkstERcHEwpAChU==")
                )
            }
            attachView(familySection(), familyView)
            familySection().setList(listOf(response.family))
        }
    }

    /**
     * A failed request passes null to bindFamily, which clears the family section.
     */
    private fun loadFamily(uid: Int) {
        val params = ApiParams.familyInfoParams(uid)
        lifecycleScope.launch {
            request<FamilyInfo>(params, false, {
                bindFamily(it)
            }, {
                bindFamily(null)
            })
        }
    }

    private fun loadGuardians(uid: Int, page: Int) {
        // Guardian rows live in a list adapter nested inside the guardian section; paging state
        // and tail count are kept on that nested adapter.
        val guardianList = guardianSection().guardianListAdapter
        val params = GuardianParams.getGuardianList(uid, page)
        lifecycleScope.launch {
            launchPostRequest(params as Map<String?, Any?>, false, {
                it as GuardianResponse
                // Ignores replies for any page but the expected one; the counter is advanced
                // before the items are checked, so an empty page still moves it on.
                if (guardianPage != page) return@launchPostRequest
                guardianPage += 1
                val baseGuardianInfo = it.getItems()
                val tails = it.getTotal()
                // Passes the server's total to the nested list on every accepted page.
                guardianList.setTailCount(tails)
                if (baseGuardianInfo != null && baseGuardianInfo.isNotEmpty()) {
                    if (page == 1) {
                        guardianList.setList(baseGuardianInfo)
                    } else {
                        guardianList.addData(baseGuardianInfo)
                    }
                    guardianList.loadMoreComplete()
                } else {
                    // An empty or missing page ends loading on the nested list instead of marking
                    // it complete.
                    guardianList.finishLoadMore(true)
                }
            }, CounterCheckAction(page, this@AvatarFragment2, guardianList))
        }
    }

    private fun addSection(adapter: QuickAdapter<*, *>) {
        pool.addAdapter(adapter)
    }

    /**
     * Puts the view at header index 0; updateCount later searches this header layout for its count
     * field.
     */
    private fun attachView(adapter: QuickAdapter<*, *>, view: View) {
        adapter.setHeaderView(view, 0)
    }

    /**
     * Issues all section requests at once; they return in any order, and each touches only its own
     * section.
     */
    private fun loadData() {
        loadUserInfo(uid)
        loadFamily(uid)
        loadGuardians(uid, 1)
        loadMedals(uid)
        loadCars(uid)
        loadAvatarFrames(uid)
        loadGifts(uid, 1)

    }

    private fun avatarSection(): AvatarFrameAdapter {
        return avatarAdapter.value
    }

    private fun cpSection(): CpAdapter {
        return cpAdapter.value
    }

    private fun familySection(): FamilyAdapter {
        return familyAdapter.value
    }


    private fun giftSection(): GiftAtlasAdapter {
        return listAdapter.value
    }

    private fun guardianSection(): GuardianAdapter {
        return guardianAdapter.value
    }

    private fun medalSection(): MedalAdapter {
        return medalAdapter.value
    }

    private fun carSection(): CarAdapter {
        return carAdapter.value
    }

    private fun viewBinding(): UserAboutMeBinding {
        return binding.value
    }

    /**
     * Removing the header lowers the section's item count, which spanSizeLookup relies on when it
     * lays out the rows below.
     */
    private fun clearHeader(adapter: QuickAdapter<*, *>) {
        adapter.removeAllHeaderView()
    }


    /**
     * The order here must match the section order spanSizeLookup assumes: couple, family,
     * guardian, medal, car, avatar frame, gift.
     */
    private fun setupAdapters() {
        addSection(cpSection())
        addSection(familySection())
        addSection(guardianSection())
        addSection(medalSection())
        addSection(carSection())
        addSection(avatarSection())
        addSection(giftSection())
    }

    /**
     * Must run before setupAdapters, because that method creates the lazily built sections that
     * read quarterWidth.
     */
    private fun setupRecyclerView() {
        val binding = viewBinding()
        // Usable width is the screen width less the page padding; items are sized from it in
        // pixels.
        val width = DimenUtils.getScreenWidth() - DimenUtils.pagePadding
        thirdWidth = with(width) { this / 3 }
        quarterWidth = with(width) { this / 4 }
        binding.giftList.adapter = pool
        // The grid's span lookup is the position-based one above, with 12 spans per row.
        val layoutManager = SafeGridLayoutManager(requireContext(), spanCount).apply {
            spanSizeLookup = this@AvatarFragment2.spanSizeLookup
        }
        binding.giftList.layoutManager = layoutManager
    }


    /**
     * The whole card is the click target; the caller's callback runs on each tap.
     */
    private fun createCardView(title: String, click: () -> Unit): View {
        val card = UserAboutmeCategoryBinding.inflate(layoutInflater)
        card.titleView.text = title
        ImageLoader.getInstance().displayImage(
            R.drawable.iguana_arrow2,
            card.arrowView,
            CommonUtils.builderWith(true)
                .setTransformation(ImageTransforms.standard())
                .build()
        )
        card.root.setOnClickListener { click.invoke() }
        return card.root
    }

    /**
     * Both the text and the root are fixed at itemSizePx, which is 70dp, so an empty section takes
     * about the height of one item row. The text also gets the normal side margins.
     */
    private fun createEmptyView(title: String): View {
        val empty = FragmentUserAboutmeEmptyBinding.inflate(layoutInflater)
        empty.emptyDescView.text = title
        empty.emptyDescView.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            itemSizePx
        ).apply {
            marginStart = DimenUtils.marginNormal
            marginEnd = DimenUtils.marginNormal

        }
        empty.root.layoutParams =
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                itemSizePx
            )
        return empty.root
    }

    /**
     * Writes the count into the header's count field, showing blank for zero or less: 3 shows "3"
     * and 0 shows "". Without a header the lookup returns null and nothing changes.
     */
    private fun updateCount(adapter: QuickAdapter<*, *>, count: Int) {
        val empty = adapter.headerLayout?.findViewById<TextView>(R.id.iguana_tv_count)
        val resultText = if (count > 0) {
            count.toString()
        } else ""
        empty?.text = resultText
    }


    private fun loadAvatarFrames(userId: Int) {
        val map = ApiParams.buildParams(StringDecoder.decode("HgAHQkcXBFonBxwBIB1PHRETaAAVFBY=="))
        map[StringDecoder.decode("Bw4eRw0==")] = userId
        lifecycleScope.launch {
            requestNewsList(map, false, {
                // The header count here is the number of frames returned, not a server total.
                updateCount(avatarSection(), it.list.size)
                avatarSection().setList(it.list)
            }, {
                // On failure the list is emptied but the header count keeps its earlier value.
                avatarSection().setList(emptyList())
            })
        }
    }

    private fun loadMedals(userId: Int) {
        val map = MedalParams.userMedalParams(userId, true)
        lifecycleScope.launch {
            request<MedalListResult>(map, false, {
                // Medals show the server's total, which can differ from the number of medals in
                // the returned list.
                updateCount(medalSection(), it.total)
                medalSection().setList(it.list)
            }, {
                medalSection().setList(emptyList())

            })
        }
    }

    private fun loadCars(userId: Int) {
        val map = ApiParams.buildParams(StringDecoder.decode("HgAHQkcXBFohGxQWNBhLGzMAXDQGGB4E="))
        map[StringDecoder.decode("Bw4eRw0==")] = userId
        lifecycleScope.launch {
            FeedCollectionRequest(map, false, {
                it as CarListResult
                // A null car list counts as 0 in the header.
                updateCount(carSection(), it.list?.size ?: 0)
                carSection().setList(it.list)
            }, {
                carSection().setList(emptyList<Any>())
            })
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return viewBinding().root
    }

    override fun onPause() {
        super.onPause()
        EventDispatcher.getInstance().unsubscribe(this)
    }

    override fun onResume() {
        super.onResume()
        EventDispatcher.getInstance().subscribe(this, -640)
    }

    /**
     * uid must be set before setupAdapters, because the guardian section captures it when it is
     * first created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        uid = arguments?.getInt(ARG_KEY, 0) ?: 0
        setupRecyclerView()
        setupAdapters()
        loadData()
    }

    /**
     * Ignores events unless the fragment is active; code -640 scrolls the list back to its first
     * row.
     */
    override fun onEvent(event: EventDispatcher.Event) {
        if (!isActive()) return
        if (event.code == -640) {
            viewBinding().giftList.scrollToPosition(0)
        }
    }


}
