/*
 * A TabLayout that reads per-tab margins and indicator sizing from styled attributes when it is
 * built, applies the margins to each tab view as it is added, and wraps any selected-tab indicator
 * drawable in an inner drawable. TabLayout positions that wrapper under the selected tab. On every
 * draw, the wrapper recomputes the real drawable's bounds from indicatorWidth, the start and end
 * offsets, the layout direction and the indicator gravity. Because the wrapper reads those fields
 * at draw time, changing them only needs a redraw. bindViewPager and setTitles each detach any
 * previous TabLayoutMediator before attaching a new one, so one mediator at a time drives the
 * tabs.
 */
package selraren.greater.presponse.pennyweight.scrollable

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import selsavex.SelsaVex
import unnamed.AdapterItemListener
import unnamed.AttrIds2
import unnamed.StringResolver

open class Adtsendingmessageslistener @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TabLayout(context, attrs, defStyleAttr) {
    private var mediator: TabLayoutMediator? = null
    /**
     * Created on the first setSelectedTabIndicator call and then reused, so later calls only swap
     * its wrapped drawable and its size.
     */
    private var indicator: IndicatorDrawable? = null

    /**
     * A positive value narrower than the tab centres the indicator at this width; 0, or a value at
     * least as wide as the tab, falls back to the start and end offsets.
     */
    var indicatorWidth: Int = 0
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return field
        }
        set(value) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            field = value
        }
    /**
     * Inset from the tab's start edge, which swaps with tabEndOffset in right-to-left layouts;
     * outside code changes it only through setIndicatorMargin.
     */
    var tabStartOffset: Int = 0
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return field
        }
        private set
    var tabEndOffset: Int = 0
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return field
        }
        private set
    /**
     * Raises the whole indicator for bottom gravity, and raises only its bottom edge for center
     * and stretch gravity.
     */
    var indicatorInset: Int = 0
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return field
        }
        set(value) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            field = value
        }

    private val tabMarginStart: Int
    private val tabMarginEnd: Int
    private val tabMarginBottom: Int
    private val tabMarginTop: Int

    init {
        // Index 5 is a shared margin that each side margin falls back to: with index 5 at 8px and
        // only index 8 set to 4px, the start margin is 4 and the other three are 8.
        context.obtainStyledAttributes(attrs, AttrIds2.tab_layout, defStyleAttr, 0).apply {
            val tabMargin = getDimensionPixelSize(5, 0)
            tabMarginStart = getDimensionPixelSize(8, tabMargin)
            tabMarginEnd = getDimensionPixelSize(7, tabMargin)
            tabMarginBottom = getDimensionPixelSize(6, tabMargin)
            tabMarginTop = getDimensionPixelSize(9, tabMargin)

            // Each default is the field's current value, which is 0, so an absent attribute leaves
            // draw using the offset-based layout.
            indicatorWidth = getDimensionPixelSize(
                4,
                indicatorWidth
            )
            tabStartOffset = getDimensionPixelSize(
                2,
                tabStartOffset
            )
            tabEndOffset = getDimensionPixelSize(
                1,
                tabEndOffset
            )
            indicatorInset =
                getDimensionPixelSize(0, indicatorInset)
        }
    }

    private var startDelay = 300L

    private var endDelay = 400L

    /**
     * Adds both fixed delays to the argument, so a delay of 100 returns 800, and logs the sum
     * before returning it.
     */
    fun addDelay(delay: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return (endDelay + startDelay + delay).also { logDelay(it) }
    }

    /**
     * Writes an info-level log whose tag and text StringResolver builds, with the text formatted
     * from delay.
     */
    fun logDelay(delay: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(StringResolver.decode("OiY+bycx="), StringResolver.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay))
    }

    /**
     * An inner class, so on every draw it reads the outer view's width, offsets, inset, gravity
     * and direction instead of copies of them.
     */
    private inner class IndicatorDrawable : GradientDrawable() {
        /**
         * Replaced on each setSelectedTabIndicator call; while it is null, draw paints nothing.
         */
        var drawable: Drawable? = GradientDrawable()
            set(value) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                field = value
            }
        private var startDelay = 300L

        private var endDelay = 400L

        fun addDelay(delay: Long): Long {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return (endDelay + startDelay + delay).also { logDelay(it) }
        }

        fun logDelay(delay: Long) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            Log.i(StringResolver.decode("OiY+bycx="), StringResolver.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay))
        }

        /**
         * The wrapper's own bounds are the area TabLayout gives the indicator, and this method
         * narrows and shifts them for the wrapped drawable. If either dimension is 0, the wrapped
         * drawable is drawn with whatever bounds it already had.
         */
        override fun draw(canvas: Canvas) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            val background = this.drawable
            if (background != null) {
                val bounds = bounds
                val boundsWidth = bounds.width()
                val boundsHeight = bounds.height()
                if (boundsWidth > 0 && boundsHeight > 0) {
                    var left = bounds.left
                    var right = bounds.right
                    var top = bounds.top
                    var bottom = bounds.bottom
                    // Horizontal placement is shared; the vertical shift depends on the indicator gravity
                    when (tabIndicatorGravity) {
                        TabLayout.INDICATOR_GRAVITY_TOP -> {
                            // With bounds 0..100 and indicatorWidth 40, the indicator spans
                            // 30..70. With width 0 and offsets start 10 and end 20, it spans
                            // 10..80, or 20..90 in right-to-left.
                            left =
                                if (indicatorWidth in 1 until boundsWidth) {
                                    bounds.left + ((boundsWidth - indicatorWidth) / 2)
                                } else if (isRtl) {
                                    bounds.left + tabEndOffset
                                } else {
                                    bounds.left + tabStartOffset
                                }
                            right =
                                if (indicatorWidth in 1 until boundsWidth) {
                                    bounds.right - ((boundsWidth - indicatorWidth) / 2)
                                } else if (isRtl) {
                                    bounds.right - tabStartOffset
                                } else {
                                    bounds.right - tabEndOffset
                                }
                            // indicatorVerticalOffset always returns 0, so this shift never
                            // happens and top gravity keeps the full height.
                            if (indicatorVerticalOffset > 0) {
                                top = bounds.top + indicatorVerticalOffset
                                bottom = bounds.bottom + indicatorVerticalOffset
                            }
                        }
                        TabLayout.INDICATOR_GRAVITY_CENTER, TabLayout.INDICATOR_GRAVITY_STRETCH -> {
                            left =
                                if (indicatorWidth in 1 until boundsWidth) {
                                    bounds.left + ((boundsWidth - indicatorWidth) / 2)
                                } else if (isRtl) {
                                    bounds.left + tabEndOffset
                                } else {
                                    bounds.left + tabStartOffset
                                }
                            right =
                                if (indicatorWidth in 1 until boundsWidth) {
                                    bounds.right - ((boundsWidth - indicatorWidth) / 2)
                                } else if (isRtl) {
                                    bounds.right - tabStartOffset
                                } else {
                                    bounds.right - tabEndOffset
                                }
                            // Top moves by indicatorVerticalOffset, which is 0, so only the bottom
                            // edge rises by indicatorInset: an inset of 4 on bounds 90..96 gives
                            // 90..92.
                            top = bounds.top - indicatorVerticalOffset
                            bottom = bounds.bottom - indicatorInset
                        }
                        TabLayout.INDICATOR_GRAVITY_BOTTOM -> {
                            left =
                                if (indicatorWidth in 1 until boundsWidth) {
                                    bounds.left + ((boundsWidth - indicatorWidth) / 2)
                                } else if (isRtl) {
                                    bounds.left + tabEndOffset
                                } else {
                                    bounds.left + tabStartOffset
                                }
                            right =
                                if (indicatorWidth in 1 until boundsWidth) {
                                    bounds.right - ((boundsWidth - indicatorWidth) / 2)
                                } else if (isRtl) {
                                    bounds.right - tabStartOffset
                                } else {
                                    bounds.right - tabEndOffset
                                }
                            // Moves the whole indicator up by the inset: bounds 90..96 with an
                            // inset of 4 become 86..92. A gravity that no branch matches keeps the
                            // bounds unchanged.
                            if (indicatorInset > 0) {
                                top = bounds.top - indicatorInset
                                bottom = bounds.bottom - indicatorInset
                            }
                        }
                    }
                    // Applied on every draw, so the wrapped drawable follows each change TabLayout
                    // makes to the wrapper's bounds.
                    background.setBounds(left, top, right, bottom)
                }
                background.draw(canvas)
            }
        }
    }

    /**
     * Width is indicatorWidth when it is positive, otherwise the incoming width; height is the
     * intrinsic height, or the bounds height when the intrinsic height is not positive. If neither
     * height is positive, or the drawable is null, the wrapper keeps its previous size.
     */
    override fun setSelectedTabIndicator(indicatorDrawable: Drawable?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (indicator == null) {
            indicator = IndicatorDrawable()
        }

        if (indicatorDrawable != null) {
            if (indicatorDrawable.intrinsicHeight > 0) {
                indicator?.setSize(
                    if (indicatorWidth <= 0) indicatorDrawable.intrinsicWidth else indicatorWidth,
                    indicatorDrawable.intrinsicHeight
                )
            } else if (indicatorDrawable.bounds.height() > 0) {
                indicator?.setSize(
                    if (indicatorWidth <= 0) indicatorDrawable.bounds.width() else indicatorWidth,
                    indicatorDrawable.bounds.height()
                )
            }
        }
        indicator?.drawable = indicatorDrawable
        // TabLayout always receives the wrapper and not the caller's drawable, so the bounds logic
        // in draw always applies.
        super.setSelectedTabIndicator(indicator)
    }

    private val indicatorVerticalOffset: Int
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return 0
        }

    /**
     * Margins are set after super.addTab so that the tab view already has its layout params; if
     * those params are not MarginLayoutParams, the tab keeps its default spacing.
     */
    override fun addTab(tab: TabLayout.Tab, position: Int, addingCurrentTab: Boolean) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.addTab(tab, position, addingCurrentTab)
        (tab.view.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            marginStart = tabMarginStart
            marginEnd = tabMarginEnd
            topMargin = tabMarginTop
            bottomMargin = tabMarginBottom
        }
    }

    fun bindViewPager(
        viewPager: ViewPager2,
        onConfigureTabCallback: TabLayoutMediator.TabConfigurationStrategy
    ) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Detaching first stops the old mediator from rebuilding the tabs alongside the new one.
        mediator?.detach()
        // attach() fills the tabs from the pager's adapter through the callback, so the pager
        // needs an adapter by then.
        mediator = TabLayoutMediator(
            this,
            viewPager,
            onConfigureTabCallback
        ).apply { attach() }
    }

    private val isRtl: Boolean
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return layoutDirection == View.LAYOUT_DIRECTION_RTL
        }

    companion object {
        @JvmStatic
        fun bindTitles(
            titles: List<CharSequence>,
            tab: TabLayout.Tab,
            position: Int
        ) = applyTitle(titles, tab, position)

        private fun applyTitle(
            titles: List<CharSequence>,
            tab: TabLayout.Tab,
            position: Int
        ) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // With 3 titles, position 4 gets titles[1]; with an empty list, the tab's text is left
            // unchanged.
            val titleSize = titles.size
            if (titleSize > 0) {
                // Titles repeat when there are more tabs than titles
                tab.text = titles[position % titleSize]
            }
        }
    }

    /**
     * Uses the same replace-then-attach sequence as bindViewPager, with an AdapterItemListener
     * built from titles and 0 as the strategy.
     */
    fun setTitles(
        viewPager: ViewPager2,
        titles: List<CharSequence>
    ) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        mediator?.detach()
        mediator = TabLayoutMediator(
            this,
            viewPager,
            AdapterItemListener(titles, 0)
        ).apply { attach() }
    }

    /** Sets both side offsets of the indicator (start and end) to the same margin. */
    fun setIndicatorMargin(margin: Int) {
        tabStartOffset = margin
        tabEndOffset = margin
        // A redraw is enough because IndicatorDrawable reads both offsets inside draw.
        invalidate()
    }
}
