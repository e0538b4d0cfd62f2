/*
 * Shows a ranking screen with three parts: a three-place podium filled by showTopRank, a paged
 * list below it filled by showRankList, and a row for the current user. The rank type and index
 * come lazily from the arguments Bundle that newInstance writes. The type picks drawables, colors,
 * animations and empty-state text, and both values go to the presenter and to the
 * RankRegionController. onViewCreated wires every view and stores that controller in protocol. Its
 * area-selection and countdown-end callbacks, onVisibilityChanged and onLoadMore all call
 * presenter.loadRankList, and only onLoadMore passes true. Podium taps find the BubbleConfig
 * tagged under R.id.iguana_my and pass it to handleItemClick.
 */
package unnamed

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import selraren.greater.presponse.pennyweight.scrollable.PrettyIdView
import selraren.greater.presponse.pennyweight.scrollable.MedalView
import selraren.greater.presponse.pennyweight.scrollable.ContactsencryptdataView
import selraren.greater.presponse.pennyweight.scrollable.entityvideo.AnimPlayer
import selraren.greater.presponse.student.burst.exabyte.RankRegionController
import selraren.greater.safely.Strategycentertadvappinfo as AppTracker
import selraren.greater.safely.inroom.category.PalertviewdelegateActivity
import selraren.greater.safely.inroom.category.avatar.UserProfileActivity
import selraren.greater.safely.keypath.RankLayoutManager
import sak.ipa.rty.R
import selsavex.SelsaVex

/**
 * Rank fragment showing a podium for the top three entries and
 * the remaining list below.
 *
 * The rank type is 1 for gifts and 2 for charm.
 */
class RankFragment2 : BaseFragment3<RankListContract>(),
    RankDataListener, InviteUsersListener, ItemClickListener {

    /**
     * Read once on first access. A missing Bundle or key gives 1. A value other than 1 or 2 is not
     * uniform: checks written as type == 1 send it down the charm path (heart icon, colors,
     * animations), while checks written as type == 2 send it down the gift path (empty text,
     * backgrounds).
     */
    private val type: Int by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        arguments?.getInt(KEY_TYPE, 1) ?: 1
    }
    /**
     * Defaults to 0. It goes unchanged to the presenter and controller, but the prize URL uses
     * index + 1, so index 0 appears there as 1.
     */
    private val index: Int by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        arguments?.getInt(KEY_INDEX, 0) ?: 0
    }
    /**
     * Icon placed at the start of every value text view and handed to the list adapter, so podium,
     * list and self row show the same symbol.
     */
    private val drawableRes: Int by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (type == 1) R.drawable.iguana_gold else R.drawable.iguana_ic_red_heart
    }

    /**
     * Assigned only in onCreateView. Any method that touches it, including showRankList and
     * showTopRank, must run after that, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: RankBinding
    /**
     * Set in onViewCreated and cleared in onDestroy. Every caller uses safe calls, so while it is
     * null the tab title falls back to a fixed string and the prize URL gets an empty area name.
     */
    var protocol: RankRegionController? = null

    /** Adapter used for the rank list below the podium. */
    private val adapter: RankAdapter by lazy {
        // Lazy, so drawableRes and type are resolved from the arguments the first time the adapter
        // is touched, whether from onViewCreated or onVisibilityChanged.
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        RankAdapter(drawableRes, type)
    }

    /** Empty state message resource based on the rank type. */
    private val emptyTextRes: Int
        get() {
            // Recomputed on every read; the only input is the type, so the result never changes
            // for one fragment.
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return if (type == 2) {
                R.string.iguana_no_ranking_data_charm
            } else {
                R.string.iguana_no_ranking_data_gift
            }
        }

    // step delay
    private var baseDelay = 300L

    // Additional offset delay
    private var extraDelay = 400L

    /**
     * Reloads only when the page becomes visible, a request is wanted and the list holds no rows.
     * A list that is already filled is kept across tab switches, and a page whose first load came
     * back empty is asked again each time it reappears.
     */
    override fun onVisibilityChanged(isVisible: Boolean, needRequest: Boolean) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (isVisible && needRequest && adapter.itemCount == 0) {
            adapter.clearData()
            presenter?.loadRankList(false)
        }
    }

    /**
     * The root is inflated without being attached (false) because the fragment manager adds the
     * returned view to the container itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        viewBinding = RankBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.onViewCreated(view, savedInstanceState)
        // Configure secondary recyclers within each rank section
        setupRecycler(viewBinding.iguanaRvFirstTitle)
        setupRecycler(viewBinding.iguanaRvFirstMedal)
        setupRecycler(viewBinding.iguanaRvSecondTitle)
        setupRecycler(viewBinding.iguanaRvSecondMedal)
        setupRecycler(viewBinding.iguanaRvThirdTitle)
        setupRecycler(viewBinding.iguanaRvThirdMedal)

        // Set drawables for value text views using the type-specific drawable
        viewBinding.valueFirst.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes, 0, 0, 0)
        viewBinding.valueSecond.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes, 0, 0, 0)
        viewBinding.valueThird.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes, 0, 0, 0)
        viewBinding.iguanaLayoutSelf.valueSelf.setCompoundDrawablesRelativeWithIntrinsicBounds(
            drawableRes,
            0,
            0,
            0
        )

        // Secondary recyclers for the current user row
        setupRecycler(viewBinding.iguanaLayoutSelf.iguanaRecyclerTitle)
        setupRecycler(viewBinding.iguanaLayoutSelf.iguanaRecyclerMedal)

        // Empty state views
        viewBinding.emptyListView.setMessageRes(emptyTextRes)
        viewBinding.emptyListView.hide()
        viewBinding.emptyTopView.setMessageRes(emptyTextRes)
        viewBinding.emptyTopView.hide()

        // Main list configuration
        val layoutManager = RankLayoutManager(activity)
        // The main list uses its own RankLayoutManager built from the activity, unlike the
        // horizontal badge lists set up in setupRecycler.
        viewBinding.recyclerView.layoutManager = layoutManager
        // Declares that adapter changes never resize the RecyclerView itself, so adding pages does
        // not trigger a relayout of its bounds.
        viewBinding.recyclerView.setHasFixedSize(true)
        // With a cache size of 0, rows scrolled off screen go straight to the recycled pool and
        // are rebound when they come back.
        viewBinding.recyclerView.setItemViewCacheSize(0)
        viewBinding.recyclerView.adapter = adapter

        ImageLoader.getInstance().loadResource(
            if (type == 2) R.drawable.iguana_shape_bg_rank_charm_list else R.drawable.iguana_shape_bg_rank_gift_list,
            viewBinding.rankListBackground
        )

        // Load-more requests from the adapter arrive in onLoadMore; child clicks arrive in
        // onItemChildClick through the ItemClickListener interface.
        adapter.setOnLoadMoreListener(this)
        adapter.listener = this

        if (type == 2) {
            ImageLoader.getInstance().loadResource(R.drawable.iguana_rank_bg_self_charm, viewBinding.iguanaLayoutSelf.root)
        } else {
            ImageLoader.getInstance().loadResource(R.drawable.iguana_rank_bg_self_gift, viewBinding.iguanaLayoutSelf.root)
        }

        // The color string is decoded and then parsed; Color.parseColor throws
        // IllegalArgumentException if the result is not a valid color. The same color goes to the
        // three podium values and the self value.
        val textColor = Color.parseColor(StringDecoder.decode(if (type == 1) "UCctbCpAUQ===" else "UCctF1o1JA==="))
        viewBinding.valueFirst.setTextColor(textColor)
        viewBinding.valueSecond.setTextColor(textColor)
        viewBinding.valueThird.setTextColor(textColor)
        viewBinding.iguanaLayoutSelf.valueSelf.setTextColor(textColor)

        // Clicks on the podium animations open the tapped entry
        viewBinding.run {
            // The animation view sends a message when a registered click key is tapped. Only
            // KEY_UID is acted on, which is the single key that showTopRank registers in each
            // PlayDynamicInfo.clickKey.
            iguanaIvFirst.setListener(object : Callback3 {
                override fun onMessage(message: String) {
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                    if (KEY_UID == message) {
                        handleItemClick(iguanaIvFirst)
                    }
                }
            })
            iguanaIvSecond.setListener(object : Callback3 {
                override fun onMessage(message: String) {
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                    if (KEY_UID == message) {
                        handleItemClick(iguanaIvSecond)
                    }
                }
            })
            iguanaIvThird.setListener(object : Callback3 {
                override fun onMessage(message: String) {
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                    if (KEY_UID == message) {
                        handleItemClick(iguanaIvThird)
                    }
                }
            })
        }

        // Previous award button opens the prize page for this rank type and index
        viewBinding.previousAwardView.text = ResourceUtils.getString(R.string.iguana_previous_award)
        // Builds the prize URL in two steps. First a decoded placeholder in URL_RANK_PRIZE is
        // replaced with the current area name. Then the result is formatted with 2 for type 1 (3
        // otherwise) and index + 1. For example, type 2 with index 0 is formatted with 3 and 1.
        viewBinding.previousAwardView.setOnClickListener {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            val intent = Intent(activity, PalertviewdelegateActivity::class.java)
            intent.putExtra(
                ContactsencryptdataView.UrlKey,
                StringFormatter.format(
                    ApiUrls.URL_RANK_PRIZE.replace(
                        StringDecoder.decode("UAIEWwcEE1cxGx0WQg==="),
                        protocol?.getCurrentAreaName() ?: ""
                    ),
                    if (type != 1) 3 else 2,
                    index + 1
                )
            )
            startActivity(intent)
        }

        viewBinding.rewardsView.text = ResourceUtils.getString(R.string.iguana_rank_rewards)

        // Countdown for the current ranking period; both callbacks reload the list
        val controller = RankRegionController(this, viewBinding.iguanaLlAresCountdown, type, index)
        // Stored before the callbacks are registered, so the countdown-end registration through
        // protocol reaches the same controller. The controller receives this fragment, the
        // countdown container, the type and the index.
        protocol = controller
        // Choosing another area and reaching the end of the countdown both reload the list from
        // its start.
        controller.setOnSelected {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            presenter?.loadRankList(false)
        }
        protocol?.setOnCountdownEnd {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            presenter?.loadRankList(false)
        }
    }

    /**
     * Builds the presenter from the lazy type and index, so the arguments must already be set when
     * this runs; otherwise it receives 1 and 0.
     */
    fun createRankPresenter(): RankListContract {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return RankListPresenter2(type, index)
    }

    /**
     * Returns the same presenter that createRankPresenter builds.
     */
    override fun createPresenter(): RankListContract {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return createRankPresenter()
    }

    /**
     * start is the offset of the page. When it is 0, the list is replaced and the empty view
     * follows the page. A non-empty page keeps load-more enabled; an empty page turns it off,
     * which ends paging. A null list or an inactive fragment is ignored completely, and in that
     * case the countdown is not restarted either.
     */
    override fun showRankList(itemList: List<BubbleConfig>?, myself: BubbleConfig?, start: Int, refreshTime: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (itemList == null || !isActive) return
        if (start == 0) {
            adapter.clearData()
            if (itemList.isEmpty()) {
                viewBinding.emptyListView.showWithIcon(R.drawable.iguana_load_no_data, emptyTextRes)
            } else {
                viewBinding.emptyListView.hide()
            }
        }
        adapter.setLoadMoreEnabled(itemList.isNotEmpty())
        adapter.addItems(itemList)

        // The tag is written even when myself is null, so an old entry does not stay attached to
        // the self avatar.
        viewBinding.iguanaLayoutSelf.avatarSelf.setTag(R.id.iguana_my, myself)
        if (myself != null) {
            viewBinding.iguanaLayoutSelf.run {
                // timestamp is shown as the score value and count as the formatted rank, the same
                // fields the podium uses for value and place.
                valueSelf.text = TextFormatter.formatCount(myself.timestamp)
                rankSelf.text = StringFormatter.formatRank(myself.count)
                ImageLoader.getInstance().loadImage(myself.avatar, avatarSelf)
                avatarSelf.setTag(R.id.iguana_my, myself)
                nameSelf.text = myself.title
                LayoutUtils.setLevel(myself.anchorLevel, badgeSelf)
                LinearLayout.LayoutParams(Dimens.dp(16f), Dimens.dp(16f)).marginEnd = Dimens.dp(2f)
                // Badges and medals for the self row are rebuilt only for the first page, because
                // loading more pages does not change the current user.
                if (start == 0) {
                    val list = ArrayList<ItemInfo3>()
                    // A pretty-id badge needs a non-empty level string, a non-empty image URL and
                    // a parsed level above 0. The order that follows is pretty id, then noble icon
                    // (kind 4) for anchorLevel, then the rich-level item.
                    if (!TextUtils.isEmpty(myself.prettyUidLevel) && !TextUtils.isEmpty(myself.imageUrl) && StringFormatter.parseInt(
                            myself.prettyUidLevel
                        ) > 0
                    ) {
                        list.add(
                            PrettyIdView.createItem(
                                myself.prettyUidLevel.toInt(),
                                myself.imageUrl
                            )
                        )
                    }
                    if (myself.anchorLevel > 0) {
                        list.add(
                            ItemInfo3(
                                4,
                                StringFormatter.nobleIcon(myself.anchorLevel)
                            )
                        )
                    }
                    if (myself.richLevel > 0) {
                        list.add(MedalView.createLevelInfo(myself.richLevel))
                    }
                    // Each medal string becomes one item of kind 2, in list order. A null or empty
                    // medal list gives an empty list, which clears earlier medals from the row.
                    val medalItems = ArrayList<ItemInfo3>()
                    if (myself.medal != null) {
                        myself.medal?.let { medal ->
                            if (medal.size > 0) {
                                val size = medal.size
                                for (i in 0 until size) {
                                    val item: ItemInfo3 = ItemInfo3(
                                        2,
                                        medal[i]
                                    )
                                    medalItems.add(item)
                                }
                            }
                        }
                    }

                    // 国旗
                    CountryFlagLoader.load(myself.label, viewBinding.root, R.id.iguana_ivNationalFlag)

                    (iguanaRecyclerTitle.adapter as? UserTitleAdapter)?.setItems(list)
                    (iguanaRecyclerMedal.adapter as? UserTitleAdapter)?.setItems(medalItems)
                }
            }
        }
        // Restarted with the server refresh time on every accepted page, load-more pages included.
        protocol?.startCountdown(refreshTime)
    }

    /**
     * clearPodium runs first, so any place missing from the new list stays hidden. For example, a
     * list holding only counts 1 and 2 leaves the third place empty. The empty-top view is shown
     * only when the list has no entries at all.
     */
    override fun showTopRank(itemList: List<BubbleConfig>?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (itemList == null || !isActive) return
        clearPodium()
        if (itemList.isEmpty()) {
            viewBinding.iguanaLlRankTop.hide()
            viewBinding.emptyTopView.showWithIcon(R.drawable.iguana_load_no_data, emptyTextRes)
        } else {
            viewBinding.iguanaLlRankTop.show()
            viewBinding.emptyTopView.hide()
        }
        var selectedTitle: RecyclerView? = null
        var selectedMedal: RecyclerView? = null
        // selectedTitle and selectedMedal are reset for each entry, so an entry whose count is not
        // 1, 2 or 3 fills nothing. If two entries share a count, the later one overwrites the
        // earlier.
        for (info in itemList) {
            selectedTitle = null
            selectedMedal = null
            LinearLayout.LayoutParams(Dimens.dp(16f), Dimens.dp(16f)).marginEnd = Dimens.dp(2f)
            // The podium place comes from info.count, not from the entry's position in the list.
            when (info.count) {
                1 -> {
                    viewBinding.run {
                        iguanaViewOnlineFirst.run {
                            iguanaTvOnLine.hide()
                            iguanaIvInTheRoom.hide()
                            // The dynamic info maps KEY_UID to the avatar at 100x100 and registers
                            // the same key as clickable. That is why a tap reports KEY_UID back to
                            // the listener set in onViewCreated.
                            val dy = AnimPlayer.PlayDynamicInfo()
                            val imgList = HashMap<String, AnimPlayer.ImageInfo>()
                            val clickKey = ArrayList<String>()
                            clickKey.add(KEY_UID)
                            dy.clickKey = clickKey
                            dy.images = imgList
                            // The hidden profile's avatar and title replace the real ones only
                            // outside the default environment. In that case the in-room and online
                            // markers stay hidden from the lines just above.
                            if (info.hidden_info != null && !AppTracker.isDefaultEnv) {
                                imgList[KEY_UID] =
                                    AnimPlayer.ImageInfo(
                                        info.hidden_info.avatar,
                                        100,
                                        100
                                    )
                                nameFirst.text = info.hidden_info.title
                            } else {
                                imgList[KEY_UID] =
                                    AnimPlayer.ImageInfo(info.avatar, 100, 100)
                                nameFirst.text = info.title
                                // A non-zero radius means the entry is in a room and takes
                                // precedence. Only when radius is 0 does padding[0] == 0 show the
                                // online label.
                                if (info.radius != 0) {
                                    iguanaIvInTheRoom.show()
                                } else if (info.padding != null) {
                                    iguanaTvOnLine.visibility =
                                        if (info.padding[0] == 0) View.VISIBLE else View.GONE
                                }
                            }
                            valueFirst.text =
                                TextFormatter.formatCount(info.timestamp)

                            // Each place and type has its own animation asset, so first, second
                            // and third differ only in the decoded source string.
                            if (type == 1) {
                                iguanaIvFirst.play(StringDecoder.decode("GgYeTwcRPl0EExhcCAxbCB4AcQAVFxhOAkkcEQ9PLRMQFRU0XAgeCnFDWgoFBgo=="), dy)
                            } else {
                                iguanaIvFirst.play(StringDecoder.decode("GgYeTwcRPl0EExhcCAxbCB4AcQAVFxhOAkkcEQ9PLRsNGwQZcRsRD0UtRVcAFwxP="), dy)
                            }

                            LayoutUtils.setLevel(info.anchorLevel, badgeFirst)
                            iguanaLlFirst.show()
                            // The tag lets handleItemClick recover this entry when the animation
                            // reports a tap.
                            iguanaIvFirst.setTag(R.id.iguana_my, info)
                        }
                        CountryFlagLoader.load(info.label, iguanaIvFirstNationalFlag.rootView, iguanaIvFirstNationalFlag.id)
                        selectedTitle = iguanaRvFirstTitle
                        selectedMedal = iguanaRvFirstMedal
                    }
                }

                // Second place repeats the first-place steps with its own views. The only extra
                // step is loading the second-place background drawable.
                2 -> {
                    viewBinding.run {
                        iguanaViewOnlineSecond.run {
                            iguanaTvOnLine.hide()
                            iguanaIvInTheRoom.hide()
                            val dy = AnimPlayer.PlayDynamicInfo()
                            val imgList = HashMap<String, AnimPlayer.ImageInfo>()
                            dy.images = imgList
                            val clickKey = ArrayList<String>()
                            clickKey.add(KEY_UID)
                            dy.clickKey = clickKey
                            if (info.hidden_info != null && !AppTracker.isDefaultEnv) {
                                imgList[KEY_UID] =
                                    AnimPlayer.ImageInfo(
                                        info.hidden_info.avatar,
                                        100,
                                        100
                                    )
                                nameSecond.text = info.hidden_info.title
                            } else {
                                imgList[KEY_UID] =
                                    AnimPlayer.ImageInfo(info.avatar, 100, 100)
                                nameSecond.text = info.title
                                if (info.radius != 0) {
                                    iguanaIvInTheRoom.show()
                                } else if (info.padding != null) {
                                    iguanaTvOnLine.visibility =
                                        if (info.padding[0] == 0) View.VISIBLE else View.GONE
                                }
                            }

                            valueSecond.text =
                                TextFormatter.formatCount(info.timestamp)
                            if (type == 1) {
                                iguanaIvSecond.play(StringDecoder.decode("GgYeTwcRPl0EExhcCAxbCB4AcQAVFxhOAkkcEQ9PLRMQFRU0XAgeCnFAWgoFBgo=="), dy)
                            } else {
                                iguanaIvSecond.play(StringDecoder.decode("GgYeTwcRPl0EExhcCAxbCB4AcQAVFxhOAkkcEQ9PLRsNGwQZcRsRD0UtRlcAFwxP="), dy)
                            }
                            LayoutUtils.setLevel(info.anchorLevel, badgeSecond)
                            ImageLoader.getInstance().loadResource(R.drawable.iguana_rank_info_bg_top2, bgSecond)
                            iguanaLlSecond.show()
                            iguanaIvSecond.setTag(R.id.iguana_my, info)
                        }
                        CountryFlagLoader.load(info.label, iguanaIvSecondNationalFlag.rootView, iguanaIvSecondNationalFlag.id)
                        selectedTitle = iguanaRvSecondTitle
                        selectedMedal = iguanaRvSecondMedal
                    }
                }

                // Third place follows the same steps and also loads its own background drawable.
                3 -> {
                    viewBinding.run {
                        iguanaViewOnlineThird.run {
                            iguanaTvOnLine.hide()
                            iguanaIvInTheRoom.hide()
                            val dy = AnimPlayer.PlayDynamicInfo()
                            val imgList = HashMap<String, AnimPlayer.ImageInfo>()
                            dy.images = imgList
                            val clickKey = ArrayList<String>()
                            clickKey.add(KEY_UID)
                            dy.clickKey = clickKey
                            if (info.hidden_info != null && !AppTracker.isDefaultEnv) {
                                imgList[KEY_UID] =
                                    AnimPlayer.ImageInfo(
                                        info.hidden_info.avatar,
                                        100,
                                        100
                                    )
                                nameThird.text = info.hidden_info.title
                            } else {
                                imgList[KEY_UID] =
                                    AnimPlayer.ImageInfo(info.avatar, 100, 100)
                                nameThird.text = info.title
                                if (info.radius != 0) {
                                    iguanaIvInTheRoom.show()
                                } else if (info.padding != null) {
                                    iguanaTvOnLine.visibility =
                                        if (info.padding[0] == 0) View.VISIBLE else View.GONE
                                }
                            }

                            valueThird.text =
                                TextFormatter.formatCount(info.timestamp)
                            if (type == 1) {
                                iguanaIvThird.play(StringDecoder.decode("GgYeTwcRPl0EExhcCAxbCB4AcQAVFxhOAkkcEQ9PLRMQFRU0XAgeCnFBWgoFBgo=="), dy)
                            } else {
                                iguanaIvThird.play(StringDecoder.decode("GgYeTwcRPl0EExhcCAxbCB4AcQAVFxhOAkkcEQ9PLRsNGwQZcRsRD0UtR1cAFwxP="), dy)
                            }
                            LayoutUtils.setLevel(info.anchorLevel, badgeThird)
                            ImageLoader.getInstance().loadResource(R.drawable.iguana_rank_info_bg_top3, bgThird)
                            iguanaLlThird.show()
                            iguanaIvThird.setTag(R.id.iguana_my, info)
                        }
                        CountryFlagLoader.load(info.label, iguanaIvThirdNationalFlag.rootView, iguanaIvThirdNationalFlag.id)
                        selectedTitle = iguanaRvThirdTitle
                        selectedMedal = iguanaRvThirdMedal
                    }
                }
            }
            // Populate level and medal titles for the currently selected rank row
            if (selectedTitle != null) {
                // Title badges use the same rules and order as the self row. Here
                // StringFormatter.parseInt supplies both the check and the value, and an empty
                // list still replaces the badges left over from the previous data.
                val titles = ArrayList<ItemInfo3>()
                if (!info.prettyUidLevel.isNullOrBlank() && !info.imageUrl.isNullOrBlank() && StringFormatter.parseInt(
                        info.prettyUidLevel
                    ) > 0
                ) {
                    titles.add(
                        PrettyIdView.createItem(
                            StringFormatter.parseInt(info.prettyUidLevel),
                            info.imageUrl
                        )
                    )
                }
                if (info.anchorLevel > 0) {
                    titles.add(
                        ItemInfo3(
                            4,
                            StringFormatter.nobleIcon(info.anchorLevel)
                        )
                    )
                }
                if (info.richLevel > 0) {
                    titles.add(MedalView.createLevelInfo(info.richLevel))
                }
                (selectedTitle?.adapter as? UserTitleAdapter)?.setItems(titles)
            }
            // A null medal list leaves medals empty, so the place's medal row is cleared rather
            // than keeping old items.
            if (selectedMedal != null) {
                val medals = ArrayList<ItemInfo3>()
                info.medal?.forEach { tag ->
                    val item: ItemInfo3 = ItemInfo3(
                        2,
                        tag
                    )
                    medals.add(item)
                }
                (selectedMedal?.adapter as? UserTitleAdapter)?.setItems(medals)
            }
        }
    }

    /**
     * Dropping the controller makes getTabTitle return its fallback and turns later protocol calls
     * into no-ops.
     */
    override fun onDestroy() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.onDestroy()
        protocol = null
    }

    override fun onCountdown(leftTime: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    }

    /**
     * loadMoreComplete runs even when the error text is empty, so a failed page load still ends
     * the adapter's load-more state.
     */
    override fun showToast(error: String) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.showToast(error)
        if (!TextUtils.isEmpty(error)) {
            showText(error)
        }
        adapter.loadMoreComplete()
    }

    /**
     * true asks the presenter for the page after the rows already loaded, unlike the reloads
     * elsewhere that pass false.
     */
    override fun onLoadMore() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // begin loading more content
        presenter?.loadRankList(true)
    }

    override fun onItemChildClick(selfItem: Int, position: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    }

    /**
     * Until onViewCreated sets the controller, and again after onDestroy, the title is a fixed
     * decoded string; otherwise it is the current area name.
     */
    override fun getTabTitle(): String {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val controller = protocol
        return if (controller == null) {
            StringDecoder.decode("FA0ETAgc=")
        } else {
            controller.getCurrentAreaName()
        }
    }

    /**
     * Clear previous rank data in the podium section before updating with new data.
     */
    private fun clearPodium() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // First place
        viewBinding.iguanaIvFirst.play("", null)
        // Only the visible fields are reset here. The R.id.iguana_my tags and the badge lists keep
        // their old values until showTopRank fills that place again.
        viewBinding.iguanaViewOnlineFirst.iguanaTvOnLine.hide()
        viewBinding.iguanaViewOnlineFirst.iguanaIvInTheRoom.hide()
        viewBinding.nameFirst.text = ""
        viewBinding.valueFirst.text = ""
        viewBinding.iguanaLlFirst.hide()

        // Second place
        viewBinding.iguanaIvSecond.play("", null)
        viewBinding.iguanaViewOnlineSecond.iguanaTvOnLine.hide()
        viewBinding.iguanaViewOnlineSecond.iguanaIvInTheRoom.hide()
        viewBinding.nameSecond.text = ""
        viewBinding.valueSecond.text = ""
        viewBinding.iguanaLlSecond.hide()

        // Third place
        viewBinding.iguanaIvThird.play("", null)
        viewBinding.iguanaViewOnlineThird.iguanaTvOnLine.hide()
        viewBinding.iguanaViewOnlineThird.iguanaIvInTheRoom.hide()
        viewBinding.nameThird.text = ""
        viewBinding.valueThird.text = ""
        viewBinding.iguanaLlThird.hide()
    }

    /**
     * Prepare a RecyclerView used within a podium item to display badges/medals.
     */
    private fun setupRecycler(view: RecyclerView) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Horizontal badge row; the third argument comes from StringFormatter.isRtl(), so the row
        // follows the layout direction.
        val layoutManager = RankLayoutManager(view.context, RecyclerView.HORIZONTAL, StringFormatter.isRtl())
        layoutManager.setScrollOverride {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            false
        }
        view.layoutManager = layoutManager
        // Each row gets its own UserTitleAdapter. showRankList and showTopRank reach it with an
        // as? cast, so any other adapter here would make their badge updates silently do nothing.
        view.adapter = UserTitleAdapter()
    }

    /**
     * Called when a rank entry is tapped. Entries with hidden info only respond
     * in the default environment or for the logged-in user; entries in a room
     * join that room, the others open the user profile.
     */
    private fun handleItemClick(view: View) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // A view with no tag, or a tag that is not a BubbleConfig, does nothing.
        val info = view.getTag(R.id.iguana_my) as? BubbleConfig
        if (info != null) {
            if (info.hidden_info != null) {
                // Outside the default environment, an entry with hidden info opens only for the
                // user who owns it. This matches showTopRank, which shows the hidden profile under
                // the same condition.
                if (!AppTracker.isDefaultEnv && info.userId != AppTracker.getInstance().userId) {
                    return
                }
            }
            // radius serves as the room code. For example, radius 1234 opens the room with code
            // "1234" for that user and then sends a tracking event built from decoded keys.
            if (info.radius != 0) {
                val data = VideoInfo()
                data.code = "" + info.radius
                RoomController.getInstance().openVideoInfo(data, info.userId)
                UiHelpers.sendMessage(
                    "AQ4EQzYfE0oXBg===",
                    EventParams.TrackBuilder(StringDecoder.decode("EhEbcRsfDkMtERcHEwpAChU=="))
                        .put(StringDecoder.decode("AQ4EQzYVD1oAFRcQBA==="), StringDecoder.decode("lv3DyOHPhrrakvHEhM+ajPPu=")),
                    ""
                )
            } else {
                // Entries that are not in a room open the user's profile page instead.
                UserProfileActivity.start(activity, info.userId)
            }
        }
    }

    /**
     * Adds both delays to the given one, logs the sum and returns it.
     */
    fun scheduleDelay(delayMillis: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // With the defaults 400 and 300, an input of 100 returns 800.
        val total = extraDelay + baseDelay + delayMillis
        logDelay(total)
        return total
    }

    fun logDelay(delayMillis: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Logs at info level with a decoded tag and a message formatted from the total.
        Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delayMillis))
    }

    companion object {
        /**
         * Bundle key for the index. Like the other keys, it is decoded once when the companion
         * object is initialized.
         */
        @JvmField
        val KEY_INDEX: String = StringDecoder.decode("AwAZTwQvFVcCEQ===")

        @JvmField
        val KEY_TYPE: String = StringDecoder.decode("AwAZTwQvE08cHw===")

        /**
         * Shared key that ties three places together: the animation images map, the clickKey list
         * and the listener check in onViewCreated.
         */
        @JvmField
        val KEY_UID: String = StringDecoder.decode("GAQS=")

        /**
         * Writes both arguments before the fragment is returned, so the lazy type and index read
         * these values. A fragment created any other way falls back to type 1 and index 0.
         */
        fun newInstance(type: Int, index: Int): RankFragment2 {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            val bundle = Bundle()
            val fragment = RankFragment2()
            bundle.putInt(KEY_INDEX, index)
            bundle.putInt(KEY_TYPE, type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
