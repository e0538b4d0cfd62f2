/*
 * Dialog fragment that shows one ConfigEntry supplied through show() or selectedItem. The first
 * viewBind access builds the binding once. That build loads the light and centre images, starts an
 * endless rotation, and sizes the medal and rotating views from the screen width. onViewCreated
 * wires the close button and the four level images, then bindItem picks the level layout when type
 * is 1 and the timed layout otherwise. Every level selection goes through updateMedalSlot, which
 * refreshes the medal image, progress text and bar, slot scaling, status text and icon.
 */
package unnamed

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import sak.ipa.rty.R
import selsavex.SelsaVex

/**
 * 勋章详情弹窗
 * 等级勋章：四个等级图片 + 进度条
 * 分时勋章：获得时间 + 有效期
 */
class IguanaMedalDialog : BaseDialogFragment2() {

    /**
     * 当前选中的勋章数据，由调用方设置，在 onViewCreated 时使用。
     */
    var selectedItem: ConfigEntry? = null

    /**
     * Created inside the binding initializer, cancelled in onDestroyView, and started again in
     * onViewCreated if it is not running.
     */
    private var rotateAnimator: ObjectAnimator? = null

    /**
     * The lazy is never reset, so the inflation and one-time setup run once per fragment instance,
     * and later view recreations reuse the same binding and animator.
     */
    private val bindingLazy = lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val binding = IguanaMedalDialogBinding.inflate(LayoutInflater.from(requireContext()))

        ImageLoader.getInstance().loadImage(AppImage.Light.getRes(), binding.ivLight)

        //中间标志
        ImageLoader.getInstance().loadImage(AppImage.Apv.getRes(), binding.ivRotate)

        // 持续旋转
        rotateAnimator = ObjectAnimator.ofFloat(binding.ivRotate, StringDecoder.decode("AQ4fTx0ZDkA=="), 0f, 360f).apply {
            repeatCount = ValueAnimator.INFINITE
            // One full turn from 0 to 360 takes 20000 ms, and the linear interpolator with
            // INFINITE repeat keeps the speed constant.
            duration = 20000
            interpolator = LinearInterpolator()
            start()
        }

        // 动态设置镶嵌图片大小，基于屏幕宽度
        val size = Dimens.getScreenWidth() - Dimens.dpToPx(125f)
        // Both views get the same square side: screen width minus 125dp in pixels. For example, if
        // 125dp is 375px on a 1080px-wide screen, each side is 705px. Assigning the edited params
        // back makes the view apply the new size.
        binding.medalView.layoutParams = binding.medalView.layoutParams.apply {
            width = size
            height = size
        }
        binding.ivRotate.layoutParams = binding.ivRotate.layoutParams.apply {
            width = size
            height = size
        }

        binding
    }
    /**
     * Every view access in the class goes through this getter, so whichever caller comes first
     * triggers the setup in bindingLazy.
     */
    private val viewBind: IguanaMedalDialogBinding
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return bindingLazy.value
        }

    /**
     * Error, placeholder and fallback all use the default diagram. It is used only by the
     * displayImage calls for level slots that are loaded with options.
     */
    private val imageOptions = ImageConfig.Builder()
        .setErrorResId(R.drawable.iguana_default_diagram)
        .setPlaceholderResId(R.drawable.iguana_default_diagram)
        .setFallbackResId(R.drawable.iguana_default_diagram)
        .setAllowResize(true)
        .build()

    /**
     * baseDelay and stepDelay are read only by scheduleDelay.
     */
    private var baseDelay: Long = 300   //基础延时ms
    private var stepDelay: Long = 400      //额外延时ms

    /**
     * The item is stored before showing so that onViewCreated can bind it once the view exists.
     */
    fun show(childFragmentManager: FragmentManager, item: ConfigEntry) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        selectedItem = item
        show(childFragmentManager, StringDecoder.decode("HgQPTwUvBVoe="))
    }

    /**
     * Returns stepDelay + baseDelay + offset and logs it. For example, an offset of 100 gives 400
     * + 300 + 100 = 800 ms.
     */
    fun scheduleDelay(offset: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val delay = stepDelay + baseDelay + offset
        logDelay(delay)
        return delay
    }

    fun logDelay(delay: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay))
    }

    override fun onCreateView(inflater: LayoutInflater, container: android.view.ViewGroup?,
                              savedInstanceState: Bundle?): View {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // The first call here runs the binding setup, including starting the rotation.
        return viewBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.onViewCreated(view, savedInstanceState)
        // On first creation the rotation is already running from the binding setup. After
        // onDestroyView has cancelled it, a recreated view starts it again here.
        rotateAnimator?.let { if (!it.isStarted) it.start() }

        // 绑定点击事件
        bindClickListeners()

        // 数据由调用方通过 selectedItem / show() 提供
        val item = selectedItem ?: return
        // Reached only with a non-null item; when selectedItem is null, the click listeners are
        // set but nothing is bound.
        bindItem(item)
    }

    override fun onDestroyView() {
        // Stops the infinite rotation together with the view; onViewCreated restarts it if the
        // view is created again.
        rotateAnimator?.cancel()
        super.onDestroyView()
    }

    private fun bindClickListeners() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Each listener gets this dialog and a distinct index, from 0 for the close button to 4
        // for the fourth level image.
        viewBind.btnClose.setOnClickListener(ClickRouter4(this, 0))
        viewBind.iguanaIvMedal1.setOnClickListener(ClickRouter4(this, 1))
        viewBind.iguanaIvMedal2.setOnClickListener(ClickRouter4(this, 2))
        viewBind.iguanaIvMedal3.setOnClickListener(ClickRouter4(this, 3))
        viewBind.iguanaIvMedal4.setOnClickListener(ClickRouter4(this, 4))
    }

    private fun onCloseClick(view: View) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        dismiss()
    }

    private fun onMedal1Click(view: View) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Clicking a level image reselects that level for the current item, and nothing happens
        // when no item is set.
        selectedItem?.let { updateMedalSlot(it, 1) }
    }

    private fun onMedal2Click(view: View) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        selectedItem?.let { updateMedalSlot(it, 2) }
    }

    private fun onMedal3Click(view: View) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        selectedItem?.let { updateMedalSlot(it, 3) }
    }

    private fun onMedal4Click(view: View) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        selectedItem?.let { updateMedalSlot(it, 4) }
    }


    private fun bindItem(item: ConfigEntry) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Type 1 takes the level layout, where updateMedalSlot sets the icon. Any other type takes
        // the timed layout, so the icon is set here from item.code.
        viewBind.tvTitle.text = item.title
        viewBind.tvSummary.text = item.summary

        //根据类型显示不同内容
        if (item.type == 1) {
            //等级勋章
            showLevelState(item)
        } else {
            //分时勋章
            showTimesState(item)
            setMedalIcon(item.code)
        }
    }

    private fun setMedalIcon(code: Int){
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Level and timed medals share this lookup, which picks the icon resource from the code.
        viewBind.ivMedalIcon.setImageResource(MedalIcons.getIconRes(code))
    }

    /**
     * 等级勋章状态：显示等级区域，隐藏分时区域
     */
    private fun showLevelState(item: ConfigEntry) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        //show level section, hide times section
        viewBind.iguanaLayoutLevel.show()
        viewBind.iguanaLayoutTimes.hide()

        // Preset here, but updateMedalSlot below overwrites it with text chosen by comparing the
        // code with sortOrder.
        viewBind.tvMedalStatus.text = Formatter.format(ResourceUtils.getString(R.string.iguana_for_get), item.updateTimeText)

        // 选中当前等级
        updateMedalSlot(item, item.code)

        // 四个等级图片
        updateMedalImages(item)

        //尚未获得
        if(item.sortOrder <= 0){
            // Runs last, so when sortOrder is 0 or less the not-obtained text replaces whatever
            // updateMedalSlot set.
            viewBind.tvMedalStatus.text = ResourceUtils.getString(R.string.iguana_medal_get_nun)
        }
    }

    private fun showTimesState(item: ConfigEntry) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        //hide level section, show times section
        viewBind.iguanaLayoutLevel.hide()
        viewBind.iguanaLayoutTimes.show()

        viewBind.iguanaTvMedalGet.text = Formatter.format(ResourceUtils.getString(R.string.iguana_for_get), item.updateTimeText)
        // The obtained-time line is set to gone whenever updateTime is 0 or negative.
        viewBind.iguanaTvMedalGet.setGone(item.updateTime <= 0)

        viewBind.tvExpire.text = Formatter.format(ResourceUtils.getString(R.string.iguana_expire), item.expireTimeText)

        //使用分时数据填充
        val times = item.getDisplayFields(item.code)
        // The first two display fields are cast to String and passed on as the image address and
        // the alternative address; a non-String entry throws ClassCastException.
        loadMedalImage(times[0] as String, times[1] as String)

        //尚未获得
        if(item.sortOrder <= 0){
            // When sortOrder is 0 or less, the not-obtained text replaces the expiry text.
            viewBind.tvExpire.text = ResourceUtils.getString(R.string.iguana_medal_get_nun)
        }
    }

    private fun loadMedalImage(url: String, medalGrid: String) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // The scale type is set before either load path, so both sources scale to fit inside the
        // square medalView.
        viewBind.medalView.options.scaleType = ImageView.ScaleType.FIT_CENTER
        if(Formatter.isEmpty(medalGrid)){
            // 第二个地址为空时按 PNG 加载第一个地址
            viewBind.medalView.playWithSource(url, FileExtensions.ImageFormat.PNG, null)
        } else {
            // When medalGrid is not empty, only medalGrid is loaded and url is ignored.
            viewBind.medalView.loadSource(medalGrid, null)
        }
    }

    private fun updateMedalImages(item: ConfigEntry) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // 已获得的等级直接加载，其余等级按默认图配置加载
        when (item.sortOrder) {
            0 -> {
                ImageLoader.getInstance().displayImage(item.name, viewBind.iguanaIvMedal1, imageOptions)
                ImageLoader.getInstance().displayImage(item.urlOne, viewBind.iguanaIvMedal2, imageOptions)
                ImageLoader.getInstance().displayImage(item.urlTwo, viewBind.iguanaIvMedal3, imageOptions)
                ImageLoader.getInstance().displayImage(item.urlThree, viewBind.iguanaIvMedal4, imageOptions)
            }
            1 -> {
                ImageLoader.getInstance().loadImage(item.name, viewBind.iguanaIvMedal1)
                ImageLoader.getInstance().displayImage(item.urlOne, viewBind.iguanaIvMedal2, imageOptions)
                ImageLoader.getInstance().displayImage(item.urlTwo, viewBind.iguanaIvMedal3, imageOptions)
                ImageLoader.getInstance().displayImage(item.urlThree, viewBind.iguanaIvMedal4, imageOptions)
            }
            2 -> {
                ImageLoader.getInstance().loadImage(item.name, viewBind.iguanaIvMedal1)
                ImageLoader.getInstance().loadImage(item.urlOne, viewBind.iguanaIvMedal2)
                ImageLoader.getInstance().displayImage(item.urlTwo, viewBind.iguanaIvMedal3, imageOptions)
                ImageLoader.getInstance().displayImage(item.urlThree, viewBind.iguanaIvMedal4, imageOptions)
            }
            3 -> {
                ImageLoader.getInstance().loadImage(item.name, viewBind.iguanaIvMedal1)
                ImageLoader.getInstance().loadImage(item.urlOne, viewBind.iguanaIvMedal2)
                ImageLoader.getInstance().loadImage(item.urlTwo, viewBind.iguanaIvMedal3)
                ImageLoader.getInstance().displayImage(item.urlThree, viewBind.iguanaIvMedal4, imageOptions)
            }
            4 -> {
                ImageLoader.getInstance().loadImage(item.name, viewBind.iguanaIvMedal1)
                ImageLoader.getInstance().loadImage(item.urlOne, viewBind.iguanaIvMedal2)
                ImageLoader.getInstance().loadImage(item.urlTwo, viewBind.iguanaIvMedal3)
                ImageLoader.getInstance().loadImage(item.urlThree, viewBind.iguanaIvMedal4)
            }
        }

        //RTL 时翻转
        try {
            // In RTL layouts the three arrow views are rotated by 180 degrees; any exception from
            // the check or the views is swallowed, so the images above are kept.
            if(Formatter.isRtl()){
                viewBind.arrow1.rotation = 180f
                viewBind.arrow2.rotation = 180f
                viewBind.arrow3.rotation = 180f
            }
        } catch (e: Throwable){}
    }

    /**
     * 更新某个勋章槽位的显示
     */
    @SuppressLint("SetTextI18n")
    private fun updateMedalSlot(item: ConfigEntry, code: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        //设置勋章数据
        val times = item.getDisplayFields(code)
        loadMedalImage(times[0] as String, times[1] as String)

        //设置进度条
        viewBind.tvProgress.text = StringDecoder.format(
            "GgYeTwcRPg1DUkhcCAxbCB4AcVFGX0FBAkkcEQ9PLVdKVVI==",
            item.version,
            times[2],
            item.link
        )

        // Entry 2 must be a numeric string that is not zero: a non-number throws
        // NumberFormatException, and zero makes the division throw.
        val max = (times[2] as String).toLong()
        // Whole-number percentage of version over max. For example, version 30 with max 120 gives
        // 3000 / 120 = 25.
        val ratio = item.version * 100 / max
        viewBind.progressBar.progress = ratio.toInt()


        // 所有勋章恢复到缩小状态
        viewBind.iguanaIvMedal1.setScale(0.8f)
        viewBind.iguanaIvMedal2.setScale(0.8f)
        viewBind.iguanaIvMedal3.setScale(0.8f)
        viewBind.iguanaIvMedal4.setScale(0.8f)

        // 放大当前的勋章
        when (code) {
            // Codes 0 and 1 both enlarge the first slot, and a code outside 0 to 4 leaves every
            // slot at 0.8.
            0, 1 -> viewBind.iguanaIvMedal1.setScale(1f)  // 放大第一个勋章
            2 -> viewBind.iguanaIvMedal2.setScale(1f)  // 放大第二个勋章
            3 -> viewBind.iguanaIvMedal3.setScale(1f)  // 放大第三个勋章
            4 -> viewBind.iguanaIvMedal4.setScale(1f)  // 放大第四个勋章
        }

        //根据当前等级选择文本
        val sortOrder = item.sortOrder
        // Compares the chosen level with sortOrder. Equal shows the obtained time, lower shows the
        // obtained text, and higher shows not obtained. For example, with sortOrder 2, code 1
        // gives obtained and code 3 gives not obtained.
        viewBind.tvMedalStatus.text = when {
            code == sortOrder -> Formatter.format(ResourceUtils.getString(R.string.iguana_for_get), item.updateTimeText)
            code < sortOrder -> ResourceUtils.getString(R.string.iguana_medal_get)
            else -> ResourceUtils.getString(R.string.iguana_medal_get_nun)
        }

        //更新图标
        setMedalIcon(code)
    }

    /**
     * Static entry points that take the dialog explicitly and forward to the private click
     * handlers.
     */
    companion object {
        @JvmStatic fun handleCloseClick(dialog: IguanaMedalDialog, view: View) = dialog.onCloseClick(view)
        @JvmStatic fun handleMedal1Click(dialog: IguanaMedalDialog, view: View) = dialog.onMedal1Click(view)
        @JvmStatic fun handleMedal2Click(dialog: IguanaMedalDialog, view: View) = dialog.onMedal2Click(view)
        @JvmStatic fun handleMedal3Click(dialog: IguanaMedalDialog, view: View) = dialog.onMedal3Click(view)
        @JvmStatic fun handleMedal4Click(dialog: IguanaMedalDialog, view: View) = dialog.onMedal4Click(view)
    }
}
