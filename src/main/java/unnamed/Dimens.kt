package unnamed

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import kotlin.math.roundToInt

/**
 * Sizes in pixels for the system display, from dp. The named sizes are worked out once, when the
 * object is first used.
 */
object Dimens {
    private val density: Float
        get() = Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun dp(value: Float): Int = (value * density).roundToInt()

    @JvmStatic
    fun dp(value: Int): Int = dp(value.toFloat())

    @JvmStatic
    fun dpToPx(value: Float): Int = dp(value)

    @JvmStatic
    fun dpToPx(value: Int): Int = dp(value.toFloat())

    @JvmStatic
    fun dpToPx(context: Context, value: Float): Int =
        (value * context.resources.displayMetrics.density).roundToInt()

    @JvmStatic
    fun dpToPxF(value: Int): Float = value * density

    @JvmStatic
    fun dp2px(value: Int): Int = dp(value.toFloat())

    @JvmStatic
    fun dp2px(value: Float): Int = dp(value)

    @JvmStatic
    fun dpToPixels(value: Float): Int = dp(value)

    @JvmStatic
    fun toPx(value: Float): Int = dp(value)

    @JvmStatic
    fun toPx(value: Int): Int = dp(value.toFloat())

    @JvmStatic
    fun toPixels(value: Float): Int = dp(value)

    @JvmStatic
    fun toDp(value: Float): Int = dp(value)

    @JvmStatic
    fun screenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    @JvmStatic
    fun screenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

    @JvmStatic
    fun getScreenWidth(): Int = screenWidth()

    @JvmStatic
    fun getScreenHeight(): Int = screenHeight()

    @JvmStatic
    fun getHeight(): Int = screenHeight()

    /** The status bar height the system resources give, 0 where they give none. */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int = systemDimen(context.resources, "status_bar_height")

    @JvmStatic
    fun topInset(context: Context): Int = getStatusBarHeight(context)

    @JvmStatic
    fun navigationBarHeight(context: Context): Int = systemDimen(context.resources, "navigation_bar_height")

    @JvmStatic
    fun getBottomPadding(context: Context): Int = navigationBarHeight(context)

    /** The theme's action bar size. */
    @JvmStatic
    fun getToolbarHeight(context: Context): Int {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(android.R.attr.actionBarSize, value, true)) return 0
        return TypedValue.complexToDimensionPixelSize(value.data, context.resources.displayMetrics)
    }

    @JvmStatic
    fun getDialogWidth(context: Context): Int = context.resources.displayMetrics.widthPixels - dp(60f)

    @JvmStatic
    fun getStartPadding(view: View): Int = view.paddingStart

    @JvmStatic
    fun getEndPadding(view: View): Int = view.paddingEnd

    /** Whether the point (x, y) on screen lies inside the view. */
    @JvmStatic
    fun isTouchInside(view: View, x: Int, y: Int): Boolean {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return Rect(location[0], location[1], location[0] + view.width, location[1] + view.height).contains(x, y)
    }

    @JvmStatic
    fun isTouchInView(view: View, x: Int, y: Int): Boolean = isTouchInside(view, x, y)

    /** Measures the view unconstrained, so measuredWidth and measuredHeight are its own size. */
    @JvmStatic
    fun measure(view: View) {
        val unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(unspecified, unspecified)
    }

    @JvmStatic
    fun addGlobalLayoutListener(view: View, listener: ViewTreeObserver.OnGlobalLayoutListener) {
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    @JvmStatic
    fun addOnGlobalLayoutListener(view: View, listener: ViewTreeObserver.OnGlobalLayoutListener) {
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    /** Hands the view's system-bar insets to listener each time they are applied. */
    @JvmStatic
    fun onApplyInsets(view: View, listener: InsetsListener) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            listener.onInsets(v, InsetValues(bars.left, bars.top, bars.right, bars.bottom))
            insets
        }
    }

    fun interface InsetsListener {
        fun onInsets(view: View, insets: InsetValues)
    }

    private fun systemDimen(resources: Resources, name: String): Int {
        val id = resources.getIdentifier(name, "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun horizontalPadding(): Int = dp(16f)

    @JvmStatic
    fun effectSize(): Int = dp(300f)

    @JvmStatic
    fun durationValue(): Int = dp(10f)

    /** The corner radius, in pixels, that ImageConfig.Builder.apply gives the app icon. */
    @JvmField val DEFAULT_STYLE = dp(8f)
    /** The corner radius of the level bars' gradient fills. */
    @JvmField val I = dp(4f)
    @JvmField val BOTTOM_PADDING = dp(10f)
    @JvmField val BUTTON_RADIUS = dp(20f)
    @JvmField val CORNER_RADIUS = dp(8f)
    @JvmField val CP_BAR_HEIGHT = dp(44f)
    @JvmField val DEFAULT_IMAGE_SIZE = dp(80f)
    @JvmField val DEFAULT_RADIUS = dp(4f)
    @JvmField val GAME_BAR_HEIGHT = dp(44f)
    @JvmField val ICON_SIZE = dp(24f)
    @JvmField val INPUT_RADIUS = dp(8f)
    @JvmField val PRODUCT_HEIGHT = dp(200f)
    @JvmField val actionRadius = dp(15f)
    @JvmField val animIconSize = dp(48f)
    @JvmField val avatarSize = dp(40f)
    /** The page's start and end padding together. */
    @JvmField val pagePadding = dp(32f)
    @JvmField val marginNormal = dp(16f)
    @JvmField val badgeMarginStart = dp(26f)
    @JvmField val badgeMarginTop = dp(4f)
    @JvmField val badgeMinWidth = dp(18.67f)
    @JvmField val badgeOffset = dp(4f)
    @JvmField val badgePadding = dp(5f)
    @JvmField val badgeSize = dp(16f)
    @JvmField val bannerCornerRadius = dp(8f)
    @JvmField val bannerIconRadius = dp(4f)
    @JvmField val bannerStrokeWidth = dp(1f)
    @JvmField val borderWidth = dp(1f)
    @JvmField val bubbleLeft = dp(8f)
    @JvmField val bubbleTop = dp(8f)
    @JvmField val bubbleRight = dp(8f)
    @JvmField val bubbleBottom = dp(8f)
    @JvmField val bubbleWidth = dp(60f)
    @JvmField val bubbleHeight = dp(20f)
    @JvmField val bubbleRadius = dp(10f)
    @JvmField val buttonCornerRadius = dp(20f)
    @JvmField val buttonRadius = dp(20f)
    @JvmField val contentPadding = dp(12f)
    @JvmField val contentRadius = dp(12f)
    @JvmField val contentTopPadding = dp(16f)
    @JvmField val corner = dp(8f)
    @JvmField val cornerRadius = dp(8f)
    @JvmField val cornerSmall = dp(4f)
    @JvmField val currencyIconSize = dp(14f)
    @JvmField val defaultRadius = dp(6f)
    @JvmField val defaultSize = dp(16f)
    @JvmField val edgePadding = dp(12f)
    @JvmField val fadingEdgeLength = dp(20f)
    @JvmField val gameTimeRadius = dp(10f)
    @JvmField val giftImageSize = dp(60f)
    @JvmField val goldIconSize = dp(14f)
    @JvmField val gotoButtonGradientSize = dp(14f)
    @JvmField val gradientStart = dp(10f)
    @JvmField val gradientEnd = dp(10f)
    @JvmField val headerTitleTopMargin = dp(10f)
    @JvmField val horizontalMargin = dp(16f)
    @get:JvmName("horizontalPaddingValue")
    val horizontalPadding = dp(16f)
    @JvmField val horizontalSize = dp(10f)
    @JvmField val iconHeight = dp(16f)
    @JvmField val iconPaddingStart = dp(4f)
    @JvmField val iconPaddingTop = dp(2f)
    @JvmField val iconSize = dp(24f)
    @JvmField val iconWidth = dp(16f)
    @JvmField val imageSize = dp(40f)
    @JvmField val indicatorHeight = dp(6f)
    @JvmField val indicatorMargin = dp(4f)
    @JvmField val indicatorSize = dp(6f)
    @JvmField val indicatorWidth = dp(10f)
    @JvmField val itemEndMargin = dp(8f)
    @JvmField val itemGap = dp(8f)
    @JvmField val itemHeight = dp(40f)
    @JvmField val itemSpacing = dp(8f)
    @JvmField val limitValue = dp(16f)
    @JvmField val messageTopMargin = dp(8f)
    @JvmField val padding = dp(12f)
    @JvmField val paddingStart = dp(16f)
    @JvmField val paddingEnd = dp(16f)
    @JvmField val pagerItemSpacing = dp(8f)
    @JvmField val popupPadding = dp(12f)
    @JvmField val roomIdIconWidth = dp(12f)
    @JvmField val roomIdIconHeight = dp(12f)
    @JvmField val roomTopStartRadius = dp(12f)
    @JvmField val roomTopEndRadius = dp(12f)
    @JvmField val rowHeight = dp(48f)
    @JvmField val seatLayoutOffset = dp(60f)
    @JvmField val seatRowTopMargin = dp(10f)
    @JvmField val seatSize = dp(60f)
    @JvmField val sideGap = dp(8f)
    @JvmField val sideMargin = dp(16f)
    @JvmField val sizeValue = dp(20f)
    @JvmField val smallMargin = dp(4f)
    @JvmField val spaceNormal = dp(8f)
    @JvmField val spacingManyUsers = dp(4f)
    @JvmField val spacingTwoUsers = dp(20f)
    @JvmField val statusBarHeight = systemDimen(Resources.getSystem(), "status_bar_height")
    @JvmField val strokeWidth = dp(2f)
    @JvmField val tabIconPadding = dp(4f)
    @JvmField val tagRadius = dp(8f)
    @JvmField val tipCornerRadius = dp(6f)
    @JvmField val tipWidth = dp(10f)
    @JvmField val tipHeight = dp(6f)
    @JvmField val tipOffsetY = dp(8f)
    @JvmField val titleStartMargin = dp(8f)
    @JvmField val titleTextSize = dp(16f)
    @JvmField val titleTopMargin = dp(8f)
    @JvmField val topMargin = dp(8f)
    @JvmField val topPadding = dp(8f)
    @JvmField val userItemGradientSize = dp(20f)
    @JvmField val verticalSize = dp(60f)

    /** The view's height when measured unconstrained. */
    @JvmStatic
    fun measureHeight(view: View): Int {
        measure(view)
        return view.measuredHeight
    }
}

/** dp in pixels for this context's display. */
fun Context.dpToPx(value: Float): Int = Dimens.dpToPx(this, value)
