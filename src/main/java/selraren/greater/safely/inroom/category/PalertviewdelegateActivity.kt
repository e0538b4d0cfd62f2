/*
 * Hosts a web content fragment in an activity that runs either as a full page under a toolbar or,
 * when the launch intent carries a positive ratio extra, as a bottom-anchored sheet whose height
 * is screen width times that ratio. onCreate inflates the layout, picks the mode and installs the
 * fragment from createFragment. Later, callbacks from the web view (status, title, top inset,
 * back) adjust the toolbar through the companion's JSON helpers, which are skipped in sheet mode
 * or while inactive. The stopped flag is set by onStop and onSaveInstanceState and cleared by
 * onStart, onResume and onCreate. While it is set, key presses are swallowed and onBackRequested
 * does not finish. Activity and permission results are forwarded to the fragment and its web view.
 */
package selraren.greater.safely.inroom.category

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.widget.ActionMenuView

import selraren.greater.presponse.pennyweight.scrollable.ContactsencryptdataView
import selraren.greater.safely.Strategycentertadvappinfo

import org.json.JSONObject

import sak.ipa.rty.R

import selsavex.SelsaVex

import unnamed.ActivityRouter
import unnamed.ContactsFragment
import unnamed.Dimens
import unnamed.Logger2
import unnamed.ResourceUtils
import unnamed.StringFormatter
import unnamed.StringMatcher2
import unnamed.StringResolver
import unnamed.TaskRunnable
import unnamed.ToolbarHelper
import unnamed.TouchDispatcher
import unnamed.WindowStyleHelper
import unnamed.hide

/**
 * Open so subclasses can override createFragment; webFragment stays null until onCreate has run,
 * and several methods below use it with !! on that assumption.
 */
open class PalertviewdelegateActivity : MiddlewaresearchActivity(), ContactsencryptdataView.WebViewListener {

    /**
     * 容器
     */
    var webLayout: View? = null
        set(value) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            field = value
        }

    /**
     * fragment
     */
    var webFragment: ContactsFragment? = null

    /**
     * Menu渲染
     */
    private var menuView: ActionMenuView? = null

    /**
     * 界面状态
     */
    protected var stopped = false

    /**
     * 是否使用弹框样式
     */
    private var floating = false

    /**
     * toolbar布局
     */
    var toolbarLayout: View? = null
        set(value) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            field = value
        }

    /**
     * Root view found in onCreate; in sheet mode it gets the iguana_pure_white_40 color behind the
     * sheet.
     */
    var roomView: View? = null
        set(value) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            field = value
        }

    /**
     * 是否显示toolbar，默认显示
     */
    @JvmField
    protected var toolbarVisible = true

    /**
     * Reads toolbarVisible, which onCreate clears in sheet mode and the companion's layout and
     * style helpers rewrite before passing this value to setToolbarVisible.
     */
    fun isToolbarShown(): Boolean {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return toolbarVisible
    }

    /**
     * Finishes at once, unlike onBackRequested, which first lets the fragment go back.
     */
    fun onToolbarBack() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        finish()
    }

    override fun onLoggedOut() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    }

    /**
     * Gives the toolbar's top space in density-independent units, or 0 in sheet mode or while not
     * active. The toolbar's measured height is used when positive. Before layout (height 0), the
     * fallback is toolbar height minus (top padding dimen minus status bar height).
     */
    override fun getTopInset(density:Float): Int {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (!isActive || floating) {
            return 0
        }

        var height = if (toolbarLayout != null) toolbarLayout!!.height else 0
        if (height <= 0) {
            height = (Dimens.getToolbarHeight(this) - (resources.getDimensionPixelSize(R.dimen.iguana_action_bar_padding_top) - Dimens.getStatusBarHeight(applicationContext)))
        }

        // 距离顶部，返回逻辑像素
        Logger2.log(
            StringResolver.decode("BAQJeAAVFg==="),
            StringResolver.format("FAQffR0RFVsBNhgBKQ5HDhgVFFIdHgYABU82U1AIQw===", height)
        )
        // A failure while formatting or logging the density is printed, not thrown, so the inset
        // is still returned.
        try {
            Logger2.log(
                StringResolver.decode("BAQJeAAVFg==="),
                StringResolver.format("FAQffR0RFVsBNhgBKQ5HDhgVDgEXGB8EUQ4AFxRPHBUmUFBNHw===", density)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Example: 168 px at density 3.0 returns 56. A density of 0 or less returns raw pixels
        // unchanged.
        if (density > 0) {
            return (height / density).toInt()
        }
        return height
    }

    /**
     * A fragment always receives back as history navigation. The activity only finishes itself
     * when there is no fragment and it is not stopped.
     */
    override fun onBackRequested() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (webFragment != null) {
            webFragment!!.goBack()
        } else if (!stopped) {
            finish()
        }
    }

    /**
     * Result回调处理
     *
     * @param requestCode 请求码
     * @param resultCode  响应码
     * @param intent      返回intent
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.onActivityResult(requestCode, resultCode, intent)

        // Forwarded after super so the fragment can handle results of activities it started.
        if (webFragment != null) {
            webFragment!!.onActivityResult(requestCode, resultCode, intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.onCreate(savedInstanceState)
        // Must precede the findViewById calls below, which all look up views of this layout.
        setContentView(R.layout.iguana_activity_webview)

        setToolbarTitle("", true)
        menuView = findViewById<ActionMenuView>(R.id.iguana_action)
        toolbarLayout = findViewById(R.id.iguana_tool_bar)
        roomView = findViewById(R.id.iguana_roomView)

        // 更改为弹框模式
        val webLayoutView = findViewById<View>(R.id.iguana_webLayout)
        webLayout = webLayoutView
        // A missing ratio extra reads as 0 and selects the full page mode; any positive value
        // selects the sheet.
        val density = intent.getFloatExtra(ContactsencryptdataView.RatioKey, 0f)
        if (density > 0) {
            // 弹框样式
            WindowStyleHelper.applyDialogStyle(this)
            toolbarLayout?.hide()
            roomView?.setBackgroundColor(ResourceUtils.getColorRes(this, R.color.iguana_pure_white_40))
            floating = true
            val intent = intent
            // Set before createFragment reads intent.extras, so the fragment sees the floating
            // flag. A value the caller already set is kept.
            if (!intent.hasExtra(ContactsencryptdataView.FloatingKey)) {
                intent.putExtra(ContactsencryptdataView.FloatingKey, true)
            }

            toolbarVisible = false
            ToolbarHelper.setBarBackground(this, 0)
            // Only RelativeLayout params can take the rules below; any other parent leaves the web
            // area where the layout put it.
            val params = when (webLayoutView?.layoutParams) {
                is RelativeLayout.LayoutParams -> webLayoutView.layoutParams as RelativeLayout.LayoutParams
                else -> null
            }
            if (params != null) {
                params.width = Dimens.getScreenWidth()
                // Example: screen width 1080 and ratio 0.6 give a 648 px tall sheet.
                params.height = (params.width * density).toInt()
                // Dropping BELOW detaches the web area from the hidden toolbar so
                // ALIGN_PARENT_BOTTOM can pin it to the bottom.
                params.removeRule(RelativeLayout.BELOW)

                // 下方显示
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            }
        } else {
            // Full page mode only: toolbar touches go to a TouchDispatcher built with this
            // activity and the argument 3.
            getToolbar().setOnTouchListener(TouchDispatcher(this, 3))
        }

        // 创建fragment
        webFragment = createFragment(intent.extras)
        // commit() is scheduled rather than immediate, so the fragment may not be attached yet
        // when onCreate returns.
        supportFragmentManager.beginTransaction().replace(R.id.iguana_webLayout, webFragment!!).commit()

        // Starts unstopped so keys and back work before onStart runs.
        stopped = false
    }

    /**
     * 创建fragment
     *
     * @param extras 数据
     */
    open fun createFragment(extras: Bundle?): ContactsFragment {
        // Default fragment receives the intent extras and this activity as its listener.
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return ContactsFragment.newInstance(extras, this)
    }

    /**
     * Items go into menuView from the layout, not into the passed menu. All share the id
     * iguana_share_menu_id, so clicks are told apart only by their listeners. Needs webFragment,
     * so it relies on onCreate having run.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // menu集合
        val list = webFragment!!.getItems()
        if (list != null) {
            for (item in list) {
                // item属性设置
                val menuItem =
                    menuView!!.menu.add(0, R.id.iguana_share_menu_id, 0, item.title)
                val icon = item.type
                // An icon is set only for a positive resource id; 0 leaves a text-only item.
                if (icon > 0) {
                    menuItem.setIcon(icon)
                }

                // 分享
                menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                menuItem.setEnabled(true)

                // item点击事件
                menuItem.setOnMenuItemClickListener {
                    // Returning true marks the click consumed, so no further menu handling runs.
                    item.clickListener.onClick(item)
                    true
                }
            }
        }
        return true
    }

    /**
     * While stopped, every key press is consumed without reaching super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // 页面停止时拦截按键
        return if (stopped) {
            true
        } else super.onKeyDown(keyCode, event)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Reaches the web view only when both the fragment and its web view exist; otherwise only
        // super handles the result.
        if (webFragment != null && webFragment!!.webView != null) {
            webFragment!!.webView!!.onHostPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onResume() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.onResume()
        // Together with onStart, this re-enables keys and back after onStop or onSaveInstanceState
        // set stopped.
        stopped = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.onSaveInstanceState(outState)
        // Set after state is saved, so key presses and back no longer act until the activity
        // starts or resumes again.
        stopped = true
    }

    /**
     * 刷新页面
     */
    fun refreshFragment() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (webFragment != null) {
            // Reloads through the fragment; does nothing before onCreate.
            webFragment!!.startLoading()
        }
    }

    override fun onStart() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.onStart()
        stopped = false
    }

    override fun onStop() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.onStop()
        stopped = true
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // onTouchEvent only sees touches no child view consumed. In sheet mode these come from the
        // area outside the web layout.
        if (floating) {
            // popupWindow退出
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                // 区域内才退出
                val y = event.rawY
                // The band runs from the toolbar's bottom (0 when hidden, as in sheet mode) to the
                // web layout's top. Example: sheet top at y=1272, a press at y=500 finishes the
                // activity; a press at y=1400 falls through to super.
                if (y > getViewBottom(getToolbar(), true) && y < getViewBottom(
                        webLayout,
                        false
                    )
                ) {
                    finish()
                    return true
                }
            }
        }
        return super.onTouchEvent(event)
    }

    override fun setTitleText(title: String) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        ToolbarHelper.setTitleText(getToolbar(), title)
    }

    /**
     * Both handleFinish and handleBack close the activity and report the request as handled.
     */
    override fun handleFinish(): Boolean {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        finish()
        return true
    }

    override fun handleBack(): Boolean {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        finish()
        return true
    }

    override fun refreshContent() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    }

    override fun onPageStart(url: String) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    }

    override fun onPageDone(url: String) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    }

    override fun onStatusChanged(hideToolbar: Boolean, configJson: String?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // In sheet mode the toolbar stays hidden, so status updates are ignored there and while
        // inactive.
        if (!isActive || floating) {
            return
        }
        Logger2.log(
            StringResolver.decode("BAQJeAAVFg==="),
            StringResolver.format("AAQfaBwcDX0RBhwWD1EOABcUTxwVJlBQTR9FUAtdHRpEGgYeTwcRPg1AUks==", hideToolbar, configJson)
        )
        // Posted to the UI thread because applyLayoutJson changes views and layout params.
        runOnUiThread { applyLayoutJson(configJson, this, hideToolbar) }
    }

    override fun onProgressChanged2(status: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    }

    override fun onTitleChanged(styleJson: String) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (!isActive || floating) {
            return
        }
        Logger2.log(
            StringResolver.decode("BAQJeAAVFg==="),
            StringResolver.format("AAQffR0RFVsBNhgBMh9XBRVbDhsTDBIPCnFKQUcf=", styleJson)
        )
        // Hands the style JSON and this activity to a TaskRunnable with the argument 5, run on the
        // UI thread.
        runOnUiThread(TaskRunnable(styleJson, this, 5))
    }

    /**
     * 计算视图在屏幕上的纵坐标，不可见时为0
     *
     * @param view        视图
     * @param isActionBar 是否加上视图高度
     */
    fun getViewBottom(view: View?, isActionBar: Boolean): Int {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        var bottom = 0

        if (view != null && view.visibility == View.VISIBLE) {
            val location = intArrayOf(0, 0)
            view.getLocationOnScreen(location)

            bottom = location[1] + if (isActionBar) view.height else 0
        }
        return bottom
    }

    companion object Launcher {

        /**
         * 启动WebViewActivity
         *
         * @param context 上下文
         * @param url     URL地址
         */
        @JvmStatic
        fun launchWithUrl(context: Context, url: String?) {
            // Static entry point for Java callers; same as launch.
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            launch(context, url)
        }

        /**
         * 启动WebViewActivity
         *
         * @param context 上下文
         * @param url     URL地址
         */
        fun launch(context: Context, url: String?) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // No ratio extra is added, so the activity opens as a full page.
            val intent = Intent(context, PalertviewdelegateActivity::class.java)
            intent.putExtra(ContactsencryptdataView.UrlKey, url)
            ActivityRouter.startActivitySafely(context, intent)
        }

        /**
         * A density above 0 opens the bottom sheet whose height is screen width times density; 0
         * or less gives the full page.
         */
        fun launchWithRatio(context: Context, url: String?, density: Float) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            val intent = Intent(context, PalertviewdelegateActivity::class.java)
            intent.putExtra(ContactsencryptdataView.UrlKey, url)
            intent.putExtra(ContactsencryptdataView.RatioKey, density)
            ActivityRouter.startActivitySafely(context, intent)
        }

        @JvmStatic
        fun forwardTouch(
            instance: PalertviewdelegateActivity,
            btnView: View?,
            event: MotionEvent?
        ): Boolean {
            // Static entry point for Java callers that delegates to dispatchWebTouch.
            return dispatchWebTouch(instance, btnView, event)
        }

        /**
         * Applies a status JSON in two steps. First, the integer under the decoded key shows the
         * back button when it is 1 or absent and hides it otherwise; blank JSON also shows it.
         * Then hideToolbar picks the bar background, theme and whether the web area sits below the
         * toolbar.
         */
        private fun applyLayoutJson(
            configJson: String?,
            target: PalertviewdelegateActivity,
            hideToolbar: Boolean
        ) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // 解析JSON
            try {
                if (!StringFormatter.isBlank(configJson)) {
                    val configObject = JSONObject(configJson)
                    // 是否显示关闭按钮
                    if (configObject.optInt(StringResolver.decode("AAkEWSsRAkU=="), 1) != 1) {
                        ToolbarHelper.hideBackButton(target)
                    } else {
                        ToolbarHelper.showBackButton(target)
                    }
                } else {
                    ToolbarHelper.showBackButton(target)
                }
                val holder =
                    target.webLayout?.layoutParams
                val params =
                    if (holder is RelativeLayout.LayoutParams) holder else null
                // 是否显示标题，样式
                if (hideToolbar) {
                    target.toolbarVisible = false
                    ToolbarHelper.setBarBackground(target, 0)
                    ToolbarHelper.applyLightTheme(target.getToolbar())
                    // toolbar隐藏，页面显示为0
                    params?.removeRule(RelativeLayout.BELOW)
                } else {
                    target.toolbarVisible = true
                    ToolbarHelper.setBarBackground(
                        target,
                        ResourceUtils.getColorRes(
                            Strategycentertadvappinfo.getInstance(),
                            R.color.iguana_pure_white
                        )
                    )
                    ToolbarHelper.applyDarkTheme(target.getToolbar())
                    // 显示toolbar,toolbar在上，页面在下
                    // 修改layout_below
                    params?.addRule(RelativeLayout.BELOW, R.id.iguana_tool_bar)
                }
                target.setToolbarVisible(target.isToolbarShown())
                // Reassigning layoutParams requests a new layout so the changed rules take effect.
                target.webLayout?.layoutParams = params
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        /**
         * The key's string is compared with the decoded keyword via StringMatcher2.isEqual; a
         * match hides the toolbar. An absent key defaults to that keyword, so JSON without it
         * hides the toolbar. Empty JSON keeps the current visibility.
         */
        private fun applyStyleJson(configJson: String, webView: PalertviewdelegateActivity) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // 解析JSON
            try {
                if (!TextUtils.isEmpty(configJson)) {
                    val configObject = JSONObject(configJson)
                    webView.toolbarVisible = !StringMatcher2.isEqual(
                        StringResolver.decode("HwgMRh0=="),
                        configObject.optString(StringResolver.decode("AAoCQA==="), StringResolver.decode("HwgMRh0==")),
                        true
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Runs even after a parse failure, applying the theme for whatever visibility is
            // current.
            if (webView.toolbarVisible) {
                ToolbarHelper.applyDarkTheme(webView.getToolbar())
            } else {
                ToolbarHelper.applyLightTheme(webView.getToolbar())
            }
            webView.setToolbarVisible(webView.isToolbarShown())
        }

        /**
         * 分发触摸事件给WebView内容
         * 
         * @param webView WebView实例
         * @param btnView 触摸的按钮视图
         * @param event 触摸事件
         * @return 是否消费事件
         */
        private fun dispatchWebTouch(webView: PalertviewdelegateActivity, btnView: View?, event: MotionEvent?): Boolean {
            // Replays the event on webLayout when both exist, yet returns false in both branches,
            // so callers always see the event as not consumed.
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return if (webView.webLayout != null && event != null) {
                webView.webLayout!!.dispatchTouchEvent(event)
                false
            } else {
                false
            }
        }

        /**
         * 处理菜单点击事件
         * 
         * @param item 菜单项
         * @param menuItem 菜单项
         * @return 是否消费事件
         */
        private fun handleMenuClick(
            item: ContactsencryptdataView.MenuItem2?, 
            menuItem: MenuItem
        ): Boolean {
            // Reports the click consumed even for a null item, where no listener runs.
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return if (item != null) {
                item.clickListener.onClick(item)
                true
            } else {
                true
            }
        }

        /**
         * Static entry point that applies the layout JSON on the calling thread; onStatusChanged
         * instead posts it to the UI thread.
         */
        @JvmStatic
        fun applyLayout(configJson: String?, target: PalertviewdelegateActivity, hideToolbar: Boolean) {
            applyLayoutJson(configJson, target, hideToolbar)
        }

        /**
         * Static entry point that delegates to handleMenuClick.
         */
        @JvmStatic
        fun onMenuItemSelected(item: ContactsencryptdataView.MenuItem2?, menuItem: MenuItem): Boolean {
            return handleMenuClick(item, menuItem)
        }

        /**
         * Static entry point for applyStyleJson; it touches the toolbar directly, so it is meant
         * for the UI thread.
         */
        @JvmStatic
        fun applyStyle(configJson: String, webView: PalertviewdelegateActivity) {
            applyStyleJson(configJson, webView)
        }
    }
}
