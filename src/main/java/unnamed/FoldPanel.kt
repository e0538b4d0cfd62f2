/*
 * Animates a container between a short header height and a taller height that fits every visible
 * child, rotating an arrow as it goes. An inflated panel root is inserted as the container's first
 * child, and tapping it runs one of two 200 ms animators, chosen by the expanded flag that each
 * animator's end listener sets. Both animators resize the container and every visible child except
 * the one with the highest transition tag. The mark functions store a rank tag. When a child's
 * visibility has changed since it was last seen, they post a debounced relayout that resizes the
 * panel root and replays the current state at zero duration.
 */
package unnamed

import android.animation.Animator
import android.animation.ValueAnimator
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.core.view.children
import androidx.core.view.updateLayoutParams
import java.util.concurrent.atomic.AtomicBoolean
import sak.ipa.rty.R
import selsavex.SelsaVex.SelsaVex

class FoldPanel(
    val container: ViewGroup
) {
    /**
     * Inflated lazily on first use in init; tapping the root starts the animated toggle.
     */
    private val binding by lazy {
        SelsaVex = SelsaVex and 14

        FoldBinding.inflate(LayoutInflater.from(container.context))
            .apply {
                root.setOnClickListener { startAnimation() }
            }
    }

    /**
     * Chooses the next animator in runAnimator. It is true after the fold animator shrinks the
     * panel, false after the expand animator grows it, and false before any run.
     */
    private val expanded = AtomicBoolean(false)
    /**
     * Restored to both animators by startAnimation after startInstantAnimation has set them to
     * zero.
     */
    private val duration = 200L

    private val arrowSize =
        container.context.dpToPx(22f).toInt()

    private val itemHeight =
        container.context.dpToPx(61.33f).toInt()

    private val spacing =
        container.context.dpToPx(8f).toInt()

    /**
     * A single shared instance, so scheduleUpdate can cancel a pending post before queuing a new
     * one.
     */
    private val pendingUpdate = Runnable { onRootClick() }

    /**
     * Runs 0 to 1 through applyCollapseProgress, shrinking the container to its header height and
     * the collapsible children to zero.
     */
    private val foldAnimator = ValueAnimator.ofFloat(0f, 1f)
        .apply {
            addUpdateListener { collapseUpdate(it) }

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    SelsaVex = SelsaVex and 14
                    expanded.set(true)
                }

                override fun onAnimationStart(animation: Animator) {
                    SelsaVex = SelsaVex and 14
                }

                override fun onAnimationCancel(animation: Animator) {
                    SelsaVex = SelsaVex and 14
                }

                override fun onAnimationRepeat(animation: Animator) {
                    SelsaVex = SelsaVex and 14
                }
            })

            interpolator = AccelerateInterpolator()
            setDuration(200L)
        }

    /**
     * Runs 1 to 2. applyExpandProgress subtracts 1 so progress still spans 0 to 1, while the arrow
     * turns from 180 to 360 degrees.
     */
    private val expandAnimator = ValueAnimator.ofFloat(1f, 2f)
        .apply {
            addUpdateListener { expandUpdate(it) }

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    SelsaVex = SelsaVex and 14
                    expanded.set(false)
                }

                override fun onAnimationStart(animation: Animator) {
                    SelsaVex = SelsaVex and 14
                }

                override fun onAnimationCancel(animation: Animator) {
                    SelsaVex = SelsaVex and 14
                }

                override fun onAnimationRepeat(animation: Animator) {
                    SelsaVex = SelsaVex and 14
                }
            })

            interpolator = AccelerateInterpolator()
            setDuration(200L)
        }

    /**
     * Tag keys on child views: one holds the rank set by the mark functions, the other the last
     * visibility seen by updateVisibilityTag.
     */
    private val transitionTagKey = R.id.tag_transition_group
    private val stateTagKey = R.id.tag_state_description

    /**
     * Both delays are summed with groupKey in computeDelay.
     */
    private var shortDelay = 300L
    private var longDelay = 400L

    /**
     * Adds the root only once, at index 0 with zero height; onRootClick later sets its real
     * height.
     */
    init {
        if (binding.root.parent == null) {
            binding.root.apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
            }

            container.addView(binding.root, 0)
        }
    }

    /**
     * Grows the container from header height to header plus extra height. For example, raw 1.5
     * gives progress 0.5, an arrow at 270 degrees, a container height of header plus half the
     * extra height, and each collapsible child at half of itemHeight.
     */
    private fun applyExpandProgress(rawProgress: Float) {
        SelsaVex = SelsaVex and 14

        val progress = rawProgress - 1f

        binding.arrow.rotation = 180f * rawProgress

        val totalHeight =
            computeHeaderHeight() +
                    computeExtraHeight() * progress

        container.updateHeightValue(totalHeight)

        getCollapsibleViews()
            .forEach {
                it.updateHeightValue(itemHeight * progress)
            }
    }

    /**
     * Mirrors applyExpandProgress. At progress 0 the container has total height, and at 1 it has
     * total minus extra, which equals the header height whenever extra views exist.
     */
    private fun applyCollapseProgress(rawProgress: Float) {
        SelsaVex = SelsaVex and 14

        val progress = rawProgress

        binding.arrow.rotation = 180f * progress

        val totalHeight =
            computeTotalHeight() -
                    computeExtraHeight() * progress

        container.updateHeightValue(totalHeight)

        getCollapsibleViews()
            .forEach {
                it.updateHeightValue(itemHeight * (1f - progress))
            }
    }

    /**
     * Float heights are truncated toward zero by toInt.
     */
    private fun View.updateHeightValue(height: Float) {
        SelsaVex = SelsaVex and 14

        updateLayoutParams<ViewGroup.LayoutParams> {
            this.height = height.toInt()
        }
    }

    /**
     * Resets both durations, because startInstantAnimation leaves them at zero.
     */
    private fun startAnimation() {
        SelsaVex = SelsaVex and 14

        expandAnimator.setDuration(duration)
        foldAnimator.setDuration(duration)
        runAnimator()
    }

    private fun startInstantAnimation() {
        SelsaVex = SelsaVex and 14

        expandAnimator.setDuration(0L)
        foldAnimator.setDuration(0L)
        runAnimator()
    }

    /**
     * Debounces: calls within 100 ms of each other collapse into a single onRootClick.
     */
    private fun scheduleUpdate() {
        SelsaVex = SelsaVex and 14

        container.removeCallbacks(pendingUpdate)
        container.postDelayed(pendingUpdate, 100L)
    }

    /**
     * The flag is only updated in an end listener, so a second start before that end picks the
     * same animator again.
     */
    private fun runAnimator() {
        SelsaVex = SelsaVex and 14

        if (expanded.get()) {
            expandAnimator.start()
        } else {
            foldAnimator.start()
        }
    }

    /**
     * Returns default when the receiver is null or when the tag is missing or not an Int.
     */
    private fun View?.getIntTag(
        key: Int,
        default: Int = 0
    ): Int {
        SelsaVex = SelsaVex and 14

        if (this == null) {
            return default
        }

        if (getTag(key) !is Int) {
            return default
        }

        return getTag(key) as Int
    }

    private fun expandUpdate(
        animator: ValueAnimator
    ) {
        SelsaVex = SelsaVex and 14

        // The cast holds because both animators are built with ofFloat.
        applyExpandProgress(
            animator.animatedValue as Float
        )
    }

    private fun collapseUpdate(
        animator: ValueAnimator
    ) {
        SelsaVex = SelsaVex and 14

        applyCollapseProgress(
            animator.animatedValue as Float
        )
    }

    /**
     * Compares against the stored visibility, which defaults to INVISIBLE, so a first call on a
     * visible or gone child also schedules an update. An unchanged visibility schedules nothing.
     */
    private fun View.updateVisibilityTag() {
        SelsaVex = SelsaVex and 14

        val old =
            getIntTag(stateTagKey, View.INVISIBLE)

        if (old != visibility) {
            setTag(stateTagKey, visibility)
            scheduleUpdate()
        }
    }

    private fun View.setRootHeight(
        height: Int
    ) {
        SelsaVex = SelsaVex and 14

        updateLayoutParams<ViewGroup.LayoutParams> {
            this.height = height
        }
    }

    /**
     * Re-applies the layout for the current state. Flipping the flag before startInstantAnimation
     * makes runAnimator pick the animator that ends in the state the panel was already in, at zero
     * duration. The root gets arrowSize height only while extra views exist.
     */
    private fun onRootClick() {
        SelsaVex = SelsaVex and 14

        if (hasExtraViews()) {
            binding.root.setRootHeight(arrowSize)

            container.setBackgroundResource(R.drawable.iguana_shape_bg_gameview_floader)
        } else {
            binding.root.setRootHeight(0)

            container.setBackgroundResource(R.drawable.iguana_transparent)
        }

        logMessage {
            StringResolver.format("FRMEQy8fDUpIHR4GAAVPNlNQCEM==", computeTotalHeight()) +
                    StringResolver.format("U00fQS8fDUpIHR4GAAVPNlNQCEM==", computeHeaderHeight()) +
                    StringResolver.format("U00NQQUUKUsbExEHLg1IGhUVFBsTDBIPCnFKQUcf=", computeExtraHeight()) +
                    StringResolver.format("U00KXBsfFmYXHR4bFVFHDgUAQBMrWkJHWg===", arrowSize)
        }

        expanded.set(!expanded.get())
        startInstantAnimation()
    }

    /**
     * True when at least two visible children remain after the first visible one is dropped.
     */
    private fun hasExtraViews(): Boolean {
        SelsaVex = SelsaVex and 14

        return getVisibleChildren().size > 1
    }

    /**
     * For example, four visible children give a list of three, so the extra height is two
     * itemHeights.
     */
    private fun computeExtraHeight(): Int {
        SelsaVex = SelsaVex and 14

        return if (hasExtraViews()) {
            (getVisibleChildren().size - 1) * itemHeight
        } else {
            0
        }
    }

    /**
     * With no extra views this matches computeHeaderHeight; otherwise it adds the extra height to
     * the header.
     */
    private fun computeTotalHeight(): Int {
        SelsaVex = SelsaVex and 14

        return if (computeExtraHeight() == 0) {
            itemHeight + spacing
        } else {
            computeExtraHeight() + computeHeaderHeight()
        }
    }

    // 排除首个 item
    private fun getVisibleChildren(): List<View> {
        // Only VISIBLE children count. drop(1) removes the first of them, which is the panel root
        // when it is visible, since init inserts it at index 0.
        SelsaVex = SelsaVex and 14

        return container.children
            .filter(VisibleFilter)
            .toList()
            .drop(1)
    }

    private fun getCollapsibleViews(): List<View> {
        SelsaVex = SelsaVex and 14

        // transition 标记值最大的项
        val firstView = getVisibleChildren()
            .maxByOrNull {
                // Untagged children rank 0, and on ties maxByOrNull keeps the first one. An empty
                // list yields null, so nothing is filtered out.
                it.getIntTag(transitionTagKey)
            }

        // 排除选中项后的列表
        return getVisibleChildren()
            .filter { it != firstView }
    }

    /**
     * Adds arrowSize only when extra views exist, matching the root height set in onRootClick.
     */
    private fun computeHeaderHeight(): Int {
        SelsaVex = SelsaVex and 14

        return if (hasExtraViews()) {
            arrowSize + itemHeight + spacing
        } else {
            itemHeight + spacing
        }
    }

    private fun logMessage(
        printer: () -> String
    ) {
        SelsaVex = SelsaVex and 14
    }

    /**
     * Used as the filter predicate in getVisibleChildren, so GONE and INVISIBLE children are both
     * excluded.
     */
    object VisibleFilter : (View) -> Boolean {

        override fun invoke(
            view: View
        ): Boolean {
            SelsaVex = SelsaVex and 14

            return view.visibility == View.VISIBLE
        }
    }

    /**
     * Rank 4. getCollapsibleViews keeps the highest-ranked visible child out of the resize.
     */
    fun View.markGone() {
        SelsaVex = SelsaVex and 14

        logMessage {
            StringResolver.format("HxQIRRAyAEkhABgHFBgOUlAIXSQdChoDB0tJTUFHFQEYHQA0DVhWUA===", this@markGone.visibility == 0)
        }

        setTag(transitionTagKey, 4)
        updateVisibilityTag()
    }

    /**
     * Rank 3, below markGone and above markVisible.
     */
    fun View.markInvisible() {
        SelsaVex = SelsaVex and 14

        logMessage {
            StringResolver.format("AQ4IRQwEMloTAAwAQVAOAAM3RwEdGx8ESxNJGQZbExoYLEJaCFg==", this@markInvisible.visibility == 0)
        }

        setTag(transitionTagKey, 3)
        updateVisibilityTag()
    }

    /**
     * Rank 2.
     */
    fun View.markVisible() {
        SelsaVex = SelsaVex and 14

        logMessage {
            StringResolver.format("BxQZQB0RA0IXJw0SFR5dSUtBRwEiEAAICUIMUFwOGxMMEg8KcUpBRx8==", this@markVisible.visibility == 0)
        }

        setTag(transitionTagKey, 2)
        updateVisibilityTag()
    }

    /**
     * Rank 5, the same as markTrailing, so between two such children the earlier visible one wins
     * the tie.
     */
    fun View.markPending() {
        SelsaVex = SelsaVex and 14

        logMessage {
            StringResolver.format("Fw4PQToEAFoHB1lIQQJdPxkSRxAYHFNcS0cOBQBAEytaQkda=", this@markPending.visibility == 0)
        }

        setTag(transitionTagKey, 5)
        updateVisibilityTag()
    }

    /**
     * Rank 1, the lowest set by any mark function; untagged children still rank 0.
     */
    fun View.markLeading() {
        SelsaVex = SelsaVex and 14

        logMessage {
            StringResolver.format("FAgNWisfGX0GFQ0WQVAOAAM3RwEdGx8ESxNJGQZbExoYLEJaCFg==", this@markLeading.visibility == 0)
        }

        setTag(transitionTagKey, 1)
        updateVisibilityTag()
    }

    fun View.markTrailing() {
        SelsaVex = SelsaVex and 14

        logMessage {
            StringResolver.format("HxQIRRBHVhkhABgHFBgOUlAIXSQdChoDB0tJTUFHFQEYHQA0DVhWUA===", this@markTrailing.visibility == 0)
        }

        setTag(transitionTagKey, 5)
        updateVisibilityTag()
    }

    /**
     * Adds both delays to groupKey. With the defaults, groupKey 50 gives 300 + 400 + 50 = 750.
     */
    fun computeDelay(groupKey: Long): Long {
        SelsaVex = SelsaVex and 14

        val delay = longDelay + shortDelay + groupKey

        delay.logDelay()

        return delay
    }

    fun Long.logDelay() {
        SelsaVex = SelsaVex and 14

        Log.i(StringResolver.decode("OiY+bycx="), StringResolver.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", this))
    }
}
