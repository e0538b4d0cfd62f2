/*
 * Shows a country picker above a pager with one RoomTypeFragment page per country. Each emission
 * of the view model's country list refills countryItems and calls setupTabs, which rebuilds the
 * pager adapter, reattaches the TabLayoutMediator (styleTab draws each tab) and opens the page
 * whose item has selectedState 1. The grid adapter, the page-change callback and grid clicks all
 * rewrite selectedState on the same item objects, so the grid highlight follows the current page.
 * Open, close and overlay clicks switch between the expanded grid and the horizontal strip.
 */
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
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import selraren.greater.safely.keypath.SafeGridLayoutManager
import sak.ipa.rty.R
import unnamed.BaseListAdapter.ItemClickListener as AdapterClick
import unnamed.Country.CountryItem

class CountryPartyFragment : BaseFragment(), View.OnClickListener, AdapterClick {
    private var shortDelay = 300L
    /**
     * Set in onViewCreated and cleared in onDestroyView; while it is null, reloads and observer
     * setup are skipped.
     */
    private var viewModel: CountryListViewModel? = null
    private var tabLayoutMediator: TabLayoutMediator? = null
    private var longDelay = 400L
    /**
     * Each lazy lookup keeps the first view it finds, which stays valid because onCreateView
     * returns the same cached root each time.
     */
    private val tabLayout: TabLayout by lazy { requireView().findViewById(R.id.iguana_tabLayout2) }
    private val openCountryIcon: ImageView by lazy { requireView().findViewById(R.id.iguana_iv_open_country_select) }
    private val viewPager: ViewPager2 by lazy { requireView().findViewById(R.id.iguana_viewPager2) }
    private val horizontalCountryLayout: LinearLayout by lazy { requireView().findViewById(R.id.iguana_ll_country_select_horizontal) }
    private val countrySelectLayout: LinearLayout by lazy { requireView().findViewById(R.id.iguana_ll_country_select) }
    private val countrySelectText: TextView by lazy { requireView().findViewById(R.id.iguana_tv_country_select) }
    private val closeCountryIcon: ImageView by lazy { requireView().findViewById(R.id.iguana_iv_close_country_select) }
    private val overlayView: View by lazy { requireView().findViewById(R.id.iguana_view) }
    private val countryRecyclerView: RecyclerView by lazy { requireView().findViewById(R.id.iguana_rv_country_select) }
    private val adapterHolder: CountryAdapter by lazy { CountryAdapter() }
    /**
     * Shared with the grid adapter through setList; pages and tab labels read copies of it.
     */
    private val countryItems: ArrayList<CountryItem> = ArrayList()
    private var cachedRootView: View? = null

    /**
     * Does nothing unless a mediator exists and isActive holds.
     */
    private fun setupTabs() {
        adapterHolder.setList(countryItems)
        // The pager adapter reads this snapshot, so its item count stays fixed even if
        // countryItems is refilled later.
        val itemsCopy = ArrayList(countryItems)

        val mediator = tabLayoutMediator
        if (mediator != null && isActive) {
            // A mediator cannot be attached twice, so it is detached before being attached to the
            // new adapter.
            if (mediator.isAttached) {
                mediator.detach()
            }
            // Turning off state saving stops the pager from restoring old page state onto the
            // freshly built adapter.
            viewPager.isSaveEnabled = false

            viewPager.setAdapter(object : FragmentStateAdapter(this) {
                override fun getItemCount(): Int = itemsCopy.size

                override fun createFragment(position: Int): Fragment =
                    RoomTypeFragment.newInstance(itemsCopy[position].countryId.toString())
            })

            // Attaching after setAdapter builds one tab per page of the new adapter, calling
            // styleTab for each.
            tabLayoutMediator?.attach()

            // Stays 0 when the list is empty or no item has selectedState 1.
            var selectPos = 0
            // With four items where only index 2 has selectedState 1, selectPos becomes 2.
            for (i in 0 until adapterHolder.getDataCount()) {
                val item = adapterHolder.getItem(i)
                if ((item as CountryItem).selectedState == 1) {
                    selectPos = i
                    break
                }
            }
            viewPager.setCurrentItem(selectPos)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelHelper.getViewModel(this, CountryListViewModel::class.java, true)

        initViews()

        // Registered here and unregistered in onDestroyView, so each view gets exactly one
        // callback.
        viewPager.registerOnPageChangeCallback(pageChangeCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        tabLayoutMediator?.detach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        tabLayoutMediator?.detach()
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        viewModel = null
    }

    /**
     * The grid position i is used as the page index because the grid and the pager are built from
     * the same list order.
     */
    override fun onItemClick(
        adapter: BaseListAdapter<*>?,
        view: View,
        i: Int
    ) {
        // Exactly one grid item ends up with selectedState 1, matching the page just shown.
        viewPager.setCurrentItem(i)
        for (j in 0 until adapterHolder.getDataCount()) {
            val item = adapterHolder.getItem(j) as CountryItem
            if (i == j) {
                item.selectedState = 1
            } else {
                item.selectedState = 0
            }
        }
        adapterHolder.notifyDataSetChanged()
        // The simulated overlay click runs onClick's close branch, hiding the grid and showing the
        // strip again.
        overlayView.callOnClick()
    }

    /**
     * With the default delays and extra 100, the total is 400 + 300 + 100 = 800.
     */
    fun computeDelay(extra: Long): Long {
        val total = longDelay + shortDelay + extra
        logDelay(total)
        return total
    }

    fun logDelay(value: Long) {
        Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", value))
    }

    /**
     * When refresh is true the country list is reloaded; when false the picker is collapsed.
     */
    override fun onVisibilityChanged(refresh: Boolean) {
        if (refresh) {
            viewModel?.loadCountryList()
        } else {
            overlayView.callOnClick()
        }
    }

    override fun onClick(view: View?) {
        // Only the open icon, the close icon and the overlay are handled; clicks from other views
        // change nothing.
        if (view?.id == R.id.iguana_iv_open_country_select) {

            countrySelectLayout.visibility = View.VISIBLE
            // INVISIBLE keeps the strip's space in the layout while the grid is shown.
            horizontalCountryLayout.visibility = View.INVISIBLE

        } else {
            if (view?.id == R.id.iguana_iv_close_country_select || view?.id == R.id.iguana_view) {
                countrySelectLayout.visibility = View.GONE
                horizontalCountryLayout.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The inflated root view is kept and reused when the view is recreated
        if (cachedRootView == null) {
            cachedRootView = inflater.inflate(R.layout.iguana_fragment_country_party, container, false)
        }
        return cachedRootView
    }

    private fun initViews() {
        overlayView.setOnClickListener(this)

        tabLayoutMediator = TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            styleTab(tab, position)
        }

        openCountryIcon.setOnClickListener(this)
        countrySelectText.setText(ResourceUtils.getString(R.string.iguana_recommended_country))
        closeCountryIcon.setOnClickListener(this)
        // Lays the country grid out in three columns.
        countryRecyclerView.layoutManager = SafeGridLayoutManager(activity, 3)
        // Because the root view is reused, initViews can run again on the same RecyclerView; this
        // check stops spacing decorations from stacking.
        if (countryRecyclerView.itemDecorationCount <= 0) {
            countryRecyclerView.addItemDecoration(ItemSpacingDecoration())
        }
        adapterHolder.setOnItemClickListener(this)
        countryRecyclerView.adapter = adapterHolder

        viewModel?.let { viewMode ->
            viewMode.countries.let { countries ->
                countries.observe(viewLifecycleOwner) { fruitCell ->
                    if (!fruitCell.list.isNullOrEmpty()) {
                        countryItems.clear()
                        countryItems.addAll(fruitCell.list)
                    }
                    setupTabs()
                }
            }
        }
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Matches onItemClick, so swiping the pager moves the grid highlight to the current
            // page.
            for (i in 0 until adapterHolder.getDataCount()) {
                val item = adapterHolder.getItem(i) as CountryItem
                if (position == i) {
                    item.selectedState = 1
                } else {
                    item.selectedState = 0
                }

            }
            adapterHolder.notifyDataSetChanged()
        }
    }

    override fun onStop() {
        super.onStop()
        // Collapses the picker whenever the fragment stops.
        overlayView.callOnClick()
    }

    private fun styleTab(tab: TabLayout.Tab, position: Int) {

        // 此处处理Tabs 整个创建逻辑
        val itemsCopy = ArrayList(countryItems)
        val textView = TextView(activity)
        // Tabs at a position beyond the current list keep an empty label.
        if (itemsCopy.size > 0 && position < itemsCopy.size) {
            textView.text = itemsCopy[position].name
        }
        textView.gravity = Gravity.CENTER
        textView.setTextAppearance(R.style.IguanaCountryPartyTabLayoutStyle)
        textView.setBackgroundResource(R.drawable.iguana_selected_party_country)
        textView.includeFontPadding = false
        textView.setPadding(
            DimenUtils.dpToPx(16.0f),
            DimenUtils.dpToPx(4.0f),
            DimenUtils.dpToPx(16.0f),
            DimenUtils.dpToPx(4.0f)
        )
        tab.customView = textView
    }
}
