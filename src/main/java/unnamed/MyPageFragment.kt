/*
 * Builds the profile ("me") page from one view binding and routes every tappable row through a
 * single click handler. onViewCreated sets fixed labels, icons and listeners, hides some wallet
 * and reward rows in the default environment, and subscribes to EventDispatcher; onDestroy
 * unsubscribes. Each time the page becomes visible, setupObservers styles the wallet entry from
 * config or from a rebate query. It also loads the current account into userInfo for
 * refreshUserInfo to draw, and asks the view model for flags whose callbacks post back onto the
 * view. userInfo, nobleLevel and retryCount are shared between the account callback, the rendering
 * code and onClick.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ImageSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import selraren.greater.presponse.duid.combation.swipeable.McsceneryexplainpackageheaderActivity
import selraren.greater.presponse.pennyweight.scrollable.ContactsencryptdataView
import selraren.greater.presponse.pennyweight.scrollable.TpplayerbufferingendeventinfoView
import selraren.greater.presponse.wrap.transit.ampere.Ncalc15multibuttonviewActivity
import selraren.greater.safely.Strategycentertadvappinfo
import selraren.greater.safely.inroom.category.AdtimconversationsettingserviceimplActivity
import selraren.greater.safely.inroom.category.FamilyInformationActivity
import selraren.greater.safely.inroom.category.AppFeedbackActivity
import selraren.greater.safely.inroom.category.FollowListActivity
import selraren.greater.safely.inroom.category.PalertviewdelegateActivity
import selraren.greater.safely.inroom.category.avatar.AvatarListActivity
import selraren.greater.safely.inroom.category.avatar.UserProfileActivity
import selraren.greater.safely.inroom.category.coalescing.DwtimelinecomponentcontrollerActivity
import sak.ipa.rty.R

/**
 * The "me" tab. It fills the profile header, wallet entry and menu rows, and sends every row tap
 * through onClick. It listens on EventDispatcher for ids 104 and 6701, but only 104 changes anything.
 */
class MyPageFragment : TabPagerFragment(), View.OnClickListener, EventDispatcher.Listener {

    /**
     * Last account delivered to setupObservers' listener, or null before the first load;
     * refreshUserInfo draws nothing while it is null, and the profile row falls back to uid 0.
     */
    private var userInfo: UserProfile? = null
    /**
     * Number of re-fetches made while the view was missing. It goes back to 0 after a successful
     * render or after the listener gives up.
     */
    private var retryCount = 0
    /**
     * Holds the family id taken from userInfo.familyInfo, or 0 when there is none. The family row
     * in onClick opens the family screen only when this is above 0.
     */
    private var nobleLevel = 0

    /**
     * Created on first access, so the binding is inflated once per fragment instance, and every
     * onCreateView call returns that same root.
     */
    private val binding by lazy { MeFragmentBinding.inflate(layoutInflater) }
    /**
     * Fragment-scoped view model. Its two sync callbacks decide the proxy and BD row visibility
     * and the info popups.
     */
    private val viewModel: UserSyncManager by viewModels()

    /**
     * baseDelay and extraDelay are read only by totalDelay; together they add 700 ms to whatever
     * delay is passed.
     */
    private var baseDelay = 300L
    private var extraDelay = 400L

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Returns the lazily inflated root, which triggers inflation on the first call.
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners and static texts are set first, so hideRestrictedEntries then only changes
        // visibility on views that are already wired.
        bindViews(view)
        hideRestrictedEntries()
        // Registers for codes 104 and 6701. The matching unsubscribe is in onDestroy, not when the
        // view is destroyed, so onEvent checks activity and isActive itself.
        EventDispatcher.getInstance().subscribe(this, 104, 6701)
        // setupObservers 由 onVisibilityChanged 管理
    }

    /**
     * Runs setupObservers on every show, so each return to this tab re-reads config, re-fetches
     * the account and re-queries the view model; a hide does nothing.
     */
    override fun onVisibilityChanged(isVisibleToUser: Boolean) {
        if (isVisibleToUser) {
            setupObservers()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the subscribe in onViewCreated so the dispatcher stops calling this fragment.
        EventDispatcher.getInstance().unsubscribe(this)
    }

    fun onPageSelected() {

    }

    // Sum of both delays plus the given extra time; the result is logged.
    fun totalDelay(delay: Long): Long {
        // With the default fields, totalDelay(100) = 400 + 300 + 100 = 800. That value is passed
        // to logDelay and then returned.
        val total = extraDelay + baseDelay + delay
        logDelay(total)
        return total
    }

    fun logDelay(delay: Long) {
        // Writes an info log with a decoded tag, formatting the delay into a decoded message.
        Log.i(
            StringDecoder.decode("OiY+bycx="),
            StringDecoder.decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay)
        )
    }

    //for filling data
    @SuppressLint("StringFormatMatches")
    private fun setupObservers() {
        // A null config takes the same rebate-query path as a config without charge info, because
        // the safe call yields null in both cases.
        val config = ConfigRefresher.config
        if (config?.getChargeInfo() == null) {
            // Asks RechargeManager for rebate data; the callback hands all five values to
            // updateRebateEntry, which checks isActive itself.
            RechargeManager.getInstance().queryRebateInfo { rebateScale, startTime, endTime, status, memo ->
                updateRebateEntry(rebateScale, startTime, endTime, status, memo)
            }
        } else {
            // Charge info is present, so the entry is always shown here. Its start 36 dp, end 8 dp
            // and bottom 3 dp padding matches the first-recharge style in updateRebateEntry.
            binding.iguanaTvFirstRecharge.visibility = View.VISIBLE
            binding.iguanaTvFirstRecharge.gravity = Gravity.CENTER_VERTICAL
            binding.iguanaTvFirstRecharge.setPaddingRelative(
                Dimens.dp2px(36f),
                0,
                Dimens.dp2px(8f),
                Dimens.dp2px(3f)
            )
            binding.iguanaTvFirstRecharge.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            // Types 1 to 5 each pick a string and drawable pair; type 3 pairs the game-reward text
            // with the gold-gift background. Any other value, for example 0 or 6, falls back to
            // the first-recharge look.
            val entryType: Int = config.getChargeInfo().getType()
            if (entryType == 1) {
                binding.iguanaTvFirstRecharge.text = ResourceUtils.getString(R.string.iguana_wallet_entry_make_friends_gift)
                binding.iguanaTvFirstRecharge.setBackgroundResource(R.drawable.iguana_wallet_entry_make_friends_gift)
                // Each setBackgroundResource creates a new drawable, so mirroring for
                // right-to-left layouts is set again after every background change.
                binding.iguanaTvFirstRecharge.background?.setAutoMirrored(Formatter.isRtl())
            } else if (entryType == 2) {
                binding.iguanaTvFirstRecharge.text = ResourceUtils.getString(R.string.iguana_wallet_entry_party_gift)
                binding.iguanaTvFirstRecharge.setBackgroundResource(R.drawable.iguana_wallet_entry_party_gift)
                binding.iguanaTvFirstRecharge.background?.setAutoMirrored(Formatter.isRtl())
            } else if (entryType == 3) {
                binding.iguanaTvFirstRecharge.text = ResourceUtils.getString(R.string.iguana_game_reward)
                binding.iguanaTvFirstRecharge.setBackgroundResource(R.drawable.iguana_wallet_entry_gold_gift)
                binding.iguanaTvFirstRecharge.background?.setAutoMirrored(Formatter.isRtl())
            } else if (entryType == 4) {
                binding.iguanaTvFirstRecharge.text = ResourceUtils.getString(R.string.iguana_wallet_entry_lucky_gift)
                binding.iguanaTvFirstRecharge.setBackgroundResource(R.drawable.iguana_wallet_entry_lucky_gift)
                binding.iguanaTvFirstRecharge.background?.setAutoMirrored(Formatter.isRtl())
            } else if (entryType == 5) {
                binding.iguanaTvFirstRecharge.text = ResourceUtils.getString(R.string.iguana_wallet_entry_upgrade_gift)
                binding.iguanaTvFirstRecharge.setBackgroundResource(R.drawable.iguana_wallet_entry_upgrade_gift)
                binding.iguanaTvFirstRecharge.background?.setAutoMirrored(Formatter.isRtl())
            } else {
                binding.iguanaTvFirstRecharge.visibility = View.VISIBLE
                binding.iguanaTvFirstRecharge.setBackgroundResource(R.drawable.iguana_first_recharge)
                binding.iguanaTvFirstRecharge.background?.setAutoMirrored(Formatter.isRtl())
                binding.iguanaTvFirstRecharge.text = ResourceUtils.getString(R.string.iguana_first_recharge_title)
            }
        }
        // If the view is gone when the account arrives, the fetch is repeated while the network is
        // up. With retryCount at 0, 1 and 2 it re-fetches (count goes to 1, 2, 3); at 3 it shows
        // the network tip and resets to 0. With no network, the tip shows at once.
        AccountStore.getInstance().fetchCurrentInfo(object : AccountStore.InfoListener {
            override fun onLoaded(chatUser: UserProfile) {
                if (view != null) {
                    // Data is stored and drawn only while the fragment has a view, because
                    // refreshUserInfo writes into the binding and calls requireView.
                    userInfo = chatUser
                    refreshUserInfo()
                } else if (NetworkUtils.isAvailable() && retryCount < 3) {
                    retryCount++
                    AccountStore.getInstance()
                        .fetchCurrentInfo(this)
                } else {
                    retryCount = 0
                    ToastUtil.show(
                        Strategycentertadvappinfo.getInstance(),
                        R.string.iguana_net_is_invalid_tip
                    )
                }
            }
        })
        // The callback may arrive off the main thread or late. Posting to the view runs the update
        // on the UI thread, skips it if there is no view, and rechecks isActive when it runs.
        viewModel.syncUserIdentity { isProxy, isSendingTreasure ->
            view?.post {
                if (!isActive) return@post
                // A true flag shows the proxy row (or the BD row) and false hides it, so these
                // rows follow the latest answer on every visit.
                binding.iguanaFragmentMeProxy.root.setVisible(isProxy)
                binding.iguanaFragmentMeBd.root.setVisible(isSendingTreasure)
            }
        }
        viewModel.syncUserInfoHiddenSettings { onlineType, rankingType ->
            view?.post {
                if (!isActive) return@post
                // Popups are shown only when at least one type equals 1. For example, onlineType 1
                // and rankingType 0 shows just the online dialog.
                if (onlineType == 1 || rankingType == 1) {
                    showPopups(onlineType == 1, rankingType == 1)
                }
            }
        }
    }

    private fun showPopups(showOnlinePopup: Boolean, showRankingPopup: Boolean) {
        // Without an attached, live activity there is nothing to host a dialog, so both popups are
        // skipped.
        val activity = activity ?: return
        if (activity.isFinishing) return
        // Both dialogs can show in one call: the online one is built first, then the ranking one.
        // Each has no title and no cancel button, and a single confirm button that only dismisses.
        if (showOnlinePopup) {
            val builder = AlertBuilder(activity)
            builder.setShowCancel(false)
            builder.setMessage(
                ResourceUtils.getString(R.string.iguana_online_popup_text)
            )
            builder.hideTitle()
            builder.setConfirmButton(
                ResourceUtils.getString(R.string.iguana_i_know)
            ) { dialog, _ -> dialog.dismiss() }
            builder.show()
        }
        if (showRankingPopup) {
            val builder = AlertBuilder(activity)
            builder.setShowCancel(false)
            builder.setMessage(
                ResourceUtils.getString(R.string.iguana_ranking_popup_text)
            )
            builder.hideTitle()
            builder.setConfirmButton(
                ResourceUtils.getString(R.string.iguana_i_know)
            ) { dialog, _ -> dialog.dismiss() }
            builder.show()
        }
    }

    /**
     * Chooses one of three states for the wallet entry. Status 0 shows the first-recharge style.
     * Any other status with a positive scale shows the formatted rebate, for example a scale of 20
     * fills 20 into the rebate string. Otherwise the entry is hidden.
     */
    private fun updateRebateEntry(
        rebateScale: Int,
        channelTypeStartTime: Long,
        channelTypeEndTime: Long,
        channelTypeStatus: Int,
        channelTypeMemo: String?
    ) {
        // The rebate query answers asynchronously, so results that arrive after the fragment
        // stopped being active are dropped.
        if (!isActive) return
        if (channelTypeStatus == 0) {
            binding.iguanaTvFirstRecharge.visibility = View.VISIBLE
            binding.iguanaTvFirstRecharge.gravity = Gravity.CENTER_VERTICAL
            binding.iguanaTvFirstRecharge.setPaddingRelative(
                Dimens.dp2px(36f),
                0,
                Dimens.dp2px(8f),
                Dimens.dp2px(3f)
            )
            binding.iguanaTvFirstRecharge.setBackgroundResource(R.drawable.iguana_first_recharge)
            binding.iguanaTvFirstRecharge.background?.setAutoMirrored(Formatter.isRtl())
            binding.iguanaTvFirstRecharge.text = ResourceUtils.getString(R.string.iguana_first_recharge_title)
        } else if (rebateScale > 0) {
            binding.iguanaTvFirstRecharge.visibility = View.VISIBLE
            // The rebate style is centered with zero padding and a normal typeface, unlike the
            // first-recharge branch, which keeps the 36 dp start padding.
            binding.iguanaTvFirstRecharge.gravity = Gravity.CENTER
            binding.iguanaTvFirstRecharge.setPadding(0, 0, 0, 0)
            binding.iguanaTvFirstRecharge.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            binding.iguanaTvFirstRecharge.text = Formatter.format(
                ResourceUtils.getString(R.string.iguana_rebate_scale),
                rebateScale
            )
            binding.iguanaTvFirstRecharge.setBackgroundResource(R.drawable.iguana_rebate_scale)
        } else {
            // For example, status 1 with a scale of 0 hides the entry completely.
            binding.iguanaTvFirstRecharge.visibility = View.GONE
        }
    }

    @SuppressLint("SetTextI18n")
    private fun refreshUserInfo() {
        // Returns early when inactive or before any account has loaded; every later line relies on
        // userInfo being non-null.
        if (!isActive) return
        if (userInfo == null) {
            return
        }
        // Uses the family id, with 0 when familyInfo is null. onClick later reads it to choose the
        // family destination.
        nobleLevel = if (userInfo!!.familyInfo != null) {
            userInfo!!.familyInfo.familyId
        } else {
            0
        }
        val badge = userInfo!!.nobleLevel
        // A positive noble level shows its icon and hides the placeholder text; 0 or less swaps
        // them. The medal image below is loaded for every level, including 0.
        if (badge > 0) {
            binding.iguanaIvNobleLevel.visible()
            binding.iguanaTvNobleEmpty.gone()
            ImageLoader.getInstance().loadImage(StringFormatter.nobleIcon(badge), binding.iguanaIvNobleLevel)
        } else {
            binding.iguanaIvNobleLevel.gone()
            binding.iguanaTvNobleEmpty.visible()
            binding.iguanaTvNobleEmpty.text =
                ResourceUtils.getString(R.string.iguana_medal_get_nun)
        }
        ImageLoader.getInstance().loadImage(Formatter.getNobleBadge(badge), binding.iguanaIvNobleMedal)
        // The union row and its tip each follow their own flag, so the tip can be hidden while the
        // row is visible.
        binding.iguanaFragmentMeUnion.root.visibility =
            if (userInfo!!.showUnion) View.VISIBLE else View.GONE
        binding.iguanaFragmentMeUnion.iguanaTvTip.visibility =
            if (userInfo!!.showUnionTip) View.VISIBLE else View.GONE
        binding.iguanaWealthLevelView.postLevelUpdate(if (userInfo != null) userInfo!!.wealthLv else 0)
        binding.iguanaFragmentMeIcon.setAvatarUrl(userInfo!!.avatar)
        binding.iguanaFragmentMeIcon.setSvga(userInfo!!.avatarFrame)
        // A successful render restores the full budget of three re-fetches for the next load.
        retryCount = 0
        binding.iguanaNickLayout.text = userInfo!!.nick
        binding.iguanaUidView.bindUser(userInfo, false)
        binding.iguanaTvFocusValue.text = userInfo!!.focusCount.toString() + ""
        binding.iguanaTvFansValue.text = userInfo!!.fansCount.toString() + ""
        // Charm goes through TextFormatter.formatCount, while focus and fans counts are shown as
        // plain numbers.
        binding.iguanaTvCharmValue.text = TextFormatter.formatCount(userInfo!!.charmValue)
        // Old medal icons are cleared first. This method runs on every visit, and without the
        // clear the icons would pile up.
        binding.iguanaFragmentMeHonorLl.iguanaLlMedals.removeAllViews()
        if (userInfo!!.medal != null) {
            // Shows at most three medals: five medals give the first three, two give both. Each is
            // a square ImageView of ICON_SIZE with a 3 dp start margin.
            val count = if (userInfo!!.medal.size >= 3) {
                3
            } else {
                userInfo!!.medal.size
            }
            val wealthBadges = userInfo!!.medal.subList(0, count)
            val iconSize = Dimens.ICON_SIZE
            for (i in wealthBadges.indices) {
                val imageView = ImageView(context)
                ImageLoader.getInstance().loadImage(wealthBadges[i], imageView)
                val iconParams = LinearLayout.LayoutParams(iconSize, iconSize)
                iconParams.marginStart = Dimens.dp2px(3f)
                binding.iguanaFragmentMeHonorLl.iguanaLlMedals.addView(imageView, iconParams)
            }
        }
        val nation = userInfo!!.nationalFlag
        // The flag is located by id inside the fragment's root. requireView is reached only after
        // the checks above have passed.
        CountryFlagLoader.loadFlag(nation, requireView(), R.id.iguana_nation_flag)
        val wealthLevel = userInfo!!.wealthLv
        ImageLoader.getInstance().loadImage(TpplayerbufferingendeventinfoView.levelIconRes(wealthLevel), binding.iguanaIvWealthLevel)
        ImageLoader.getInstance().loadImage(StringFormatter.formatNumber(wealthLevel), binding.iguanaIvWealthMedal)
        // Each digit of the level becomes its own one-character span drawn as an image from
        // Formatter.getWealthDigit. For example, level 25 gives "2" and "5", each replaced by its
        // digit image. A level of 0 or less clears the text.
        val wealthLevelString = wealthLevel.toString() + ""
        if (wealthLevel > 0) {
            val spannableStringBuilder = SpannableStringBuilder()
            for (j in wealthLevelString.indices) {
                val character = wealthLevelString[j]
                val spannableString = SpannableStringBuilder(character.toString() + "")
                spannableString.setSpan(
                    ImageSpan(
                        requireContext(),
                        Formatter.getWealthDigit(character)
                    ),
                    0,
                    spannableString.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableStringBuilder.append(spannableString)
            }
            binding.iguanaIvWealthLevelNum.text = spannableStringBuilder
        } else {
            binding.iguanaIvWealthLevelNum.text = ""
        }
    }

    private fun hideRestrictedEntries() {
        // Only in the default environment, hides the approval, wallet-group and reward-record
        // entries. It then sets the info block's bottom margin to ICON_SIZE.
        if (Strategycentertadvappinfo.isDefaultEnv) {

            binding.iguanaApprovalTasks.visibility = View.GONE

            binding.iguanaApprovalTasksWallet.visibility = View.GONE

            binding.iguanaApprovalTasksLine.visibility = View.GONE

            binding.iguanaFragmentMeRewardRecord.root.visibility = View.GONE

            binding.iguanaLlWalletLine.visibility = View.GONE

            binding.iguanaLlWalletGroup.visibility = View.GONE

            try {
                // The cast expects LinearLayout params. If it fails, the exception is swallowed
                // and the margin stays as laid out.
                val params = binding.iguanaFragmentMeInfo.layoutParams as LinearLayout.LayoutParams
                params.bottomMargin = Dimens.ICON_SIZE
                binding.iguanaFragmentMeInfo.layoutParams = params
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Only code 104 is handled, and only when the event is cancelable; 6701 and every other code
     * are ignored.
     */
    override fun onEvent(event: EventDispatcher.Event) {
        if (activity == null) return
        if (!isActive) return
        if (event.code == 104) {
            if (event.cancelable) {
                val avatarView = binding.iguanaFragmentMeIcon.avatarView
                // The safe cast gives null for data that is not a Bitmap, and setImageBitmap(null)
                // clears the avatar image.
                avatarView?.setImageBitmap(event.data as? Bitmap)
            }
        }
    }

    private fun bindViews(view: View) {

        // Sets the avatar ratio to 1.7 before the avatar URL and frame are applied in
        // refreshUserInfo.
        binding.iguanaFragmentMeIcon.setAvatarRatio(1.7f)
        // All rows below register this fragment as listener, so onClick tells them apart only by
        // view id.
        binding.iguanaFragmentMeIcon.setOnClickListener(this)

        binding.iguanaFragmentMeInfo.setOnClickListener(this)

        TabStyler.styleIcon(binding.iguanaFragmentMeCheckin)

        binding.iguanaFragmentMeCheckin.setOnClickListener(this)

        binding.iguanaFragmentMeFocusLl.setOnClickListener(this)

        binding.iguanaFragmentMeFansLl.setOnClickListener(this)

        binding.iguanaFragmentMeCharmLl.setOnClickListener(this)

        binding.iguanaFragmentMeUnion.root.setOnClickListener(this)

        binding.iguanaFragmentMeProxy.root.setOnClickListener(this)

        binding.iguanaFragmentMeBd.root.setOnClickListener(this)

        binding.iguanaFragmentInviteNewUsers.root.setOnClickListener(this)

        binding.iguanaFragmentAnchorData.root.setOnClickListener(this)

        binding.iguanaFragmentMeSettingLl.root.setOnClickListener(this)

        binding.iguanaFragmentMeFeedbackLl.root.setOnClickListener(this)

        binding.iguanaTvFocus.text = ResourceUtils.getString(R.string.iguana_focus)

        binding.iguanaTvfans.text = ResourceUtils.getString(R.string.iguana_fans)

        binding.iguanaTvCharm.text = ResourceUtils.getString(R.string.iguana_charm_value)

        binding.iguanaFragmentMeProxy.iguanaIvIcon.setImageResource(R.drawable.iguana_my_page_proxy)

        binding.iguanaFragmentMeProxy.iguanaTvName.text = ResourceUtils.getString(R.string.iguana_my_page_proxy)

        binding.iguanaFragmentMeBd.iguanaIvIcon.setImageResource(R.drawable.iguana_my_page_bd)

        binding.iguanaFragmentMeBd.iguanaTvName.text = ResourceUtils.getString(R.string.iguana_my_page_bd)

        binding.iguanaFragmentMeUnion.iguanaIvIcon.setImageResource(R.drawable.iguana_union)

        binding.iguanaFragmentMeUnion.iguanaTvName.text = ResourceUtils.getString(R.string.iguana_union)

        // Puts the new-tip drawable at the start of the union tip text with 5 dp of padding;
        // refreshUserInfo decides whether the tip is visible.
        binding.iguanaFragmentMeUnion.iguanaTvTip.setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.drawable.iguana_me_page_new_tip,
            0,
            0,
            0
        )

        binding.iguanaFragmentMeUnion.iguanaTvTip.compoundDrawablePadding = Dimens.dp2px(5f)

        binding.iguanaApprovalTasksWallet.setOnClickListener(this)

        binding.iguanaFragmentMeTaskLl.root.setOnClickListener(this)

        binding.iguanaFragmentMeTaskLl.iguanaIvIcon.setImageResource(R.drawable.iguana_task)

        binding.iguanaFragmentMeTaskLl.iguanaTvName.text = ResourceUtils.getString(R.string.iguana_task)

        binding.iguanaTvNoble.text = ResourceUtils.getString(R.string.iguana_noble)

        binding.iguanaTvWealth.text = ResourceUtils.getString(R.string.iguana_wealth_level)

        binding.iguanaWealthLayout.setOnClickListener(this)

        binding.iguanaFragmentMeStore.root.setOnClickListener(this)

        binding.iguanaFragmentMeStore.iguanaIvIcon.setImageResource(R.drawable.iguana_store)

        binding.iguanaFragmentMeStore.iguanaTvName.text = ResourceUtils.getString(R.string.iguana_store)

        binding.iguanaFragmentMeFamily.root.setOnClickListener(this)

        binding.iguanaFragmentMeFamily.iguanaIvIcon.setImageResource(R.drawable.iguana_family)

        binding.iguanaFragmentMeFamily.iguanaTvName.text = ResourceUtils.getString(R.string.iguana_family)

        binding.iguanaFragmentMeNoble.setOnClickListener(this)

        binding.iguanaWealthLevelView.setOnClickListener(this)

        binding.iguanaFragmentInviteNewUsers.iguanaIvIcon.setImageResource(R.drawable.iguana_icon_me_invite_new_user)

        binding.iguanaFragmentInviteNewUsers.iguanaTvName.text = ResourceUtils.getString(R.string.iguana_bring_in_new_money)
        // The drawable id doubles as the view tag. Because the binding is reused across view
        // recreations, this check stops a second box icon from being added on a later bindViews.
        val entryRow = binding.iguanaFragmentInviteNewUsers.iguanaLlMedals
        if (entryRow.findViewWithTag<View>(R.drawable.iguana_icon_invitation_code_box_24) == null) {
            val boxIcon = ImageView(entryRow.context).apply {
                setImageResource(R.drawable.iguana_icon_invitation_code_box_24)
                adjustViewBounds = true
                tag = R.drawable.iguana_icon_invitation_code_box_24
            }
            entryRow.addView(boxIcon, LinearLayout.LayoutParams(Dimens.dp2px(24f), Dimens.dp2px(24f)))
        }
        
        // The invite row's visibility follows each result, posted onto the view so it runs on the
        // UI thread; if the view is gone, the update is dropped.
        InviteStatusManager.setListener(object : InviteStatusManager.Listener {
            override fun onResult(isValid: Boolean) {

                view?.post {

                    binding.iguanaFragmentInviteNewUsers.root.visibility = if (isValid) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            }
        })

        binding.iguanaFragmentAnchorData.iguanaIvIcon.setImageResource(R.drawable.iguana_anchor)

        binding.iguanaFragmentAnchorData.iguanaTvName.text = ResourceUtils.getString(R.string.iguana_anchor_data)

        binding.iguanaFragmentMeFeedbackLl.iguanaIvIcon.setImageResource(R.drawable.iguana_me_feedback)

        binding.iguanaFragmentMeFeedbackLl.iguanaTvName.text = ResourceUtils.getString(R.string.iguana_feedback)

        binding.iguanaFragmentMeSettingLl.iguanaIvIcon.setImageResource(R.drawable.iguana_me_setting)

        binding.iguanaFragmentMeSettingLl.iguanaTvName.text = ResourceUtils.getString(R.string.iguana_setting)

        binding.iguanaFragmentMeHonorLl.iguanaIvIcon.setImageResource(R.drawable.iguana_me_honor)

        binding.iguanaFragmentMeHonorLl.iguanaTvName.text = ResourceUtils.getString(R.string.iguana_honor_medal)

        binding.iguanaFragmentMeHonorLl.root.setOnClickListener(this)

        binding.iguanaFragmentMeRewardRecord.iguanaIvIcon.setImageResource(R.drawable.iguana_my_page_reward_record)

        binding.iguanaFragmentMeRewardRecord.iguanaTvName.text = ResourceUtils.getString(R.string.iguana_my_page_reward_record)

        binding.iguanaFragmentMeRewardRecord.root.setOnClickListener(this)

        binding.iguanaFragmentMeTool.root.setOnClickListener(this)
        binding.iguanaFragmentMeTool.iguanaIvIcon.setImageResource(R.drawable.iguana_stage_property)
        binding.iguanaFragmentMeTool.iguanaTvName.text = ResourceUtils.getString(R.string.iguana_stage_property)
        binding.iguanaFragmentMeCp.root.setOnClickListener(this)
        binding.iguanaFragmentMeCp.iguanaIvIcon.setImageResource(R.drawable.iguana_cp_cave)
        binding.iguanaFragmentMeCp.iguanaTvName.text = ResourceUtils.getString(R.string.iguana_cp_cave)
        binding.iguanaWalletBg.setImageResource(R.drawable.iguana_me_wallet_bg)
        // The noble and wealth backgrounds are mirrored in right-to-left layouts, matching the
        // wallet entry drawables.
        ImageLoader.getInstance().displayImage(
            R.drawable.iguana_me_noble_bg,
            binding.iguanaNobleBg,
            StringUtils.configBuilderWithFlag(true)
                .mirror(Formatter.isRtl())
                .build()
        )
        ImageLoader.getInstance().displayImage(
            R.drawable.iguana_me_wealth_bg,
            binding.iguanaWealthBg,
            StringUtils.configBuilderWithFlag(true)
                .mirror(Formatter.isRtl())
                .build()
        )
    }

    override fun onClick(v: View) {
        // Each branch may set a decoded key. Branches that leave it empty (proxy, check-in,
        // avatar, union) send nothing at the end.
        var action = ""
        when (v.id) {
            // Most rows open PalertviewdelegateActivity with a URL extra taken from ApiEndpoints,
            // through ActivityRouter.startActivitySafely.
            R.id.iguana_fragment_me_proxy -> {

                val intent = Intent(activity, PalertviewdelegateActivity::class.java)
                intent.putExtra(ContactsencryptdataView.UrlKey, ApiEndpoints.PROXY_URL)
                ActivityRouter.startActivitySafely(activity, intent)
            }

            R.id.iguana_fragment_me_bd -> {
                action = StringDecoder.decode("MSWPlsSV3q0==")

                val intent = Intent(activity, PalertviewdelegateActivity::class.java)
                intent.putExtra(ContactsencryptdataView.UrlKey, ApiEndpoints.BD_URL)
                ActivityRouter.startActivitySafely(activity, intent)
            }

            R.id.iguana_approval_tasks_wallet -> {

                action = StringDecoder.decode("mvPay+X1=")
                ActivityRouter.startWalletPage(activity)
            }

            R.id.iguana_fragment_me_task_ll -> {
                action = StringDecoder.decode("l9rQy+PR=")

                val intent = Intent(activity, PalertviewdelegateActivity::class.java)
                intent.putExtra(ContactsencryptdataView.UrlKey, ApiEndpoints.TASK_URL)
                ActivityRouter.startActivitySafely(activity, intent)
            }

            R.id.iguana_fragment_me_checkin -> {

                // Opens the check-in dialog with this fragment as its host.
                ContentDialogFragment.launch(
                    true,
                    this,
                    null
                )
            }

            R.id.iguana_fragment_me_store -> {

                action = StringDecoder.decode("lvTty9Pn=")

                val goMall = Intent(activity, Ncalc15multibuttonviewActivity::class.java)
                startActivity(goMall)
            }

            R.id.iguana_fragment_me_family -> {
                action = StringDecoder.decode("ls/dyP7/=")

                // A family id above 0 opens that family's screen; 0 opens the family web page,
                // formatted with 0. Each branch also sends its own ViewFinder message.
                if (nobleLevel > 0) {
                    FamilyInformationActivity.start(
                        activity,
                        nobleLevel
                    )
                    ViewFinder.sendMessage(
                        "len6yfP0=",
                        EventParams.Builder(
                            StringDecoder.decode("EhEbcQ8RDEceDSYbDgZLGREGSw===")
                        ),
                        StringDecoder.decode("Gw4GSxkRBkstERcHEwpAChU==")
                    )
                } else {
                    val intent = Intent(
                        v.context,
                        PalertviewdelegateActivity::class.java
                    )
                        .putExtra(
                            ContactsencryptdataView.UrlKey,
                            Formatter.format(ApiEndpoints.FAMILY_URL, 0)
                        )
                    ActivityRouter.startActivitySafely(v.context, intent)
                    ViewFinder.sendMessage(
                        "len6yfP0=",
                        EventParams.Builder(
                            StringDecoder.decode("EhEbcQ8RDEceDSYeDgVaARwYfBMaEg===")
                        ),
                        StringDecoder.decode("AQAFRTYVD1oAFRcQBA===")
                    )
                }
            }

            R.id.iguana_fragment_anchor_data -> {
                action = StringDecoder.decode("l9nQyPvdhZbfkcbw=")

                val intent = Intent(activity, PalertviewdelegateActivity::class.java)
                intent.putExtra(ContactsencryptdataView.UrlKey, ApiEndpoints.ANCHOR_DATA_URL)
                ActivityRouter.startActivitySafely(activity, intent)
            }

            R.id.iguana_fragment_me_cp -> {
                action = StringDecoder.decode("MDE==")

                ViewFinder.sendMessage(
                    "len6yfP0=",
                    EventParams.Builder(
                        StringDecoder.decode("EhEbcQofFF4eESYbDgZLGREGSw===")
                    ),
                    StringDecoder.decode("Gw4GSxkRBkstERcHEwpAChU==")
                )

                // The elvis return leaves onClick entirely when detached. The message above has
                // already been sent, but the action at the end is skipped.
                McsceneryexplainpackageheaderActivity.start(
                    activity ?: return,
                    Strategycentertadvappinfo.getInstance().getUserId()
                )
            }

            R.id.iguana_fragment_me_info -> {
                action = StringDecoder.decode("l9nBytPKiZv2ku/q=")

                // Any exception from starting the profile screen is swallowed. The uid is 0 when
                // no account has been loaded yet.
                try {
                    UserProfileActivity.start(
                        activity,
                        if (userInfo != null) userInfo!!.uidValue else 0
                    )
                } catch (e: Exception) {

                }
            }

            R.id.iguana_fragment_me_setting_ll -> {
                action = StringDecoder.decode("m8/VydTe=")

                // The new-tip flag is cleared before the settings screen opens.
                PreferenceStore.getInstance()
                    .setShowNewTip(false)
                val intentSetting = Intent(activity, AdtimconversationsettingserviceimplActivity::class.java)
                ActivityRouter.startActivitySafely(activity, intentSetting)
            }

            R.id.iguana_fragment_me_feedback_ll -> {
                action = StringDecoder.decode("lu7mx8/4hJXInNfd=")

                startActivity(Intent(activity, AppFeedbackActivity::class.java))
            }

            R.id.iguana_fragment_invite_new_users -> {
                action = StringDecoder.decode("leriyP/Ah5rJkfPb=")

                InviteStatusManager.showBanner()
            }

            R.id.iguana_fragment_me_focus_ll -> {
                action = StringDecoder.decode("luTYyNrY=")

                val intentFocus = Intent(activity, FollowListActivity::class.java)
                // The focus row opens FollowListActivity with list type 1; the fans row below uses
                // type 2.
                intentFocus.putExtra(
                    FollowListActivity.EXTRA_LIST_TYPE,
                    1
                )
                ActivityRouter.startActivitySafely(activity, intentFocus)
            }

            R.id.iguana_fragment_me_fans_ll -> {
                action = StringDecoder.decode("lNPiytHt=")

                val intentFans = Intent(activity, FollowListActivity::class.java)
                intentFans.putExtra(
                    FollowListActivity.EXTRA_LIST_TYPE,
                    2
                )
                ActivityRouter.startActivitySafely(activity, intentFans)
            }

            R.id.iguana_fragment_me_honor_ll -> {
                action = StringDecoder.decode("lurgycLQ=")

                DwtimelinecomponentcontrollerActivity.start(
                    activity,
                    Strategycentertadvappinfo.getInstance().getUserId()
                )
            }

            // The own avatar, shown large.
            R.id.iguana_fragment_me_icon -> startActivity(Intent(activity, AvatarListActivity::class.java))

            // Both the wealth level view and its surrounding layout open the same wealth-level
            // page with the same action.
            R.id.iguana_wealthLevelView, R.id.iguana_wealth_layout -> {

                action = StringDecoder.decode("m9XJy8b8hoP7k8PU=")

                val intent = Intent(activity, PalertviewdelegateActivity::class.java)
                intent.putExtra(ContactsencryptdataView.UrlKey, ApiEndpoints.WEALTH_LEVEL_URL)
                ActivityRouter.startActivitySafely(activity, intent)
            }

            R.id.iguana_fragment_me_noble -> {
                // Uses the fragment's context rather than activity for both the intent and the
                // router call.
                val uri = Intent(context, PalertviewdelegateActivity::class.java)
                    .putExtra(ContactsencryptdataView.UrlKey, ApiEndpoints.NOBLE_URL)
                ActivityRouter.startActivitySafely(context, uri)
                action = StringDecoder.decode("m9XeyP7/=")
            }

            R.id.iguana_fragment_me_tool -> {

                action = StringDecoder.decode("muD4y+zH=")

                val intent = Intent(activity, PalertviewdelegateActivity::class.java)
                intent.putExtra(
                    ContactsencryptdataView.UrlKey,
                    ApiEndpoints.TOOL_URL
                )
                ActivityRouter.startActivitySafely(activity, intent)
            }

            R.id.iguana_fragment_me_union -> {
                action = ""

                val intent = Intent(activity, PalertviewdelegateActivity::class.java)
                intent.putExtra(ContactsencryptdataView.UrlKey, ApiEndpoints.UNION_URL)
                ActivityRouter.startActivitySafely(activity, intent)
            }

            R.id.iguana_fragment_me_reward_record -> {
                action = StringDecoder.decode("lsT9y+PBiYDCkcTm=")

                val uri = Intent(activity, PalertviewdelegateActivity::class.java)
                uri.putExtra(ContactsencryptdataView.UrlKey, ApiEndpoints.REWARD_RECORD_URL)
                ActivityRouter.startActivitySafely(activity, uri)
            }
        }
        // One extra event is sent only when the branch set a non-empty action key, passing the
        // action as the value.
        if (!TextUtils.isEmpty(action)) {
            StringUtils.sendDecodedKey(
                "HggFSzYVD1oAFRcQBA===",
                EventParams.Builder(
                    StringDecoder.decode("EhEbcQQZD0stFxUaAgA==")
                ),
                action
            )
        }
    }
}
