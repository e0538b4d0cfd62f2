/*
 * Shows gift animations in at most two stacked slot views. Gifts go through MainPoster to
 * GiftAnimationController, whose callbacks post back to this view to bind a group to a free slot
 * or refresh the slot showing it. Each slot reports through SlotEventListener: coin events become
 * rebate or message effects on a RecruitPanel over the parent, moves reach the public listener,
 * and finished groups are removed from the controller. clearAll resets both the controller side
 * and the slot views.
 */
package selraren.greater.presponse.documents.rotating.finders.mapping

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout

import selraren.greater.safely.Strategycentertadvappinfo

import unnamed.Dimens
import unnamed.GiftBean
import unnamed.GiftInfo
import unnamed.GiftUser
import unnamed.MainPoster
import unnamed.RecruitPanel
import unnamed.StringResolver

/**
 * 竖向排列的礼物槽位容器，最多同时使用 [maxSlots] 个槽位。
 */
class LivestickerlistsectionheaderLayout(context: Context, set: AttributeSet) :
    LinearLayout(context, set) {

    /**
     * Called on this view's post queue with the sender, receiver and gift reported by a slot's
     * onGiftMoved.
     */
    var listener: ((sender: GiftUser, receiver: GiftUser, giftInfo: GiftBean) -> Unit)? = null

    /**
     * Both are lazy, so neither the controller nor its callbacks exist until the first gift or
     * clear reaches them.
     */
    private val controller: GiftAnimationController by lazy {
        GiftAnimationController(callbacks)
    }
    private val callbacks: GiftInfoCallbacks by lazy {
        GiftInfoCallbacks(this)
    }

    /**
     * Built on the first effect or clear, and the parent must then be a ViewGroup or the cast
     * throws.
     */
    private val overlay: RecruitPanel by lazy {
        RecruitPanel(parent as ViewGroup)
    }
    private val maxSlots = 2
    /**
     * showSlotEffect indexes this list with a slot's indexInParent(), so a slot's place here is
     * taken as its place among the children.
     */
    private val slots = mutableListOf<GiftSlotView>()

    init {
        orientation = LinearLayout.VERTICAL
        // Lets slot animations and effects draw beyond this layout's bounds.
        clipChildren = false
        setPadding(0, Dimens.dp(200F), 0, 0)
        gravity = Gravity.CENTER_VERTICAL
    }

    /** queue a gift move animation. */
    fun sendGiftMove(giftBean: GiftBean, from: GiftUser, to: GiftUser) =
        postToHandler { dispatchGiftMove(this, giftBean, from, to) }

    /** clear all gift animations and effects.*/
    fun clearAll() {
        MainPoster.instance.reset()
        overlay.clear()
        // Controller state is cleared through MainPoster, the same route as sendGiftMove, while
        // slot views are cancelled and removed on this view's own post queue.
        postToHandler { stopController(this) }
        postRunnable { clearSlots(this) }
    }

    private fun postToHandler(r: Runnable): Unit = MainPoster.instance.post(r)

    /**
     * Runs r through View.post on the UI thread, unlike postToHandler, which goes through
     * MainPoster.
     */
    private fun postRunnable(r: Runnable) {
        post(r)
    }

    private fun attachSlotListener(slot: GiftSlotView) {
        slot.listener = SlotEventListener(this, slot)
    }

    /**
     * Synchronized so the find-then-add cannot create more than maxSlots slots. A hidden slot
     * is reused. Returns null when none qualifies and the limit is reached.
     */
    @Synchronized
    private fun obtainSlot(): GiftSlotView? {
        // Hidden slots are reused first: with two slots and the second hidden, the second is
        // returned; with one visible slot a new one is made; with two visible slots the result is
        // null.
        var choose = slots.find { it.isHidden() }
        if (choose == null && slots.size < maxSlots) {
            choose = GiftSlotView(context)
            // The listener is set once, at creation, so a reused slot keeps its first
            // SlotEventListener.
            attachSlotListener(choose)
            slots.add(choose)
        }
        return choose
    }

    private fun scheduleRemove(unique: String) = postToHandler { removeUniqueOnUi(this, unique) }

    companion object {
        private fun clearSlots(root: LivestickerlistsectionheaderLayout) {
            root.slots.forEach { it.cancel() }
            root.slots.clear()
            root.removeAllViews()
        }

        private fun stopController(root: LivestickerlistsectionheaderLayout) = root.controller.clearAll()

        private fun dispatchGiftMove(
            root: LivestickerlistsectionheaderLayout,
            giftBean: GiftBean,
            from: GiftUser,
            to: GiftUser
        ) {
            root.controller.addGift(giftBean, from, to)
        }

        /**
         * Removes a finished group from the controller; scheduleRemove reaches it through
         * MainPoster.
         */
        @JvmStatic
        fun removeUniqueOnUi(root: LivestickerlistsectionheaderLayout, unique: String) =
            root.controller.removeGroup(unique)
    }

    private class GiftInfoCallbacks(root: LivestickerlistsectionheaderLayout) :
        GiftAnimationController.Callback {
        private val layout = root

        /**
         * Each controller callback is posted again with View.post, so slot lookups and binding
         * happen on this view's post queue.
         */
        override fun onUpdated(group: GiftInfo) = layout.postRunnable { refreshSlotByInfo(layout, group) }

        /**
         * A group added first or last is shown the same way, on a free slot.
         */
        override fun onAddedFirst(group: GiftInfo) = onAddedLast(group)

        override fun onAddedLast(group: GiftInfo) = layout.postRunnable { showInfoOnSlot(layout, group) }

        companion object {
            /**
             * When obtainSlot returns null, the group is not bound to any slot.
             */
            private fun showInfoOnSlot(root: LivestickerlistsectionheaderLayout, info: GiftInfo) = root.obtainSlot()?.bindGift(root, info)

            /**
             * The slot is matched by its current unique against info.uniqueId(). If nothing matches,
             * nothing is refreshed.
             */
            private fun refreshSlotByInfo(root: LivestickerlistsectionheaderLayout, info: GiftInfo) = root.slots.find { it.getCurrentUnique() == info.uniqueId() }?.refreshSpans()
        }
    }

    private class SlotEventListener(root: LivestickerlistsectionheaderLayout, slot: GiftSlotView) :
        GiftSlotView.SlotListener {
        private val layout = root
        private val slotView = slot

        /**
         * Only a coin count is passed, so showSlotEffect can show a rebate but no message.
         */
        override fun onCoinThreshold(actualCount: Int) = layout.showSlotEffect(slotView.indexInParent(), actualCount)

        /**
         * A moneyNum of 0 skips the rebate, so only the message effect can appear.
         */
        override fun onCoinReward(group: GiftInfo?, vfx: CoinConfig.VfxTier) =
            layout.showSlotEffect(slotView.indexInParent(), 0, vfx, group)

        override fun onGiftMoved(from: GiftUser, to: GiftUser, bean: GiftBean) =
            layout.postRunnable { invokeGiftListener(layout, from, to, bean) }

        /**
         * Removal goes through MainPoster to the controller, the same route that adding takes.
         */
        override fun onFinished(unique: String) = layout.scheduleRemove(unique)

        companion object {
            private fun invokeGiftListener(
                root: LivestickerlistsectionheaderLayout,
                from: GiftUser,
                to: GiftUser,
                bean: GiftBean
            ) {
                root.listener?.invoke(from, to, bean)
            }
        }
    }

    private fun showSlotEffect(
        slotIndex: Int,
        moneyNum: Int,
        vfxTier: CoinConfig.VfxTier? = null,
        giftInfo: GiftInfo? = null
    ) {
        if (Strategycentertadvappinfo.isSuppressed()) return
        // The message effect needs the sender's profile. Without it nothing is shown, not even the
        // rebate.
        if (vfxTier != null && giftInfo?.from?.extra == null) return
        // An index outside the list, e.g. from a slot after clearAll emptied the list, shows
        // nothing.
        if (slotIndex in 0..<slots.size) {
            val panel = overlay
            val slot = slots[slotIndex]
            val location = IntArray(2)
            slot.getLocationOnScreen(location)
            // This is the slot's vertical centre on screen, e.g. top 800 and height 120 give 860,
            // and both effects are placed at that height.
            val centerY = location[1] + slot.measuredHeight / 2
            if (moneyNum > 0) {
                // The first argument tells the panel whether the effect belongs to the slot at
                // index 0.
                panel.showRebate(slotIndex == 0, centerY, moneyNum)
            }
            if (vfxTier != null) {
                // extra is non-null here because of the earlier check; the empty fallback only
                // covers a null avatarUrl.
                panel.showMessage(
                    slotIndex == 0,
                    centerY,
                    giftInfo?.from?.extra?.avatarUrl ?: "",
                    vfxTier.coins,
                    vfxTier.times
                )
            }
        }
    }

    fun computeDelay(stayDuration: Long): Long {
        // The total is the fixed start and gift delays plus the stay, e.g. 300 + 400 + 2000 = 2700
        // for a stay of 2000.
        val delay = startDelay + giftDelay + stayDuration
        logDelay(delay)
        return delay
    }

    fun logDelay(delay: Long) {
        Log.i(StringResolver.decode("OiY+bycx="), StringResolver.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay))
    }

    /**
     * These are never reassigned in this class and only feed computeDelay.
     */
    private var startDelay = 300L
    private var giftDelay = 400L

}
