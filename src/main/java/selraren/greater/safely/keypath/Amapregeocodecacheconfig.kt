/*
 * A LinearLayout that shows one rank entry at a time, a name plus three images, and cycles through
 * a list of entries with an out-then-in animation. The cycle is a loop of callbacks:
 * autoScrollTask runs advanceIfVisible, which bumps the index and starts the out animation; the
 * out listener rebinds the views and starts the in animation; the in listener schedules the next
 * task 5 seconds later. Whenever the view is not on screen the loop waits 5 seconds and tries
 * again instead of animating. setItems, setActive and the lifecycle observer start or stop that
 * loop from outside.
 */
package selraren.greater.safely.keypath

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import sak.ipa.rty.R

import unnamed.ImageLoader
import unnamed.Logger2
import unnamed.RankInfo
import unnamed.ResourceUtils
import unnamed.StringDecoder

class Amapregeocodecacheconfig(
    context: Context,
    attributeSet: AttributeSet?
) : LinearLayout(context, attributeSet) {
    // Views
    private val nameLazy = lazy { findViewById<View>(R.id.iguana_charm_name) as TextView }
    private val firstIconLazy = lazy { findViewById<ImageView>(R.id.iguana_rank_first) }
    private val secondIconLazy = lazy { findViewById<ImageView>(R.id.iguana_rank_second) }
    private val thirdIconLazy = lazy { findViewById<ImageView>(R.id.iguana_rank_third) }
    /**
     * The listener is set on the first child animation of the set only, so the rebind happens when
     * that child ends.
     */
    private val outAnimation = lazy {
        (AnimationUtils.loadAnimation(context, R.anim.iguana_room_rank_out) as AnimationSet).apply {
            animations[0]?.setAnimationListener(animationListener)
        }
    }
    /**
     * Ending the in animation schedules the next advance, which closes the cycle.
     */
    private val inAnimation = lazy {
        (AnimationUtils.loadAnimation(context, R.anim.iguana_room_rank_in) as AnimationSet).apply {
            animations[0]?.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    scheduleAutoScroll()
                }

            })
        }
    }
    /**
     * Inflated with no parent; the init block supplies MATCH_PARENT layout params when adding it.
     */
    private val container =
        lazy {
            LayoutInflater.from(context).inflate(R.layout.iguana_item_srcoll_vbanner_layout, null)
        }

    // Data
    private val items = mutableListOf<RankInfo>()
    /**
     * Only ever increases or is reset to 0; getCurrentPosition wraps it with a modulo.
     */
    private var currentIndex = 0
    // Shows the next item when it fires
    private val autoScrollTask = Runnable { advanceIfVisible() }
    private var active = false
    private val animationListener = object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) = Unit
        override fun onAnimationRepeat(animation: Animation) = Unit

        // Runs between the two animations, so the new entry is bound while the view is animated
        // out.
        override fun onAnimationEnd(animation: Animation) {
            // The list can be cleared by applyItems while the out animation is still running.
            if (items.isEmpty()) return
            bindAllViews()
            playInAnimation()
        }
    }

    init {
        addView(
            getContainerView(),
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }

    /**
     * Returns null when the list is empty.
     */
    fun getCurrentItem() = if (getCurrentPosition() < 0) null else items[getCurrentPosition()]
    private fun getNameView() = nameLazy.value

    private fun getFirstIcon() = firstIconLazy.value
    private fun getSecondIcon() = secondIconLazy.value
    private fun getThirdIcon() = thirdIconLazy.value
    private fun getInAnimation() = inAnimation.value
    private fun getOutAnimation() = outAnimation.value
    /**
     * With 3 items and currentIndex 7, the position is 7 % 3 = 1.
     */
    fun getCurrentPosition() = if (items.isEmpty()) -1 else currentIndex % items.size

    private fun applyItems(list: List<RankInfo?>) {
        val cpRank = ResourceUtils.getString(R.string.iguana_cpRank)
        // Drops null entries and any entry whose primaryText equals the iguana_cpRank string.
        val tempItems = list.filterNotNull().filter { RankInfo -> cpRank != RankInfo.primaryText }
        // No entries left: the banner is hidden and any pending advance and running animation are
        // stopped.
        if (tempItems.isNullOrEmpty()) {
            items.clear()
            getContainerView().visibility = View.GONE
            cancelAutoScroll()
            getContainerView().clearAnimation()
            return
        }
        items.apply {
            clear()
            addAll(tempItems)
        }
        currentIndex = 0
        // Binds the first entry before the banner is made visible.
        bindAllViews()
        getContainerView().visibility = View.VISIBLE
    }

    private fun bindFirstIcon() {
        getCurrentItem()?.let {
            ImageLoader.getInstance().loadImage(it.secondaryText, getFirstIcon())
        } ?: return
    }

    private fun bindSecondIcon() {
        getCurrentItem()?.let {
            ImageLoader.getInstance().loadImage(it.tertiaryText, getSecondIcon())
        } ?: return
    }

    private fun bindThirdIcon() {
        getCurrentItem()?.let {
            ImageLoader.getInstance().loadImage(it.footerText, getThirdIcon())
        } ?: return
    }

    private fun bindName() {
        getCurrentItem()?.let {
            getNameView().text = it.primaryText
        } ?: return
    }

    private fun getContainerView(): View = container.value


    /**
     * These durations are only read by computeCycleTime, not by the loaded animations.
     */
    private var enterDuration: Long = 300L
    private var exitDuration: Long = 400L

    private fun logMessage(message: String) {
        Logger2.log(StringDecoder.decode("OgYeTwcRMk0AGxUfNw5cHRkCTx42GB0PDlw=="), message)
    }

    private fun scheduleAutoScroll() {
        // Removing first keeps at most one pending autoScrollTask.
        cancelAutoScroll()
        postDelayed(autoScrollTask, 5000L)
    }

    private fun cancelAutoScroll() {
        removeCallbacks(autoScrollTask)
    }

    /**
     * With delay 5000 this returns 400 + 300 + 5000 = 5700 and logs it.
     */
    fun computeCycleTime(delay: Long): Long {
        return (exitDuration + enterDuration + delay).also(::logDuration)
    }

    fun logDuration(duration: Long) {
        Log.i(
            StringDecoder.decode("OiY+bycx="),
            StringDecoder.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", duration)
        )
    }

    // Animates to the next item only while on screen, otherwise tries again later
    private fun advanceIfVisible() {
        if (items.isEmpty()) return
        val rect = Rect()
        // getGlobalVisibleRect returns false when no part of the view is on screen.
        val visible = getGlobalVisibleRect(rect)
        if (visible) {
            currentIndex = currentIndex + 1
            getContainerView().startAnimation(getOutAnimation())
        } else {
            // The index is not advanced while hidden, so the same entry is still shown when the
            // view returns.
            scheduleAutoScroll()
        }
        logMessage(
            StringDecoder.format(
                "NA0ETAgcN0cBHRsfBDlLCgRBFFIdHgYABU82U1AIQ1RCUwgYeAADCEweEVlJQQJJHBEPTy1XS1VT=",
                rect,
                visible
            )
        )
    }

    private fun playInAnimation() {
        val rect = Rect()
        // If the view went off screen during the out animation, the in animation is skipped and
        // the loop resumes through a new 5 second wait.
        if (getGlobalVisibleRect(rect)) {
            getContainerView().startAnimation(getInAnimation())
        } else {
            getContainerView().clearAnimation()
            scheduleAutoScroll()
        }
    }

    private fun bindAllViews() {
        bindFirstIcon()
        bindSecondIcon()
        bindThirdIcon()
        bindName()
    }

    /**
     * The task is scheduled even for an empty list; advanceIfVisible then returns without acting.
     */
    fun setItems(items: List<RankInfo?>) {
        applyItems(items)
        scheduleAutoScroll()
    }

    fun getCurrentRankType(): Int {
        // Maps the current entry's primaryText to a type code: 0, 1, 2 or 4, or -1 for no entry or
        // an unmatched text.
        val item = getCurrentItem() ?: return -1
        return when (item.primaryText) {
            ResourceUtils.getString(R.string.iguana_roomRank) -> 0
            ResourceUtils.getString(R.string.iguana_giftRank) -> 1
            ResourceUtils.getString(R.string.iguana_charmRank) -> 2
            ResourceUtils.getString(R.string.iguana_cpRank) -> 4
            else -> -1
        }
    }

    fun setActive(value: Boolean) {
        // Only a change of value starts or cancels the loop; repeated calls with the same value do
        // nothing.
        if (active != value) {
            active = value
            if (value) scheduleAutoScroll() else cancelAutoScroll()
        }
    }

    /**
     * Must be added to a lifecycle by the owner; onStart restarts the loop and onStop halts it.
     */
    inner class RegisterLifecycleObserver : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
            scheduleAutoScroll()
            logMessage(StringDecoder.decode("ABUKXB1QDUEdBFkVEwRDSR8PfQYVCwc=="))
        }

        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
            // Stops any running animation as well as the pending task, so no callback advances the
            // banner while stopped.
            getContainerView().clearAnimation()
            cancelAutoScroll()
            logMessage(StringDecoder.decode("Hw4EXkkTAEARERVTBxlBBFAOQCEAFgM=="))
        }
    }
}
