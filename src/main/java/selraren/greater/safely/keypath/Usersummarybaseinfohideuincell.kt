/*
 * Search-style single-line text field that shows a search icon with its hint centered while the
 * field is empty and the soft keyboard is hidden. Otherwise it draws them start-aligned, with a
 * clear icon at the end whenever there is text. Flags read from styled attributes in init decide
 * which of these behaviors run. When restoreHint is on, a global layout listener is registered
 * while the view is attached. updateKeyboardState, reachable through the companion, then compares
 * the visible window frame with the screen height to set hintVisible, cursor visibility and the
 * hint text, and onDraw reads hintVisible to choose the centered or the normal layout.
 */
package selraren.greater.safely.keypath

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

import androidx.core.content.ContextCompat

import sak.ipa.rty.R

import selsavex.SelsaVex

import unnamed.AttrIds2
import unnamed.Dimens
import unnamed.Formatter
import unnamed.GlobalLayoutListener
import unnamed.KeyboardCheckRunnable
import unnamed.ResourceUtils
import unnamed.StringDecoder

@SuppressLint("AppCompatCustomView")
class Usersummarybaseinfohideuincell @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : EditText(context, attrs, defStyleAttr) {
    /**
     * Without attrs these initial values stand: centering, the clear icon and hint restoring stay
     * off while applyCenterStyle stays on.
     */
    private var iconCentered = false
    private var showClearIcon = false
    private var drawClearIcon = false
    private var keepHintWhenFocused = false
    private var restoreHint = false
    private var searchIconRes = R.drawable.iguana_ic_search
    private var layoutListener: GlobalLayoutListener? = null
    /**
     * Written by updateKeyboardState; when true together with iconCentered, onDraw centers the
     * search icon and hint instead of start-aligning them.
     */
    private var hintVisible = true
    private var applyCenterStyle = true
    /**
     * Hint put back when the keyboard hides; it is captured from XML only when restoreHint is on,
     * and while it is empty the hidden-keyboard branch leaves the hint untouched.
     */
    private var savedHint = ""
    /**
     * Drawn in the end slot when text is present and used for tap hit-testing; it gets bounds only
     * once it has passed through setCompoundDrawablesRelativeWithIntrinsicBounds.
     */
    private var clearDrawable: Drawable =
            ContextCompat.getDrawable(context, R.drawable.iguana_btn_edit_del)!!

    /**
     * Computed once on first use, so a later change of direction is not picked up.
     */
    private val rtlFlag: Boolean by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Formatter.isRtl()
    }

    private val screenHeight: Int by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        context.resources.displayMetrics.heightPixels
    }

    /**
     * One sixth of the screen height; a 2400 px screen gives 400 px, the smallest gap below the
     * visible frame that counts as an open keyboard.
     */
    private val keyboardThreshold: Int by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        screenHeight / 6
    }

    /**
     * Starts at -1 so the first check always applies a state instead of returning early.
     */
    private var lastKeyboardHeight = -1

    init {
        isFocusable = true
        isFocusableInTouchMode = true

        if (context != null && attrs != null) {
            // Each flag is read by its index in this styleable array and defaults to true when the
            // XML leaves it out.
            val typedArray = context.obtainStyledAttributes(attrs, AttrIds2.CenterIconEdittext)
            iconCentered = typedArray.getBoolean(
                2, true
            )
            showClearIcon = typedArray.getBoolean(
                6, true
            )
            drawClearIcon = typedArray.getBoolean(
                4, true
            )
            keepHintWhenFocused = typedArray.getBoolean(
                5, true
            )
            restoreHint = typedArray.getBoolean(
                3, true
            )
            applyCenterStyle = typedArray.getBoolean(
                1, true
            )
            searchIconRes = typedArray.getResourceId(
                0,
                R.drawable.iguana_ic_search
            )
            // An end drawable set in XML replaces the default clear icon
            compoundDrawablesRelative[2]?.let { clearDrawable = it }
            typedArray.recycle()
        }
        // Runs before the RTL and hint steps, so padding, text size and colors given in XML are
        // overridden while this flag is on.
        if (applyCenterStyle) {
            setBackgroundResource(R.drawable.iguana_shape_bg_center_edittext)
            val padding = Dimens.horizontalPadding
            setPadding(padding, 0, padding, 0)
            isSingleLine = true
            gravity = Gravity.CENTER_VERTICAL
            textSize = 14f
            setTextColor(ResourceUtils.getColor(context, R.color.iguana_black))
            setHintTextColor(ResourceUtils.getColor(context, R.color.iguana_t2))
        }

        if (isRtl()) {
            textDirection = View.TEXT_DIRECTION_RTL
            textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        }
        // Read after the XML attributes have been applied, so it keeps the hint declared in the
        // layout.
        if (restoreHint) {
            savedHint = hint?.toString().orEmpty()
        }
    }

    private fun isRtl(): Boolean {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return rtlFlag
    }

    /**
     * Replaces only the end slot and keeps the start, top and bottom drawables; with drawClearIcon
     * off the end slot keeps whatever it already had.
     */
    private fun updateClearIcon(show: Boolean) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (drawClearIcon) {
            val end = if (show) clearDrawable else null
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                compoundDrawablesRelative[0],
                compoundDrawablesRelative[1],
                end,
                compoundDrawablesRelative[3]
            )
        }
    }

    /**
     * Static entry points that let code outside the class run the private keyboard check and
     * update methods.
     */
    companion object {
        @JvmStatic
        fun scheduleKeyboardCheck(target: Usersummarybaseinfohideuincell) {
            target.postKeyboardCheck()
        }

        @JvmStatic
        fun runKeyboardStateUpdate(target: Usersummarybaseinfohideuincell) {
            target.updateKeyboardState()
        }
    }

    private fun postKeyboardCheck() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        post(KeyboardCheckRunnable(this, 9))
    }

    /**
     * Keyboard height is the screen height minus the bottom of the visible frame: screen 2400 with
     * frame bottom 1500 gives 900 ≥ 400, so the keyboard counts as shown. A repeated height
     * returns early, so cursor and hint change only on a real transition.
     */
    private fun updateKeyboardState() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val rect = Rect()
        getWindowVisibleDisplayFrame(rect)
        val keyboardHeight = screenHeight - rect.bottom
        if (lastKeyboardHeight == keyboardHeight) {
            return
        }
        lastKeyboardHeight = keyboardHeight
        // Below the threshold the soft keyboard is treated as hidden
        if (keyboardHeight < keyboardThreshold) {
            isCursorVisible = false
            // Centering of the icon and hint comes back only when the field is empty.
            hintVisible = text.toString().isEmpty()
            if (savedHint.isNotEmpty()) {
                hint = savedHint
            }
        } else {
            isCursorVisible = true
            hintVisible = false
            // While typing, the hint is cleared unless keepHintWhenFocused asks to keep it.
            if (!keepHintWhenFocused) {
                hint = ""
            } else if (savedHint.isNotEmpty()) {
                hint = savedHint
            }
        }
    }

    /**
     * Setting both keeps the new text through later keyboard transitions, because those reassign
     * hint from savedHint.
     */
    fun setSavedHint(hintText: String) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        savedHint = hintText
        hint = hintText
    }

    override fun onAttachedToWindow() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.onAttachedToWindow()
        // The null check prevents a second registration; the listener exists only while
        // restoreHint is on.
        if (layoutListener == null && restoreHint) {
            layoutListener = GlobalLayoutListener(this, 3)
            viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        }
    }

    override fun onDetachedFromWindow() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.onDetachedFromWindow()
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        // Cleared so the next attach registers a fresh listener.
        layoutListener = null
    }

    override fun onDraw(canvas: Canvas) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (!restoreHint) {
            super.onDraw(canvas)
            return
        }
        // Translates the whole canvas so the icon-plus-hint block sits mid-field. For example,
        // width 600, paddings of 24 each, icon 40, drawable padding 8 and hint 100 give 600 - 148
        // - 48 = 404, so dx is 202; RTL shifts the other way.
        if (iconCentered && hintVisible) {
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(context, searchIconRes), null, null, null
            )
            val textWidth = paint.measureText(savedHint)
            val compoundPadding = compoundDrawablePadding
            val iconWidth = ContextCompat.getDrawable(context, searchIconRes)!!.intrinsicWidth
            val contentWidth = iconWidth + textWidth + compoundPadding
            val availableWidth = width - contentWidth - paddingStart - paddingEnd
            // Shift so that icon and hint are centered together
            val dx = availableWidth / 2
            canvas.translate((if (isRtl()) -dx else dx).toFloat(), 0f)
            super.onDraw(canvas)
            // The clear icon stays hidden while the hint is centered.
            updateClearIcon(false)

        } else {

            // With showClearIcon on, the start slot keeps the search icon; otherwise all four
            // slots are cleared, and then the end slot is set from the current text.
            if (showClearIcon) {
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(context, searchIconRes), null, null, null
                )
            } else {
                setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            }

            if (text.toString().isNotEmpty()) updateClearIcon(true)
            else updateClearIcon(false)
            super.onDraw(canvas)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Hit-tests the clear icon on release only. In LTR the zone is the end drawable area
        // between the total and the plain end padding; in RTL it is the clearDrawable-width strip
        // after paddingEnd, measured from the left edge.
        if (event != null && event.action == MotionEvent.ACTION_UP) {
            val clickX = event.x
            var isEndClick = clickX > (width - totalPaddingEnd) && clickX < (width - paddingEnd)
            if (isRtl()) {
                isEndClick = clickX > paddingEnd && clickX < (paddingEnd + clearDrawable.intrinsicWidth)
            }

            // The vertical band is the icon height centered in the view; while the bounds are
            // unset the height is 0 and no tap matches.
            val iconHeight = clearDrawable.bounds.height()
            val startY = (height - iconHeight) / 2
            val endY = startY + iconHeight
            val clickY = event.y

            if (clickY > startY && clickY < endY) {
                if (isEndClick) {
                    setText("")
                }
            }
        }
        // The event is still passed on, so normal EditText touch handling runs even after a clear.
        return super.onTouchEvent(event)
    }

    /**
     * Adds the fixed out (400) and in (300) durations to the given value and logs the sum; 100
     * gives 800.
     */
    fun computeTotalDuration(resultDuration: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val total = animOutDuration + animInDuration + resultDuration
        logDuration(total)
        return total
    }

    fun logDuration(total: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==",total))
    }

    private val animInDuration: Long = 300L
    private val animOutDuration: Long = 400L
}
