package selraren.greater.safely.inroom.category

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import sak.ipa.rty.R
import unnamed.NoDataFragment
import unnamed.ResourceUtils

/**
 * The notices on the user's posts, opened from DynamicTabFragment's notice icon: one
 * NoDataFragment list a kind, in the order DynamicTabFragment counts them (comments 1, likes 2,
 * gifts 5, interactions 4). start opens the tab at index.
 */
class OrderListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        val tabs = TabLayout(this)
        root.addView(tabs)
        val pager = ViewPager2(this)
        root.addView(pager, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(root)
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = TYPES.size

            override fun createFragment(position: Int): Fragment = NoDataFragment.newInstance(TYPES[position])
        }
        TabLayoutMediator(tabs, pager) { tab, position -> tab.text = ResourceUtils.getString(TITLES[position]) }.attach()
        pager.setCurrentItem(intent.getIntExtra(EXTRA_INDEX, 0), false)
    }

    companion object {
        private val TYPES = intArrayOf(1, 2, 5, 4)
        private val TITLES = intArrayOf(
            R.string.iguana_notice_comment,
            R.string.iguana_notice_like,
            R.string.iguana_notice_gift,
            R.string.iguana_notice_interactive
        )

        // A plain key: only this class writes and reads it.
        private const val EXTRA_INDEX = "iguana_notice_tab"

        @JvmStatic
        fun start(context: Context?, index: Int) {
            context ?: return
            context.startActivity(Intent(context, OrderListActivity::class.java).putExtra(EXTRA_INDEX, index))
        }
    }
}
