/*
 * Shows the user's customized gift cards as a list inside a dialog fragment, with an empty-state
 * layout when no cards were handed over. Cards reach the dialog before it is shown, through
 * setGiftDataOf. onViewCreated reads them once to build the adapter. Each row is filled by its
 * view holder according to the card's status, approval count and upgrade cost. Tapping a row's
 * action button opens an activity and sets refreshPending, so the next onResume reloads the cards
 * from GiftCardSource. The fragment-scoped GiftQueueManager is cleared both when the dialog is
 * dismissed and when a back press is swallowed while pendingDismiss is set.
 */
package selraren.greater.presponse.documents.rotating.attenuation.registe

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import selraren.greater.presponse.pennyweight.scrollable.ContactsencryptdataView
import selraren.greater.safely.Strategycentertadvappinfo
import selraren.greater.safely.inroom.category.EmojiviewmodelActivity
import selraren.greater.safely.inroom.category.PalertviewdelegateActivity
import selraren.greater.safely.keypath.ScrollOverrideLinearLayoutManager
import sak.ipa.rty.R
import selsavex.SelsaVex
import unnamed.ActivityRouter
import unnamed.AppConfig
import unnamed.BaseAdapter2
import unnamed.BaseDialogFragment2
import unnamed.BindableViewHolder
import unnamed.Dimens
import unnamed.GiftCardSource
import unnamed.GiftCustomItemBinding
import unnamed.GiftCustomBinding
import unnamed.GiftData
import unnamed.GiftQueueManager
import unnamed.ImageConfig
import unnamed.ImageLoader
import unnamed.ResourceUtils
import unnamed.SignedApiClient
import unnamed.StateHolder
import unnamed.StringFormatter
import unnamed.StringResolver
import unnamed.gone
import unnamed.isFastClick
import unnamed.onFailure
import unnamed.onSuccess
import unnamed.setVisible
import unnamed.signParams
import unnamed.visible

class GiftCustomListDialog : BaseDialogFragment2() {

    /**
     * onViewCreated reads this once, so it must be set before the view exists; null selects the
     * empty state, and a later assignment does not rebuild the list by itself.
     */
    var giftData: GiftData? = null
    /**
     * Created on first access rather than in onCreateView, so any earlier use of the root, such as
     * GiftCustomRefreshAction posting to it, creates the binding ahead of time.
     */
    val binding: Lazy<GiftCustomBinding> = lazy(GiftDialogBinder(this))
    /**
     * Scoped to this fragment; both the dismiss path and the swallowed back press clear its queue.
     */
    private val viewModel: Lazy<GiftQueueManager> = viewModels()
    /**
     * Set by a row's action button before it leaves for another screen; onResume reloads the cards
     * while it is true.
     */
    var refreshPending: Boolean = false

    /**
     * While true, the next back key event is consumed to clear the queue instead of closing the
     * dialog, and the flag drops back to false.
     */
    var pendingDismiss = false

    /**
     * Summed by totalDelay with secondDelay and the caller's extra: 300 + 400 + 100 gives 800.
     */
    private var firstDelay = 300L
    private var secondDelay = 400L

    /**
     * Gives showSuperFromLambda and the coroutine in the overridden show a route to the base show,
     * which the override below would otherwise replace.
     */
    private fun superShow(manager: FragmentManager, tag: String?) = super.show(manager, tag)

    /**
     * The real show is deferred into a coroutine on the fragment's lifecycleScope, which runs on
     * the main thread.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        lifecycleScope.launch {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            superShow(manager, tag)
        }
    }

    /**
     * Loads the custom gift cards first (ShowDialogCoroutine): with cards the dialog shows them
     * over activity, a failed load only toasts that there is no data.
     */
    fun show(activity: FragmentActivity, tag: String) {
        // The loading coroutine runs in the dialog's own lifecycleScope before the dialog has been
        // shown.
        lifecycleScope.launch { ShowDialogCoroutine(this@GiftCustomListDialog, activity, tag).run() }
    }

    /**
     * Adds a key listener so the back key can be intercepted while pendingDismiss is set; every
     * other key falls through to the dialog's default handling.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnKeyListener { _, keyCode, _ ->
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // The key action is not checked, so both the down and the up event reach
            // handleBackPress. With pendingDismiss true, the first event is consumed and clears
            // the flag, and the second sees false.
            keyCode == KeyEvent.KEYCODE_BACK && handleBackPress()
        }
        return dialog
    }

    /**
     * Clearing the queue here keeps queued items from outliving the dialog, whichever way it was
     * closed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.onDismiss(dialog)
        viewModel.value.clearQueue()
    }

    /**
     * Returns true only when it consumed the press. PreviewCardCoroutine also reaches it through
     * handleBackPressOf.
     */
    private fun handleBackPress(): Boolean {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return if (pendingDismiss) {
            viewModel.value.clearQueue()
            pendingDismiss = false
            true
        } else {
            false
        }
    }

    /**
     * The inflater and container are unused; the view comes from the lazy binding.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return binding.value.root
    }

    override fun onResume() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.onResume()
        // The flag is not reset here, so the reload repeats on every resume until other code
        // clears it.
        if (refreshPending) refreshData()
    }

    /**
     * Loaded cards replace giftData and the list's rows (DataLoadedHandler); an empty answer
     * changes nothing.
     */
    private fun refreshData() {
        // The result is applied on the main thread because lifecycleScope dispatches there, and
        // the coroutine is cancelled if the dialog is destroyed first.
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        lifecycleScope.launch {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            val request = GiftCardSource.getCustomizedGiftCards()

            // On the older path the request first goes through signParams and is then passed to
            // the three-argument refreshData overload. The new path hands it to ReqGetCoroutine
            // without calling signParams here.
            val result = if (Strategycentertadvappinfo.useNewApi()) {
                ReqGetCoroutine(true, request).invokeSuspend()
            } else {
                signParams(request)
                refreshData(false, false, request)
            }
            // A failure is dropped, so the previous cards stay in place.
            result.onSuccess(DataLoadedHandler(this@GiftCustomListDialog)::handleSuccess)
                .onFailure { _, _ -> }
        }
    }

    /**
     * Chooses between two fixed layouts: the empty state, which swaps the background and hides the
     * list, or the card list.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.onViewCreated(view, savedInstanceState)
        val dataToShow = giftData
        if (dataToShow == null) {
            binding.value.iguanaGiftCustomNoData.visible()
            binding.value.iguanaGiftCustomBg.setBackgroundResource(R.drawable.iguana_gift_custom_about)
            binding.value.iguanaGiftCustomRv.gone()
            return
        }
        // The list's layout manager must be set before the adapter so the RecyclerView can lay out
        // its first rows.
        binding.value.iguanaGiftCustomRv.setLayoutManager(ScrollOverrideLinearLayoutManager(requireContext()))
        val adapter = GiftCustomAdapter().apply {
            // The adapter gets its own ArrayList, so it does not share the list object returned by
            // cards().
            setItems(ArrayList<GiftData.Card>().apply { addAll(dataToShow.cards()) })
        }
        binding.value.iguanaGiftCustomRv.adapter = adapter
    }

    /**
     * Starts the about page, passing AppConfig.cachedAuth under UrlKey and a fixed 1.24f under
     * RatioKey. The start goes through the root view's context rather than the fragment's.
     */
    private fun openPalertActivity() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        binding.value.root.context.startActivity(
            Intent(context, PalertviewdelegateActivity::class.java)
                .putExtra(ContactsencryptdataView.UrlKey, AppConfig.cachedAuth)
                .putExtra(ContactsencryptdataView.RatioKey, 1.24f)
        )
    }

    /**
     * Adds both fixed delays to extra and logs the sum; extra 50 gives 400 + 300 + 50 = 750.
     */
    fun totalDelay(extra: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val total = secondDelay + firstDelay + extra
        logDelay(total)
        return total
    }

    /**
     * Writes one info-level log line, taking both its tag and its message pattern from
     * StringResolver.
     */
    fun logDelay(value: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(
            StringResolver.decode("OiY+bycx="),
            StringResolver.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", value)
        )
    }

    /**
     * Each card becomes one row; the adapter keeps its own copies of the delay fields, separate
     * from the dialog's.
     */
    internal inner class GiftCustomAdapter :
        BaseAdapter2<GiftData.Card, GiftCustomAdapter.GiftCustomViewHolder>() {
        var stateHolder: StateHolder? = null
        private var firstDelay = 300L
        private var secondDelay = 400L

        inner class GiftCustomViewHolder(private val binding: GiftCustomItemBinding) :
            BindableViewHolder(binding) {

            /**
             * Built once per holder: 10dp rounded corners, with the same default drawable used
             * while loading, on error and when the URL is missing.
             */
            private val imageOptions: ImageConfig = ImageConfig.Builder()
                .setRadius(Dimens.dpToPx(10f)).setErrorResId(R.drawable.iguana_default_diagram)
                .setPlaceholderResId(R.drawable.iguana_default_diagram)
                .setFallbackResId(R.drawable.iguana_default_diagram).build()
            private var firstDelay = 300L
            private var secondDelay = 400L

            /**
             * Status 3: the description shows the online count, and the tip shows allowNonInfo in
             * a fixed color.
             */
            private fun bindOnlineItem(binding: GiftCustomItemBinding, card: GiftData.Card) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                binding.iguanaGiftCustomDesc.text = StringFormatter.format(
                    ResourceUtils.getString(R.string.iguana_txt_gift_custom_item_online), card.onlineCount()
                )
                val iniColor = Color.parseColor(StringResolver.decode("UCctaCxGIBY0="))
                binding.iguanaGiftCustomTip.setTextColor(iniColor)
                binding.iguanaGiftCustomTip.text = StringFormatter.format(
                    ResourceUtils.getString(R.string.iguana_txt_gift_custom_item_allow_non),
                    card.allowNonInfo()
                )
            }

            @SuppressLint("SetTextI18n")
            private fun bindExpireItem(binding: GiftCustomItemBinding, card: GiftData.Card) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                binding.iguanaGiftCustomDesc.text = StringFormatter.format(
                    ResourceUtils.getString(R.string.iguana_txt_gift_custom_item_online), card.onlineCount()
                )
                binding.iguanaGiftCustomTip.setTextColor(
                    Color.parseColor(StringResolver.decode("UCctGC82J2hD="))
                )
                binding.iguanaGiftCustomTip.text = StringResolver.format("GgYeTwcRPg1DUkgaBh5PBxE+DUBSSw===",
                    ResourceUtils.getString(R.string.iguana_txt_gift_custom_item_expire),
                    card.expireTime()
                )
            }

            /**
             * Status 2 with pending approvals: the description is cleared, and only the "new" tip
             * string is shown.
             */
            private fun bindNewItem(binding: GiftCustomItemBinding, card: GiftData.Card) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                binding.iguanaGiftCustomDesc.text = ""
                binding.iguanaGiftCustomTip.setTextColor(
                    Color.parseColor(StringResolver.decode("UCctaCxGIBY0="))
                )
                binding.iguanaGiftCustomTip.text =
                    ResourceUtils.getString(R.string.iguana_txt_gift_custom_item_new_ic)
            }

            /**
             * Status 2 with no approvals: same description as online, with the approval tip in its
             * own color.
             */
            private fun bindApprovalItem(binding: GiftCustomItemBinding, card: GiftData.Card) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                binding.iguanaGiftCustomDesc.text = StringFormatter.format(
                    ResourceUtils.getString(R.string.iguana_txt_gift_custom_item_online),
                    card.onlineCount()
                )
                binding.iguanaGiftCustomTip.setTextColor(
                    Color.parseColor(StringResolver.decode("UCNZaC82J2g0="))
                )
                binding.iguanaGiftCustomTip.text =
                    ResourceUtils.getString(R.string.iguana_txt_gift_custom_item_approval)
            }

            /**
             * Example: status 4 with upgradeCost 0 falls to bindOfflineItem, while upgradeCost 5
             * picks bindUpgradeItem. Any status outside 1 to 4, including 0, takes the blank case.
             */
            private fun bindItemByStatus(binding: GiftCustomItemBinding, item: GiftData.Card) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                when (item.status()) {
                    1 -> bindExpireItem(binding, item)
                    2 -> {
                        if (item.approvalCount() > 0) {
                            bindNewItem(binding, item)
                        } else {
                            bindApprovalItem(binding, item)
                        }
                    }

                    3 -> bindOnlineItem(binding, item)
                    4 -> {
                        if (item.upgradeCost() > 0) {
                            bindUpgradeItem(binding, item)
                        } else {
                            bindOfflineItem(binding, item)
                        }
                    }

                    else -> bindBlankItem(binding, item)
                }
            }

            /**
             * Only the image reacts to taps. Repeated fast taps are dropped, and nothing happens
             * unless the top activity is an EmojiviewmodelActivity, whose loading indicator is
             * shown before the preview coroutine starts.
             */
            private fun bindCardClick(binding: GiftCustomItemBinding, card: GiftData.Card) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                binding.iguanaGiftCustomImg.setOnClickListener {
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                    if (it.isFastClick()) return@setOnClickListener
                    val activity = ActivityRouter.getTopActivity()
                    if (activity !is EmojiviewmodelActivity) return@setOnClickListener
                    activity.showLoading()
                    // The preview runs in the dialog's lifecycleScope rather than the adapter's,
                    // so it is cancelled when the dialog is destroyed. GiftCustomRefreshAction.run
                    // is what hides the loading indicator.
                    this@GiftCustomListDialog.lifecycleScope.launch {
                        PreviewCardCoroutine(this@GiftCustomListDialog, this@GiftCustomAdapter, card, activity).invokeSuspend()
                    }
                }
            }

            /**
             * Sets the badge's background and text from the status. For status 2, the background
             * is the same either way, and only the text depends on approvalCount.
             */
            private fun bindAllowStatus(binding: GiftCustomItemBinding, card: GiftData.Card) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                binding.iguanaGiftCustomAllow.setBackgroundResource(
                    when (card.status()) {
                        1 -> R.drawable.iguana_shape_bg_gift_custom_allow_used
                        2 -> R.drawable.iguana_shape_bg_gift_custom_approval
                        3 -> R.drawable.iguana_shape_bg_gift_custom_allow_non
                        4 -> R.drawable.iguana_shape_bg_gift_custom_allow_online
                        else -> R.drawable.iguana_shape_bg_gift_custom_allow_offline
                    }
                )

                val text = when (card.status()) {
                    1 -> ResourceUtils.getString(R.string.iguana_txt_gift_custom_allow_used)
                    2 -> {
                        if (card.approvalCount() > 0) {
                            ResourceUtils.getString(R.string.iguana_txt_gift_custom_approval2)
                        } else {
                            ResourceUtils.getString(R.string.iguana_txt_gift_custom_approval)
                        }
                    }
                    3 -> ResourceUtils.getString(R.string.iguana_txt_gift_custom_allow_non)
                    4 -> ResourceUtils.getString(R.string.iguana_txt_gift_custom_allow_online)
                    else -> ResourceUtils.getString(R.string.iguana_txt_gift_custom_allow_offline)
                }
                binding.iguanaGiftCustomAllow.text = text
            }

            private fun bindUseButton(binding: GiftCustomItemBinding, card: GiftData.Card) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                // The button is visible for statuses 1 and 3, and for status 4 only when an
                // upgrade costs something; statuses 2 and 4 with cost 0 hide it.
                binding.iguanaGiftCustomBtn.setVisible((card.status() == 1) || (card.status() == 3) || (card.status() == 4 && card.upgradeCost() > 0))
                // The upgrade pattern combines the upgrade label with upgradeCost. It is also what
                // a hidden button is given, which has no visible effect.
                val text = if (card.status() == 1 || card.status() == 3)
                    ResourceUtils.getString(R.string.iguana_use)
                else
                    StringResolver.format("GgYeTwcRPg1DUkhbCAxbCB4AcVFGX0FI=", ResourceUtils.getString(R.string.iguana_upgrade), card.upgradeCost())

                binding.iguanaGiftCustomBtn.text = text
                binding.iguanaGiftCustomBtn.setOnClickListener {
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                    // Only jumpType 1 (picture) and 2 (video) open PangroupbuttonActivity. Any
                    // other value opens nothing but still marks the list for reload.
                    when (card.jumpType()) {
                        1 -> {
                            // Without a context, the click returns before refreshPending is set,
                            // so no reload is scheduled.
                            val context = this@GiftCustomListDialog.context ?: return@setOnClickListener
                            PangroupbuttonActivity.startForPic(context, card.cardId())
                        }
                        2 -> {
                            val context = this@GiftCustomListDialog.context ?: return@setOnClickListener
                            PangroupbuttonActivity.startForVideo(context, card.cardId())
                        }
                    }
                    // Reload the cards when the dialog resumes
                    refreshPending = true
                }
            }

            /**
             * The tip's text color is not set here, so it keeps whatever an earlier bind of this
             * holder gave it.
             */
            private fun bindBlankItem(binding: GiftCustomItemBinding, item: GiftData.Card) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                binding.iguanaGiftCustomDesc.text = ""
                binding.iguanaGiftCustomTip.text = ""
            }

            @SuppressLint("SetTextI18n")
            private fun bindOfflineItem(binding: GiftCustomItemBinding, card: GiftData.Card) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                binding.iguanaGiftCustomDesc.text = StringResolver.format("GgYeTwcRPg1DUkgaBh5PBxE+DUBSSw===",
                    ResourceUtils.getString(R.string.iguana_txt_gift_custom_item_offline),
                    card.offlineTime()
                )
                binding.iguanaGiftCustomTip.setTextColor(Color.parseColor(StringResolver.decode("UCctaC82J2g0=")))
                binding.iguanaGiftCustomTip.text = ResourceUtils.getString(R.string.iguana_txt_gift_custom_item_new_ic_change)
            }

            @SuppressLint("SetTextI18n")
            private fun bindUpgradeItem(binding: GiftCustomItemBinding, card: GiftData.Card) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                binding.iguanaGiftCustomDesc.text = StringResolver.format("GgYeTwcRPg1DUkgaBh5PBxE+DUBSSw===",
                    ResourceUtils.getString(R.string.iguana_txt_gift_custom_item_offline),
                    card.offlineTime()
                )
                binding.iguanaGiftCustomTip.setTextColor(Color.parseColor(StringResolver.decode("UCctaC82J2g0=")))
                binding.iguanaGiftCustomTip.text = ResourceUtils.getString(R.string.iguana_txt_gift_custom_item_upgrade)
            }

            fun totalDelay(extra: Long): Long {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                val total = secondDelay + firstDelay + extra
                logDelay(total)
                return total
            }

            fun logDelay(value: Long) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                Log.i(
                    StringResolver.decode("OiY+bycx="),
                    StringResolver.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", value)
                )
            }

            /**
             * Each bind resets every field that the status-specific helpers touch, in a fixed
             * order: badge, button, status texts, then the image click.
             */
            fun bindGiftCard(card: GiftData.Card) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                with(binding as GiftCustomItemBinding) {
                    iguanaGiftCustomDesc.isSelected = true
                    val name = card.name()
                    iguanaGiftCustomName.text = name
                    ImageLoader.getInstance()
                        .displayImage(card.imageUrl(), iguanaGiftCustomImg, imageOptions)
                    bindAllowStatus(this, card)
                    bindUseButton(this, card)
                    bindItemByStatus(this, card)
                    bindCardClick(this, card)
                }
            }

        }

        /**
         * A null item leaves the holder showing whatever it was last bound to.
         */
        override fun bindItem(holder: GiftCustomViewHolder, item: GiftData.Card?) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            if (item == null) return
            holder.bindGiftCard(item)
        }

        /**
         * Inflated without the parent, so the RecyclerView supplies default layout params in place
         * of the layout's own.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftCustomViewHolder {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            val itemBinding =
                GiftCustomItemBinding.inflate(LayoutInflater.from(parent.context))
            return GiftCustomViewHolder(itemBinding)
        }

        /**
         * Same arithmetic as the dialog's totalDelay, using the adapter's own 300 and 400.
         */
        fun totalDelay(extra: Long): Long {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            val total = secondDelay + firstDelay + extra
            logDelay(total)
            return total
        }

        fun logDelay(value: Long) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            Log.i(
                StringResolver.decode("OiY+bycx="),
                StringResolver.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", value)
            )
        }
    }

    /** ShowDialogCoroutine's result handlers hand the loaded cards over, then show the dialog. */
    fun setGiftDataOf(data: GiftData) {
        // Only takes effect if called before onViewCreated, because the list is built from this
        // value once.
        giftData = data
    }

    /**
     * Skips the coroutine in the overridden show and calls the base show at once on the activity's
     * support fragment manager.
     */
    fun showSuperFromLambda(activity: androidx.fragment.app.FragmentActivity, tag: String) =
        superShow(activity.supportFragmentManager, tag)

    /** The empty-state binder's action button opens the about page through this. */
    fun callOpenPalertActivity() = openPalertActivity()

    /** PreviewCardCoroutine cancels a pending preview with this, then queues its own on viewModelOf(). */
    fun handleBackPressOf() = handleBackPress()

    /**
     * Returns the fragment-scoped queue, so callers share the instance that dismiss and back
     * handling clear.
     */
    fun viewModelOf() = viewModel.value
}
