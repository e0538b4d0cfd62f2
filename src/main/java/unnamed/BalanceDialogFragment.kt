/*
 * Runs a headless fragment that checks the user's balance against a threshold and, when the
 * balance falls short, picks and shows one payment or recharge flow. A companion factory builds
 * the argument bundle (threshold, pay type and, in one overload, a boolean flag), stores the
 * listener and adds the fragment with no view. onActivityCreated then reads those arguments and
 * starts either requestPayInfo or requestPayInfoAsync. Both call BalanceManager.fetchBalance,
 * branch on the balance and PayConfigHolder.config, call a show method, report the outcome to
 * resultListener and remove the fragment.
 */
package unnamed

import android.os.Bundle
import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import selraren.greater.safely.Strategycentertadvappinfo
import selraren.greater.safely.inroom.category.EmojiviewmodelActivity
import selraren.greater.safely.inroom.category.KtvhcdatacallbackActivity
import sak.ipa.rty.R
import selsavex.SelsaVex

open class BalanceDialogFragment : BaseFragment2() {
    /**
     * Receives (met, balance), where met is true when the fetched balance is at least threshold.
     * The listener lives only in this field, not in the argument bundle, so only the companion
     * factories set it.
     */
    private var resultListener: Function2<in Boolean, in Long, Unit>? = null
    /**
     * Starts at 0. It is overwritten from the arguments in onActivityCreated and, in
     * requestPayInfo, by the config's preferred option when that option's type is non-zero.
     */
    private var payType: Int = 0
    /**
     * A balance strictly below this counts as insufficient. 100 is kept only when arguments are
     * null, since Bundle.getLong yields 0 for a missing key.
     */
    private var threshold: Long = 100L

    /**
     * Fallback prompt that requestPayInfo uses when no configured flow handled the shortfall. It
     * is a CountdownTextDialog whose confirm button closes it and opens the wallet page, while
     * cancel only closes it.
     */
    fun showPayDialog() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val fragmentActivity = activity
        val emojiviewmodelActivity =
            if (fragmentActivity is EmojiviewmodelActivity) fragmentActivity as EmojiviewmodelActivity else null
        // Guard shared by every show method: a detached fragment or an inactive host gets no
        // dialog and no error.
        if (emojiviewmodelActivity == null || !emojiviewmodelActivity.isActive()) return
        val dialog = CountdownTextDialog(emojiviewmodelActivity)
        dialog.setMessageGravity(Gravity.CENTER)
        dialog.setMessage(ResourceUtils.getString(R.string.iguana_error_10022))
        dialog.setCancelButton(ResourceUtils.getString(R.string.iguana_cancel)) { _, _ ->
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            dialog.cancel()
        }
        dialog.setConfirmButton(ResourceUtils.getString(R.string.iguana_go_to_pay)) { _, _ ->
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            dialog.cancel()
            // The activity is captured when showPayDialog runs, so the wallet page opens on it
            // even after the fragment has been removed at the end of the fetch.
            ActivityRouter.startWalletPage(emojiviewmodelActivity)
        }
        dialog.show()
    }

    /**
     * Reads the factory arguments and starts exactly one balance request; nothing runs for a
     * fragment whose factory skipped the add. Example: newInstance(true, act, 3, 500L, l) gives
     * threshold 500, payType 3 and requestPayInfoAsync, while create never stores the flag and so
     * always leads to requestPayInfo.
     */
    override fun onActivityCreated(bundle: Bundle?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.onActivityCreated(bundle)
        val arguments = this.arguments
        val l = if (arguments != null) arguments.getLong(StringResolver.decode("AwAZTwQvA08eFRcQBA===")) else 100L
        threshold = l
        val arguments2 = this.arguments
        // createForActivity stores no pay type, so getInt returns 0 here for fragments it built.
        val i = if (arguments2 != null) arguments2.getInt(StringResolver.decode("AwAZTwQvA08VIAADBA===")) else 0
        payType = i
        val arguments3 = this.arguments
        if (arguments3 != null && arguments3.getBoolean(StringResolver.decode("AwAZTwQvCF0zFxocEh8=="))) requestPayInfoAsync()
        else requestPayInfo()
    }

    /**
     * Shows the insufficient-balance toast, then a FirstRechargeDialog in the mode given by the
     * boolean argument flag. The flag is false when arguments are null or the key is absent.
     */
    fun showInsufficientDialog() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val fragmentActivity = activity
        val emojiviewmodelActivity =
            if (fragmentActivity is EmojiviewmodelActivity) fragmentActivity as EmojiviewmodelActivity else null
        if (emojiviewmodelActivity == null || !emojiviewmodelActivity.isActive()) return
        ToastHelper.show(
            emojiviewmodelActivity,
            ResourceUtils.getString(R.string.iguana_insufficient_balance)
        )
        val arguments = this.arguments
        val z =
            if (arguments != null) arguments.getBoolean(StringResolver.decode("AwAZTwQvCF0wGw0HDgY==")) else false
        FirstRechargeDialog().showWithMode(emojiviewmodelActivity.getSupportFragmentManager(), z)
    }

    /**
     * Same toast, then a FirstChargeGiftBoxDialog for pay type i with the same flag, shown under
     * an empty tag.
     */
    fun showPayDialogWithType(i: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val fragmentActivity = activity
        val emojiviewmodelActivity =
            if (fragmentActivity is EmojiviewmodelActivity) fragmentActivity as EmojiviewmodelActivity else null
        if (emojiviewmodelActivity == null || !emojiviewmodelActivity.isActive()) return
        ToastHelper.show(
            emojiviewmodelActivity,
            ResourceUtils.getString(R.string.iguana_insufficient_balance)
        )
        val arguments = this.arguments
        FirstChargeGiftBoxDialog.newInstanceWithFlag(
            if (arguments != null) arguments.getBoolean(
                StringResolver.decode(
                    "AwAZTwQvCF0wGw0HDgY=="
                )
            ) else false, i
        )
            .show(emojiviewmodelActivity.getSupportFragmentManager(), "")
    }

    /**
     * Toast followed by KtvhcdatacallbackActivity started with the flag. It is chosen when the pay
     * type is a recharge type or when type 4 is enabled.
     */
    fun openRechargePage() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val fragmentActivity = activity
        val emojiviewmodelActivity =
            if (fragmentActivity is EmojiviewmodelActivity) fragmentActivity as EmojiviewmodelActivity else null
        if (emojiviewmodelActivity == null || !emojiviewmodelActivity.isActive()) return
        ToastHelper.show(
            emojiviewmodelActivity,
            ResourceUtils.getString(R.string.iguana_insufficient_balance)
        )
        val arguments = this.arguments
        KtvhcdatacallbackActivity.startWithFlag(
            if (arguments != null) arguments.getBoolean(
                StringResolver.decode(
                    "AwAZTwQvCF0wGw0HDgY=="
                )
            ) else false, emojiviewmodelActivity
        )
    }

    /**
     * Once the balance arrives, this makes the full decision. With threshold 100 and balance 40, a
     * preferred option of type 3 replaces payType. If rechargeTypes holds 3, the recharge page
     * opens. Otherwise, with enabledTypes [3, 5] and sheetThreshold 30, the checks pass 4 (absent)
     * and 5 (40 is not below 30) and reach showPayDialogWithType(3). The order of the checks sets
     * the priority: recharge type, then 4, 5, the pay type itself, then 0 or code 0.
     */
    fun requestPayInfo() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        BalanceManager.getInstance().fetchBalance { _, balance, _, code, _ ->
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // A balance equal to the threshold counts as enough; only a strictly smaller one takes
            // this branch.
            if (threshold > balance) {
                // In the default environment only a toast is shown and the lambda returns, so
                // neither the listener call nor the fragment removal below runs for this fetch.
                if (Strategycentertadvappinfo.isDefaultEnv) {
                    ToastHelper.showRes(Strategycentertadvappinfo.getInstance(), R.string.iguana_error_10022)
                    return@fetchBalance
                }
                val config = PayConfigHolder.config
                if (config != null) {
                    val option = config.preferredOption
                    // A type of 0 counts as no preference and keeps the payType read from the
                    // arguments.
                    if (option != null && option.type != 0) {
                        payType = option.type
                    }
                }
                val rechargeTypes = config?.rechargeTypes
                if (rechargeTypes != null && rechargeTypes.contains(payType)) {
                    openRechargePage()
                } else {
                    val enabledTypes = config?.enabledTypes
                    // true once one of the configured pay flows has been shown
                    val handled = if (config != null && enabledTypes != null && !enabledTypes.isEmpty()) {
                        if (enabledTypes.contains(4)) {
                            openRechargePage()
                            true
                        } else if (enabledTypes.contains(5) && balance < config.sheetThreshold) {
                            showPaySheet()
                            true
                        } else if (5 != payType && enabledTypes.contains(payType)) {
                            showPayDialogWithType(payType)
                            true
                        } else if (enabledTypes.contains(0) || code == 0) {
                            showInsufficientDialog()
                            true
                        } else {
                            false
                        }
                    } else if (code == 0 && config?.preferredOption == null) {
                        showInsufficientDialog()
                        true
                    } else {
                        false
                    }
                    // When nothing has been shown yet, a set flag opens the profile page instead
                    // of a dialog; otherwise the generic pay dialog appears.
                    if (!handled) {
                        val args = this.arguments
                        if (args != null && args.getBoolean(StringResolver.decode("AwAZTwQvCF0wGw0HDgY=="))) {
                            val fragmentActivity = activity
                            val emojiviewmodelActivity =
                                if (fragmentActivity is EmojiviewmodelActivity) fragmentActivity else null
                            if (emojiviewmodelActivity != null) {
                                ActivityRouter.startProfilePage(emojiviewmodelActivity)
                            }
                        } else {
                            showPayDialog()
                        }
                    }
                }
                // The listener hears of the shortfall after the flow has started, whether or not
                // any flow was actually shown.
                resultListener?.invoke(false, balance)
            } else {
                resultListener?.invoke(true, balance)
            }
            // Removes this headless fragment after each result. commitAllowingStateLoss lets the
            // removal go through even after the activity's state was saved.
            fragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
        }
    }

    /**
     * Narrower variant for the flag case. It has no default-environment check, no preferred-option
     * override of payType, ignores the result code and shows nothing when no rule matches. The
     * listener and removal steps are the same.
     */
    open fun requestPayInfoAsync() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        BalanceManager.getInstance().fetchBalance { _, balance, _, _, _ ->
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            if (threshold > balance) {
                val config = PayConfigHolder.config
                val rechargeTypes = config?.rechargeTypes
                if (rechargeTypes != null && rechargeTypes.contains(payType)) {
                    openRechargePage()
                } else if (config != null) {
                    val enabledTypes = config.enabledTypes
                    if (enabledTypes != null && !enabledTypes.isEmpty()) {
                        if (enabledTypes.contains(4)) openRechargePage()
                        else if (enabledTypes.contains(5) && balance < config.sheetThreshold) showPaySheet()
                        else if (5 != payType && enabledTypes.contains(payType)) {
                            showPayDialogWithType(
                                payType
                            )
                        }
                    }
                }
                resultListener?.invoke(false, balance)
            } else {
                resultListener?.invoke(true, balance)
            }
            fragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
        }
    }

    /**
     * Toast followed by a RushingDialog shown with the flag. requestPayInfo picks it only when
     * type 5 is enabled and the balance is under sheetThreshold.
     */
    fun showPaySheet() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val fragmentActivity = activity
        val emojiviewmodelActivity =
            if (fragmentActivity is EmojiviewmodelActivity) fragmentActivity as EmojiviewmodelActivity else null
        if (emojiviewmodelActivity == null || !emojiviewmodelActivity.isActive()) return
        ToastHelper.show(
            emojiviewmodelActivity,
            ResourceUtils.getString(R.string.iguana_insufficient_balance)
        )
        val arguments = this.arguments
        val z =
            if (arguments != null) arguments.getBoolean(StringResolver.decode("AwAZTwQvCF0wGw0HDgY==")) else false
        val k = RushingDialog()
        k.showDialog(emojiviewmodelActivity.getSupportFragmentManager(), z)
    }

    companion object {
        /**
         * Stores threshold and payType but not the flag, and adds the fragment without a container
         * under an empty tag. When the activity is null, destroyed or finishing, the fragment is
         * still returned but never added, so no fetch happens and the listener is never called.
         */
        @JvmStatic
        fun create(
            activity: FragmentActivity?,
            payType: Int,
            threshold: Long,
            listener: Function2<in Boolean, in Long, Unit>?
        ): BalanceDialogFragment {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            val fragment = BalanceDialogFragment()
            val bundle = Bundle()
            bundle.putLong(StringResolver.decode("AwAZTwQvA08eFRcQBA==="), threshold)
            bundle.putInt(StringResolver.decode("AwAZTwQvA08VIAADBA==="), payType)
            fragment.setArguments(bundle)
            fragment.resultListener = listener
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                activity.getSupportFragmentManager().beginTransaction().add(fragment, "").commitAllowingStateLoss()
            }
            return fragment
        }

        /**
         * Threshold-only factory: payType reads back as 0 and the flag as false, so requestPayInfo
         * runs and only the config's preferred option can set a type.
         */
        fun createForActivity(
            emojiviewmodelActivity: EmojiviewmodelActivity?,
            threshold: Long,
            listener: Function2<in Boolean, in Long, Unit>?
        ): BalanceDialogFragment {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            val fragment = BalanceDialogFragment()
            val bundle = Bundle()
            bundle.putLong(StringResolver.decode("AwAZTwQvA08eFRcQBA==="), threshold)
            fragment.setArguments(bundle)
            fragment.resultListener = listener
            if (emojiviewmodelActivity != null && emojiviewmodelActivity.isActive()) {
                emojiviewmodelActivity.getSupportFragmentManager().beginTransaction().add(fragment, "").commitAllowingStateLoss()
            }
            return fragment
        }

        /**
         * The only factory that stores the flag. The flag selects requestPayInfoAsync and is
         * passed on to each dialog or page the show methods open.
         */
        @JvmStatic
        fun newInstance(
            z: Boolean,
            emojiviewmodelActivity: EmojiviewmodelActivity?,
            payType: Int,
            threshold: Long,
            listener: Function2<in Boolean, in Long, Unit>?
        ): BalanceDialogFragment {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            val fragment = BalanceDialogFragment()
            val arguments = Bundle()
            arguments.putBoolean(StringResolver.decode("AwAZTwQvCF0wGw0HDgY=="), z)
            arguments.putLong(StringResolver.decode("AwAZTwQvA08eFRcQBA==="), threshold)
            arguments.putInt(StringResolver.decode("AwAZTwQvA08VIAADBA==="), payType)
            fragment.setArguments(arguments)
            fragment.resultListener = listener
            if (emojiviewmodelActivity != null && emojiviewmodelActivity.isActive()) {
                emojiviewmodelActivity.getSupportFragmentManager().beginTransaction().add(fragment, "").commitAllowingStateLoss()
            }
            return fragment
        }

        /** As newInstance above with the flag left false (the default the show methods read). */
        @JvmStatic
        fun newInstance(
            emojiviewmodelActivity: EmojiviewmodelActivity?,
            payType: Int,
            threshold: Long,
            listener: Function2<in Boolean, in Long, Unit>?
        ): BalanceDialogFragment = newInstance(false, emojiviewmodelActivity, payType, threshold, listener)
    }
}
