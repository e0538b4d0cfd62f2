package unnamed

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.google.android.material.tabs.TabLayout

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import selraren.greater.presponse.pennyweight.scrollable.Adtsendingmessageslistener
import selraren.greater.presponse.sorting.repetition.forestry.TocropviewdelegateActivity
import selraren.greater.safely.Strategycentertadvappinfo
import selraren.greater.safely.inroom.category.OrderListActivity

import sak.ipa.rty.R

/**
 * Pager with Follow, Recommend and, outside the default env, Latest tabs. It also shows a notice
 * count and an unread badge on the first tab, and jumps to Recommend on event -624.
 */
class DynamicTabFragment : TabPagerFragment(), EventDispatcher.Listener, View.OnClickListener {

    private val fabPublishDynamic by lazy { requireView().findViewById<ImageView>(R.id.iguana_fab_publish_dynamic) }
    var firstTabView: TextView? = null

    private val tabLayoutView by lazy { requireView().findViewById<Adtsendingmessageslistener>(R.id.iguana_tabLayout) }
    private val ivNotice by lazy { requireView().findViewById<ImageView>(R.id.iguana_iv_notice) }
    private val tvNoticeCount by lazy { requireView().findViewById<TextView>(R.id.iguana_tv_notice_count) }
    var badge: BadgeDrawable? = null
    private val viewModel by viewModels<FocusNotifyCounter>()

    private fun scheduleRefresh() {
        // Counting runs on a cached executor; fetchNoticeCounts posts the result back to the main
        // thread.
        ExecutorUtils.executeOnCachedExecutor { refreshNoticeCounts(this) }
    }

    private fun requestNotices() {
        viewModel.syncDelFocusNotifyCnt()
    }

    private fun observeUnread() {
        // The default env has no Latest tab and no unread sync.
        if (Strategycentertadvappinfo.isDefaultEnv) {
            return
        }
        viewModel.syncFocusNotifyCnt { newCnt ->
            if (!isActive()) return@syncFocusNotifyCnt


            // The sync callback may arrive off the main thread. Main.immediate runs at once when
            // already on main, and lifecycleScope drops the work after destroy.
            lifecycleScope.launch(Dispatchers.Main.immediate) {

                // 更新小红点
                if (newCnt > 0) {

                    // On the Follow page a badge would point at the page already shown, so the
                    // notices are reloaded instead.
                    if (viewPager?.currentItem == 0) {
                        // 在关注页面，直接刷新
                        reloadNotices(this@DynamicTabFragment)
                    } else {
                        // Created once and reused on later counts; hiding only toggles isVisible.
                        if (badge == null) {
                            badge = BadgeDrawable.create(tabLayoutView.context)
                        }
                        badge?.apply {
                            backgroundColor = ResourceUtils.getColorRes(Strategycentertadvappinfo.getInstance(), R.color.iguana_red)
                            isVisible = true
                            badgeGravity = BadgeDrawable.TOP_END
                        }
                        // firstTabView is set only once tab 0's view is built, so before that no
                        // badge is attached.
                        firstTabView?.let { textView ->
                            BadgeUtils.attachBadgeDrawable(badge!!, textView)
                        }
                    }

                } else {
                    // A zero or negative count hides the badge without discarding it.
                    badge?.isVisible = false
                }
            }
        }
    }

    override fun onEvent(event: EventDispatcher.Event) {
        // Subscribed below in onViewCreated; switches to Recommend (index 1).
        if (event.code == -624) {
            viewPager?.setCurrentItem(1)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.iguana_fragment_dynamic, container, false)
    }

    /**
     * Each time the fragment becomes visible, the unread state and notice counts are synced again.
     */
    override fun onVisibilityChanged(isVisible: Boolean) {
        if (isVisible) {
            observeUnread()
            scheduleRefresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 初始化Notice
        TabStyler.styleIcon(ivNotice)
        ivNotice.setOnClickListener(this)


        // Cleared first so a recreated view does not append duplicate pages. The order must match
        // tabTitles, because one tab position indexes both lists.
        fragments.clear()
        fragments.add(FragmentFactoryCompat.newInstance(222, 0))
        fragments.add(FragmentFactoryCompat.newInstance(111, 0))

        val tabTitles = ArrayList<String>().apply {
            add(ResourceUtils.getString(R.string.iguana_follow))
            add(ResourceUtils.getString(R.string.iguana_recommend))
        }

        // Latest is added to both lists together, so tabTitles stays as long as fragments and
        // initTabView never indexes past the end.
        if (!Strategycentertadvappinfo.isDefaultEnv) {
            fragments.add(FragmentFactoryCompat.newInstance(333, 0))
            tabTitles.add(ResourceUtils.getString(R.string.iguana_latest))
        }

        TabStyler.styleTabLayout(tabLayoutView)
        tabLayoutView?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                (tab?.customView as? TextView)?.let {
                    TabStyler.styleSelectedTab(it)
                    TabStyles.setTextAppearance(it, R.style.iguana_main_top_select_TabLayoutStyle)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                (tab?.customView as? TextView)?.let {
                    TabStyler.styleUnselectedTab(it)
                    TabStyles.setTextAppearance(it, R.style.iguana_main_top_TabLayoutStyle)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // A null tab falls back to position 0.
                val fragment = fragments[tab?.position ?: 0]
                if (fragment is PageRefresher) {
                    fragment.refresh()
                }
            }
        })

        // Looked up after fragments is filled, since the adapter reads its size.
        viewPager = this.view?.findViewById<ViewPager2>(R.id.iguana_msg_viewpager)
        viewPager?.apply {
            adapter = object : FragmentStateAdapter(this@DynamicTabFragment) {
                override fun createFragment(position: Int): Fragment {
                    return fragments[position]
                }

                override fun getItemCount(): Int {
                    return fragments.size
                }
            }
        }

        viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // One analytics message per page. A position above 2 sends none.
                when (position) {
                    0 -> {
                        UiHelpers.sendMessage("m97WxtHa=", EventParams.TrackBuilder(StringDecoder.decode("EhEbcQ0ZEk0dAhwBGD9PCy8CQhsXEg===")), StringDecoder.decode("FwgYTQYGBFwLKw0SAyJq="))
                    }
                    1 -> {
                        UiHelpers.sendMessage("le/DxuTg=", EventParams.TrackBuilder(StringDecoder.decode("EhEbcQ0ZEk0dAhwBGD9PCy8CQhsXEg===")), StringDecoder.decode("FwgYTQYGBFwLKw0SAyJq="))
                    }
                    2 -> {
                        UiHelpers.sendMessage("lf3ryP/A=", EventParams.TrackBuilder(StringDecoder.decode("EhEbcQ0ZEk0dAhwBGD9PCy8CQhsXEg===")), StringDecoder.decode("FwgYTQYGBFwLKw0SAyJq="))
                    }
                }

                // Entering Follow clears the badge and reloads, matching the newCnt > 0 branch.
                if (position == 0) {
                    badge?.isVisible = false
                    reloadNotices(this@DynamicTabFragment)
                }
            }
        })

        // Throws if the layout has no iguana_msg_viewpager.
        tabLayoutView?.bindViewPager(viewPager!!) { tab, position ->
            setupTabView(this, tabTitles, tab, position)
        }
        // 切换到recommend页面
        selectTab(1)

        // Paired with unsubscribe in onDestroy.
        EventDispatcher.getInstance().subscribe(this, -624)

        TabStyler.styleIcon(fabPublishDynamic)
        fabPublishDynamic.setOnClickListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventDispatcher.getInstance().unsubscribe(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iguana_fab_publish_dynamic -> {
                TocropviewdelegateActivity.start(requireActivity(), 0)
            }
            R.id.iguana_iv_notice -> {
                // The click is reported before the notice list opens.
                EventParams.TrackBuilder(StringDecoder.decode("EhEbcQ0ZEk0dAhwBGD9PCy8CQhsXEg==="))
                        .put(StringDecoder.decode("FwgYTQYGBFwLKw0SAyJq="), StringDecoder.decode("ldfjyOjf="))
                        .build().report()
                OrderListActivity.start(activity, 0)
            }
        }
    }


    private val baseDelay = 300L
    private val extraDelay = 400L

    /**
     * Adds both fixed delays, e.g. y = 100 gives 100 + 300 + 400 = 800.
     */
    fun scheduleDelay(y: Long): Long {
        val delay = y + baseDelay + extraDelay
        logDelay(delay)
        return delay
    }

    fun logDelay(delay: Long) {
        Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay))
    }

    companion object {
        /**
         * The helpers are extensions so they can reach the fragment's private members.
         */
        fun refreshNoticeCounts(tabHost: DynamicTabFragment) = tabHost.fetchNoticeCounts()

        private fun DynamicTabFragment.fetchNoticeCounts() {

            if (Strategycentertadvappinfo.isDefaultEnv) {
                return
            }

            // Runs on the background executor. Four record categories, 1, 2, 5 and 4, are counted
            // separately.
            val itemStore = ImageTableSchema.getInstance(Strategycentertadvappinfo.getInstance())
            val otherCount = itemStore.countRecords(1)
            val likeCount = itemStore.countRecords(2)
            val followCount = itemStore.countRecords(5)
            val commentCount = itemStore.countRecords(4)

            // Views may only be touched on the main thread.
            MainThread.postToMainThread {
                showNoticeCount(otherCount, likeCount, followCount, commentCount)
            }

        }

        private fun DynamicTabFragment.showNoticeCount(otherCount: Int,
                                                       likeCount: Int,
                                                       followCount: Int,
                                                       commentCount: Int) {
            // The view may be gone by the time this posted block runs.
            if (!isActive()) {
                return
            }

            // For example, 1 + 2 + 0 + 3 = 6 is shown, and a total of 0 hides the label.
            val newCount = otherCount + likeCount + followCount + commentCount

            if (newCount > 0) {
                tvNoticeCount.text = newCount.toString()
                tvNoticeCount.visibility = View.VISIBLE
            } else {
                tvNoticeCount.visibility = View.GONE
            }
        }

        fun setupTabView(tabHost: DynamicTabFragment,
                         tabTitles: ArrayList<String>,
                         tab: TabLayout.Tab,
                         position: Int) = tabHost.initTabView(tabTitles, tab, position)


        private fun DynamicTabFragment.initTabView(tabTitles: ArrayList<String>, tab: TabLayout.Tab, position: Int) {
            // The selection listeners style tabs only when customView is a TextView, so each tab
            // gets one.
            val tabView = TextView(tabLayoutView.context).also {
                tab.customView = it
                it.gravity = Gravity.BOTTOM
                TabStyler.styleUnselectedTab(it)
                TabStyles.setTextAppearance(it, R.style.iguana_main_top_TabLayoutStyle)
                it.text = tabTitles[position]

                val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                layoutParams.bottomMargin = Dimens.dp(5f)
                it.layoutParams = layoutParams
            }

            // Tab 0's view is kept as the badge anchor.
            if (position == 0) {
                firstTabView = tabView
            }
        }

        fun reloadNotices(tabHost: DynamicTabFragment) = tabHost.requestNotices()
    }
}
