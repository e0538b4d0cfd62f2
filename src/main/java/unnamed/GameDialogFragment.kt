/*
 * Shows a dialog with a four-column grid of game entries and a horizontal footer strip of award
 * entries that always includes a built-in chest item. onCreateDialog stores the dialog window and
 * sets its height. onViewCreated sets up the optional activity section, the layout managers, the
 * adapters and the click listeners, then asks GameAwardRepository for data. The fetch callback
 * runs updateItems, which fills both adapters and resizes and restyles the window through the
 * stored window reference. The companion's click handlers read the clicked position from the
 * matching adapter, act on it and then dismiss the dialog in every case.
 */
package unnamed

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.Window
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import selraren.greater.presponse.pennyweight.scrollable.ContactsencryptdataView
import selraren.greater.presponse.pennyweight.scrollable.ProfilerecommendanchorLayout
import selraren.greater.safely.Strategycentertadvappinfo
import selraren.greater.safely.inroom.category.PalertviewdelegateActivity
import selraren.greater.safely.keypath.ScrollOverrideLinearLayoutManager
import selraren.greater.safely.keypath.SafeGridLayoutManager
import sak.ipa.rty.R
import selsavex.SelsaVex

class GameDialogFragment : BaseDialogFragment2() {
    /**
     * Every view here is resolved lazily through requireView(), so none of them may be read before
     * onCreateView has returned a view; requireView() throws an IllegalStateException if that
     * happens.
     */
    private val tvTitle: TextView by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        requireView().findViewById<TextView>(R.id.iguana_tvTitle)
    }
    private val recyclerView: RecyclerView by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        requireView().findViewById<RecyclerView>(R.id.iguana_recyclerView)
    }
    private val footerView: View by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        requireView().findViewById<View>(R.id.iguana_ll_footer_game)
    }
    private val footerRecyclerView: RecyclerView by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        requireView().findViewById<RecyclerView>(R.id.iguana_rvFooterGame)
    }
    /**
     * Built once in init and appended to the footer list on every updateItems call, so the footer
     * is never empty once data arrives.
     */
    val magicChestItem: GameItem
    private val actionsAdapter by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        GameTypeAdapter()
    }
    private val footerAdapter by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        FooterGameAdapter()
    }
    /**
     * Set in onCreateDialog and read later by updateItems to change the height; it stays null if
     * the dialog has no window, and then both resizes are skipped.
     */
    var window: Window? = null
    /**
     * computeDelay adds these two fields; init sets them to 400 and 0x12c, which is 300.
     */
    private val longDelay: Long
    private val shortDelay: Long

    companion object Launcher {
        @JvmStatic fun onPlayItemClickedEntry(fragment: GameDialogFragment, adapter: BaseAdapter2<*, *>, view: View, position: Int) = onPlayItemClicked(fragment, adapter, view, position)
        @JvmStatic fun onAwardItemClickedEntry(fragment: GameDialogFragment, adapter: BaseAdapter2<*, *>, view: View, position: Int) = onAwardItemClicked(fragment, adapter, view, position)
        /**
         * A positive gameId opens that game directly. Otherwise a non-empty url builds a Bundle of
         * mode, title and url. When quota is above zero, the ratio and titleArg are added and the
         * bundle goes to openPalert; otherwise it is routed as is. For example, gameId 0, a
         * non-empty url and quota 0.5 lead to openPalert.
         */
        private fun onAwardItemClicked(
            fragment: GameDialogFragment,
            adapter: BaseAdapter2<*, *>,
            view: View,
            position: Int
        ) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            val item = fragment.footerAdapter
                .getItemOrNull(position) as GameItem?
            item?.let { item ->
                val ctx = fragment.context
                ctx?.let { ctx ->
                    val packageId = item.gameId
                    if (packageId > 0) {
                        GameLauncher.openGame(ctx, packageId, 0, GameLauncher.labelBase)
                    } else {
                        val url = item.url
                        // A null or empty url opens nothing, but the dialog is still dismissed
                        // below.
                        if (!(url == null || url.length == 0)) {
                            val args = Bundle()
                            args.putInt(ContactsencryptdataView.ModeKey, item.mode)
                            args.putString(ContactsencryptdataView.TitleKey, item.title)
                            args.putString(ContactsencryptdataView.UrlKey, item.url)
                            val quota = item.quota
                            if (quota > (0.0f)) {
                                args.putFloat(ContactsencryptdataView.RatioKey, quota)
                                args.putString(ContactsencryptdataView.TitleArgKey, item.titleArg)
                                RoomDialogManager.getInstance().openPalert(args)
                            } else {
                                ActivityRouter.routeBundle(Strategycentertadvappinfo.getContext(), args)
                            }
                        }
                    }
                }
            }
            // Runs even when the position has no item or the context is gone;
            // dismissAllowingStateLoss keeps this from failing after state has been saved.
            fragment.dismissAllowingStateLoss()
        }

        /**
         * A config with categoryCode 2 launches the activity with libDirPath and returns early.
         * Any other config opens its detail game, if it has one, and a missing config or detail
         * only dismisses the dialog.
         */
        private fun onPlayItemClicked(
            fragment: GameDialogFragment,
            adapter: BaseAdapter2<*, *>,
            view: View,
            position: Int
        ) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            val config = fragment.actionsAdapter
                .getItemOrNull(position)
            if (config != null && config.categoryCode == 2) {
                PalertviewdelegateActivity.launchWithUrl(
                    fragment.requireActivity(),
                    AppConfig.libDirPath
                )
                fragment.dismissAllowingStateLoss()
                return
            }
            config?.let { config ->
                config.detail?.let { item ->
                    fragment.context?.let { ctx ->
                        GameLauncher.openGame(ctx, item.gameId, 0, GameLauncher.labelBase)
                    }
                }
            }
            fragment.dismissAllowingStateLoss()
        }

        /**
         * Does nothing if the fragment is no longer active, is detached, or got null data, because
         * the fetch callback can arrive after the dialog has gone.
         */
        private fun updateItems(fragment: GameDialogFragment, data: GameAwardData?) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            if (!fragment.isActive || fragment.isDetached || data == null) {
                return
            }
            val configs = ArrayList<RetryConfig>()
            if (!data.games().isNullOrEmpty()) {
                // The first game's sortIndex picks the mode: 1 gives the first entry the first
                // constructor argument 0, any other value gives it 1.
                val isPlayed = data.games()[0].sortIndex == 1
                var hasFooter = false
                // The moreEntry config, built with first argument 2, goes in just before index 6
                // when isPlayed is false and before index 7 when it is true. For example, 8 games
                // with isPlayed true give game0, games 1 to 6, the more entry and then game7,
                // which is 9 configs.
                data.games().forEachIndexed { index, gameItem ->
                    when (index) {
                        0 -> configs.add(
                            RetryConfig(
                                if (isPlayed) 0 else 1,
                                gameItem,
                                null
                            )
                        )

                        6 -> {
                            if (!isPlayed) {
                                configs.add(
                                    RetryConfig(
                                        2,
                                        null,
                                        data.moreEntry()
                                    )
                                )
                                hasFooter = true
                            }
                            configs.add(RetryConfig(1, gameItem, null))
                        }

                        7 -> {
                            if (isPlayed) {
                                configs.add(
                                    RetryConfig(
                                        2,
                                        null,
                                        data.moreEntry()
                                    )
                                )
                                hasFooter = true
                            }
                            configs.add(RetryConfig(1, gameItem, null))
                        }

                        else -> configs.add(RetryConfig(1, gameItem, null))
                    }
                }
                // Lists too short to reach the insertion index get the more entry at the end, so a
                // non-empty game list always yields exactly one more entry.
                if (!hasFooter) {
                    configs.add(RetryConfig(2, null, data.moreEntry()))
                }
            }
            // An empty or null game list leaves configs empty, which clears the grid and takes the
            // compact branch below.
            fragment.actionsAdapter.setItems(configs)

            val items = ArrayList<GameItem>()
            data.footerGames()?.let { footerGames ->
                items.addAll(footerGames)
            }
            items.add(fragment.magicChestItem)
            // sortWith is stable, so items with equal sortIndex keep their order, and the chest
            // stays after footer games with the same index.
            items.sortWith(Comparator { a, b -> a.sortIndex.compareTo(b.sortIndex) })
            fragment.footerAdapter.setItems(items)
            // With no grid entries the window shrinks to 150dp and both footer backgrounds become
            // transparent. Otherwise it takes 1.456 times Dimens.getHeight() and gets a
            // three-color top-to-bottom gradient and a shaped background.
            if (configs.isEmpty()) {
                fragment.window?.attributes?.let { wl ->
                    wl.height = Dimens.dpToPx(150.0f)
                    fragment.window?.setAttributes(wl)
                }
                fragment.footerView.setBackgroundColor(
                    ResourceUtils.getColor(fragment.requireContext(), 
                        R.color.iguana_transparent
                    )
                )
                fragment.footerRecyclerView.setBackgroundColor(
                    ResourceUtils.getColor(fragment.requireContext(), R.color.iguana_transparent)
                )
            } else {
                fragment.window?.attributes?.let { wl ->
                    wl.height = (Dimens.getHeight() * 1.456).toInt()
                    fragment.window?.setAttributes(wl)
                }
                GradientBuilder.Companion.of(
                    fragment.footerView
                ).setGradient(
                    intArrayOf(
                        Color.parseColor(StringDecoder.decode("UFFbHllAUR5C=")),
                        Color.parseColor(StringDecoder.decode("UCdcHllAUR5C=")),
                        Color.parseColor(StringDecoder.decode("UCctHllAUR5C="))
                    ), GradientDrawable.Orientation.TOP_BOTTOM,
                    0, 1.0f, 0, 0
                )
                fragment.footerRecyclerView.setBackgroundResource(
                    R.drawable.iguana_shape_game_tab_bg
                )
            }
        }

        /**
         * Each call creates a new instance and shows it with an empty tag, so repeated calls can
         * stack several dialogs.
         */
        fun show(manager: androidx.fragment.app.FragmentManager) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            GameDialogFragment().show(manager, "")
        }
    }

    init {
        magicChestItem = GameItem(
            1.24f,
            ResourceUtils.getString(R.string.iguana_magic_chest),
            AppConfig.nativeDumpPath,
            R.drawable.iguana_kroom_imag_magic_box,
            5
        )
        shortDelay = 0x12cL
        longDelay = 400L
    }

    /**
     * Adds both stored delays to extra and logs the result before returning it. For example, extra
     * 100 gives 400 + 300 + 100 = 800. Long addition wraps silently for very large extra values.
     */
    fun computeDelay(extra: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val total = longDelay + shortDelay + extra
        logDelay(total)
        return total
    }

    fun logDelay(value: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(
            StringDecoder.decode("OiY+bycx="),
            StringDecoder.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", value)
        )
    }

    /**
     * The window is stored here, before onViewCreated starts the fetch, so updateItems can resize
     * it. The starting height matches the non-empty grid case.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val dialog = super.onCreateDialog(savedInstanceState)
        val dialogWindow = dialog.window
        window = dialogWindow
        if (dialogWindow != null) {
            val attributes = dialogWindow.attributes
            attributes.height = (Dimens.getHeight() * 1.456).toInt()
            dialogWindow.attributes = attributes
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return inflater.inflate(R.layout.iguana_kroom_fragment_activity_game, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.onViewCreated(view, savedInstanceState)
        // The activity section appears only when queryCount returns 10. Inside it the turntable
        // stub is inflated for status 1 or 2, and the lucky stub only for status 1.
        if (CommonUtils.queryCount() == 10) {
            val actTitle = view.findViewById<TextView>(R.id.iguana_tvActTitle)
            if (actTitle != null) {
                actTitle.visibility = View.VISIBLE
                actTitle.text = ResourceUtils.getString(R.string.iguana_activity_award)
            }
            val actLayout = view.findViewById<ProfilerecommendanchorLayout>(R.id.iguana_llActLayout)
            if (actLayout != null) {
                actLayout.visibility = View.VISIBLE
                val turntable = RoomController.getInstance().turntableInfo
                if (turntable != null) {
                    val status = turntable.status
                    if (status == 1 || status == 2) {
                        val stubView: View =
                            actLayout.findViewById<ViewStub>(R.id.iguana_vsTurntable).inflate()
                        TurntableHolder(stubView).bind(turntable)
                    }
                }
                val lucky = RoomController.getInstance().luckyInfo
                if (lucky != null && lucky.status == 1) {
                    val stubView: View =
                        actLayout.findViewById<ViewStub>(R.id.iguana_vsLucky777).inflate()
                    LuckyHolder(stubView).bind(lucky)
                }
            }
        }
        tvTitle.text = ResourceUtils.getString(R.string.iguana_activity_play)
        val layoutManager = SafeGridLayoutManager(requireContext(), 4)
        // The lookup reads actionsAdapter.getItemViewType, so its spans follow the item types that
        // adapter reports.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                val type = actionsAdapter.getItemViewType(position)
                // Header rows span the whole grid, type 2 takes two cells, others one.
                return if (type != 0) {
                    if (type == 2) 2 else 1
                } else {
                    layoutManager.spanCount
                }
            }
        }
        recyclerView.setLayoutManager(layoutManager)
        recyclerView.setAdapter(actionsAdapter)
        actionsAdapter.setOnItemClickListener(PositionedClickListener(this, 0))
        footerAdapter.setOnItemClickListener(PositionedClickListener(this, 1))
        val footerList = footerRecyclerView
        footerList.setLayoutManager(ScrollOverrideLinearLayoutManager(requireContext(), 0, false))
        footerList.setAdapter(footerAdapter)
        // The callback passes this fragment to updateItems, whose guard covers results that arrive
        // after the view has been torn down.
        GameAwardRepository.getInstance().fetch { data -> updateItems(this, data) }
    }
}
