/*
 * Shows a gift preview: three level thresholds with coloured markers, a progress bar placed
 * between them by the gift's depth, price, name, description, and either a looping animation or a
 * static image. The caller sets info and levels on the instance through show() before display;
 * onViewCreated then fills every view, and dismisses at once if either is missing or fewer than
 * three levels are given. The animated path runs queryAsync, then onImageLoaded, then
 * loadAnimation on ExecutorUtils' cached executor, and ends in animView.loadWithAutoType. info and
 * levels are not written into the arguments Bundle, so a re-created instance starts with both null
 * and dismisses itself.
 */
package unnamed

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import java.util.HashMap
import selraren.greater.presponse.pennyweight.scrollable.entityvideo.AnimPlayer
import selraren.greater.presponse.pennyweight.scrollable.entityvideo.MediaProxyView
import selraren.greater.safely.Strategycentertadvappinfo
import sak.ipa.rty.R

class GiftAtlasPreviewDialog : BaseDialogFragment2() {

    /**
     * Each view is looked up through requireView() on first access, so it must not be touched
     * before onCreateView has returned the inflated layout.
     */
    private val ivClose by unsafeLazy { requireView().findViewById<ImageView>(R.id.iguana_ivClose) }
    private val ivGift by unsafeLazy { requireView().findViewById<ImageView>(R.id.iguana_ivGift) }
    private val animView by unsafeLazy { requireView().findViewById<MediaProxyView>(R.id.iguana_animView) }
    private val tvDesc by unsafeLazy { requireView().findViewById<TextView>(R.id.iguana_tvDesc) }
    private val process by unsafeLazy { requireView().findViewById<ProgressBar>(R.id.iguana_process) }
    private val viewLine1 by unsafeLazy { requireView().findViewById<View>(R.id.iguana_viewLine1) }
    private val viewLine2 by unsafeLazy { requireView().findViewById<View>(R.id.iguana_viewLine2) }
    private val viewLine3 by unsafeLazy { requireView().findViewById<View>(R.id.iguana_viewLine3) }
    private val ivLv1 by unsafeLazy { requireView().findViewById<ImageView>(R.id.iguana_ivLv1) }
    private val ivLv2 by unsafeLazy { requireView().findViewById<ImageView>(R.id.iguana_ivLv2) }
    private val ivLv3 by unsafeLazy { requireView().findViewById<ImageView>(R.id.iguana_ivLv3) }
    private val tvLv1 by unsafeLazy { requireView().findViewById<TextView>(R.id.iguana_tvLv1) }
    private val tvLv2 by unsafeLazy { requireView().findViewById<TextView>(R.id.iguana_tvLv2) }
    private val tvLv3 by unsafeLazy { requireView().findViewById<TextView>(R.id.iguana_tvLv3) }
    private val tvPrice by unsafeLazy { requireView().findViewById<TextView>(R.id.iguana_tvPrice) }
    private val tvGiftName2 by unsafeLazy { requireView().findViewById<TextView>(R.id.iguana_tvGiftName2) }
    private val flLayout by unsafeLazy { requireView().findViewById<View>(R.id.iguana_flLayout) }
    private val ivTopBg by unsafeLazy { requireView().findViewById<ImageView>(R.id.iguana_ivTopBg) }

    /**
     * shortDelay and longDelay are read only by accumulate.
     */
    private var shortDelay = 300L

    private var longDelay = 400L

    /**
     * Set directly by show(); it is not saved to the arguments, so it is lost when the fragment is
     * re-created.
     */
    var info: ParcelableConfig? = null

    /**
     * Only the first three entries are read, as the lv1, lv2 and lv3 thresholds in ascending
     * order.
     */
    var levels: List<Int>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.iguana_gift_fragment_gift_atlas_preview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val config = info
        val levelList = levels
        // Leaves without touching any view when data is absent or there are too few levels, so the
        // it[0..2] reads below cannot go out of range.
        if (config == null || levelList == null || levelList.size < 3) {
            dismissAllowingStateLoss()
            return
        }

        // 背景
        ImageLoader.getInstance().loadImage(R.drawable.iguana_gift_gift_atlas_pre_top_bg, ivTopBg)

        // 等级
        var lv1 = 0
        var lv2 = 0
        var lv3 = 0
        // The guard above has already checked levels, so this block always runs and the thresholds
        // are set before info is read.
        levels?.let {
            lv1 = it[0]
            lv2 = it[1]
            lv3 = it[2]
            tvLv1.text = "${lv1}"
            tvLv2.text = "${lv2}"
            tvLv3.text = "${lv3}"
        }

        info?.let {
            tvGiftName2.text = it.name
            tvPrice.text = "${it.height}"

            // 等级配色
            var color1 = StringResolver.decode("UCQqayg2Uw===")
            // Each marker starts with the same default colour and is recoloured below only once
            // its level is reached.
            var color2 = StringResolver.decode("UCQqayg2Uw===")
            var color3 = StringResolver.decode("UCQqayg2Uw===")
            var percent = 0F
            // The bar is split into bands: below lv1 maps to 0–7.2, lv1–lv2 to 7.2–50, lv2–lv3 to
            // 50–92.8, and lv3 or more to 100. For example, with levels 10, 20, 40 and depth 30,
            // the percent is (30−20)·42.8/20+50 = 71.4.
            if (it.depth >= lv3) {
                // 满的 100%
                color1 = StringResolver.decode("UCVdFyhHUQ===")
                color2 = StringResolver.decode("UFhfbC81VA===")
                color3 = StringResolver.decode("UCctbVFEVg===")
                percent = 100F
            } else if (it.depth >= lv2) {
                // lv2-lv3
                percent = (it.depth - lv2) * 42.8f / (lv3 - lv2) + 50
                color1 = StringResolver.decode("UCVdFyhHUQ===")
                color2 = StringResolver.decode("UFhfbC81VA===")
            } else if (it.depth >= lv1) {
                percent = 7.2f + (it.depth - lv1) * 42.8f / (lv2 - lv1)
                color1 = StringResolver.decode("UCVdFyhHUQ===")
            } else {
                // 0-lv1
                percent = (it.depth * 7.2f / lv1)
            }
            GradientBuilder.from(ivLv1)
                .setGradient(Color.parseColor(color1), Dimens.I)
            GradientBuilder.from(ivLv2)
                .setGradient(Color.parseColor(color2), Dimens.I)
            GradientBuilder.from(ivLv3)
                .setGradient(Color.parseColor(color3), Dimens.I)

            // toInt truncates, so 71.4 becomes progress 71.
            val showProcess = ((percent).toInt())
            kotlin.run {
                process.progress = showProcess
            }

            // 礼物图像
            if (!StringFormatter.isEmpty(it.label)) {
                ivGift.visibility = View.GONE
                flLayout.visibility = View.VISIBLE

                animView.setScaleType(ImageView.ScaleType.CENTER_CROP)
                // The loop count is −1 and looping is set to false; both settings are applied
                // before any video is loaded.
                animView.setLoopCount(-1)
                animView.isClickable = false
                animView.setLooping(false)

                // The callback gets this dialog so that loadAnimation can reach animView later.
                ResourceCache.getInstance().queryAsync(it.label) { success, resId ->
                    onImageLoaded(it, this, success, resId)
                }
            } else {
                flLayout.visibility = View.GONE
                // 静态图像
                ImageLoader.getInstance().loadImage(it.description, ivGift)
            }
            // The description is the obtain-text resource formatted with extra.
            tvDesc.text = StringFormatter.format(
                ResourceUtils.getString(R.string.iguana_gift_atlas_obtain),
                it.extra
            )
        }

        ivClose.setOnClickListener { dismissAllowingStateLoss() }
    }

    /**
     * Adds both delays to the argument. With the defaults 400 and 300 and delay=100, the result
     * is 800.
     */
    fun accumulate(delay: Long): Long {
        val total = longDelay + shortDelay + delay
        logValue(total)
        return total
    }

    // 日志输出
    fun logValue(value: Long) {
        Log.i(StringResolver.decode("OiY+bycx="), StringResolver.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", value))
    }

    companion object {
        /**
         * The Bundle passed as arguments is empty; all data travels through the two fields.
         */
        fun show(manager: FragmentManager, info: ParcelableConfig, levels: List<Int>) {
            val args = Bundle()
            val dialog = GiftAtlasPreviewDialog()
            dialog.info = info
            dialog.levels = levels
            dialog.arguments = args
            dialog.show(manager, StringResolver.decode("AxMO="))
        }

        private fun onImageLoaded(
            info: ParcelableConfig,
            dialog: GiftAtlasPreviewDialog,
            success: Boolean,
            resId: String
        ) {
            // On failure nothing is loaded, and flLayout stays visible with an empty animView.
            if (success) {
                ExecutorUtils.executeOnCachedExecutor {
                    loadAnimation(resId, info, dialog)
                }
            }
        }

        private fun loadAnimation(
            resId: String,
            info: ParcelableConfig,
            dialog: GiftAtlasPreviewDialog
        ) {
            // If no cached path exists for resId, nothing is played.
            val videoPath = ResourceCache.getInstance().getCachedPath(resId)
            if (!StringFormatter.isEmpty(videoPath)) {
                val dynamicInfo = AnimPlayer.PlayDynamicInfo()
                // 周期性礼物
                if (info.count == 3) {
                    // 动态贴图替换
                    if (!StringFormatter.isEmpty(info.uri)) {
                        // split always returns at least one element, so the three image slots
                        // cycle through the URLs. One URL fills the slots with indexes 0,0,0, two
                        // give 0,1,0, and three or more give 0,1,2.
                        val gifUrls = info.uri.split(",")
                        if (gifUrls.isNotEmpty()) {
                            val images = HashMap<String, AnimPlayer.ImageInfo>()
                            images[StringResolver.decode("GgwMHw===")] =
                                AnimPlayer.ImageInfo(gifUrls[0], 320, 466)

                            var index = 1
                            if (index >= gifUrls.size) index = 0
                            images[StringResolver.decode("GgwMHA===")] =
                                AnimPlayer.ImageInfo(gifUrls[index], 320, 466)

                            if ((++index) >= gifUrls.size) index = 0
                            images[StringResolver.decode("GgwMHQ===")] =
                                AnimPlayer.ImageInfo(gifUrls[index], 320, 466)

                            dynamicInfo.images = images
                        }
                    }

                    // 文本替换
                    val texts = HashMap<String, AnimPlayer.TextInfo>()
                    // The gift name is drawn in the f7e506 colour resource, at width 350, height
                    // 56 and text size 46.
                    texts[StringResolver.decode("HQgIRQcRDEs==")] = AnimPlayer.TextInfo(
                        info.name, ResourceUtils.getColorRes(
                            Strategycentertadvappinfo.getContext(),
                            R.color.iguana_color_f7e506
                        ), width = 350, textSize = 46, height = 56
                    )
                    dynamicInfo.texts = texts
                }
                dialog.animView.loadWithAutoType(videoPath, dynamicInfo)
            }
        }
    }
}
