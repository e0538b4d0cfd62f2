/*
 * Shows one user's medal screen for the index passed in by start, which defaults to 0 when the
 * extra is absent. onCreate inflates the binding, sets up the toolbar, the 5-column medal grid,
 * the adorn list and a two-page pager, then collects the view model's adorn flow. Each flow
 * emission fills the medal grid and the adorn list through submitMedalList and submitAdorns.
 * AdornCollector reaches those same two methods from outside. The view model is also kept in a
 * companion field so other code can read it through currentViewModel.
 */
package selraren.greater.safely.inroom.category.coalescing

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import selraren.greater.presponse.nuan.lyric.LivephotomakertaskActivity
import selraren.greater.safely.inroom.category.coalescing.postanswer.PopuplistviewActivity
import selraren.greater.safely.keypath.ScrollOverrideLinearLayoutManager
import selraren.greater.safely.keypath.SafeGridLayoutManager
import sak.ipa.rty.R
import selsavex.SelsaVex
import unnamed.MedalLabelAdapter
import unnamed.HeartbeatRecord
import unnamed.InsetValues
import unnamed.ListUtils
import unnamed.MedalAdapter
import unnamed.MedalListFragment
import unnamed.MedalViewModel
import androidx.core.content.res.ResourcesCompat
import unnamed.ResourceUtils
import unnamed.StringResolver
import unnamed.TimelineBinding
import unnamed.ToolbarHelper
import unnamed.UpdateInfo
import unnamed.ViewUtils

class DwtimelinecomponentcontrollerActivity : LivephotomakertaskActivity<MedalViewModel>() {

    companion object {
        private val EXTRA_INDEX = StringResolver.decode("FhkfXAgvFEcW=")
        /**
         * Only one model is held at a time; the latest one built by getViewModel replaces any
         * earlier one, and onDestroy clears it.
         */
        private var sharedViewModel: MedalViewModel? = null

        /**
         * Returns null before any instance has built its model and after the owning instance is
         * destroyed.
         */
        fun currentViewModel(): MedalViewModel? {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return sharedViewModel
        }

        /**
         * A null context launches nothing; otherwise the index travels as an Int extra that
         * indexExtra reads back.
         */
        fun start(context: Context?, index: Int) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            context?.let {
                val intent = Intent(it, DwtimelinecomponentcontrollerActivity::class.java)
                intent.putExtra(EXTRA_INDEX, index)
                it.startActivity(intent)
            }
        }
    }

    /**
     * Built on first access, which happens in onCreate's setContentView, so the three background
     * helpers run once per instance.
     */
    private val binding by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        TimelineBinding.inflate(layoutInflater).apply {
            ViewUtils.applyMedalBackground(iguanaIvMedalBg)
            ViewUtils.applyAdornsBackground(iguanaIncludeAdornsBg)
            ViewUtils.applyMedalContentBackground(iguanaIvMedalTypeContentBg)
        }
    }
    private val indexExtra by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        intent.getIntExtra(EXTRA_INDEX, 0)
    }
    /**
     * Unlike the lazy fields, this string is resolved when the activity object is constructed,
     * before onCreate runs.
     */
    private val title = ResourceUtils.getString(R.string.iguana_medal_own)
    private val medalAdapter by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        MedalAdapter()
    }
    private val headerAdapter by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        MedalLabelAdapter()
    }
    /**
     * Starts at -1, matching no tab, so the first highlightTab(0) is not skipped by its equality
     * check.
     */
    private var selectedTab = -1
    private val selectedBackground by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        this.loadDrawable(R.drawable.iguana_ic_medal_tab_sel)
    }
    private val normalBackground by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        this.loadDrawable(R.drawable.iguana_ic_medal_tab_nor)
    }
    /**
     * Both delays are read only by computeTotalDelay.
     */
    private var shortDelay: Long = 300L
    private var longDelay: Long = 400L

    /**
     * Delegates to getViewModel, which returns presenter when it is already set and otherwise
     * builds and publishes a fresh model.
     */
    override fun createPresenter(): MedalViewModel {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return getViewModel()
    }

    override fun shouldSkipAnimation(): Boolean {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.onCreate(savedInstanceState)
        // The setup calls below write into views of this binding, so they run after it is
        // attached.
        setContentView(binding.root)
        setupToolbar()
        setupMedalList()
        setupViewPager()
        setupClickListeners()
        // observeViewModel ends in a collect that suspends while the flow is active, so it runs in
        // its own coroutine to keep it from holding up onCreate.
        lifecycleScope.launch {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            observeViewModel()
        }
    }

    override fun onDestroy() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.onDestroy()
        // Clears the static reference when it still holds this screen's model, so a later
        // instance keeps its own model published.
        if (sharedViewModel === presenter) sharedViewModel = null
    }

    // Reuses the presenter before obtaining this screen's own view model.
    fun getViewModel(): MedalViewModel {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Each instance gets its own model synced to its index and publishes it as the shared one.
        return presenter ?: ViewModelProvider(this).get(MedalViewModel::class.java).also {
            sharedViewModel = it
            it.syncUid(indexExtra)
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun setupToolbar() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        ToolbarHelper.setBackButton(getToolbar(), this, title, clickThrottle)
        ViewUtils.fitToolbar(this, getToolbar())
    }

    private fun setupMedalList() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        with(binding.medalBody) {
            medalList.adapter = medalAdapter
            // A grid of 5 columns with vertical scrolling turned off, so the 10 padded slots lay
            // out as two rows of five.
            medalList.layoutManager = object : SafeGridLayoutManager(
                this@DwtimelinecomponentcontrollerActivity,
                5
            ) {
                override fun canScrollVertically(): Boolean {
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                    return false
                }
            }
            adornList.adapter = headerAdapter
            adornList.layoutManager =
                ScrollOverrideLinearLayoutManager(
                    this@DwtimelinecomponentcontrollerActivity,
                    0,
                    false
                )

            titleText.text = ResourceUtils.getString(R.string.iguana_my_medal)
            moreText.text = ResourceUtils.getString(R.string.iguana_more)
        }
    }

    private fun setupViewPager() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Both fragments are created up front, and createFragment returns these same instances by
        // position.
        val fragments = arrayOf(
            MedalListFragment.newInstance(MedalListFragment.DEFAULT_TYPE, indexExtra),
            MedalListFragment.newInstance(MedalListFragment.OTHER_TYPE, indexExtra),
        ).asList()

        val adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return fragments[position]
            }

            override fun getItemCount(): Int {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return fragments.size
            }
        }
        binding.iguanaViewPager2.adapter = adapter

        // There are two titles, one per fragment; highlightTab also loops over exactly two tabs,
        // so all three counts have to match.
        val tabTitles = listOf(
            ResourceUtils.getString(R.string.iguana_grab_the_wheat),
            ResourceUtils.getString(R.string.iguana_meadl_type5)
        )
        binding.tabLayout.setTitles(binding.iguanaViewPager2, tabTitles)

        binding.iguanaViewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                // An offset of 0 means the page has settled, so nothing is re-highlighted until
                // the user scrolls.
                if (positionOffset == 0f) return
                // Picks whichever page covers more of the screen: position 0 with offset 0.7
                // highlights tab 1, while offset 0.3 keeps tab 0.
                if (positionOffset > 0.5) {
                    highlightTab(position + 1)
                } else {
                    highlightTab(position)
                }
            }
        })
        // The first tab is highlighted 100 ms later through the root view's queue, not straight
        // away.
        binding.root.postDelayed(
            { selectFirstTab() }, 100L
        )
    }

    private fun selectFirstTab() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        highlightTab(0)
    }

    private fun setupClickListeners() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        binding.medalBody.moreText.setOnClickListener(::onMoreClicked)
    }

    private fun onMoreClicked(view: View) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // The popup screen gets the same index this screen was started with.
        PopuplistviewActivity.launch(this, indexExtra)
    }

    private fun highlightTab(index: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // onPageScrolled calls this on every scroll frame, and this check stops the backgrounds
        // from being reset while the winning tab stays the same.
        if (selectedTab == index) return
        // selectedTab is stored before the loop, even if getTabAt returns null for both tabs.
        selectedTab = index
        for (i in 0 until 2) {
            val tab = binding.tabLayout.getTabAt(i)
            if (null != tab) if (i == index) {
                tab.view.setBackground(selectedBackground)
            } else {
                tab.view.setBackground(normalBackground)
            }
        }
    }

    private suspend fun observeViewModel() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // The LiveData observer is registered before the collect below starts, because code placed
        // after the collect would not run while the flow is active.
        presenter.loadingState.observe(this) { loading ->
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            if (loading) showLoading()
            else hideLoading()
        }
        presenter.adornEventsFlow.collect { sceMeans ->
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // Pads the medal list to 10 slots with placeholder items.
            val filledItems = ListUtils.fillToSize(sceMeans.items, 10) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                UpdateInfo().apply {
                    tag = StringResolver.decode("FwQN=")
                }
            }
            // The updates are posted to each list's message queue, so the adapters change on the
            // main thread in a later loop turn.
            with(binding.medalBody) {
                medalList.post { submitMedalList(filledItems) }
                adornList.post { submitAdorns(sceMeans) }
            }
        }
    }

    private fun submitMedalList(filledItems: List<UpdateInfo>) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        medalAdapter.setList(filledItems)
    }

    private fun submitAdorns(sceMeans: HeartbeatRecord) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // The list runs from level four down to level one, so adapter position 0 holds
        // getLevelFour.
        headerAdapter.setNewData(
            listOf(
                sceMeans.getLevelFour(), sceMeans.getLevelThree(),
                sceMeans.getLevelTwo(), sceMeans.getLevelOne()
            )
        )
    }

    private fun loadDrawable(resId: Int): Drawable {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // A missing resource yields an empty ColorDrawable, which keeps both lazy tab backgrounds
        // non-null.
        return ResourcesCompat.getDrawable(resources, resId, null) ?: ColorDrawable()
    }

    override fun applyPadding(view: View?, insets: InsetValues) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Only the pager gets the bottom inset, and a null view or a layout without that id leaves
        // everything unchanged.
        view?.findViewById<View>(R.id.iguana_view_pager2)?.let { viewPager ->
            ViewUtils.applyBottomInset(viewPager, insets.bottom)
        }
    }

    /**
     * Adds the two fixed delays to the argument: with the defaults of 400 and 300, an argument of
     * 100 gives 800.
     */
    fun computeTotalDelay(additionalDelay: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val total = longDelay + shortDelay + additionalDelay
        logDelay(total)
        return total
    }

    fun logDelay(value: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Writes the total at info level with a resolved tag and message, then returns; the value
        // itself is not changed.
        Log.i(
            StringResolver.decode("OiY+bycx="),
            StringResolver.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", value)
        )
    }

    /** Hands a loaded medal list or adorn answer to the activity's lists, on the caller's thread. */
    object AdornCollector {
        /**
         * Items are passed as given, without the padding to 10 that the flow path applies.
         */
        @JvmStatic
        fun updateMedalList(activity: DwtimelinecomponentcontrollerActivity, items: List<UpdateInfo>) {
            activity.submitMedalList(items)
        }

        /** Only a successful answer carrying the adorn levels is shown. */
        @JvmStatic
        fun updateAdorns(activity: DwtimelinecomponentcontrollerActivity, result: unnamed.ApiResult<*>) {
            // A failed result, a null result, or a success whose data is not a HeartbeatRecord
            // leaves the adorn list untouched.
            val record = (result as? unnamed.ApiResult.Success<*>)?.data
            if (record is HeartbeatRecord) {
                activity.submitAdorns(record)
            }
        }
    }
}
