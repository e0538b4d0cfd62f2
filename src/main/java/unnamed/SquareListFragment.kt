/*
 * Shows a tabbed pager of room lists: two fixed pages, plus two more outside the default
 * environment, each paired with a tab label by index. onViewCreated builds the pages, the pager
 * adapter and the custom tab views, subscribes to dispatcher events and observes myRoomData.
 * onDestroyView unsubscribes, so the subscription follows the view lifecycle. myRoomData drives
 * the add icon, which is shown on the first value and selected once a positive count is seen.
 * Tapping the add icon either opens an activity or, when it is selected with a positive count,
 * posts event 6601 carrying that count.
 */
package unnamed

import android.content.Intent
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
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import selraren.greater.presponse.pennyweight.scrollable.Adtsendingmessageslistener
import selraren.greater.safely.Strategycentertadvappinfo
import selraren.greater.safely.inroom.category.MusicwidealbumthumbnailsupportedrenderersActivity
import selraren.greater.safely.inroom.category.SearchRoomActivity
import sak.ipa.rty.R

class SquareListFragment : TabPagerFragment(), EventDispatcher.Listener {
    private val viewModel by viewModels<MyRoomViewModel>()
    private lateinit var ivAdd: ImageView
    /**
     * Holds the last positive code number from myRoomData. A later value of zero or less leaves it
     * unchanged; for example, 3 followed by 0 keeps 3.
     */
    private var addCount = 0
    private var firstDelay: Long = 300L
    private var secondDelay: Long = 400L
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.iguana_fragment_square_list, container, false)
    }

    override fun onDestroyView() {
        // Pairs with the subscribe call in onViewCreated, so events stop arriving once this view
        // is gone.
        EventDispatcher.getInstance().unsubscribe(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ivAdd = view.findViewById(R.id.iguana_iv_add)

        bindIcons()

        // The fragment instance, and so this list, can outlive its view; clearing it first keeps a
        // recreated view from appending duplicate pages.
        fragments.clear()
        val tabNames = mutableListOf<String>()
        // My + Square 默认保留
        fragments.add(MyRoomFragment())
        fragments.add(SquareFragment())
        tabNames.add(ResourceUtils.getString(R.string.iguana_my))
        tabNames.add(ResourceUtils.getString(R.string.iguana_party))
        // Pages and names are added in the same order, so fragments[i] and tabNames[i] stay
        // paired. The pager has 2 pages in the default environment and 4 otherwise.
        if (!Strategycentertadvappinfo.isDefaultEnv) {
            fragments.add(PartyActivityFragment())
            fragments.add(CountryPartyFragment())
            tabNames.add(ResourceUtils.getString(R.string.iguana_activity))
            tabNames.add(ResourceUtils.getString(R.string.iguana_country2))
        }

        this.viewPager = view.findViewById(R.id.iguana_msg_viewpager)
        // Pager state is not saved; the pages are rebuilt from fragments each time the view is
        // created.
        viewPager?.isSaveEnabled = false
        viewPager?.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                // Returns the stored instance itself. The position is always below
                // fragments.size.
                return fragments[position]
            }

            override fun getItemCount(): Int {
                return fragments.size
            }

        }
        val tabLayout: Adtsendingmessageslistener = requireView().findViewById(R.id.iguana_tabLayout)
        TabStyler.styleTabLayout(tabLayout)

        viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Sends one message per selected position, with the same builder and trailing
                // argument in all four cases. In the default environment only positions 0 and 1
                // exist, so cases 2 and 3 never run.
                when (position) {
                    0 -> {
                        UiHelpers.sendMessage(
                            "len6yfP0=",
                            EventParams.Builder(StringResolver.decode("EhEbcRkRE1oLIBgRPghCABMK=")),
                            StringResolver.decode("AwAZWhAvFU8QPT0==")
                        )
                    }

                    1 -> {
                        UiHelpers.sendMessage(
                            "le/DxuTg=",
                            EventParams.Builder(StringResolver.decode("EhEbcRkRE1oLIBgRPghCABMK=")),
                            StringResolver.decode("AwAZWhAvFU8QPT0==")
                        )
                    }

                    2 -> {
                        UiHelpers.sendMessage(
                            "ldXQy+PY=",
                            EventParams.Builder(StringResolver.decode("EhEbcRkRE1oLIBgRPghCABMK=")),
                            StringResolver.decode("AwAZWhAvFU8QPT0==")
                        )
                    }

                    3 -> {
                        UiHelpers.sendMessage(
                            "lvrWy8fG=",
                            EventParams.Builder(StringResolver.decode("EhEbcRkRE1oLIBgRPghCABMK=")),
                            StringResolver.decode("AwAZWhAvFU8QPT0==")
                        )
                    }
                }
            }
        })

        // Each pager position gets a tab whose custom TextView is built by setupTab, which reads
        // tabNames at that same position.
        tabLayout.bindViewPager(viewPager!!) { tab, position ->
            setupTab(tabLayout, tabNames, tab, position)
        }

        // Only tabs whose custom view is a TextView are restyled; selecting or unselecting a tab
        // swaps both the TabStyler styling and the text appearance style.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val customView = tab?.customView as? TextView
                if (customView != null) {
                    TabStyler.styleSelectedTab(customView)
                    TabStyles.setTextAppearance(customView, R.style.iguana_main_top_select_TabLayoutStyle)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val customView = tab?.customView as? TextView
                if (customView != null) {
                    TabStyler.styleUnselectedTab(customView)
                    TabStyles.setTextAppearance(customView, R.style.iguana_main_top_TabLayoutStyle)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        // Index 1 is the second entry added to fragments, SquareFragment.
        selectTab(1)

        // The add icon stays hidden until myRoomData first emits; onVisibilityChanged relies on
        // that hidden state to decide whether to load.
        ivAdd.hide()
        ivAdd.setOnClickListener(ClickHandler5(this, 0))
        requireView().findViewById<View>(R.id.iguana_iv_serach)
            .visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.iguana_iv_serach)
            .setOnClickListener(ClickHandler5(this, 1))

        // Listens for codes -634 and -606, which onEvent handles.
        EventDispatcher.getInstance().subscribe(this, -634, -606)

        // Observing through viewLifecycleOwner stops updates when the view is destroyed. The icon
        // is selected only when addCount is positive, and onAddClick reads that state through
        // view.isSelected.
        viewModel.myRoomData.observe(viewLifecycleOwner) { it ->
            ivAdd.show()
            if (it.getCodeNumber() > 0) {
                addCount = it.getCodeNumber()
            }
            ivAdd.isSelected = addCount > 0
        }
    }

    private fun bindIcons() {
        TabStyler.styleIcon(requireView().findViewById(R.id.iguana_iv_serach))
        TabStyler.styleIcon(requireView().findViewById(R.id.iguana_iv_add))
    }

    /**
     * Builds one bottom-aligned TextView tab that starts in the unselected style and has a 5 dp
     * bottom margin. position must be below tabNames.size.
     */
    private fun setupTab(
        tabLayout: Adtsendingmessageslistener,
        tabNames: MutableList<String>,
        tab: TabLayout.Tab,
        position: Int,
    ) {
        val tabTextView = TextView(tabLayout.context)
        tab.customView = tabTextView
        tabTextView.gravity = Gravity.BOTTOM

        TabStyler.styleUnselectedTab(tabTextView)
        TabStyles.setTextAppearance(tabTextView, R.style.iguana_main_top_TabLayoutStyle)
        tabTextView.text = tabNames[position]
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        layoutParams.bottomMargin = Dimens.dpToPx(5.0f)
        tabTextView.layoutParams = layoutParams
    }

    /**
     * Adds both stored delays to the given one and logs the sum; with the defaults, a delay of 100
     * gives 400 + 100 + 300 = 800.
     */
    fun computeDelay(delay: Long): Long {
        val totalDelay = secondDelay + delay + firstDelay
        logDelay(totalDelay)
        return totalDelay
    }

    fun logDelay(totalDelay: Long) {
        Log.i(
            StringResolver.decode("OiY+bycx="),
            StringResolver.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", totalDelay)
        )
    }

    /**
     * Loads room data when the page becomes visible while the add icon is still hidden, that is,
     * before the first myRoomData value has shown it.
     */
    override fun onVisibilityChanged(visibleHint: Boolean) {
        if (visibleHint && ivAdd.visibility != View.VISIBLE) {
            viewModel.loadMyRoom()
        }
    }

    fun onResumeHint() {
    }

    /**
     * -606 reloads room data; -634 fires the add icon's click listener as if the user had tapped
     * it.
     */
    override fun onEvent(event: EventDispatcher.Event) {
        when (event.code) {
            -606 -> {
                if (ivAdd == null) return
                viewModel.loadMyRoom()
            }

            -634 -> {
                if (ivAdd == null) return
                ivAdd.callOnClick()
            }
        }
    }

    companion object {
        @JvmStatic
        fun onAddClick(fragment: SquareListFragment, view: View): Unit = with(fragment) {
            if (!view.isSelected || addCount <= 0) {
                val data = Intent(activity, MusicwidealbumthumbnailsupportedrenderersActivity::class.java)
                activity?.startActivity(data)
            } else {
                val data = Bundle()
                data.putInt(MusicRoomFragment.KEY_COUNT, addCount)
                val dataEvent = EventDispatcher.Event(6601)
                dataEvent.extra = data
                EventDispatcher.getInstance().post2(dataEvent)
                UiHelpers.sendMessage(
                    "AQ4EQzYEGF4X=",
                    EventParams.Builder(StringResolver.decode("EhEbcRsfDkMtERcHEwpAChU==")).put(
                        StringResolver.decode("AQ4EQzYVD1oAFRcQBA==="),
                        StringResolver.decode("luTdytLm=")
                    ),
                    ""
                )
            }

        }

        @JvmStatic
        fun onSearchClick(fragment: SquareListFragment, view: View): Unit = with(fragment) {
            val intent =
                Intent(context, SearchRoomActivity::class.java)
            startActivity(intent)
        }
    }
}
