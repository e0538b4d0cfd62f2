/*
 * Shows a header-plus-list screen for one category id, with a collapsing header whose toolbar and
 * status bar switch between a transparent style and a white style as the user scrolls. The id
 * arrives as an int extra written by launch, and createPresenter copies it into the
 * TitleListController. onCreate then picks the title, registers the scroll listener, observes the
 * controller's cache to fill or hide the header, and places a ChatListFragment in the container.
 * The transparent flag is the shared state: the scroll listener and the empty-data branch set it
 * and then call invalidateOptionsMenu. onPrepareOptionsMenu and isStatusBarLightMode then read it
 * to choose the menu icon and the status bar mode.
 */
package selraren.greater.presponse.entrustment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.ActionMenuView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import de.hdodenhof.circleimageview.CircleImageView
import selraren.greater.presponse.nuan.lyric.LivephotomakertaskActivity
import selraren.greater.presponse.pennyweight.scrollable.ContactsencryptdataView
import selraren.greater.safely.Strategycentertadvappinfo
import selraren.greater.safely.inroom.category.EmojiviewmodelActivity
import selraren.greater.safely.inroom.category.PalertviewdelegateActivity
import selraren.greater.safely.inroom.category.avatar.FullscreenflappyeggaiobasechatvcexActivity
import selraren.greater.safely.keypath.Picinfooptionentity
import unnamed.ActivityRouter
import unnamed.AppConfig
import unnamed.ChatListFragment
import unnamed.TitleListController
import unnamed.ImageConfig
import unnamed.ImageLoader
import unnamed.ResourceUtils
import unnamed.StatusBarUtils
import unnamed.StringFormatter
import unnamed.StringResolver
import unnamed.TextFormatter
import unnamed.ViewModelHelper
import kotlin.math.abs

class LmmediaplayershuffleActivity : LivephotomakertaskActivity<TitleListController>() {

    companion object {
        /**
         * launch writes this key and createPresenter reads it, so both must use this constant for
         * the id to round-trip.
         */
        val EXTRA_CATEGORY_ID: String = StringResolver.decode("AwAZTwQvFUEnHR0==")
        /**
         * The id is stored as an Int, which matches the getIntExtra call on the reading side.
         */
        fun launch(context: Context, categoryId: Int) {
            ActivityRouter.startActivitySafely(context, Intent(context, LmmediaplayershuffleActivity::class.java)
                .putExtra(EXTRA_CATEGORY_ID, categoryId))
        }
    }

    /**
     * Every view below is looked up on first access and the result is cached by lazy, so none may
     * be read before setContentView in onCreate, or the cached lookup would come from no layout.
     */
    private val clTop by lazy { findViewById<ConstraintLayout>(sak.ipa.rty.R.id.iguana_clTop) }
    private val ivAvatar by lazy { findViewById<CircleImageView>(sak.ipa.rty.R.id.iguana_ivAvatar) }

    private val ivGuardianFrame by lazy { findViewById<ImageView>(sak.ipa.rty.R.id.iguana_ivGuardianFrame) }
    private val tvValue by lazy { findViewById<TextView>(sak.ipa.rty.R.id.iguana_tvValue) }
    private val groupUserInfo by lazy { findViewById<Group>(sak.ipa.rty.R.id.iguana_groupUserInfo) }
    private val tvName by lazy { findViewById<TextView>(sak.ipa.rty.R.id.iguana_tvName) }
    private val tvGender by lazy { findViewById<TextView>(sak.ipa.rty.R.id.iguana_tvGender) }
    private val tvArea by lazy { findViewById<TextView>(sak.ipa.rty.R.id.iguana_tvArea) }
    private val tvNoGuardian by lazy { findViewById<TextView>(sak.ipa.rty.R.id.iguana_tvNOGuardian) }
    private val action by lazy { findViewById<ActionMenuView>(sak.ipa.rty.R.id.iguana_action) }
    private val viewLine by lazy { findViewById<View>(sak.ipa.rty.R.id.iguana_view_line) }
    private val flContainer by lazy { findViewById<FrameLayout>(sak.ipa.rty.R.id.iguana_flContainer) }
    private val toolBar by lazy { findViewById<View>(sak.ipa.rty.R.id.iguana_tool_bar) }
    private val appBarLayout by lazy { findViewById<AppBarLayout>(sak.ipa.rty.R.id.iguana_appBarLayout) }
    private val clLayout by lazy { findViewById<CoordinatorLayout>(sak.ipa.rty.R.id.iguana_clLayout) }
    private val noDataView by lazy { findViewById<Picinfooptionentity>(sak.ipa.rty.R.id.iguana_noDataView2) }
    /**
     * Starts true to match the unscrolled header, and is read by onPrepareOptionsMenu and
     * isStatusBarLightMode.
     */
    private var transparent = true

    /**
     * Only totalDelay reads these two values, and with the defaults they add up to 700 before
     * extra is added.
     */
    private var pauseDelay: Long = 300
    private var resumeDelay: Long = 400

    override fun createPresenter(): TitleListController {
        val viewModel = ViewModelHelper.get(this, TitleListController::class.java)
        // If the extra is missing, the default 0 becomes the category id.
        viewModel.categoryId = intent.getIntExtra(EXTRA_CATEGORY_ID, 0)
        return viewModel
    }

    /**
     * Only stores the flag; callers follow it with invalidateOptionsMenu so the menu icon is
     * rebuilt from the new value.
     */
    fun setToolbarTransparent(value: Boolean) {
        transparent = value
    }

    fun totalDelay(extra: Long): Long {
        // For example, extra 100 gives 400 + 300 + 100 = 800, which is logged and returned.
        val total = resumeDelay + pauseDelay + extra
        logDelay(total)
        return total
    }

    fun logDelay(value: Long) {
        // The tag and message both come from StringResolver, and the message is formatted with the
        // total.
        Log.i(StringResolver.decode("OiY+bycx="), StringResolver.decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", value))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(sak.ipa.rty.R.layout.iguana_activity_guardians_main)
        // If the current user's userId equals model.categoryId, the "my" title is used; otherwise
        // a model.total of exactly 1 picks "her" and any other value picks "him". These values are
        // read once here, so later changes do not retitle the screen.
        initTitle(if (Strategycentertadvappinfo.getInstance().userId == model.categoryId) sak.ipa.rty.R.string.iguana_my_guardian
        else if (model.total == 1) sak.ipa.rty.R.string.iguana_her_guardian
        else sak.ipa.rty.R.string.iguana_him_guardian, true)
        // Starts with a transparent bar, matching transparent = true before any scroll.
        StatusBarUtils.setStatusBarColor(this, ResourceUtils.getColor(Strategycentertadvappinfo.getInstance(), sak.ipa.rty.R.color.iguana_transparent))
        StatusBarUtils.setTransparentTitleBar(getTitleBar())

        // The header switches styles at 10% of `appBarLayout.totalScrollRange`. If it is 500, an offset
        // of -49 stays transparent and -50 turns white.
        appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {

            // -1 means no style applied yet, 0 means transparent and 1 means white. Comparing
            // against it means window flags, toolbar colour and menu change only when the offset
            // crosses the threshold, not on every scroll pixel.
            private var lastState = -1

            override fun onOffsetChanged(layout: AppBarLayout?, verticalOffset: Int) {
                // While isActive is false, offsets are ignored and lastState is left unchanged, so
                // the first offset afterwards is compared with the last style actually applied.
                if (!isActive) return
                when {
                    abs(verticalOffset) < appBarLayout.totalScrollRange * 0.1f -> if (lastState != 0) {
                        // Clearing FLAG_TRANSLUCENT_STATUS and adding
                        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets statusBarColor take effect, and
                        // the layout flags keep content drawn under the status bar. Leaving out
                        // LIGHT_STATUS_BAR keeps the status bar icons light over the transparent
                        // header.
                        activity?.window?.let {
                            it.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                            it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                            it.statusBarColor = Color.TRANSPARENT
                            it.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN + View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        }
                        (activity as EmojiviewmodelActivity).run {
                            StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT)
                            StatusBarUtils.setTransparentTitleBar(getTitleBar())
                        }
                        toolBar.setBackgroundColor(Color.TRANSPARENT)
                        setToolbarTransparent(true)
                        // This triggers onPrepareOptionsMenu, which picks the white action icon
                        // because transparent is now true.
                        invalidateOptionsMenu()
                        lastState = 0
                        // Transparent STATUS_BAR_COLOR
                    }

                    abs(verticalOffset) >= appBarLayout.totalScrollRange * 0.1f -> {
                        if (lastState != 1) {
                            activity?.window?.let {
                                it.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                                it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                                it.statusBarColor = Color.TRANSPARENT
                                // Adding SYSTEM_UI_FLAG_LIGHT_STATUS_BAR makes the status bar
                                // icons dark so they stay visible on white. The flags are distinct
                                // bits, so + combines them the same way or does.
                                it.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN + View.SYSTEM_UI_FLAG_LAYOUT_STABLE + View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                            }
                            (activity as EmojiviewmodelActivity).run {
                                StatusBarUtils.setStatusBarColor(this, Color.WHITE)
                                StatusBarUtils.setWhiteTitleBar(getTitleBar())
                            }
                            toolBar.setBackgroundColor(Color.WHITE)
                            setToolbarTransparent(false)
                            // Rebuilds the menu with the black icon, since transparent is now
                            // false.
                            invalidateOptionsMenu()
                            // Changing STATUS_BAR_COLOR to WHITE
                            lastState = 1
                        }
                    }

                    else -> {
                        lastState = -1
                    }
                }
            }
        })
        // Opens only when a cache value exists with a positive total and at least one item, and it
        // passes on the first item's rank.
        ivAvatar.setOnClickListener {
            model.cache.value?.let {
                if (it.getTotal() > 0 && !it.getItems().isNullOrEmpty()) {
                    FullscreenflappyeggaiobasechatvcexActivity.start(activity, it.getItems()!![0].getRank())
                }
            }
        }
        model.cache.observe(this) {
            // A null value leaves the screen as it was.
            if (it == null) return@observe
            if (!it.getItems().isNullOrEmpty()) {
                clLayout.visibility = View.VISIBLE
                noDataView.visibility = View.GONE
                // Items are already known to be non-empty here, so getTotal() decides the branch.
                // For example, total 0 with one item still shows the placeholder avatar and the
                // guard-value text built from getTimestamp().
                if (it.getTotal() <= 0 || it.getItems().isNullOrEmpty()) {
                    ImageLoader.getInstance().loadImage(
                        sak.ipa.rty.R.drawable.iguana_account_guardian_angel_no_avatar,
                        ivAvatar
                    )
                    tvNoGuardian.visibility = View.VISIBLE
                    groupUserInfo.visibility = View.GONE
                    // INVISIBLE, unlike GONE, keeps the space of the value view in the layout.
                    tvValue.visibility = View.INVISIBLE
                    tvNoGuardian.text = StringFormatter.format(
                        ResourceUtils.getString(sak.ipa.rty.R.string.iguana_account_guard_value),
                        it.getTimestamp()
                    )
                } else {
                    // Only the first item is shown in the header.
                    val item = it.getItems()!![0]
                    tvNoGuardian.visibility = View.GONE
                    groupUserInfo.visibility = View.VISIBLE
                    tvValue.visibility = View.VISIBLE
                    tvValue.text = TextFormatter.format(item.getDuration())
                    tvName.text = item.getTitle()
                    // The same no-avatar drawable is set for placeholder, error and fallback, so a
                    // slow, failed or missing subtitle URL still shows it.
                    ImageLoader.getInstance().displayImage(
                        item.getSubtitle(), ivAvatar, ImageConfig.Builder()
                            .setErrorResId(sak.ipa.rty.R.drawable.iguana_account_guardian_angel_no_avatar)
                            .setPlaceholderResId(sak.ipa.rty.R.drawable.iguana_account_guardian_angel_no_avatar)
                            .setFallbackResId(sak.ipa.rty.R.drawable.iguana_account_guardian_angel_no_avatar)
                            .build()
                    )
                    tvArea.text = item.getIconUrl()
                    tvGender.text = item.getScore().toString()
                    // Level 1 selects the female icon and background; every other level, including
                    // 0, selects the male ones.
                    if (item.getLevel() == 1) {
                        tvGender.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            sak.ipa.rty.R.drawable.iguana_female,
                            0,
                            0,
                            0
                        )
                        tvGender.setBackgroundResource(sak.ipa.rty.R.drawable.iguana_shape_gender_female)
                    } else {
                        tvGender.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            sak.ipa.rty.R.drawable.iguana_male,
                            0,
                            0,
                            0
                        )
                        tvGender.setBackgroundResource(sak.ipa.rty.R.drawable.iguana_shape_gender_male)
                    }

                }
            } else {
                // 无数据显示
                noDataView.visibility = View.VISIBLE
                noDataView.showWithIcon(
                    sak.ipa.rty.R.drawable.iguana_load_no_data,
                    sak.ipa.rty.R.string.iguana_guardian_empty_desc
                )
                // Hiding the coordinator removes the collapsing header, so the white style is
                // forced here directly. This does not update the scroll listener's lastState, so a
                // later offset callback may apply its own style again.
                clLayout.visibility = View.GONE
                activity?.window?.let {
                    it.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    it.statusBarColor = Color.TRANSPARENT
                    //把Activity布局填充到statusBar和NavigationBar
                    it.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN + View.SYSTEM_UI_FLAG_LAYOUT_STABLE + View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
                (activity as EmojiviewmodelActivity).run {
                    StatusBarUtils.setStatusBarColor(this, Color.WHITE)
                    StatusBarUtils.setWhiteTitleBar(getTitleBar())
                }
                toolBar.setBackgroundColor(Color.WHITE)
                setToolbarTransparent(false)
                invalidateOptionsMenu()
            }
        }
        // replace swaps out whatever fragment is in iguana_flContainer for a new ChatListFragment
        // each time onCreate runs.
        supportFragmentManager.beginTransaction()
            .replace(sak.ipa.rty.R.id.iguana_flContainer, ChatListFragment()).commit()
        ImageLoader.getInstance().cancelDisplay(
            sak.ipa.rty.R.drawable.iguana_account_guardian_top_bg,
            clTop
        )
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Items are inflated into the ActionMenuView, not the menu passed in. Clearing first stops
        // repeated invalidateOptionsMenu calls from stacking duplicate items.
        action.menu.clear()
        menuInflater.inflate(sak.ipa.rty.R.menu.iguana_menu_action, action.menu)
        // The white icon sits over the transparent toolbar and the black icon over the white one.
        action.menu.findItem(sak.ipa.rty.R.id.iguana_action_desc).setIcon(
            if (transparent)
                sak.ipa.rty.R.drawable.iguana_action_desc_white_70
            else
                sak.ipa.rty.R.drawable.iguana_action_desc_black_70
        )
        // The listener is reassigned on every prepare and replaces the previous one.
        action.setOnMenuItemClickListener {
            if (it.itemId == sak.ipa.rty.R.id.iguana_action_desc) {
                // AppConfig.nativeDataPath is passed under ContactsencryptdataView.UrlKey.
                // Returning true marks this click as handled, while false leaves other items
                // unhandled here.
                ActivityRouter.startActivitySafely(activity,
                    Intent(activity, PalertviewdelegateActivity::class.java)
                        .also { intent ->
                            intent.putExtra(
                                ContactsencryptdataView.UrlKey,
                                AppConfig.nativeDataPath
                            )
                        })
                true
            } else {
                false
            }
        }
        // The menu passed in is handed to super unchanged.
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Light status bar mode, with dark icons, is used exactly when the toolbar is white.
     */
    override fun isStatusBarLightMode() = !transparent

}
