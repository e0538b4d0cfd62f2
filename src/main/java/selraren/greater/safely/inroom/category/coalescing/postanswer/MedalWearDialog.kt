/*
 * Shows a dialog where the user picks medals to wear into a ten-slot preview grid fed by two
 * MedalListFragment pages in a ViewPager2, then saves the picks through a MedalViewModel. The
 * shared items list holds the slots: loadItems fills it from the view model's current adorn
 * events, and each click from either page toggles an entry in it. After each click the filled
 * slots go back to the view model as code-to-position pairs, and the preview adapter and both
 * pages are redrawn. setViewModel must run before the view is created, or loadItems leaves the
 * slots empty.
 */
package selraren.greater.safely.inroom.category.coalescing.postanswer

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import selraren.greater.safely.keypath.SafeGridLayoutManager
import sak.ipa.rty.R
import unnamed.ActivityMedalOwnWearBinding
import unnamed.BaseDialogFragment2
import unnamed.ConfigEntry
import unnamed.AdornsGridAdapter
import unnamed.ListUtils
import unnamed.LoadingDialog
import unnamed.MedalListFragment
import unnamed.MedalViewModel
import androidx.core.content.res.ResourcesCompat
import unnamed.ResourceUtils
import unnamed.StringDecoder
import unnamed.DialogRunnable
import unnamed.TabStyle
import unnamed.ToastHelper
import unnamed.UpdateInfo
import unnamed.ViewUtils

class MedalWearDialog : BaseDialogFragment2() {

    /**
     * Built on first use by onCreateView, so the texts and the cancel and save listeners are set
     * once per dialog instance.
     */
    private val viewBind by lazy {
        ActivityMedalOwnWearBinding.inflate(layoutInflater).apply {
            ViewUtils.hide(medalBg)
            cancelButton.apply {
                text = ResourceUtils.getString(R.string.iguana_cancel)
                setOnClickListener { dismiss() }
            }
            saveButton.apply {
                text = ResourceUtils.getString(R.string.iguana_save2)
                setOnClickListener { submitItems() }
            }
            wearTitleView.text = ResourceUtils.getString(R.string.iguana_wear_medal)
            includePreview.previewTitle.text = ResourceUtils.getString(R.string.iguana_wear_preview)
            wearTipView.text = ResourceUtils.getString(R.string.iguana_wear_medal_tip)
        }
    }
    /**
     * Both tab drawables load lazily on first highlight; a missing resource becomes an empty
     * ColorDrawable instead of null.
     */
    private val selectedBackground by lazy { loadTabDrawable(TabStyle.TabSelWear.code) }
    private val normalBackground by lazy { loadTabDrawable(TabStyle.TabNorWear.code) }
    private val itemStore by lazy { AdornsGridAdapter() }

    /**
     * Slot list shared by the preview grid, the click toggling and submitItems; a slot whose code
     * is 0 is treated as free by onWearItemClicked.
     */
    private val items = arrayListOf<UpdateInfo>()
    private val fragments = arrayListOf<MedalListFragment>()
    /**
     * Starts at -1 so the first call to updateTabBackgrounds, even for tab 0, is not skipped by
     * its equality check.
     */
    private var selectedTab = -1
    /**
     * Only read by computeDelay, which adds both delays to its argument.
     */
    private var baseDelay = 300L
    private var extraDelay = 400L

    private var viewModel: MedalViewModel? = null
    private var initialTab = 0
    private var loadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to 0 when there are no arguments or the key is absent; both pages receive
        // this value.
        initialTab = arguments?.getInt(ARG_TAB, 0) ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = viewBind.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewMedalOwn()
        setupPager()
        loadItems()
    }

    private fun initViewMedalOwn() {
        (viewBind.includePreview.preview as RecyclerView).apply {
            adapter = itemStore
            // Five columns with vertical scrolling turned off, so the ten slots show as two fixed
            // rows.
            layoutManager = object : SafeGridLayoutManager(requireActivity(), 5) {
                override fun canScrollVertically(): Boolean = false
            }
        }
    }

    private fun setupPager() {
        // Each page is kept in fragments so onWearItemClicked can refresh both after a pick
        // changes the slots.
        val defaultFragment = MedalListFragment.newInstance(MedalListFragment.DEFAULT_TYPE, initialTab, true).apply {
            fragments.add(this)
            setSelectionCallback { onWearItemClicked(it) }
        }
        val otherFragment = MedalListFragment.newInstance(MedalListFragment.OTHER_TYPE, initialTab, true).apply {
            fragments.add(this)
            setSelectionCallback { onWearItemClicked(it) }
        }
        val pages = listOf(defaultFragment, otherFragment)
        // The adapter hands out the prebuilt instances rather than creating new ones, so the
        // selection callbacks set above stay attached.
        val adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = pages.size
            override fun createFragment(position: Int): Fragment = pages[position]
        }
        viewBind.viewPager.adapter = adapter
        val titles = listOf(
            ResourceUtils.getString(R.string.iguana_grab_the_wheat),
            ResourceUtils.getString(R.string.iguana_meadl_type5)
        )
        viewBind.tabLayout.setTitles(viewBind.viewPager, titles)
        viewBind.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // An offset of 0 means the pager has settled on a page, so the highlight is left
                // as it is.
                if (positionOffset == 0f) return
                // Highlight the page that covers more than half of the pager
                if (positionOffset > 0.5) {
                    // For example, position 0 with offset 0.7 highlights tab 1, while offset 0.3
                    // keeps tab 0.
                    updateTabBackgrounds(position + 1)
                } else {
                    updateTabBackgrounds(position)
                }
            }
        })

        viewBind.root.postDelayed(DialogRunnable(this, 0), 100L)
    }

    private fun loadItems() {
        val viewModel = viewModel ?: return
        // Reads only the flow's current value once; later emissions do not reach this dialog.
        val items = viewModel.adornEventsFlow.value.items
        syncItemList(items)
        // Pad the list up to 10 slots with empty items
        this.items.addAll(ListUtils.fillToSize(items, 10) { createDefaultItem() })
        // Posted so the adapter receives the padded list after the view has been laid out.
        viewBind.root.post(DialogRunnable(this, 1))
    }

    private fun syncItemList(items: List<UpdateInfo>) {
        val viewModel = viewModel ?: return
        // Pair each item's code with its slot position
        val indexMap = items.mapIndexed { index, item ->
            Pair(item.code, index)
        }
        viewModel.applyMapIndex(indexMap)
    }

    /**
     * Blank slot used for padding and for refilling the end of the list when a medal is removed.
     */
    private fun createDefaultItem() =
        UpdateInfo().apply { tag = StringDecoder.decode("EgUP=") }

    private fun findItemById(id: Int): UpdateInfo? = items.find { it.code == id }

    private fun onWearItemClicked(config: ConfigEntry) {
        // The clicked entry's level is matched against slot codes, so a second click on a worn
        // medal takes it off.
        val existingItem = findItemById(config.level)
        if (existingItem != null) {
            items.apply {
                // Removing shifts the later slots left and appending a blank keeps the count at
                // ten, e.g. [5, 7, blank×8] becomes [7, blank×9] after clicking level 5.
                remove(existingItem)
                add(size, createDefaultItem())
            }
            // An index of -1 marks the entry as not worn; otherwise it gets the slot position it
            // was written to.
            config.index = -1
        } else {
            val emptyItem = findItemById(0)
            if (emptyItem != null) {
                // Fills the first blank slot in list order, so new picks land right after the
                // existing ones.
                config.index = updateItemAndGetIndex(emptyItem, config)
            } else {
                ToastHelper.show(requireContext(), ResourceUtils.getString(R.string.iguana_wear_full))
            }
        }
        // Only filled slots are sent, indexed by their position in the filtered list; for [7,
        // blank×9] that is the pair (7, 0).
        syncItemList(items.filter { it.code != 0 })
        itemStore.setNewData(items)
        fragments.forEach { it.refreshAdapter() }
    }

    private fun updateItemAndGetIndex(item: UpdateInfo, config: ConfigEntry): Int {
        item.code = config.level
        // The first three display fields for the entry's sort order become the slot's tag, note
        // and label, in that order.
        val displayInfo = config.getDisplayFields(config.sortOrder)
        item.tag = displayInfo[0]
        item.note = displayInfo[1]
        item.label = displayInfo[2]
        return items.indexOf(item)
    }

    private fun submitItems() {
        // A loading dialog that is still showing means a submit is in progress, so repeated taps
        // are ignored.
        if (loadingDialog != null) return
        loadingDialog = LoadingDialog(requireContext()).also { it.show() }
        // All ten slots, blanks included, are sent; both callbacks clear loadingDialog so a later
        // submit can start.
        viewModel?.submitWears(
            items,
            {
                dismiss()
                loadingDialog?.dismiss()
                loadingDialog = null
            },
            {
                ToastHelper.show(requireContext(), ResourceUtils.getString(R.string.iguana_save_artwork_fail))
                loadingDialog?.dismiss()
                loadingDialog = null
            }
        )
    }

    private fun loadTabDrawable(res: Int): Drawable =
        ResourcesCompat.getDrawable(resources, res, null) ?: ColorDrawable()

    private fun updateTabBackgrounds(index: Int) {
        // Skipping unchanged indices avoids reassigning backgrounds on every scroll frame.
        if (selectedTab == index) return
        selectedTab = index
        // Two tabs to match the two pages; the chosen one gets the selected drawable and the other
        // the normal one.
        repeat(2) { tabIndex ->
            viewBind.tabLayout.getTabAt(tabIndex)?.apply {
                if (tabIndex == index) {
                    view.background = selectedBackground
                } else {
                    view.background = normalBackground
                }
            }
        }
    }

    fun setViewModel(viewModel: MedalViewModel) {
        this.viewModel = viewModel
    }

    private var onClose: (() -> Unit)? = null

    /** Runs [listener] once the dialog has closed. */
    fun setOnCloseListener(listener: () -> Unit) {
        onClose = listener
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal on every close, whether through cancel, a successful save
        // or any other dismiss.
        onClose?.invoke()
    }

    fun showWithManager(childFragmentManager: FragmentManager) {
        super.show(childFragmentManager, StringDecoder.decode("HgQPTwUvBVoe="))
    }

    /**
     * With the defaults, a value of 100 gives 400 + 300 + 100 = 800, which is logged before being
     * returned.
     */
    fun computeDelay(value: Long): Long = (extraDelay + baseDelay + value).also { logDelay(it) }

    fun logDelay(value: Long) {
        // Logs at info level with the value formatted into the message.
        android.util.Log.i(
            StringDecoder.decode("OiY+bycx="),
            StringDecoder.decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", value)
        )
    }

    companion object {
        /**
         * Key read in onCreate for the initially selected page.
         */
        val ARG_TAB: String = StringDecoder.decode("BggP=")

        /** Run by DialogRunnable 0, posted once the pager is set up: highlights the first tab. */
        @JvmStatic
        fun postInitialTabSelection(dialog: MedalWearDialog) = dialog.updateTabBackgrounds(0)

        /** Run by DialogRunnable 1, posted once the items are padded: hands them to the list. */
        @JvmStatic
        fun postItemListUpdate(dialog: MedalWearDialog) = dialog.itemStore.setNewData(dialog.items)
    }
}
