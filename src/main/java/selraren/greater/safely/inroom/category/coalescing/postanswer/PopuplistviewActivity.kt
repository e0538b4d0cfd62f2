/*
 * Shows the user's owned adorns in three parts: a five-column grid of worn items padded to ten
 * slots, a horizontal row of level labels, and a two-page pager of medal-list fragments with
 * highlighted tabs. A caller starts the screen through launch, which stores an int under KEY_TAB.
 * That int is read once as initialTab and passed to both fragments, the account lookup, a freshly
 * made view model and the wear dialog. onCreate inflates the binding, wires the grid, labels and
 * pager, and binds the profile from AccountStore. It then collects the view model's adorn events
 * to refill the grid and labels. observeData and showDialog cast the presenter to MedalViewModel,
 * so createPresenter must keep returning that type.
 */
package selraren.greater.safely.inroom.category.coalescing.postanswer

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import selraren.greater.presponse.nuan.lyric.LivephotomakertaskActivity
import selraren.greater.safely.inroom.category.coalescing.DwtimelinecomponentcontrollerActivity
import selraren.greater.safely.keypath.ScrollOverrideLinearLayoutManager
import selraren.greater.safely.keypath.SafeGridLayoutManager

import sak.ipa.rty.R

import unnamed.AccountStore
import unnamed.AdornItem
import unnamed.AdornsGridAdapter
import unnamed.BaseViewModel2
import unnamed.HeartbeatRecord
import unnamed.ListUtils
import unnamed.MedalLabelAdapter
import unnamed.MedalListFragment
import unnamed.MedalOwnActivityBinding
import unnamed.MedalViewModel
import unnamed.StringDecoder
import unnamed.StringResolver
import unnamed.InsetValues
import unnamed.ToolbarHelper
import unnamed.UserProfile
import unnamed.ViewUtils
import unnamed.hide
import unnamed.show

/**
 * 勋章拥有列表页面
 *
 * 展示用户拥有的勋章列表，支持分类查看和佩戴功能
 * 使用 ViewModel 管理数据和业务逻辑
 */
class PopuplistviewActivity : LivephotomakertaskActivity<BaseViewModel2>() {

    // ==================== 常量 ====================

    companion object {
        /**
         * launch writes the tab under this extra key and initialTab reads it back under the same
         * key, so writer and reader stay in step.
         */
        private val KEY_TAB = StringDecoder.decode("FhkfXAgvFEcW=")

        fun launch(context: Context?, initialTab: Int) {
            // A null context makes launch do nothing.
            context?.let {
                val intent =
                    Intent(it, PopuplistviewActivity::class.java)
                intent.putExtra(KEY_TAB, initialTab)
                it.startActivity(intent)
            }
        }
    }

    // ==================== 字段 ====================

    // 使用懒加载避免重复初始化
    private val viewBind: MedalOwnActivityBinding by lazy {
        // Runs on first access, which is setContentView in onCreate. The backgrounds, wear title
        // and wear button listener are applied only once, and later accesses reuse the same views.
        MedalOwnActivityBinding.inflate(layoutInflater).apply {
            ViewUtils.applyAdornsBackground(adornsBackground)
            ViewUtils.applyWearTitleBackground(adornsInclude.wearTitleBackground)
            ViewUtils.applyMedalBackground(medalBackground)
            ViewUtils.applyMedalContentBackground(medalContentBackground)
            adornsInclude.root.show()
            adornsInclude.wearTitle.text = StringResolver.get(R.string.iguana_wear_medal)

            // 佩戴按钮点击后弹出佩戴对话框
            adornsInclude.wearButton.setOnClickListener {
                showDialog()
            }
        }
    }

    // 启动参数（懒加载，避免重复获取Intent）
    private val initialTab: Int by lazy {
        // Falls back to 0 when the extra is missing. It is read lazily, on first use, from the
        // intent that started the activity.
        intent.getIntExtra(KEY_TAB, 0)
    }

    // 网格适配器（懒加载，避免重复创建）
    private val gridAdapter: AdornsGridAdapter by lazy {
        AdornsGridAdapter().apply {
            // runCatching swallows any exception from the item lookup or the dialog. Only items
            // whose tag matches the placeholder marker made in observeData open the wear dialog,
            // so clicking a real adorn does nothing.
            setOnItemClickListener { adapter, _, position ->
                runCatching {
                    // 点击占位项时弹出佩戴对话框
                    (adapter.getItem(position) as? AdornItem)?.let { item ->
                        if (item.tag == StringDecoder.decode("EgUP=")) {
                            showDialog()
                        }
                    }
                }
            }
        }
    }

    // 标签列表适配器（懒加载，避免重复创建）
    private val decoration: MedalLabelAdapter by lazy {
        MedalLabelAdapter()
    }

    // 当前选中的tab索引
    private var selectedTab = -1

    // 选中tab的背景（懒加载，避免重复加载Drawable）
    private val selectedTabDrawable: Drawable by lazy {
        // loadTabDrawableFor never returns null, so tab backgrounds are never cleared to null.
        loadTabDrawableFor(R.drawable.iguana_ic_medal_tab_sel)
    }

    // 未选中tab的背景（懒加载，避免重复加载Drawable）
    private val normalTabDrawable: Drawable by lazy {
        loadTabDrawableFor(R.drawable.iguana_ic_medal_tab_nor)
    }

    /**
     * Added together with baseDelay and an animation length in computeDelay.
     */
    private var startDelay = 300L

    private var baseDelay = 400L

    // ==================== 生命周期 ====================

    override fun createPresenter(): BaseViewModel2 = createViewModel()

    /**
     * 页面创建时初始化数据
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 设置布局
        setContentView(viewBind.root)

        // 初始化视图
        setupViews()
        setupViewPager()

        // 加载初始化数据
        loadData()

        // 观察数据变化
        lifecycleScope.launch { observeData() }
    }

    override fun applyPadding(view: View?, insets: InsetValues) {
        // Returns without padding when the view or the pager id is absent. Only the bottom inset
        // is applied, and only to the pager.
        val viewPager = view?.findViewById<View>(R.id.iguana_view_pager2) ?: return
        ViewUtils.applyBottomInset(viewPager, insets.bottom)
    }

    // ==================== Presenter ====================

    override fun useDefaultToolbar(): Boolean = false

    // ==================== 初始化方法 ====================

    /**
     * 初始化视图组件
     */
    private fun setupViews() {
        val medalOwnBinding = viewBind
        medalOwnBinding.adornsInclude.adornsList.adapter = gridAdapter
        val adornsInclude = medalOwnBinding.adornsInclude
        val gridLayoutManager =
            object : SafeGridLayoutManager(this, 5) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        adornsInclude.adornsList.layoutManager = gridLayoutManager

        adornsInclude.wearButton.text = StringResolver.get(R.string.iguana_wear)

        val decorator = decoration
        val labelsList = medalOwnBinding.labelsList
        labelsList.adapter = decorator
        // Orientation 0 is horizontal, and the layout is not reversed.
        val labelsLayoutManager = ScrollOverrideLinearLayoutManager(this, 0, false)
        labelsList.layoutManager = labelsLayoutManager
    }

    /**
     * 初始化ViewPager和Tab
     */
    private fun setupViewPager() {
        // List order fixes the page index: page 0 holds the default type and page 1 the other
        // type, matching the order of tabTitles below.
        val fragments = listOf(
            MedalListFragment.newInstance(MedalListFragment.DEFAULT_TYPE, initialTab, true),
            MedalListFragment.newInstance(MedalListFragment.OTHER_TYPE, initialTab, true)
        )

        val adapter =
            object : FragmentStateAdapter(this@PopuplistviewActivity) {
                // Hands back the two prebuilt instances rather than creating new fragments.
                override fun createFragment(position: Int): Fragment =
                    fragments[position]

                override fun getItemCount(): Int =
                    fragments.size
            }

        viewBind.viewPager.adapter = adapter
        val tabTitles = listOf(
            StringResolver.get(R.string.iguana_grab_the_wheat),
            StringResolver.get(R.string.iguana_meadl_type5)
        )

        val tabLayout = viewBind.tabLayout
        val viewPager = viewBind.viewPager
        tabLayout.setTitles(viewPager, tabTitles)

        val pageChangeCallback =
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // An offset of exactly 0 means the pager is resting on a page, and the
                    // highlight chosen during the drag is kept.
                    if (positionOffset == 0f) {
                        return
                    }

                    // Rounds to the nearer page. For example, dragging from page 0 at offset 0.6
                    // highlights tab 1, while at offset 0.4 tab 0 stays highlighted.
                    if (positionOffset > 0.5f) {
                        updateTabSelection(position + 1)
                    } else {
                        updateTabSelection(position)
                    }
                }
            }
        viewBind.viewPager.registerOnPageChangeCallback(pageChangeCallback)

        // Runs after 100 ms rather than at once. Because selectedTab still holds -1, this paints
        // tab 0 as selected unless a scroll has already chosen it.
        viewBind.root.postDelayed({
            updateTabSelection(0)
        }, 100L)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun setupToolbar(userName: String?) {
        // A null nick becomes an empty title, and clickThrottle is passed on to the back button.
        ToolbarHelper.setBackButton(
            getToolbar(), this, userName ?: "", clickThrottle
        )

        ViewUtils.fitToolbar(this, getToolbar())
    }

    // ==================== 业务方法 ====================

    /**
     * 加载初始化数据
     */
    private fun loadData() {
        // AccountStore is queried with initialTab. A non-null profile is bound whether it comes
        // back as the return value or through the callback, so bindUserInfo can run once or twice
        // for one load.
        val userInfo = AccountStore.getInstance().load(
            initialTab,
            object : AccountStore.ResultCallback {
                override fun onResult(success: Boolean, userInfo: UserProfile?, extra: Any?) {
                    if (userInfo == null) return
                    bindUserInfo(userInfo)
                }
            },
            StringDecoder.decode("GhI0WxoVE3EfER0SDTRBHh4==")
        )

        if (userInfo == null) return
        bindUserInfo(userInfo)
    }

    private fun bindUserInfo(userInfo: UserProfile) {
        val viewBind = this.viewBind
        viewBind.userAvatar.setSvgaScale(1.7f)

        val url = userInfo.avatar
        val userAvatar = viewBind.userAvatar
        userAvatar.setAvatarUrl(url)
        userAvatar.setSvga(userInfo.avatarFrame)

        val userName = userInfo.nick
        // The toolbar title comes from the profile, so it is only set once a non-null profile
        // arrives.
        setupToolbar(userName)
    }

    /**
     * 更新Tab选中状态
     *
     * @param selectedIndex 选中的tab索引
     */
    private fun updateTabSelection(selectedIndex: Int) {
        // An equal index returns early, so the many onPageScrolled calls during one drag do not
        // reassign backgrounds on every frame.
        if (this.selectedTab == selectedIndex) {
            return
        }

        this.selectedTab = selectedIndex
        // Only tabs 0 and 1 are styled, matching the two pages, and a tab that getTabAt cannot
        // find is skipped. For example, selectedIndex 1 gives tab 0 the normal drawable and tab 1
        // the selected one.
        for (i in 0 until 2) {
            val tab = this.viewBind.tabLayout.getTabAt(i)
            if (tab == null) {
                continue
            }

            if (i == selectedIndex) {
                tab.view.background = selectedTabDrawable
            } else {
                tab.view.background = normalTabDrawable
            }
        }
    }

    // ==================== 辅助方法 ====================

    /**
     * 显示佩戴对话框
     */
    private fun showDialog() {
        // A tap during teardown opens nothing.
        if (this.activity.isDestroyed || this.activity.isFinishing) {
            return
        }

        val dialog = MedalWearDialog()
        val bundle = Bundle()
        bundle.putInt(MedalWearDialog.ARG_TAB, initialTab)
        dialog.arguments = bundle

        // The dialog shares this screen's view model rather than creating its own.
        dialog.setViewModel(presenter as MedalViewModel)

        // 对话框弹出后显示遮罩
        viewBind.root.postDelayed({
            viewBind.wearDialogMask.show()
        }, 400L)

        // 对话框关闭后隐藏遮罩
        dialog.setOnCloseListener {
            viewBind.root.postDelayed({
                viewBind.wearDialogMask.hide()
            }, 200L)
        }

        dialog.showWithManager(supportFragmentManager)
    }

    /**
     * 观察加载状态和勋章数据变化
     */
    private suspend fun observeData() {
        (presenter as MedalViewModel).loadingState.observe(this) { shouldShow: Boolean ->
            if (shouldShow) {
                showLoading()
            } else {
                hideLoading()
            }
        }

        (presenter as MedalViewModel).adornEventsFlow.collectLatest { state ->
            // 不足10个时补齐占位项
            val adorns = ListUtils.fillToSize(state.items, 10) {
                // Placeholders carry the same tag that the grid click listener checks. For
                // example, 3 owned items are topped up with 7 placeholders to fill the ten slots.
                AdornItem().apply { tag = StringDecoder.decode("EgUP=") }
            }
            val medalOwnBinding = viewBind
            // Both updates are posted to their own list's view queue rather than applied straight
            // from the collector.
            medalOwnBinding.adornsInclude.adornsList.post {
                gridAdapter.setNewData(adorns)
            }
            medalOwnBinding.labelsList.post {
                // Levels are listed highest first, four down to one, which is the same order
                // submitStatsBridge uses.
                decoration.setNewData(
                    listOf(
                        state.getLevelFour(),
                        state.getLevelThree(),
                        state.getLevelTwo(),
                        state.getLevelOne()
                    )
                )
            }
        }
    }

    fun computeDelay(animDuration: Long): Long {
        // For example, an animDuration of 250 gives 400 + 300 + 250 = 950 ms, which is logged and
        // then returned.
        val delay = baseDelay + startDelay + animDuration
        logDelay(delay)
        return delay
    }

    fun logDelay(delay: Long) {
        Log.i(
            StringDecoder.decode("OiY+bycx="),
            StringDecoder.decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay)
        )
    }

    fun createViewModel(): MedalViewModel {
        // A view model already held by DwtimelinecomponentcontrollerActivity is reused as it is,
        // without syncUid. Only a newly made one is synced with initialTab.
        val sharedViewModel = DwtimelinecomponentcontrollerActivity.currentViewModel()
        if (sharedViewModel != null) {
            return sharedViewModel
        }
        val viewModel = MedalViewModel()
        viewModel.syncUid(initialTab)
        return viewModel
    }

    /**
     * If the resource cannot be loaded, a transparent, empty ColorDrawable stands in.
     */
    private fun loadTabDrawableFor(resourceId: Int): Drawable =
        ResourcesCompat.getDrawable(resources, resourceId, null)
            ?: ColorDrawable()

    /** Hands a loaded adorn list or level answer to the activity's lists, on the caller's thread. */
    object StatsCollector {
        @JvmStatic
        fun submitTabsBridge(activity: PopuplistviewActivity, items: List<AdornItem>) {
            // Replaces the grid data directly, with no padding to ten slots and no posting, unlike
            // observeData.
            activity.gridAdapter.setNewData(items)
        }

        /** Only a successful answer carrying the adorn levels is shown, highest level first. */
        @JvmStatic
        fun submitStatsBridge(activity: PopuplistviewActivity, result: unnamed.ApiResult<*>) {
            // A failure, or a success whose data is not a HeartbeatRecord, returns without
            // touching the labels.
            val state = (result as? unnamed.ApiResult.Success<*>)?.data as? HeartbeatRecord ?: return
            activity.decoration.setNewData(
                listOf(state.getLevelFour(), state.getLevelThree(), state.getLevelTwo(), state.getLevelOne())
            )
        }
    }
}
