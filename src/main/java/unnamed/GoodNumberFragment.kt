/*
 * Shows a tabbed list of categories together with the current user's UID card and its validity
 * text. When the fragment becomes visible with no tabs yet, it calls publishResult(null) on the
 * activity-scoped PurchaseViewModel and asks CategoryViewModel to load categories. The observed
 * category list rebuilds the tab fragments, the titles and the ViewPager adapter. Separately,
 * fetchTabs reads the current user from InfoCache and redraws the UID card; it runs on each
 * visibility gain and on every UidSuccess state the purchase view model emits.
 */
package unnamed

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import selraren.greater.safely.inroom.category.PalertviewdelegateActivity
import selsavex.SelsaVex

class GoodNumberFragment : BaseFragment() {
    lateinit var binding: GoodNumFragmentBinding
    /**
     * Rebuilt by setTabItems in the same order as tabTitles, so index i holds the fragment for
     * title i and is what the adapter returns for position i.
     */
    private val fragmentList: ArrayList<BaseFragment> by lazy {
        ArrayList()
    }
    private val tabTitles: MutableList<String> by lazy {
        ArrayList()
    }
    /**
     * Holds the last delivered category list; while it is empty, becoming visible triggers a
     * category load.
     */
    private val tabItems: MutableList<CategoryResponse.Category> by lazy {
        ArrayList()
    }

    private val tabViewModel: CategoryViewModel by viewModels()
    // Scoped to the hosting activity
    val timeLimitViewModel: PurchaseViewModel by activityViewModels()

    /**
     * Both values are added into every scheduleDelay result.
     */
    private var baseDelay: Long = 300L
    private var extraDelay: Long = 400L

    /**
     * Masking with 0xe keeps only bits 1 to 3 of SelsaVex.SelsaVex and clears every other bit;
     * the same step opens most methods here.
     */
    override fun onVisibleChanged(visible: Boolean) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (visible) {
            // Categories load only while no tabs exist; later visibility changes only refresh the
            // user card.
            if (tabItems.isEmpty()) {
                timeLimitViewModel.publishResult(null)

                tabViewModel.loadCategoryList()
            }
            fetchTabs()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        binding = GoodNumFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.onViewCreated(view, savedInstanceState)

        binding.uidView.setColorRes(sak.ipa.rty.R.color.iguana_white)
        binding.myUid.text = ResourceUtils.getString(sak.ipa.rty.R.string.iguana_my_uid)
        binding.goodNumCenter.text =
            ResourceUtils.getString(sak.ipa.rty.R.string.iguana_good_number_center)
        binding.goodNumCenter.setOnClickListener(::onDelegateClick)
        tabViewModel.categoryList.observe(viewLifecycleOwner) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // Copies into tabItems so the emptiness check in onVisibleChanged reflects the
            // delivered list; hideLoading runs only after the tabs are built.
            tabItems.clear()
            tabItems.addAll(it)
            setTabItems(tabItems)
            hideLoading()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            launch {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                // collectLatest cancels handling of an older state when a newer one arrives, and
                // collection ends with the view lifecycle scope.
                timeLimitViewModel.results.collectLatest {
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                    when (it) {
                        is PurchaseViewModel.PurchaseState.UidSuccess -> {
                            fetchTabs()
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    private fun updateTimeLimit(userInfo: UserProfile?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Runs as the InfoCache callback, so it checks isActive before touching binding; a null
        // user leaves the card unchanged.
        if (!isActive()) {
            return
        }
        if (userInfo == null) {
            return
        }
        binding.timeLimit.hide()
        // A missing prettyUidInfo gives level 0. Example: prettyUid 5 matches 4..6 and picks the
        // lv_4_6 drawable, while 0 or a negative value falls to the default background.
        val timeLimit = userInfo.prettyUidInfo?.prettyUid ?: 0
        // The validity line appears only when displayExpire is non-blank; otherwise it stays
        // hidden by the earlier hide call.
        if (!userInfo.prettyUidInfo?.displayExpire.isNullOrBlank()) {
            binding.timeLimit.show()
            binding.timeLimit.text =
                "GgYeTwcRPg1DUkic3fFHDgUAQBMrWkFHWQ===".decodeFormat(
                    ResourceUtils.getString(sak.ipa.rty.R.string.iguana_good_number_validity),
                    userInfo.prettyUidInfo?.displayExpire
                )
        }
        val bg = when {
            timeLimit >= 7 -> sak.ipa.rty.R.drawable.iguana_good_num_bg_lv_7_9
            timeLimit in 4..6 -> sak.ipa.rty.R.drawable.iguana_good_num_bg_lv_4_6
            timeLimit in 1..3 -> sak.ipa.rty.R.drawable.iguana_good_num_bg_lv_1_3
            else -> sak.ipa.rty.R.drawable.iguana_good_num_bg
        }
        binding.uidView.reset()
        binding.uidView.bindUser(userInfo, false)
        ImageLoader.getInstance().cancelDisplay(bg, binding.goodNumBg)
    }

    private fun onDelegateClick(view: View) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Opens the delegate activity with AppConfig.netCachePath as its URL, then reports a click
        // event.
        PalertviewdelegateActivity.launchWithUrl(
            requireActivity(),
            AppConfig.netCachePath
        )
        EventBuilder.Builder(
            "EhEbcToABE0bFRUmKC9tDB4VSwArHB0VGU8HEwQ==".decode()
        ).build().report()
    }

    /**
     * 设置 Tab 项
     * @param tabItems 要设置的 Tab 项
     */
    private fun setTabItems(tabItems: List<CategoryResponse.Category>) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (!isActive()) {
            return
        }
        fragmentList.clear()
        tabTitles.clear()

        val count = tabItems.size
        for (index in 0 until count) {
            val title = tabItems[index].title
            // toIntSafe turns the string categoryId into the int handed to the tab fragment.
            val typeId = StringFormatter.toIntSafe(tabItems[index].categoryId)
            tabTitles.add(title)
            fragmentList.add(GoodNumTabFragment.newInstance(typeId))
        }

        // A fresh adapter is set on each rebuild so the pager shows the new list; createFragment
        // returns the prebuilt fragment at that position.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return fragmentList[position]
            }

            override fun getItemCount(): Int {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return fragmentList.size
            }
        }

        binding.tabLayout.setTitles(binding.viewPager, tabTitles)
        // Every rebuild resets the selection to the first tab.
        binding.viewPager.setCurrentItem(0)
    }

    private fun fetchTabs() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        InfoCache.getInstance().fetchCurrentInfo { updateTimeLimit(it) }
    }

    fun scheduleDelay(delay: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Example: delay 100 gives 400 + 300 + 100 = 800, which is logged and then returned.
        val result = extraDelay + baseDelay + delay
        logDelay(result)
        return result
    }

    fun logDelay(duration: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i("OiY+bycx=".decode(), "IyAsayQRE0VPHR4GAAVPNlNQCEM==".decodeFormat(duration))
    }
}
