/*
 * Builds a two-page message screen. A ViewPager2 takes its pages straight from the inherited
 * fragments list, and a tab strip is bound to it with one TextView tab per page. Page selection
 * sends tracking events, and a search icon reports an event and opens another activity.
 * onViewCreated must refill fragments before setting the adapter, because the adapter reads that
 * list on every call. computeDelay and logDelay repeat the delay arithmetic and logging found in
 * BackoffException.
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
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import selraren.greater.presponse.pennyweight.scrollable.Adtsendingmessageslistener
import selraren.greater.safely.inroom.category.LightapppresenttransitionanimationActivity
import sak.ipa.rty.R
import selsavex.SelsaVex

/**
 * 消息 Fragment
 */
class MessageFragment : TabPagerFragment() {

    /**
     * Private helper in the companion, so the click listener has to pass the fragment in
     * explicitly.
     */
    companion object {

        /**
         * 打开搜索界面
         */
        private fun openSearch(messageFragment: MessageFragment, view: View) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // The tracking event is built and reported before the activity starts, so it goes out
            // even when the launch itself fails.
            EventParams.TrackBuilder(StringDecoder.decode("EhEbcQQVEl0TExwnAAlxChwITRk=="))
                .put(StringDecoder.decode("HgQYXQgXBHEGFRs6JQ==="), StringDecoder.decode("lfH3yd3S="))
                .build()
                .report()
            val intent =
                Intent(messageFragment.context, LightapppresenttransitionanimationActivity::class.java)
            // The activity is started through the fragment, which launches it from the fragment's
            // host.
            messageFragment.startActivity(intent)
        }
    }
    /**
     * computeDelay adds these two fields to its offset, so computeDelay(100) returns 800 while
     * both keep their initial values.
     */
    private var shortDelay = 300L
    private var longDelay  = 400L

    fun computeDelay(offset: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val delay = shortDelay + longDelay + offset
        logDelay(delay)
        return delay
    }

    /**
     * computeDelay calls this with the total just before returning it, so every computed delay is
     * logged once.
     */
    fun logDelay(ms: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", ms))
    }

    /**
     * Visibility changes, and refresh requests below, do nothing here beyond the SelsaVex masking.
     */
    override fun onVisibilityChanged(isVisibleToUser: Boolean) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    }

    fun onRefreshData() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.iguana_fragment_msg, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.onViewCreated(view, savedInstanceState)
        val newMsgFragment = FriendSearchFragment()
        val friendFragment = MessageListFragment()
        // Clearing first keeps a recreated view from appending a second pair. Insertion order is
        // page order: index 0 is the MessageListFragment and index 1 the FriendSearchFragment.
        fragments.clear()
        fragments.add(friendFragment)
        fragments.add(newMsgFragment)
        val tabLayout = view.findViewById<Adtsendingmessageslistener>(R.id.iguana_tabLayout)
        TabStyler.styleTabLayout(tabLayout)
        // onTabSelected styles a newly selected tab and onTabUnselected restores the unselected
        // style. Both act only when the tab's custom view is a TextView; reselecting does nothing.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                val customView = tab?.customView
                val textView: TextView?
                if (customView is TextView) {
                    textView = customView
                } else {
                    textView = null
                }
                if (textView != null) {
                    TabStyler.styleSelectedTab(textView)
                    TabStyles.setTextAppearance(textView, R.style.iguana_main_top_select_TabLayoutStyle)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                val customView = tab?.customView
                val textView: TextView?
                if (customView is TextView) {
                    textView = customView
                } else {
                    textView = null
                }
                if (textView != null) {
                    TabStyler.styleUnselectedTab(textView)
                    TabStyles.setTextAppearance(textView, R.style.iguana_main_top_TabLayoutStyle)
                }
            }

        })

        // viewPager is a nullable property. The calls below use ?., but bindViewPager asserts it
        // with !!, so the layout must contain this id.
        viewPager = view.findViewById<ViewPager2>(R.id.iguana_msg_viewpager)
        // Pages come straight from fragments, so the page count is its size, two here.
        viewPager?.adapter = (object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return fragments[position]
            }

            override fun getItemCount(): Int {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return fragments.size
            }

        })

        viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }
            // Page 0 (messages) and page 1 (friends) each send a tracking message when selected.
            override fun onPageSelected(position: Int) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                super.onPageSelected(position)
                // Any other position sends nothing, and with two pages no other position exists.
                when (position) {
                    0 -> {
                        // Both cases send a new TrackBuilder built from the same decoded event
                        // name and key. Only the first argument differs between the two pages.
                        UiHelpers.sendMessage("m8/EyOjf=", EventParams.TrackBuilder(StringDecoder.decode("EhEbcQQVEl0TExwnAAlxChwITRk==")), StringDecoder.decode("HgQYXQgXBHEGFRs6JQ==="))
                    }

                    1 -> {
                        UiHelpers.sendMessage("lsTWy+b7=", EventParams.TrackBuilder(StringDecoder.decode("EhEbcQQVEl0TExwnAAlxChwITRk==")), StringDecoder.decode("HgQYXQgXBHEGFRs6JQ==="))
                    }
                }
            }
        })

        // Titles are indexed by page position. The list needs an entry for every page in
        // fragments, or the lookup below throws.
        val gzipRequestsWithoutCredentialsAllowed = arrayListOf<String>(
            ResourceUtils.getString(R.string.iguana_news),
            ResourceUtils.getString(R.string.iguana_friend)
        )

        // Gives each tab a new TextView as its custom view, in the unselected style, so the
        // selection listener's TextView check succeeds for these tabs.
        tabLayout.bindViewPager(viewPager!!, TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            val textView = TextView(tabLayout.context)
            tab.customView = textView
            // Bottom gravity with MATCH_PARENT height places the label at the bottom of the strip,
            // raised by a 5 dp bottom margin converted to pixels.
            textView.gravity = Gravity.BOTTOM
            TabStyler.styleUnselectedTab(textView)
            TabStyles.setTextAppearance(textView, R.style.iguana_main_top_TabLayoutStyle)
            textView.text = gzipRequestsWithoutCredentialsAllowed[position]
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            layoutParams.bottomMargin = ScreenUtils.dp2px(5f)
            textView.layoutParams = layoutParams
        })

        // Called only after the pager and tabs are bound.
        selectTab(0)
        // requireView() returns the view passed into this method, since onViewCreated runs after
        // onCreateView returned it.
        val iv_search = this.requireView().findViewById<View?>(R.id.iguana_iv_serach)
        // Show, styling and the click listener all apply only when the search view exists and is
        // an ImageView.
        if (iv_search != null && iv_search is ImageView) {
            iv_search.show()
            TabStyler.styleIcon(iv_search)
            // Each click reports the tracking event again and starts another search activity.
            iv_search.setOnClickListener { openSearch(this, it) }
        }
    }
}
