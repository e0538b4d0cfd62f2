/*
 * A fragment whose view, inflated through a binding, holds a ViewPager2 with three RankFragment
 * pages (arguments 0, 1 and 2). Its tab layout is titled from three string resources in the same
 * order. computeDelay adds both fixed delays to its argument and logs the sum.
 */
package unnamed

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import sak.ipa.rty.R

class RankingFragment : BaseFragment() {
	private var shortDelay = 300L
	private var longDelay = 400L

	/**
	 * Adds 400 and 300 to value: 100 gives 800.
	 */
	fun computeDelay(value: Long): Long {
		val delayed = longDelay + shortDelay + value
		logDelay(delayed)
		return delayed
	}

	fun logDelay(value: Long) {
		// The log tag and message format are produced at runtime by StringDecoder.
		Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", value))
	}

	/**
	 * Assigned in onCreateView; reading it earlier throws.
	 */
	lateinit var viewBinding: FragmentRankingBinding

	override fun onVisibilityChanged(isVisibleToUser: Boolean) {}
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		viewBinding = FragmentRankingBinding.inflate(inflater, container, false)
		return viewBinding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Built again each time the view is created. createFragment hands back these same
		// instances by position.
		val fragmentList: MutableList<Fragment> = mutableListOf()
		fragmentList.add(RankFragment.newInstance(0))
		fragmentList.add(RankFragment.newInstance(1))
		fragmentList.add(RankFragment.newInstance(2))

		viewBinding.iguanaViewPager.adapter =
			object : FragmentStateAdapter(this@RankingFragment) {
				override fun createFragment(position: Int): Fragment {
					return fragmentList[position]
				}

				override fun getItemCount(): Int {
					return fragmentList.size
				}
			}

		val stringList: MutableList<String> = mutableListOf()
		stringList.add(R.string.iguana_rank_daily.getString())
		stringList.add(R.string.iguana_rank_week.getString())
		stringList.add(R.string.iguana_rank_month.getString())

		// Titles pair with pages by index, so both lists must keep the same order and length.
		viewBinding.tabLayout.setTitles(viewBinding.iguanaViewPager, stringList)
		viewBinding.iguanaViewPager.currentItem = 0
	}
}
