/*
 * A full-screen dialog fragment that fetches a prize list over HTTP and shows it in a horizontal
 * list, with a countdown chronometer, a description with inline images, and a tip bubble that
 * points at the chosen prize. onViewCreated sets up views and listeners and then calls
 * loadPrizeData, whose RushingDataCallback starts the countdown, hands the description to a worker
 * thread and fills PrizeAdapter with a preselected item. When PrizeAdapter binds the selected row
 * it calls back into the dialog, which sets the tip text and lets TipArrowLayoutListener place the
 * bubble and its arrow once they are measured. The recharge button opens one of two pages
 * depending on the flag set in showDialog, and every dismissal calls
 * ConfigRefresher.refreshIfExpired.
 */
package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import selraren.greater.presponse.pennyweight.scrollable.ProfilerecommendanchorLayout
import selraren.greater.safely.Strategycentertadvappinfo
import selraren.greater.safely.inroom.category.EmojiviewmodelActivity
import selraren.greater.safely.keypath.ScrollOverrideLinearLayoutManager
import sak.ipa.rty.R

class RushingDialog : BaseDialogFragment2() {
    /**
     * These views are looked up lazily through requireView, so they must not be read before
     * onCreateView has returned a view; a missing id fails at once because of the !!.
     */
    private val ctlLayout by lazy { requireView().findViewById<View>(R.id.iguana_ctlLayout)!! }
    private val ivBg by lazy { requireView().findViewById<ImageView>(R.id.iguana_ivBg)!! }
    private val tvTitle by lazy { requireView().findViewById<TextView>(R.id.iguana_tvTitle)!! }
    private val tvDesc by lazy { requireView().findViewById<TextView>(R.id.iguana_tvDesc)!! }
    private val recyclerView by lazy { requireView().findViewById<RecyclerView>(R.id.iguana_recyclerView)!! }
    /**
     * The found view is stored as a LinearLayout, so ProfilerecommendanchorLayout must be
     * assignable to LinearLayout for this to compile.
     */
    private val llTips: LinearLayout by lazy { requireView().findViewById<ProfilerecommendanchorLayout>(R.id.iguana_llTips)!! }
    private val ivTriangle by lazy { requireView().findViewById<ImageView>(R.id.iguana_ivTriangle)!! }
    private val tvTip by lazy { requireView().findViewById<TextView>(R.id.iguana_tvTip)!! }
    private val tvAction by lazy { requireView().findViewById<TextView>(R.id.iguana_tvAction)!! }
    private val tvTime by lazy { requireView().findViewById<Chronometer>(R.id.iguana_tvTime)!! }
    private val ivRechargeDialogClose by lazy { requireView().findViewById<View>(R.id.iguana_iv_recharge_dialog_close)!! }

    /**
     * The adapter is created eagerly with the fragment, so the listeners set in onViewCreated and
     * the items set by the callback all go to this one instance.
     */
    val adapter = PrizeAdapter()
    /**
     * The mirroring choice is made once, when the fragment is constructed, using the RTL state at
     * that moment.
     */
    private val options =
        CommonUtils.builderWith(true).mirror(StringFormatter.isRtl()).build()

    /**
     * Only showDialog sets this flag; showFor calls show directly, so dialogs opened that way keep
     * false and route to the wallet page.
     */
    private var isStandalone: Boolean = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The window is stretched to match the parent in both directions so the dialog covers the
        // screen; the cutout call is made only on API 28 and above.
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            dialog.window?.attributes?.let { WindowHelper.enableCutout(it) }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.iguana_fragment_rushing, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs after every dismissal, whether it came from the close button, the background,
        // the recharge action or the early dismiss in onViewCreated.
        ConfigRefresher.refreshIfExpired(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The close button and a click on the outer layout both dismiss the dialog in the same
        // way.
        ivRechargeDialogClose.setOnClickListener(this::onCancelClick)
        ctlLayout.setOnClickListener(this::onDismissClick)
        ImageLoader.getInstance().displayImage(
            R.drawable.iguana_dialog_rushing_content_bg,
            ivBg,
            options
        )
        ImageLoader.getInstance().displayOnView(
            R.drawable.iguana_dialog_rushing_bg,
            ctlLayout,
            options
        )
        tvTitle.setText(getStringById(R.string.iguana_bounce_polite_lucky_card))
        // One colour is used for both the arrow drawable and the tip's stroke, so the arrow
        // matches the bubble outline.
        val color = Color.parseColor(StringResolver.decode("UAcNS1EUUg==="))
        ivTriangle.setImageDrawable(
            TriangleDrawable(
                Dimens.tipWidth, Dimens.tipHeight, color, 1
            )
        )
        GradientBuilder.forView(tvTip).setStroke(color, Dimens.strokeWidth)
        recyclerView.layoutManager = ScrollOverrideLinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = adapter
        // A click only records the new selection. The tip is updated by the listener below, which
        // PrizeAdapter calls when it rebinds the selected row, so the tip follows a rebind rather
        // than the click itself.
        adapter.setOnItemClickListener(::onPrizeSelected)
        adapter.setItemClickListener { v ->
            val itemInfo = adapter.getItemOrNull(adapter.getSelectedPosition())
            tvTip.text = itemInfo?.getLabel()
            alignTipArrow(v)
        }
        // Every tick goes through updateCountdown, which also stops and hides the chronometer when
        // the time runs out.
        tvTime.onChronometerTickListener = Chronometer.OnChronometerTickListener { updateCountdown(it) }
        GradientBuilder.forView(tvTime).setGradient(
            intArrayOf(
                Color.parseColor(StringResolver.decode("UCctHSpAUQ===")),
                Color.parseColor(StringResolver.decode("UCUtHlhIJA==="))
            ),
            GradientDrawable.Orientation.LEFT_RIGHT,
            0,
            Dimens.cornerRadius,
            0,
            0
        )
        tvAction.text = getStringById(R.string.iguana_recharge_to_get)
        GradientBuilder.forView(tvAction).setGradient(
            intArrayOf(
                Color.parseColor(StringResolver.decode("UAcNSFtIUw===")),
                Color.parseColor(StringResolver.decode("UAcNGgtAUQ===")),
                Color.parseColor(StringResolver.decode("UAcNSFtIUw==="))
            ),
            GradientDrawable.Orientation.TOP_BOTTOM,
            0,
            Dimens.buttonCornerRadius,
            0,
            0
        )
        tvAction.setOnClickListener (this::onRechargeClick)
        // A new request is sent each time the view is created, and its callback fills the views
        // set up above.
        loadPrizeData()
        // When this flag is true the dialog dismisses itself right after setup, but the request
        // has already been sent; the callback then returns early because of its isActive check.
        if (Strategycentertadvappinfo.isDefaultEnv) {
            dismissAllowingStateLoss()
        }
    }

    private fun onCancelClick(view: View) = dismissAllowingStateLoss()

    private fun onDismissClick(view: View) = dismissAllowingStateLoss()

    private fun onPrizeSelected(listAdapter: BaseAdapter2<*, *>?, view: View, position: Int) {
        adapter.setSelectedPosition(position)
    }

    private var shortDelay = 300L
    private var longDelay = 400L
    /**
     * Neither delay is reassigned anywhere in this class, so the result is always base plus 700;
     * the total is logged before it is returned.
     */
    fun computeDelay(base: Long): Long {
        // For example, base 100 gives 100 + 300 + 400 = 800.
        var delay = base + shortDelay + longDelay
        logDelay(delay)
        return delay
    }

    /**
     * Writes the value at info level, with the tag and message both produced by StringResolver.
     */
    fun logDelay(delay: Long) {
        Log.i(
            StringResolver.decode("OiY+bycx="),
            StringResolver.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay)
        )
    }

    private fun updateCountdown(chronometer: Chronometer) {
        // The base holds the elapsedRealtime at which the countdown ends, so this difference is
        // the time left in milliseconds. For example, a base set to now plus 90000 gives 60000
        // thirty seconds later.
        val time = chronometer.base - SystemClock.elapsedRealtime()
        if (time <= 0) {
            chronometer.stop()
            chronometer.visibility = View.GONE
            return
        }
        // tvTime is the chronometer that the tick listener is attached to, so this replaces the
        // chronometer's own text with the formatted remaining time.
        tvTime.text = TimeFormatter.formatElapsedClock(time)
    }

    private fun onRechargeClick(view: View) {
        // Nothing happens unless the dialog is active. Both routes dismiss the dialog after
        // starting the page.
        if (isActive) {
            if (isStandalone) {
                ActivityRouter.startProfilePage(activity)
            } else {
                ActivityRouter.startWalletPage(activity)
            }
            dismissAllowingStateLoss()
        }
    }

    fun loadPrizeData() {
        val expiry = ConfigRefresher.config?.expiry
        // The argument is 5 on both branches; only an expiry whose code is 5 selects byType rather
        // than byDefault.
        val prizeType = if (expiry != null && expiry.code == 5) {
            RewardParams.byType(5)
        } else {
            RewardParams.byDefault(5)
        }
        // The callback is an inner class, so it keeps a reference to this dialog until the
        // response arrives.
        HttpClient2.post(prizeType, RushingDataCallback())
    }

    fun alignTipArrow(view: View) {
        // The tip is made visible first so that it takes part in layout; the listener does nothing
        // until the tip has a measured width.
        llTips.visibility = View.VISIBLE
        Dimens.addGlobalLayoutListener(llTips, TipArrowLayoutListener(llTips, this, view))
    }

    fun showDialog(manager: FragmentManager, standalone: Boolean) {
        // The flag must be set before show, because onRechargeClick reads it later.
        isStandalone = standalone
        super.show(manager, "")
    }

    inner class RushingDataCallback : ResponseConverter<ApiResponse<PrizeData>>() {
        override fun onSuccess(
            requestData: Int,
            response: ApiResponse<PrizeData>?,
            requestType: Int,
            extraData: Any?
        ) {
            // A missing response or missing data, or a dialog that is no longer active, leaves
            // every view unchanged.
            if (response == null || response.data == null) {
                return
            }
            if (!isActive) {
                return
            }
            val data = response.data!!
            if (data.getRemainingSeconds() > 0) {
                tvTime.visibility = View.VISIBLE
                // For example, 90 remaining seconds puts the end 90000 ms after the current
                // elapsedRealtime, which updateCountdown then counts down to.
                tvTime.base = (SystemClock.elapsedRealtime()
                        + data.getRemainingSeconds() * 1000)
                tvTime.start()
            } else {
                tvTime.visibility = View.GONE
            }
            // The description is built on a worker thread, and buildRewardText posts the result
            // back to the description view.
            ExecutorUtils.executeOnCachedExecutor { buildRewardText(data, this@RushingDialog) }
            // Preselect the unselected prize with the highest count
            var maxCount = 0
            // The index stays -1 if every prize is selected or no count is above zero. Because the
            // test is a strict greater-than, the first prize wins a tie. For example, counts 3, 7
            // (selected), 5 and 5 give index 2.
            var selectedIndex = -1
            data.getPrizes()?.withIndex()?.forEach {
                val item = it.value
                if (!item.isSelected()) {
                    if (item.getCount() > maxCount) {
                        maxCount = item.getCount()
                        selectedIndex = it.index
                    }
                }
            }
            // Items are set before the selection, so refreshing the chosen row refers to the new
            // list. A -1 selection means no row calls the tip listener.
            adapter.setItems(data.getPrizes())
            adapter.setSelectedPosition(selectedIndex)
        }

        /**
         * A failed request changes nothing in the dialog.
         */
        override fun onFailure(requestData: Int, data: String?, errCode: Int, extraData: Any?) {
        }
    }

    // Positions the tip bubble and its arrow under the center of the anchor item
    class TipArrowLayoutListener(
        private val tipLayout: LinearLayout,
        private val dialog: RushingDialog,
        private val anchorView: View
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * The listener removes itself only once the tip has a width, so it acts exactly once for
         * each alignTipArrow call. dialog.llTips and tipLayout are the same view.
         */
        override fun onGlobalLayout() {
            if (tipLayout.measuredWidth > 0) {
                dialog.llTips.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                val layoutParams: ViewGroup.MarginLayoutParams? =
                    tipLayout.layoutParams as? ViewGroup.MarginLayoutParams
                if (layoutParams != null) {
                    // Horizontal centre of the anchor item in the dialog's coordinates. For
                    // example, a list at 20, an item at 110 (its left already includes the list
                    // padding) and width 80 gives 20 + 110 + 40 = 170.
                    var tipMarginStart =
                        dialog.recyclerView.left + anchorView.left + anchorView.measuredWidth / 2
                    // In RTL the centre is measured from the other edge. For example, a layout
                    // width of 360 and a centre of 170 give 190.
                    if (StringFormatter.isRtl()) {
                        tipMarginStart = dialog.ctlLayout.measuredWidth - tipMarginStart
                    }
                    // This centres the bubble on the anchor and clamps it at zero. For example, a
                    // tip 200 wide at centre 170 gives 70, and at centre 60 it gives -40, which is
                    // clamped to 0.
                    layoutParams.marginStart = tipMarginStart - tipLayout.measuredWidth / 2
                    if (layoutParams.marginStart < 0) {
                        layoutParams.marginStart = 0
                    }
                    tipLayout.layoutParams = layoutParams
                    val triLayoutParams = dialog.ivTriangle.layoutParams as? ViewGroup.MarginLayoutParams
                    triLayoutParams?.apply {
                        // The arrow offset is relative to the bubble, so it stays under the anchor
                        // even after clamping. For example, centre 170, margin 70 and tipWidth 20
                        // give 90.
                        marginStart =
                            tipMarginStart - layoutParams.marginStart - Dimens.tipWidth / 2
                        dialog.ivTriangle.setLayoutParams(this)
                    }
                }
            }
        }
    }

    /**
     * The adapter tracks a single selected position, with -1 meaning none, and reports the
     * selected row's view through itemClickListener when that row binds.
     */
    class PrizeAdapter : BaseAdapter2<PrizeData.Item, BindableViewHolder>() {
        private var selectedPosition: Int = -1
        private var itemClickListener: ((View) -> Unit)? = null
        private var shortDelay = 300L
        private var longDelay = 400L

        override fun onCreateViewHolder(parent: ViewGroup, dataType: Int): BindableViewHolder {
            return Logger4.inflate(parent, "parent", parent, R.layout.iguana_recy_item_rushing)
        }

        override fun bindItem(
            holder: BindableViewHolder,
            itemData: PrizeData.Item?
        ) {
            itemData?.let {
                ImageLoader.getInstance().loadImage(it.getImageUrl(), holder.findView(R.id.iguana_image))
                holder.setTextCharSequence(R.id.iguana_tvCount, it.getCount().toString())
                // Binding the selected row calls the dialog's listener with the row view, so the
                // tip is repositioned whenever that row is bound again.
                if (selectedPosition == holder.layoutPosition) {
                    itemClickListener?.invoke(holder.itemView)
                }
                // The item's own selected flag takes precedence over the adapter's selection;
                // otherwise the row gets the normal background.
                ImageLoader.getInstance().loadImage(
                    if (it.isSelected()) {
                        R.drawable.iguana_pay_rushing_bg_selected
                    } else if (selectedPosition == holder.layoutPosition) {
                        R.drawable.iguana_pay_rushing_bg_select
                    } else {
                        R.drawable.iguana_pay_rushing_bg_normal
                    },
                    holder.findView(R.id.iguana_imageBg)
                )
            }
        }

        /**
         * Same sum as the dialog's computeDelay: base plus 300 plus 400, logged and returned.
         */
        fun computeDelay(base: Long): Long {
            var delay = base + shortDelay + longDelay
            logDelay(delay)
            return delay
        }

        fun logDelay(delay: Long) {
            Log.i(
                StringResolver.decode("OiY+bycx="),
                StringResolver.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay)
            )
        }

        fun setItemClickListener(listener: ((View) -> Unit)?) {
            itemClickListener = listener
        }

        fun getSelectedPosition(): Int = selectedPosition

        /**
         * Setting the current position again does nothing, so the tip is not realigned. Otherwise
         * both the old row and the new row are refreshed, so the old row loses its highlight and
         * binding the new row triggers the tip listener.
         */
        fun setSelectedPosition(position: Int) {
            val oldPosition = selectedPosition
            selectedPosition = position
            if (oldPosition != position) {
                refreshItem(oldPosition)
                refreshItem(position)
            }
        }
    }

    companion object {
        /** TaskRunnable case 2: builds the description on the worker thread. */
        @JvmStatic
        fun buildRewardText(data: PrizeData, thiz: RushingDialog) {
            val desc = ResourceUtils.getString(R.string.iguana_pay_punching_desc_all)
            val text = SpannableStringBuilder.valueOf(
                Html.fromHtml(
                    StringFormatter.format(
                        desc,
                        data.getAmount()
                    )
                )
            )
            val spans = text.getSpans(
                0,
                text.length,
                ImageSpan::class.java
            )
            if (!spans.isNullOrEmpty()) {
                for (span in spans) {
                    val start = text.getSpanStart(span)
                    val end = text.getSpanEnd(span)
                    if (span.source.equals(StringResolver.decode("FA4HSg==="), ignoreCase = true)) {
                        val imageSpan = createUrlSpan(
                            R.drawable.iguana_golds_66, Dimens.cornerRadius,
                            Dimens.imageSize,
                            R.drawable.iguana_golds_66
                        )
                        // The characters the span covered are replaced with what createUrlSpan
                        // returns, and the old span is then removed from the text.
                        text.replace(start, end, imageSpan)
                        text.removeSpan(span)
                    }
                }
            }
            // The isActive check happens here, before posting; applyRewardText itself does not
            // check it again.
            if (thiz.isActive) {
                thiz.tvDesc.post { applyRewardText(thiz, text) }
            }
        }

        /** TaskRunnable case 3: shows the built description. */
        @JvmStatic
        fun applyRewardText(thiz: RushingDialog, text: SpannableStringBuilder) {
            // This is reached through tvDesc.post, so the text is set on the UI thread.
            thiz.tvDesc.text = text
        }

        private fun showIfActivity() {
            // The dialog is shown only if the top activity is an EmojiviewmodelActivity and is
            // active; otherwise nothing happens.
            val top = ActivityRouter.getTopActivity()
            (top as? EmojiviewmodelActivity)?.takeIf { it.isActive }?.let {
                it.runOnUiThread { showFor(it) }
            }
        }

        fun scheduleRefresh() {
            // The top activity is checked when HandlerUtil runs the runnable, not when
            // scheduleRefresh is called.
            val task = Runnable { showIfActivity() }
            HandlerUtil.postRunnable(task)
        }

        private fun showFor(activity: EmojiviewmodelActivity) {
            val bundle = Bundle()
            // The dialog gets a fresh instance with an empty bundle and is shown without
            // showDialog, so isStandalone stays false.
            val target = RushingDialog()
            target.arguments = bundle
            target.show(activity.getSupportFragmentManager(), StringResolver.decode("ARQYRgAeBg==="))
        }
    }
}
