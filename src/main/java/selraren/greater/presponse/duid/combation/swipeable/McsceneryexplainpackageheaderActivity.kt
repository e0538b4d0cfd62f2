/*
 * Shows the pairing space of one user. The view model is keyed by the EXTRA_USER_ID extra, or by
 * the current user's id when the extra is absent. onCreate starts a load, and its result picks the
 * fragment placed in iguana_flContainer: a rank above 0 brings CpCaveFragment and a pairing
 * background, otherwise NotCpFragment. The toolbar's ActionMenuView is rebuilt on each
 * invalidateOptionsMenu. An OverlayFragment being created or destroyed toggles menuVisible to hide
 * or restore that menu. The menu item opens Apptopicv1trafficcardActivity for a result when the
 * current user is part of the pair, and a RESULT_OK reply under REQUEST_CODE closes this screen.
 */
package selraren.greater.presponse.duid.combation.swipeable

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.ActionMenuView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import selraren.greater.presponse.nuan.lyric.LivephotomakertaskActivity
import selraren.greater.presponse.pennyweight.scrollable.ContactsencryptdataView
import selraren.greater.safely.Strategycentertadvappinfo
import selraren.greater.safely.inroom.category.PalertviewdelegateActivity

import sak.ipa.rty.R

import selsavex.SelsaVex

import unnamed.ActivityRouter
import unnamed.AppConfig
import unnamed.CpCaveFragment
import unnamed.NotCpFragment
import unnamed.OverlayFragment
import unnamed.ProfileData
import unnamed.ResourceUtils
import unnamed.RingViewModel
import unnamed.StringResolver
import unnamed.ToolbarHelper
import unnamed.ValueObserver
import unnamed.ViewModelHelper

class McsceneryexplainpackageheaderActivity : LivephotomakertaskActivity<RingViewModel>() {
    /**
     * Bound in initViews; onPrepareOptionsMenu fills this view's menu rather than the Menu it is
     * handed.
     */
    lateinit var action: ActionMenuView

    //工具栏
    var toolbarLayout: View? = null
    /**
     * Set to false while an OverlayFragment exists; onPrepareOptionsMenu then leaves the action
     * menu empty.
     */
    var menuVisible: Boolean = true

    override fun createPresenter(): RingViewModel {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and selsaVexMask

        return createRingViewModel()
    }

    /**
     * Fetches the model through ViewModelHelper for this activity and calls setRingId with the
     * extra, or with the current user's id by default.
     */
    fun createRingViewModel(): RingViewModel {
        val ringViewModel = ViewModelHelper
            .get(this, RingViewModel::class.java)
        ringViewModel.setRingId(intent.getIntExtra(EXTRA_USER_ID, Strategycentertadvappinfo.Companion.instance.userId))
        return ringViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and selsaVexMask

        super.onCreate(savedInstanceState)
        setContentView(R.layout.iguana_activity_user_cp_main)
        initViews()
        initToolbar(R.string.iguana_cp_cave, true)

        // 透明
        ToolbarHelper.setBarBackground(
            this, ResourceUtils.getColorRes(
                Strategycentertadvappinfo.Companion.instance,
                R.color.iguana_transparent
            )
        )
        ToolbarHelper.applyLightTheme(getTitleBarView())

        // False limits these callbacks to fragments of supportFragmentManager itself, not nested
        // child fragments. For an OverlayFragment, onFragmentCreated hides the back button and the menu,
        // and onFragmentDestroyed restores both.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and selsaVexMask

                super.onFragmentCreated(fm, f, savedInstanceState)
                if (f is OverlayFragment) {
                    ToolbarHelper.hideBackButton(this@McsceneryexplainpackageheaderActivity)
                    menuVisible = false
                    invalidateOptionsMenu()
                }
            }


            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and selsaVexMask

                super.onFragmentDestroyed(fm, f)
                if (f is OverlayFragment) {
                    ToolbarHelper.showBackButton(this@McsceneryexplainpackageheaderActivity)
                    menuVisible = true
                    invalidateOptionsMenu()
                }
            }
        }, false)

        // Each delivered value dismisses the loading shown at the end of onCreate; a null value
        // leaves the container unchanged.
        presenter.getRingLive()
            .observe(this,
                object : ValueObserver<ProfileData?> {
                    override fun onChanged(cpInfo: ProfileData?) {
                        SelsaVex.SelsaVex = SelsaVex.SelsaVex and selsaVexMask

                        dismissLoading()
                        if (cpInfo != null) {
                            if (cpInfo.rank > 0) {
                                // replace swaps out whatever fragment the container holds, so a
                                // later value with a different rank switches between the two
                                // fragments.
                                supportFragmentManager.beginTransaction()
                                    .replace(
                                        R.id.iguana_flContainer,
                                        CpCaveFragment.newInstance(),
                                        StringResolver.get("MDE==")
                                    )
                                    .commit()
                                //改变背景颜色
                                val rootView = findViewById<View?>(R.id.iguana_rootView)
                                rootView?.setBackgroundColor(getColor(R.color.iguana_cp_bg))
                            } else {
                                supportFragmentManager.beginTransaction()
                                    .replace(
                                        R.id.iguana_flContainer,
                                        NotCpFragment(),
                                        StringResolver.get("HQ4f=")
                                    )
                                    .commit()
                            }
                            // Both branches pass true, so the toolbar turns transparent once any
                            // non-null value arrives.
                            updateToolbarBackground(true)
                        }
                    }
                })
        // Loading is shown only after the observer is attached; that observer dismisses it when a
        // value arrives.
        showLoading()
        presenter.loadRing()
    }


    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and selsaVexMask

        // Clearing first keeps repeated calls from stacking duplicate items, since inflate appends
        // to the menu.
        action.menu.clear()
        if (menuVisible) {
            menuInflater.inflate(R.menu.iguana_menu_action, action.menu)
            action.menu.findItem(R.id.iguana_action_desc).setIcon(R.drawable.iguana_dynamic_more)
            // Item clicks go to the companion's onMenuItemSelected, which returns whether the item
            // was handled.
            action.setOnMenuItemClickListener { item -> onMenuItemSelected(this, item) }
        }

        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * 是否开启沉浸状态栏
     */
    override fun isImmersiveStatusBar(): Boolean {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and selsaVexMask

        return false
    }

    /**
     * 更新工具栏背景
     */
    fun updateToolbarBackground(isCp: Boolean) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and selsaVexMask

        //适应沉浸状态栏
        if (isCp) {
            toolbarLayout?.setBackgroundColor(Color.TRANSPARENT)
        } else {
            toolbarLayout?.setBackgroundColor(getColor(R.color.iguana_pure_white_6))
        }
        // The status bar is refreshed and the menu invalidated after the color change, so
        // onPrepareOptionsMenu runs again.
        updateStatusBar()
        invalidateOptionsMenu()
    }

    private fun initViews() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and selsaVexMask

        setFlContainer(findViewById<FrameLayout>(R.id.iguana_flContainer)!!)
        action = findViewById<ActionMenuView>(R.id.iguana_action)!!
        // Nullable lookup; if the layout lacks this view, updateToolbarBackground's color calls do
        // nothing.
        toolbarLayout = findViewById<View?>(R.id.iguana_tool_bar)
    }

    override fun onToolbarAction() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and selsaVexMask

        super.onToolbarAction()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and selsaVexMask

        super.onActivityResult(requestCode, resultCode, data)

        // Only a RESULT_OK reply to REQUEST_CODE closes this screen, as sent by
        // Apptopicv1trafficcardActivity after a dissolve reply of (2, 1).
        if (resultCode == RESULT_OK && REQUEST_CODE == requestCode) {
            finish()
        }
    }

    fun setFlContainer(flContainer: FrameLayout) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and selsaVexMask
    }

    private val baseDelay: Long = 0x12cL
    private val extraDelay: Long = 400L
    /**
     * Adds 300 (0x12c) and 400 to delayMillis and logs the sum, so 0 returns 700.
     */
    fun computeDelay(delayMillis: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and selsaVexMask

        val finalDelay = delayMillis + baseDelay + extraDelay
        logDelay(finalDelay)
        return finalDelay
    }

    fun logDelay(totalDelay: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and selsaVexMask

        Log.i(StringResolver.get("OiY+bycx="), StringResolver.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", totalDelay))
    }

    companion object {
        /**
         * The same 0xE mask as in Apptopicv1trafficcardActivity, keeping bits 1 to 3 of SelsaVex.
         */
        private const val selsaVexMask: Int = 0xE

        val EXTRA_USER_ID: String = StringResolver.get("AwAZTwQvFEcW=")
        /**
         * 1001 in decimal; handleMenuItem launches the dissolve screen with it, and
         * onActivityResult matches it.
         */
        const val REQUEST_CODE: Int = 0x3e9
        fun onMenuItemSelected(
            activity: McsceneryexplainpackageheaderActivity, item: MenuItem
        ): Boolean {
            return handleMenuItem(activity, item)
        }

        /**
         * Only iguana_action_desc is handled and returns true; any other item returns false.
         */
        private fun handleMenuItem(activity: McsceneryexplainpackageheaderActivity, item: MenuItem): Boolean {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and selsaVexMask

            val id = item.itemId
            if (id == R.id.iguana_action_desc) {
                // Rank above 0 with the current user equal to the frame or badge level opens the
                // dissolve screen for a result. Every other case, including no loaded value yet,
                // opens PalertviewdelegateActivity with the anrTracePath URL.
                if (activity.presenter.getRingLive()
                        .value != null
                    && activity.presenter.getRingLive()
                        .value!!.rank > 0
                ) {
                    if (activity.presenter.getRingLive().value?.frame?.level == Strategycentertadvappinfo.Companion.instance.userId
                        || activity.presenter.getRingLive().value?.badge?.level == Strategycentertadvappinfo.Companion.instance.userId
                    ) {
                        Apptopicv1trafficcardActivity.start(
                            activity.activity, activity.presenter.getRingLive().value!!, REQUEST_CODE
                        )
                    } else {
                        ActivityRouter.startActivitySafely(
                            activity,
                            Intent(activity, PalertviewdelegateActivity::class.java)
                                .putExtra(
                                    ContactsencryptdataView.UrlKey,
                                    AppConfig.anrTracePath
                                )
                        )
                    }
                } else {
                    ActivityRouter.startActivitySafely(
                        activity,
                        Intent(activity, PalertviewdelegateActivity::class.java)
                            .putExtra(
                                ContactsencryptdataView.UrlKey, AppConfig.anrTracePath
                            )
                    )
                }
                return true
            }
            return false
        }


        /**
         * Launches without a result; userId is stored under EXTRA_USER_ID, which
         * createRingViewModel reads.
         */
        fun start(context: Context, userId: Int) {
            // Same mask as selsaVexMask, written as a literal.
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE

            ActivityRouter.startActivitySafely(
                context,
                Intent(context, McsceneryexplainpackageheaderActivity::class.java)
                    .putExtra(
                        EXTRA_USER_ID, userId
                    )
            )
        }
    }
}
