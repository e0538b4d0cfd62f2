package selraren.greater.presponse.nuan.lyric

import android.graphics.Color
import android.os.Bundle
import android.view.View
import unnamed.BaseViewModel2

/**
 * The view-model screen base with the toolbar and status-bar hooks its subclasses override.
 * The presenter comes from [BaseViewModelActivity]; this class adds the hooks.
 */
abstract class LivephotomakertaskActivity<T : BaseViewModel2> : BaseViewModelActivity<T>() {

    /** Whether the base wires the layout's toolbar (navigation click to [onToolbarAction]). */
    open fun useDefaultToolbar(): Boolean = true

    /** Whether the layout's default toolbar stays shown. */
    open fun showDefaultTitleBar(): Boolean = true

    /** Whether the content draws under a transparent status bar. */
    open fun isImmersiveStatusBar(): Boolean = true

    /** Whether the status bar uses dark icons. */
    open fun isStatusBarLightMode(): Boolean = true

    /** Whether the open and close transitions are skipped. */
    open fun shouldSkipAnimation(): Boolean = true

    /** The toolbar's navigation button: goes back. */
    open fun onToolbarAction() {
        handleBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (shouldSkipAnimation()) {
            overridePendingTransition(0, 0)
        }
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        val bar = getToolbar()
        if (bar != null) {
            if (!showDefaultTitleBar()) {
                setToolbarVisible(false)
            } else if (useDefaultToolbar()) {
                bar.setNavigationOnClickListener { onToolbarAction() }
            }
        }
        updateStatusBar()
    }

    /** Applies [isImmersiveStatusBar] and [isStatusBarLightMode] to the window. */
    fun updateStatusBar() {
        val light = isStatusBarLightMode()
        @Suppress("DEPRECATION")
        window.statusBarColor = when {
            isImmersiveStatusBar() -> Color.TRANSPARENT
            light -> Color.WHITE
            else -> Color.BLACK
        }
        insetsController?.setLightStatusBar(light)
    }

    override fun finish() {
        super.finish()
        if (shouldSkipAnimation()) {
            overridePendingTransition(0, 0)
        }
    }

    /** The presenter under the name the screens use. */
    val model: T
        get() = presenter
}
