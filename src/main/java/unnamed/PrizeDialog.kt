/*
 * Shows a full-screen dialog listing prizes, each an icon with a count, in a RecyclerView, with
 * cancel and submit buttons and a rotating light image behind them. Callers go through the
 * companion: showPrizes turns recharge items into Prize objects, dispatch posts the work through
 * HandlerUtil, and showOnUi creates the dialog on the UI thread only when the top activity is an
 * EmojiviewmodelActivity. The prize list and the cancel flag live in plain fields set before show,
 * and onViewCreated reads them to fill the views. After setup, a scale animation pops the content
 * in and its end starts an endless rotation of the light image; onDestroyView cancels both.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import selraren.greater.safely.inroom.category.EmojiviewmodelActivity
import selraren.greater.safely.keypath.ScrollOverrideLinearLayoutManager

import sak.ipa.rty.R

import selsavex.SelsaVex

import unnamed.PrizeData.Prize

class PrizeDialog : BaseDialogFragment2() {

    /**
     * Set only through setPrizes before the dialog is shown; it is not written to the arguments
     * Bundle, so a recreated instance starts with null.
     */
    private var prizes: List<Prize>? = null

    /**
     * When true, the cancel button is GONE and the submit button reads as confirm; onCancelClick
     * then dismisses instead of calling ActivityRouter.clearActivities().
     */
    private var cancelHidden: Boolean = false

    /**
     * Kept in a field so onDestroyView can cancel it and startAnimations can reuse an existing
     * instance instead of building a new one.
     */
    var scaleAnimator: ValueAnimator? = null

    var rotateAnimator: ValueAnimator? = null

    private val prizeAdapter = PrizeAdapter()

    /**
     * Each view lookup runs once per PrizeDialog instance, on first access, and requireView throws
     * if that access comes before onCreateView has returned a view.
     */
    private val ivLightEffect by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0x0e
        requireView().requireViewById<ImageView>(R.id.iguana_iv_light_effect)
    }

    private val ivBg by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0x0e
        requireView().requireViewById<ImageView>(R.id.iguana_ivBg)
    }

    private val tvTitle by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0x0e
        requireView().requireViewById<TextView>(R.id.iguana_tvTitle)
    }

    private val recyclerView by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0x0e
        requireView().requireViewById<RecyclerView>(R.id.iguana_recyclerView)
    }

    private val tvDesc by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0x0e
        requireView().requireViewById<TextView>(R.id.iguana_tvDesc)
    }

    private val tvCancel by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0x0e
        requireView().requireViewById<TextView>(R.id.iguana_tvCancel)
    }

    private val tvSubmit by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0x0e
        requireView().requireViewById<TextView>(R.id.iguana_tvSubmit)
    }

    private val ctlLayout by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0x0e
        requireView().requireViewById<ConstraintLayout>(R.id.iguana_ctlLayout)
    }

    private val shortDelay = 300L

    private val longDelay = 400L

    /**
     * Adds both delays to index, so index 5 gives 300 + 400 + 5 = 705, and logs the sum before
     * returning it.
     */
    fun computeDelay(index: Long) = (shortDelay + longDelay + index)
        .also { SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0x0e; logDelay(it) }

    fun logDelay(totalDelay: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0x0e
        Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", totalDelay))
    }

    override fun onCreateDialog ( savedInstanceState :Bundle? ):Dialog {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0x0e
        var dialog = super.onCreateDialog (savedInstanceState)
        // MATCH_PARENT for both width and height stretches the dialog window over the whole
        // screen.
        dialog.window?.setLayout (ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
        return dialog
    }

    override fun onCreateView ( inflater :LayoutInflater,container :ViewGroup?,savedInstanceState :Bundle? ):View{
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0x0e
        return inflater.inflate(R.layout.iguana_fragment_rushing_res, container, false)
    }

    override fun onDestroyView ( ){
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0x0e
        // The scale animator is cancelled first because cancelling it fires its onAnimationEnd,
        // which can create and start rotateAnimator if isActive still holds; the next line then
        // cancels that rotation too.
        scaleAnimator?.cancel()
        rotateAnimator?.cancel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0x0e
        super.onViewCreated(view, savedInstanceState)
        // A dialog rebuilt after a rotation or process death has lost the prizes and the cancel
        // flag that createAndShow set, so it closes.
        if (prizes == null && savedInstanceState != null) {
            dismissAllowingStateLoss()
        }

        // Views are filled from the prizes and cancelHidden fields, so both setters must run
        // before the dialog's view is created.
        tvTitle.text = getStringById(R.string.iguana_pay_to_get_gift_bag)
        ImageLoader.getInstance().load(R.drawable.iguana_pay_rushing_res_bg, ivBg)
        val layoutManager = ScrollOverrideLinearLayoutManager(requireActivity(), 0, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = prizeAdapter
        val borderColor = Color.parseColor(StringDecoder.decode("UCdaHS9AUQ==="))
        GradientBuilder.from(tvCancel).setBorder(getColorById(R.color.iguana_transparent), Dimens.cornerRadius, Dimens.borderWidth, borderColor)
        // GONE rather than INVISIBLE, so the hidden cancel button takes no space in the layout.
        tvCancel.visibility = if (cancelHidden) View.GONE else View.VISIBLE
        tvCancel.text = getStringById(R.string.iguana_cancel)
        tvCancel.setOnClickListener(ButtonClickRouter(this, 0))
        val gradientEdge = Color.parseColor(StringDecoder.decode("UCctbVBGUA==="))
        val gradientCenter = Color.parseColor(StringDecoder.decode("UCUoHVBAUQ==="))
        GradientBuilder.from(tvSubmit).setGradient(intArrayOf(gradientEdge, gradientCenter, gradientEdge), GradientDrawable.Orientation.TOP_BOTTOM, 0, Dimens.cornerRadius, 0, 0)
        // The submit label follows the same flag: confirm when cancel is hidden, otherwise the
        // pay-more-rewards text.
        tvSubmit.text = getStringById(if (cancelHidden) R.string.iguana_confirm else R.string.iguana_pay_more_rewards)
        tvSubmit.setOnClickListener(ButtonClickRouter(this, 1))
        // A null list leaves both the description and the adapter untouched; an empty list still
        // reaches the adapter but sets no description.
        prizes?.let { list ->
            if (list.isNotEmpty()) {
                // Only the first prize's count goes into the description text; counts of the other
                // prizes appear only in their list items.
                val data = list[0]
                tvDesc.text = StringFormatter.format(getStringById(R.string.iguana_pay_gift_bag_num), data.count)
            }
            prizeAdapter.setItems(list)
        }

        ImageLoader.getInstance().load(R.drawable.iguana_light_effect, ivLightEffect)
        // The light image is made square: its width is set to Dimens.effectSize() and its height
        // copies that width.
        val dimension = Dimens.effectSize()
        with(ivLightEffect) {
            layoutParams.run {
                width = dimension
                height = width
            }
        }
        startAnimations()

    }

    private fun startAnimations() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0x0e
        // Scales the content and the light image from 0 to 1 over 320 ms, starting 1000 ms after
        // start() is called.
        scaleAnimator = (scaleAnimator ?: ValueAnimator.ofFloat(0f, 1f)).apply {
            // 缩放动画
            duration = 320L
            startDelay = 1000L
            addUpdateListener {
                onAnimationUpdate(this@PrizeDialog, it)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0x0e
                    super.onAnimationStart(animation)
                    // Views are touched only while isActive is true, so a callback that arrives
                    // after the dialog has gone does not change them.
                    if (isActive) {
                        with(this@PrizeDialog) {
                            ctlLayout.visibility = View.VISIBLE
                            ivLightEffect.visibility = View.VISIBLE
                        }
                    }
                }

                override fun onAnimationEnd(animation: Animator) {
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0x0e
                    super.onAnimationEnd(animation)
                    if (isActive) {
                        // Starts only after the scale-in ends and spins the light image from 0 to
                        // 360 degrees every 8000 ms, with no end until it is cancelled.
                        rotateAnimator = (rotateAnimator ?: ObjectAnimator.ofFloat(
                            ivLightEffect,
                            StringDecoder.decode("AQ4fTx0ZDkA=="),
                            0f, 360f
                        )).apply {
                            // 旋转动画
                            duration = 8000L
                            repeatCount = -1  // 无限重复
                            start()
                        }
                    }
                }
            })
            start()
        }
    }

    /**
     * Applies the same animated fraction to both axes of the content and the light image, so at a
     * value of 0.5 both are drawn at half size.
     */
    private fun onAnimationUpdate(ku: PrizeDialog, animation: ValueAnimator) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0x0e
        val value = animation.animatedValue as Float
        if (ku.isActive) {
            ku.ctlLayout.scaleX = value
            ku.ctlLayout.scaleY = value
            ku.ivLightEffect.scaleX = value
            ku.ivLightEffect.scaleY = value
        }
    }

    /**
     * The submit button calls this, not the cancel button. With cancel hidden it only dismisses.
     * Otherwise it calls ActivityRouter.clearActivities() and leaves the dialog open.
     */
    private fun onCancelClick(it: View) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0x0e
        if (isActive) {
            if (cancelHidden) {
                dismissAllowingStateLoss()
            } else {
                ActivityRouter.clearActivities()
            }
        }
    }

    /**
     * Dismisses with state loss allowed, so a click after the activity has saved its state still
     * closes the dialog.
     */
    private fun dismissOnClick(it: View) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0x0e
        dismissAllowingStateLoss()
    }

    fun setCancelHidden(z: Boolean) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0x0e
        this@PrizeDialog.cancelHidden = z
    }

    fun setPrizes(prizes: List<Prize>?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0x0e
        this@PrizeDialog.prizes = prizes
    }

    /**
     * Creates one row per prize: the background image is loaded once per created holder, and the
     * icon and count are loaded on each bind.
     */
    class PrizeAdapter : BaseAdapter2<Prize, BindableViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableViewHolder {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0x0e
            val holder = BindableViewHolder(parent, R.layout.iguana_recy_item_rushing_res)
            ImageLoader.getInstance().load(R.drawable.iguana_pay_rushing_res_item, holder.findView(R.id.iguana_imageBg) as ImageView)
            return holder
        }

        /**
         * A null item binds nothing, so the holder's views keep whatever they showed before.
         */
        override fun bindItem(holder: BindableViewHolder, item: Prize?) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0x0e
            item?.let {
                ImageLoader.getInstance().load(it.image, holder.findView(R.id.iguana_image) as ImageView)
                holder.setTextCharSequence(R.id.iguana_tvCount, StringFormatter.format(ResourceUtils.getString(R.string.iguana_x_num), it.count))
            }
        }

        private val shortDelay = 300L
        private val longDelay = 400L

        /**
         * Same arithmetic as the dialog's computeDelay: index 0 gives 700.
         */
        fun computeDelay(index: Long)= (shortDelay + longDelay + index)
            .also { SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0x0e; logDelay(it) }

        fun logDelay(totalDelay: Long) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0x0e
            Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", totalDelay))
        }
    }

    companion object {
        /**
         * Static entry points that forward a click to the dialog's private handlers.
         */
        @JvmStatic fun handleClose(dialog: PrizeDialog, view: View) = dialog.dismissOnClick(view)
        @JvmStatic fun handleCancel(dialog: PrizeDialog, view: View) = dialog.onCancelClick(view)


        /** Shows the rewards of a gift box: each reward's icon and number as a prize. */
        @JvmStatic
        fun showPrizes(items: List<RechargeData.RechargeItem>, cancelHidden: Boolean) {
            // Each RechargeItem becomes one Prize, with icon copied to image and num copied to
            // count, keeping the list order.
            dispatch(items.map { item -> Prize().also { it.image = item.icon; it.count = item.num } }, cancelHidden)
        }

        @JvmStatic
        fun dispatch(prizes: List<Prize>, z: Boolean) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0x0e
            // Showing is deferred through HandlerUtil.postRunnable, so nothing appears before
            // dispatch returns.
            HandlerUtil.postRunnable { showOnUi(prizes, z) }
        }

        private fun createAndShow(prizes: List<Prize>, cancelHidden: Boolean, activity: EmojiviewmodelActivity) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0x0e
            val args = Bundle()

            // An empty Bundle is set as arguments; the prizes and the flag travel only in the
            // instance fields.
            val dialog = PrizeDialog()
            dialog.setPrizes(prizes)
            dialog.setCancelHidden(cancelHidden)
            dialog.arguments = args
            dialog.show(activity.supportFragmentManager, StringDecoder.decode("ARQYRgAeBnEAEQo=="))
        }

        private fun showOnUi(prizes: List<Prize>, cancelHidden: Boolean) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0x0e
            // If the top activity is not an EmojiviewmodelActivity, the prizes are dropped and no
            // dialog is shown.
            ActivityRouter.getTopActivity().takeIf { it is EmojiviewmodelActivity }?.run {
                val activity = this as? EmojiviewmodelActivity
                activity?.runOnUiThread { createAndShow(prizes, cancelHidden, activity) }
            }
        }
    }
}
