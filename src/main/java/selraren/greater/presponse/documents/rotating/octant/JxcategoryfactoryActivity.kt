/*
 * Shows the VIP member screen for one room. The companion's start method packs a room id, a room
 * type and an initial tab into the intent. onCreate reads them back and closes the screen if
 * either number is zero; otherwise initViews picks the layout. Room types 500 and 200 get a tab
 * bar over a two-page pager (member list, then member management), and every other type gets one
 * member list fragment in a frame container. onCreateOptionsMenu inflates into mAction, so it
 * relies on initViews having bound that view first.
 */
package selraren.greater.presponse.documents.rotating.octant

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.ActionMenuView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import selraren.greater.presponse.nuan.lyric.LivephotomakertaskActivity
import selraren.greater.presponse.pennyweight.scrollable.Adtsendingmessageslistener
import selraren.greater.safely.Strategycentertadvappinfo
import selraren.greater.safely.inroom.category.PalertviewdelegateActivity

import sak.ipa.rty.R

import unnamed.ActivityRouter
import unnamed.AppConfig
import unnamed.BaseViewModel2
import unnamed.Dimens
import unnamed.MemberListFragment
import unnamed.MemberSettingDialog
import unnamed.ResourceUtils
import unnamed.RoomMemberListFragment
import unnamed.StringFormatter
import unnamed.StringResolver
import unnamed.VipCenterViewModel
import unnamed.ViewModelHelper

/**
 * 直播间 - VIP 会员中心
 * 启动方式：JxcategoryfactoryActivity.start(roomId, roomType, manage)
 *
 * @property EXTRA_ROOM_ID 房间 ID
 * @property EXTRA_ROOM_TYPE 房间类型
 * @property EXTRA_TAB 初始 Tab（等于 TAB_MANAGE 时定位到第二页）
 */
class JxcategoryfactoryActivity : LivephotomakertaskActivity<BaseViewModel2>() {

    /** 房间 ID */
    var roomId = 0

    /** 房间类型 */
    var roomType = 0

    /** 右上角操作菜单 */
    lateinit var mAction: ActionMenuView

    /** Tab 栏 */
    lateinit var mTabLayout: Adtsendingmessageslistener

    /** ViewPager2 */
    lateinit var mViewPager: ViewPager2

    /** 单列表容器（直接展示会员列表） */
    lateinit var flContainer: FrameLayout

    /** 延迟基数 300ms */
    private var shortDelay = 300L
    /** 延迟基数 400ms */
    private var longDelay = 400L

    /**
     * 计算延迟并打印日志
     */
    fun computeDelay(base: Long): Long {
        // Adds both fields to the argument and returns the sum without scheduling anything; with
        // the defaults, base 100 gives 400 + 300 + 100 = 800.
        val delay = longDelay + shortDelay + base
        logDelay(delay)
        return delay
    }

    /**
     * 打印延迟日志
     */
    fun logDelay(delay: Long) {
        // Logs at info level, with the tag and the message template both taken from StringResolver
        // and the delay formatted into the message.
        Log.i(
            StringResolver.decode("OiY+bycx="),
            StringResolver.decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay)
        )
    }

    /**
     * The presenter is the VipCenterViewModel from getViewModel, returned as its BaseViewModel2
     * type.
     */
    override fun createPresenter(): BaseViewModel2 = getViewModel()

    /**
     * 获取 VIP 会员中心 ViewModel
     */
    fun getViewModel(): VipCenterViewModel =
        ViewModelHelper.obtain(this, VipCenterViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.iguana_activity_room_center_vip)
        // An absent extra reads as 0, which the check below treats the same as an invalid id or
        // type.
        roomId = intent.getIntExtra(EXTRA_ROOM_ID, 0)
        roomType = intent.getIntExtra(EXTRA_ROOM_TYPE, 0)
        // Finishing here returns before initViews, so none of the lateinit views are assigned for
        // such a launch.
        if (roomId == 0 || roomType == 0) {
            finish()
            return
        }
        initViews()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflates into the ActionMenuView's own menu rather than the menu parameter, so both
        // buttons live in that view's action layout.
        menuInflater.inflate(R.menu.iguana_menu_room_member_list, mAction.menu)
        // 排行榜按钮
        mAction.menu?.findItem(R.id.iguana_menu_room_member)?.actionView
            ?.findViewById<View>(R.id.iguana_room_member_rank)!!.setOnClickListener {
                // Opens a page whose URL is AppConfig.RANK_PAGE formatted with 3, using the
                // context from Strategycentertadvappinfo.
                PalertviewdelegateActivity.launchWithUrl(
                    Strategycentertadvappinfo.getContext(),
                    StringFormatter.format(AppConfig.RANK_PAGE, 3)
                )
            }
        // 设置按钮
        mAction.menu?.findItem(R.id.iguana_menu_room_member)?.actionView
            ?.findViewById<View>(R.id.iguana_room_member_setting)!!.apply {
                // Only room type 500 shows the settings button, so type 200 rooms get the pager
                // but no settings entry.
                visibility = if (roomType == 500) View.VISIBLE else View.GONE
                setOnClickListener { openManageDialog() }
            }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * 打开房间成员管理弹窗
     */
    fun openManageDialog() {
        // The dialog receives only the room id, shown on this activity's fragment manager.
        MemberSettingDialog.launcher.show(supportFragmentManager, roomId)
    }

    /**
     * 初始化 Tab+ViewPager（房间类型 500/200）或单一列表（其他房间类型）
     */
    private fun initViews() {
        mAction = findViewById(R.id.iguana_action)
        mTabLayout = findViewById(R.id.iguana_tabLayout)
        mViewPager = findViewById(R.id.iguana_viewPager)
        flContainer = findViewById(R.id.iguana_flContainer)

        // 其他房间类型：直接展示会员列表，不需要 TabLayout
        if (roomType != 500 && roomType != 200) {
            mTabLayout.visibility = View.GONE
            mViewPager.visibility = View.GONE
            flContainer.visibility = View.VISIBLE
            // Titles this branch as the member list, and the replace call puts MemberListFragment
            // into the frame container.
            setupTitle(R.string.iguana_room_vip_member_list, true)
            supportFragmentManager.beginTransaction()
                .replace(R.id.iguana_flContainer, MemberListFragment.newInstance(roomId, roomType))
                .commit()
            // Returning here skips all tab and pager setup below.
            return
        }

        // 房间类型 500/200：Tab + ViewPager
        mTabLayout.visibility = View.VISIBLE
        mViewPager.visibility = View.VISIBLE
        flContainer.visibility = View.GONE
        setupTitle(R.string.iguana_room_vip_member_center, true)

        // The selected-tab indicator is a left-to-right gradient from iguana_a1 to transparent,
        // and its corner radius equals its size, so its ends are fully rounded.
        mTabLayout.setSelectedTabIndicatorHeight(Dimens.indicatorHeight)
        mTabLayout.tabMode = 0
        mTabLayout.setSelectedTabIndicator(GradientDrawable().apply {
            colors = intArrayOf(
                ResourceUtils.getColorRes(Strategycentertadvappinfo.getContext(), R.color.iguana_a1),
                ResourceUtils.getColorRes(Strategycentertadvappinfo.getContext(), R.color.iguana_transparent)
            )
            setBounds(0, 0, Dimens.indicatorSize, Dimens.indicatorSize)
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            cornerRadius = Dimens.indicatorSize.toFloat()
        })

        // Both pages are built up front from the same room id and type; index 0 is the member list
        // and index 1 the member management page, in the same order as the titles below.
        val fragments = ArrayList<Fragment>().apply {
            add(MemberListFragment.newInstance(roomId, roomType))
            add(RoomMemberListFragment.newInstance(roomId, roomType))
        }
        // createFragment hands back the prebuilt instances, and the item count follows the list,
        // which is 2.
        mViewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int) = fragments[position]
            override fun getItemCount() = fragments.size
        }
        // setTitles receives the pager with the two titles, which match pages 0 and 1.
        mTabLayout.setTitles(mViewPager, ArrayList<String>().apply {
            add(ResourceUtils.getString(R.string.iguana_room_vip_member_list))
            add(ResourceUtils.getString(R.string.iguana_room_member_manage))
        })

        // 根据参数定位到指定 Tab
        if (intent.getStringExtra(EXTRA_TAB) == TAB_MANAGE) {
            // Page 1 is RoomMemberListFragment; any other EXTRA_TAB value, or none, leaves the
            // pager on page 0.
            mViewPager.currentItem = 1
        }
    }

    /**
     * Every key and the tab marker come from StringResolver when the companion is initialised, so
     * start and onCreate read the same strings.
     */
    companion object {
        /** EXTRA Key：房间 ID */
        val EXTRA_ROOM_ID: String = StringResolver.decode("FhkfXAgvE0cW=")
        /** EXTRA Key：房间类型 */
        val EXTRA_ROOM_TYPE: String = StringResolver.decode("FhkfXAgvE0EeEQ===")
        /** EXTRA Key：初始 Tab */
        val EXTRA_TAB: String = StringResolver.decode("FhkfXAgvDE8cFR4W=")
        /** Tab 标记：会员管理 */
        @JvmStatic
        val TAB_MANAGE: String = StringResolver.decode("HgAFTw4V=")

        /** The extra keys as the member list pages read their arguments. */
        fun getRoomIdKey(): String = EXTRA_ROOM_ID
        fun getRoomTypeKey(): String = EXTRA_ROOM_TYPE

        /**
         * 启动 VIP 会员中心
         *
         * @param roomId 直播间 ID
         * @param roomType 房间类型
         * @param manage 初始 Tab（TAB_MANAGE=会员管理）
         */
        @JvmStatic
        fun start(roomId: Int, roomType: Int, manage: String) {
            // Builds the intent from the context given by Strategycentertadvappinfo rather than
            // from a calling activity.
            val app = Strategycentertadvappinfo
            ActivityRouter.startActivitySafely(
                app.getContext(),
                Intent(app.getContext(), JxcategoryfactoryActivity::class.java).apply {
                    // A roomId or roomType of 0 passed here makes onCreate finish at once.
                    putExtra(EXTRA_ROOM_ID, roomId)
                    putExtra(EXTRA_ROOM_TYPE, roomType)
                    // The manage value is stored as is and only compared with TAB_MANAGE in
                    // initViews.
                    putExtra(EXTRA_TAB, manage)
                }
            )
        }
    }
}
