/*
 * Shows one gift group in a single inflated row and drives its combo through GiftCoinAnimator,
 * whose callbacks arrive in the nested ComboController. bindGift attaches the view to a container
 * when it has no parent, binds its state and starts the animator. Coin counts are checked against
 * a fixed list of thresholds, and a gift with a count above one is replayed one move per tick on
 * the main scheduler. On completion and dismissal the view posts tasks to itself, and runTask
 * finally clears the item and reports onFinished with its id.
 */
package selraren.greater.presponse.documents.rotating.finders.mapping

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.Dimens
import unnamed.GiftBean
import unnamed.GiftGroup
import unnamed.GiftUser
import unnamed.ItemGiveGiftBinding
import unnamed.PbEventParamTask
import unnamed.Scheduler
import unnamed.GiftItemStateHolder as StateHolder
import unnamed.StringResolver
import unnamed.TaskRunner
import unnamed.invisible
import unnamed.show

class GiftSlotView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
	interface SlotListener {
		fun onCoinReward(group: GiftGroup?, vfx: CoinConfig.VfxTier)
		fun onGiftMoved(from: GiftUser, to: GiftUser, gift: GiftBean)
		fun onFinished(unique: String)
		fun onCoinThreshold(actualCount: Int)
	}

	/**
	 * index and nextThreshold walk the thresholds list, while running, gift, fromUser and toUser
	 * hold a single repeat cycle at a time.
	 */
	class ComboController(private val owner: GiftSlotView) : GiftCoinAnimator.Callback2 {
		var index: Int = 0
		private val thresholds: MutableList<Int> = mutableListOf(
            10, 20, 30, 50, 66, 88, 100, 200, 300, 666, 1000, 3000
        )
		var nextThreshold: Int = thresholds.first()
		private val running = AtomicBoolean(false)
		private var gift: GiftBean? = null
		private var stepDelay: Long = 600L
		private val totalBudget: Int = 25
		private var shownCount: Int = 0
		private var fromUser: GiftUser? = null
		private var toUser: GiftUser? = null
		private val stepTask = Runnable { step(this, owner) }

		override fun onCoinCount(count: Int) {
			// After the list is exhausted, nextThreshold is -1, which is below the first entry, so
			// no more thresholds are reported until runTask resets it to 10.
			if (nextThreshold < thresholds.first()) {
				return
			}
			// Only one threshold is passed per call: a count of 35 with nextThreshold 20 reports
			// 20 and moves on to 30, and 30 waits for the next call.
			if (count >= nextThreshold) {
				owner.listener?.onCoinThreshold(nextThreshold)
				nextThreshold = if (++index < thresholds.size) thresholds[index] else -1
			}
		}

		override fun onCoinReward(vfx: CoinConfig.VfxTier?) {
			// A null tier ends the call without notifying the listener.
			owner.listener?.onCoinReward(owner.currentItem, vfx ?: return)
		}

		override fun onGiftSelected(gift: GiftBean) {
			val item = owner.currentItem ?: return
			// A count above one starts the timed repeat; a single gift moves once, right away.
			if (gift.count > 1) {
				startStep(item.from, item.to, gift)
				return
			}
			owner.listener?.onGiftMoved(item.from, item.to, gift)
		}

		override fun onCompleted() {
			reset()
			owner.post(PbEventParamTask(owner, 1))
		}

		override fun onDismissed() {
			owner.post(PbEventParamTask(owner, 2))
		}

		private fun startStep(from: GiftUser, to: GiftUser, gift: GiftBean) {
			// While a cycle is running or a gift is held, a new multi-count gift is ignored rather
			// than queued.
			if (!running.get() && this.gift == null) {
				shownCount = 0
				running.set(true)
				val uids = gift.uids.split(",")
				// Splits a budget of 25 across the recipients and clamps the result to 1..5: with
				// three uids, num is 8, avg is 5 and stepDelay is 180; with 30 uids, num is 0, avg
				// is 1 and stepDelay is 900.
				val num = if (uids.isNotEmpty()) totalBudget / uids.size else 5
				val avg = if (num > 5) 5 else num.coerceAtLeast(1)
				stepDelay = 900L / avg
				this.fromUser = from
				this.toUser = to
				this.gift = gift
				Scheduler.main.post(stepTask)
			}
		}

		private fun reset() {
			// Clearing running stops step at its next tick; shownCount stays as it is until the
			// next startStep sets it to zero.
			running.set(false)
			fromUser = null
			toUser = null
			gift = null
		}

		private fun scheduleStep() = Scheduler.main.postDelayed(stepTask, stepDelay)

		companion object {
			/** The combo's end: the exit animation (onCompleted) and the hiding (onDismissed). */
			@JvmStatic fun begin(owner: GiftSlotView) = owner.playExit()
			@JvmStatic fun end(owner: GiftSlotView) = owner.hideContent()

			// Repeats the gift move once per tick until the gift count is reached; keeps rescheduling while running.
			@JvmStatic
			fun step(ctrl: ComboController, owner: GiftSlotView) {
				// Returning here also ends the chain of rescheduled ticks.
				if (!ctrl.running.get()) return
				val total = ctrl.gift?.count ?: -1
				val next = ctrl.shownCount
				if (next < total) {
					ctrl.shownCount = next + 1
					// If the sender, the recipient or the gift is null, the return leaves step
					// before scheduleStep, which ends the cycle.
					owner.listener?.onGiftMoved(ctrl.fromUser ?: return, ctrl.toUser ?: return, ctrl.gift ?: return)
					TaskRunner.run {
						StringResolver.format("ABUOXigeCEMgARcdAAlCDFBbDhE6DB5bAkkcEQ9PLVdIVVBLFUkDFUsCNRcaDChBHB4VDkhUEBQUCkAIL0IcVEY==", total, ctrl.shownCount)
					}
				}
				// Rescheduling goes on after the count is reached, ticking idle until reset clears
				// running.
				ctrl.scheduleStep()
			}
		}
	}

	private val binding: ItemGiveGiftBinding by lazy {
		// Inflated on first use in init, with a fixed height of 69 dp, and its children may draw
		// outside its bounds.
		ItemGiveGiftBinding.inflate(LayoutInflater.from(context)).apply {
            root.clipChildren = false
			root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Dimens.dp(69f))
		}
	}

	private val comboController = ComboController(this)
	private val stateHolder  by lazy { StateHolder() }
	private val animator by lazy { GiftCoinAnimator(comboController) }
	private var currentItem: GiftGroup? = null
	var listener: SlotListener? = null

	init {
		clipChildren = false
		layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
		addView(binding.root)
		// The view stays invisible until bindGift shows it.
		invisible()
	}

	private fun playExit() = animator.playExitAnimation(this)

	private fun hideContent() {
		clearAnimation()
		invisible()
		binding.svgaPlayer.invisible()
		binding.actionDescText.invisible()
		postDelayed(PbEventParamTask(this, 0), 100L)
	}

	fun bindGift(container: LivestickerlistsectionheaderLayout, data: GiftGroup) {
		if (!data.canShow()) return
		// The view is added only when it has no parent, so rebinding keeps its current position.
		if (parent == null) container.addView(this)
		data.markShown()
		currentItem = data
		stateHolder.bind(data, binding)
		// The lambda lets the animator build number text through the state holder.
		animator.onItemBound(this, data, binding) { prefix, num ->
			stateHolder.buildNumberSpan(prefix, num)
		}
		show()
	}

	fun cancel() = animator.onCancel()

	/**
	 * Returns an empty string when no item is bound.
	 */
	fun getCurrentUnique() = currentItem?.uniqueId ?: ""

	fun indexInParent(): Int {
		// Returns -1 when the view is detached or its parent is not a ViewGroup.
		return (parent as? ViewGroup)?.indexOfChild(this) ?: -1
	}

	fun isHidden() = visibility == View.INVISIBLE

	fun refreshSpans() {
		// Does nothing when no item is bound.
		animator.scheduleGiftMapping(currentItem ?: return, binding) { prefix, num ->
			stateHolder.buildNumberSpan(prefix, num)
		}
	}

    private var baseDelay: Long = 300L
    private var extraDelay: Long = 400L

    fun computeDelay(l: Long): Long =
        (baseDelay + extraDelay + l).also { delay -> logDelay(delay) }

    fun logDelay(delay: Long) {
        Log.i(StringResolver.decode("OiY+bycx="), StringResolver.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay))
    }

	companion object {
		/** Runs 100 ms after hideContent: clears the item and tells the listener it has finished. */
		@JvmStatic
		fun runTask(view: GiftSlotView): Unit = with(view) {
			val unique = currentItem?.uniqueId ?: ""
			// Restarts the threshold walk, so the next group reports from 10 again, the first
			// entry of the list.
			comboController.index = 0
			comboController.nextThreshold = 10
			currentItem = null
			listener?.onFinished(unique)
		}
	}
}
