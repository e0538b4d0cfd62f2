/*
 * Shows a family management screen whose tabs hold members, an optional applications page and
 * admins, built in a ViewPager2 once the presenter reports a member count. The presenter is
 * created from the family id extra. TabsObserver rebuilds the pager and tabs on each count, and
 * the optional page extra picks the starting tab. Reselecting a tab opens a sort popup, shown only
 * on the first tab; its choices dismiss it through the shared sortPopup field and ask the
 * presenter to sort. PageChangeListener swaps the header image per page, and the options menu
 * links to a family URL unless the count is zero.
 */
package selraren.greater.presponse.auditor.topiccommunity.caca

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout

import java.util.ArrayList

import selraren.greater.presponse.nuan.lyric.LivephotomakertaskActivity
import selraren.greater.presponse.pennyweight.scrollable.ContactsencryptdataView
import selraren.greater.presponse.pennyweight.scrollable.want.PopupBuilder
import selraren.greater.presponse.pennyweight.scrollable.want.PopupItem
import selraren.greater.presponse.pennyweight.scrollable.want.PopupManager
import selraren.greater.safely.inroom.category.PalertviewdelegateActivity

import sak.ipa.rty.R

import unnamed.ApiEndpoints
import unnamed.BaseFragment
import unnamed.DataObserver
import unnamed.Dimens
import unnamed.FamilyAdminFragment
import unnamed.FamilyApplyFragment
import unnamed.FamilyApplyViewModel
import unnamed.FamilyMemberFragment
import unnamed.FamilyMemberManageMainBinding
import unnamed.FamilyPermissions
import unnamed.GradientBuilder
import unnamed.ImageLoader
import unnamed.ItemListViewModel
import unnamed.ResourceUtils
import unnamed.StringDecoder
import unnamed.Formatter
import unnamed.ToolbarHelper
import unnamed.ViewModelHelper
import unnamed.startActivitySafely

class WkanimatormanagerActivity : LivephotomakertaskActivity<FamilyApplyViewModel>() {
    
    companion object {
        val EXTRA_FAMILY_ID = StringDecoder.decode("AwAZTwQvB08fHRUKKA8==")
        val EXTRA_PAGE = StringDecoder.decode("AwAZTwQvMU8VEQ===")

        init {
            StringDecoder.decode("HgQGTAwC=")
        }

        /**
         * These page values are compared with the EXTRA_PAGE string in setupTabs; any other value,
         * or none, opens tab 0.
         */
        val PAGE_APPLY = StringDecoder.decode("EgUGRwc==")
        @JvmStatic
        val PAGE_ADMIN = StringDecoder.decode("EhEbQhA==")
        
        @JvmStatic
        fun launch(context: Context, familyId: Int) {
            context.startActivitySafely(
                Intent(context, WkanimatormanagerActivity::class.java)
                    .putExtra(EXTRA_FAMILY_ID, familyId)
            )
        }

        /**
         * Same as launch, but also names the starting page, which should be PAGE_APPLY or
         * PAGE_ADMIN.
         */
        @JvmStatic
        fun launchWithPage(context: Context, familyId: Int, page: String) {
            context.startActivitySafely(
                Intent(context, WkanimatormanagerActivity::class.java)
                    .putExtra(EXTRA_FAMILY_ID, familyId)
                    .putExtra(EXTRA_PAGE, page)
            )
        }

    }
    
    /**
     * Shared by showMore and the popup's sort handlers: each dismisses the current popup before
     * replacing it or clearing it.
     */
    var sortPopup: PopupManager? = null

    private val binding by lazy { FamilyMemberManageMainBinding.inflate(layoutInflater) }

    /**
     * Indexed by PageChangeListener: the last entry is the admin background and the first two are
     * the member one, so with three pages each page maps to its own slot.
     */
    private val icons by lazy {
        intArrayOf(
            R.drawable.iguana_bg_family_manage_member,
            R.drawable.iguana_bg_family_manage_member,
            R.drawable.iguana_bg_family_manage_admin
        )
    }

    private var firstDelay = 300L
    private var secondDelay = 400L

    /**
     * Adds both delays to the argument and logs the sum, e.g. extra 100 gives 400 + 300 + 100 =
     * 800.
     */
    fun totalDelay(extra: Long): Long {
        val total = secondDelay + firstDelay + extra
        logDelay(total)
        return total
    }

    fun logDelay(delay: Long) {
        Log.i(
            StringDecoder.decode("OiY+bycx="),
            StringDecoder.decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay)
        )
    }

    override fun createPresenter(): FamilyApplyViewModel {
        val model = ViewModelHelper.obtain(this, FamilyApplyViewModel::class.java)
        // A missing family id extra falls back to 0.
        model.updateFamilyId(intent.getIntExtra(EXTRA_FAMILY_ID, 0))
        return model
    }

    override fun showDefaultTitleBar() = false

    private inner class SortPopupListener(
        private val activity: WkanimatormanagerActivity,
        private val anchorView: View
    ) : PopupItem {
        /**
         * Defaults of 0 and 32 hold until getView measures the popup; getXOffset and
         * getFitPosition report the shifted values only after getView has run.
         */
        private var arrowSize = 0
        private var arrowOffset = 32

        override fun getAnchor() = 4

        override fun getXOffset() = arrowSize

        override fun getYOffset() = 9

        override fun getView(inflater: LayoutInflater): View {
            val contentView = inflater.inflate(R.layout.iguana_family_manage_member_sort, null)
            GradientBuilder.from(contentView).solid(
                ResourceUtils.getColorRes(activity.applicationContext, R.color.iguana_black),
                Dimens.cornerRadius
            )
            
            contentView.findViewById<TextView>(R.id.iguana_tvTime).apply {
                text = ResourceUtils.getString(R.string.iguana_family_byTime)
                setOnClickListener { sortByTime(activity, it) }
            }
            
            contentView.findViewById<TextView>(R.id.iguana_tvGrowth).apply {
                text = ResourceUtils.getString(R.string.iguana_family_growth)
                setOnClickListener { sortByGrowth(activity, it) }
            }

            // The anchor's on-screen x is needed because the popup is centred on it. For example,
            // an anchor at x 20 and 40 wide has its centre at 40, and a 200-wide popup needs 100,
            // so the arrow is moved.
            val location = IntArray(2).also { anchorView.getLocationOnScreen(it) }
            Dimens.measure(contentView)
            
            // Popup wider than the space left of the anchor's centre: move the arrow
            if (contentView.measuredWidth / 2 > location[0] + anchorView.width / 2) {
                arrowOffset = 16
                arrowSize = 12
            }
            
            return contentView
        }

        override fun getFitPosition() = arrowOffset

        // 按时间排序
        private fun sortByTime(activity: WkanimatormanagerActivity, view: View) {
            // The popup is dismissed and the field cleared before sorting, so a later showMore
            // does not dismiss it again.
            activity.sortPopup?.let {
                it.dismiss()
                activity.sortPopup = null
            }
            (activity.presenter as FamilyApplyViewModel).sortMembers(ItemListViewModel.timeOrder())
        }

        // 按成长排序
        private fun sortByGrowth(activity: WkanimatormanagerActivity, view: View) {
            activity.sortPopup?.let {
                it.dismiss()
                activity.sortPopup = null
            }
            (activity.presenter as FamilyApplyViewModel).sortMembers(ItemListViewModel.growthOrder())
        }
    }
    
    /**
     * Called when a tab is reselected; the popup is only created and shown while the first tab
     * (members) is selected.
     */
    fun showMore(view: View) {
        val popupBuilder = PopupBuilder().apply {
            setCancelable(true).setStyle(0).setAnchorView(view)
            setPopupItem(SortPopupListener(this@WkanimatormanagerActivity, view))
        }
        // Any popup still open is closed first, even when no new one will be shown on another tab.
        sortPopup?.dismiss()
        
        if (binding.tabLayout.selectedTabPosition == 0) {
            sortPopup = popupBuilder.create()
            sortPopup?.setFocusable(true)
            sortPopup?.show(this@WkanimatormanagerActivity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        ToolbarHelper.setBackAndTitle(
            titleBar,
            this,
            ResourceUtils.getString(R.string.iguana_family_member_manage),
            ContextCompat.getDrawable(this, R.drawable.iguana_white_icon_more_70),
            View.OnClickListener { onToolbarAction() },
            0
        )
        
        ToolbarHelper.findTitleView(titleBar).setTextColor(
            ResourceUtils.getColorRes(this, R.color.iguana_pure_white)
        )
        
        // Only tab 0 gets a custom view in configureTab, so the bold toggles change just that tab;
        // the other tabs have no custom view and the safe calls skip them.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                // Reselecting a tab is the only trigger for the sort popup, anchored on that tab's
                // view.
                tab?.view?.let { showMore(it) }
            }
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<TextView>(R.id.iguana_tvTitle)?.paint?.isFakeBoldText = true
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<TextView>(R.id.iguana_tvTitle)?.paint?.isFakeBoldText = false
            }
        })
        
        // The observer is registered before load() so the first count it delivers builds the tabs.
        presenter.memberCount().observe(this, TabsObserver(binding, this))
        presenter.load()
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        binding.toolbar.actionMenu.menu?.let { menu ->
            menu.clear()
            // A count not yet delivered (null) still shows the action; only an actual count of 0
            // hides it.
            val count = presenter.memberCount().value
            if (count == null || count != 0) {
                menu.add(0, 1, 0, "")
                    .setOnMenuItemClickListener {
                        // Opens PalertviewdelegateActivity with a URL made by formatting the
                        // family-manage endpoint with the presenter's family id.
                        startActivitySafely(
                            Intent(this, PalertviewdelegateActivity::class.java)
                                .putExtra(
                                    ContactsencryptdataView.UrlKey,
                                    Formatter.format(ApiEndpoints.FAMILY_MANAGE_MORE, presenter.familyId())
                                )
                        )
                        true
                    }
                    .setIcon(R.drawable.iguana_family_manage_more_action)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            }
        }
        return super.onPrepareOptionsMenu(menu)
    }


    /**
     * Builds the whole tab and pager setup each time the member count changes.
     */
    private class TabsObserver(
        private val binding: FamilyMemberManageMainBinding,
        private val activity: WkanimatormanagerActivity
    ) : DataObserver<Int> {

        override fun onChanged(memberCount: Int) {
            setupTabs(memberCount)
        }

        private fun setupTabs(memberCount: Int) {
            val fragmentList = ArrayList<BaseFragment>()
            fragmentList.add(FamilyMemberFragment())
            // The count decides whether the applications page exists, which shifts the admin page
            // from index 1 to 2.
            val hasApply = FamilyPermissions.hasApplyTab(memberCount)
            if (hasApply) {
                fragmentList.add(FamilyApplyFragment())
            }
            fragmentList.add(FamilyAdminFragment())

            // A new adapter replaces any earlier one, so each count change gives a freshly built
            // set of fragments.
            binding.viewPager.adapter = ManagePagerAdapter(activity, fragmentList)

            binding.tabLayout.bindViewPager(binding.viewPager) { tab, position ->
                configureTab(hasApply, tab, position)
            }

            // For example, PAGE_ADMIN with no applications tab gives 1, since the pages are then
            // member and admin only; with it, admin is 2.
            val targetPosition = when (activity.intent.getStringExtra(EXTRA_PAGE)) {
                PAGE_APPLY -> if (hasApply) 1 else 0
                PAGE_ADMIN -> if (hasApply) 2 else 1
                else -> 0
            }

            binding.viewPager.registerOnPageChangeCallback(PageChangeListener(activity, binding))

            // The background drawable matches the tab count: the 3-tab one with applications, the
            // 2-tab one without.
            val tabCount = binding.tabLayout.tabCount
            for (index in 0 until tabCount) {
                if (hasApply) {
                    binding.tabLayout.getTabAt(index)?.view?.setBackgroundResource(R.drawable.iguana_selected_bg_family_manage_3tab)
                } else {
                    binding.tabLayout.getTabAt(index)?.view?.setBackgroundResource(R.drawable.iguana_selected_bg_family_manage_2tab)
                }
            }

            // Jumps without animation so the starting page shows directly.
            binding.viewPager.setCurrentItem(targetPosition, false)
            // Makes onPrepareOptionsMenu run again with the new count, adding or dropping the more
            // action.
            activity.invalidateOptionsMenu()
        }

        companion object {
            /**
             * Position 1 is applications when that tab exists and admins otherwise; any later
             * position is admins.
             */
            private fun configureTab(hasApply: Boolean, tab: TabLayout.Tab, position: Int) {
                when (position) {
                    0 -> {
                        tab.setCustomView(R.layout.iguana_family_tab_manage)
                        tab.customView?.findViewById<TextView>(R.id.iguana_tvTitle)?.text =
                            ResourceUtils.getString(R.string.iguana_family_member)
                    }

                    1 -> {
                        val tabTitle = if (hasApply) {
                            R.string.iguana_family_apply
                        } else {
                            R.string.iguana_family_admin
                        }
                        tab.setText(ResourceUtils.getString(tabTitle))
                    }

                    else -> tab.setText(ResourceUtils.getString(R.string.iguana_family_admin))
                }
            }
        }
    }

    /**
     * Hands out the prebuilt fragment instances by position; the page count is the list size.
     */
    private class ManagePagerAdapter(
        activity: WkanimatormanagerActivity,
        private val fragments: ArrayList<BaseFragment>
    ) : FragmentStateAdapter(activity) {

        override fun createFragment(position: Int) = fragments[position]

        override fun getItemCount() = fragments.size
    }

    private class PageChangeListener(
        private val activity: WkanimatormanagerActivity,
        private val binding: FamilyMemberManageMainBinding
    ) : ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
            // The modulo keeps any page index inside the three icons. The last page is the admin
            // tab and gets the admin background; the others get the member one.
            val lastPage = (binding.viewPager.adapter?.itemCount ?: 0) - 1
            // With two pages, position 1 is the last page and gets index 2; with three, position 1
            // gets 1 % 3 = 1, the member background.
            val index = if (position == lastPage) activity.icons.size - 1 else position % activity.icons.size
            ImageLoader.getInstance().load(activity.icons[index], binding.topBackground)
        }
    }
}
