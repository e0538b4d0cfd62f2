/*
 * Runs a gift upload screen in one of two modes chosen by an intent extra: a two-column picture
 * grid of up to MAX_PIC_COUNT slots, or a single picked video with an inline preview. What the
 * user picks goes to MediaUploadViewModel through analyzePictures or analyzeVideo. The screen sees
 * the results only through the three flows collected in collectData, which refill the grid, set
 * currentVideo and switch the commit button on or off. The commit button opens a confirm dialog
 * whose confirm action calls uploadMedia, and a successful upload closes the screen after one
 * second. onCreate must set giftId and uploadMode before either setup method runs, and it starts
 * collectData last.
 */
package selraren.greater.presponse.documents.rotating.attenuation.registe

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import java.io.File

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import selraren.greater.presponse.documents.rotating.attenuation.registe.MediaUploadViewModel.GCVideoInfo as VideoInfo
import selraren.greater.safely.backdrop.benchmark.PhotoSourceDialog
import selraren.greater.safely.inroom.category.EmojiviewmodelActivity
import selraren.greater.safely.keypath.SafeGridLayoutManager

import sak.ipa.rty.R

import selsavex.SelsaVex

import unnamed.BaseListAdapter
import unnamed.BindableViewHolder
import unnamed.ConfirmDialogFragment
import unnamed.Dimens
import unnamed.GiftUploadPicItemBinding
import unnamed.ImageLoader
import unnamed.ImageOptions
import unnamed.LoadingDialog
import unnamed.NavigationModel
import unnamed.PicItem
import unnamed.ResourceUtils
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import unnamed.StringDecoder
import unnamed.ToastHelper
import unnamed.ToolbarHelper
import unnamed.hide
import unnamed.show
import unnamed.startActivitySafely

/**
 * 礼物自定义图片/视频上传页。
 *
 * 根据 [REQ_MODE_TYPE_PIC]/[REQ_MODE_TYPE_VIDEO] 切换：
 * - 图片模式：展示已选图片网格，点击空槽弹 [PhotoSourceDialog] 选择图片。
 * - 视频模式：拉起系统选择器选择视频，交给 [MediaUploadViewModel] 解析后
 *   填写 [currentVideo]，并展示可播放的预览。
 *
 * commit 按钮的背景与可点击状态由 [MediaUploadViewModel.commitState] 控制。
 */
class PangroupbuttonActivity : EmojiviewmodelActivity() {

    // ========== ViewModel & 绑定 ==========
    private val binding by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Inflated on first access; onCreate reaches it first through setContentView, so every
        // later binding use refers to the views on screen.
        NavigationModel.inflate(layoutInflater)
    }
    /**
     * Scoped to this activity through the androidx viewModels delegate, so the ViewModel and its
     * flows outlive a configuration-change recreation of the activity.
     */
    private val viewModel: MediaUploadViewModel by viewModels()

    // ========== RecyclerView 适配器（图片模式下使用） ==========
    private val picAdapter: PicAdapter by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        PicAdapter().also { adapter ->
            // 图片被移除后：若已没有任何图片，则通知 ViewModel 置灰 commit 按钮
            adapter.setOnPicsChanged {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                // The launch ties the call to lifecycleScope, so it is cancelled if the activity
                // is destroyed first.
                lifecycleScope.launch {
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                    // Removed slots keep their PicItem with a null path, so the check looks at
                    // paths, not list size; an empty list also counts as none, and this callback
                    // only ever disables, never enables.
                    if (adapter.data.none { it.path != null }) {
                        viewModel.emitCommitState(false)
                    }
                }
            }
        }
    }

    // ========== 运行时状态 ==========
    /** 模式类型：[REQ_MODE_TYPE_PIC]=图片，[REQ_MODE_TYPE_VIDEO]=视频 */
    private var uploadMode = REQ_MODE_TYPE_PIC
    /** 目标礼物 ID */
    private var giftId: Int = -1
    /** 最近一次解析成功的视频信息，为 null 表示尚未选择视频 */
    private var currentVideo: VideoInfo? = null

    /**
     * Both offsets are read only by sumOffsets in this class.
     */
    private var firstOffset = 300L
    private var secondOffset = 400L

    // ========== 模式切换 ==========

    /**
     * 图片模式：打开相册选择图片。
     * 选择结果与已选图片合并（去掉重复路径）后交给 ViewModel。
     */
    private fun openPhotoPicker() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Only slots with a non-empty path count as selected; empty placeholder slots are dropped.
        val selectedPics = picAdapter.data
            .filter { !it.path.isNullOrEmpty() }
            .map { it.path!! }
        // Remaining picker capacity, e.g. 2 filled of 6 gives 4; it is passed as is, so a full
        // grid asks for 0.
        val maxSelectCount = MAX_PIC_COUNT - selectedPics.size
        PhotoSourceDialog.showPhotoOptionsSimple(
            this,
            "",
            maxSelectCount
        ) { photoList: List<String> ->
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // Earlier paths stay first in their order and new picks are appended; a pick equal to
            // an earlier path is skipped, e.g. existing [a, b] plus picks [b, c] gives [a, b, c].
            // Repeats inside photoList itself are not checked.
            val combined = ArrayList<PicItem>()
            selectedPics.forEach { pic -> combined += PicItem().apply { path = pic } }
            photoList.forEach { pic ->
                if (pic !in selectedPics) {
                    combined += PicItem().apply { path = pic }
                }
            }
            // The merged list goes only to the ViewModel; the grid changes once pictureList emits,
            // through collectData.
            viewModel.analyzePictures(combined)
        }
    }

    /**
     * 视频模式：拉起系统选择器并等待 [onActivityResult] 回调。
     */
    private fun pickVideo() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            // The MIME type filter for the system chooser comes from StringDecoder.
            type = StringDecoder.decode("BQgPSwZfSw===")
        }
        // The chosen video comes back through onActivityResult under this request code.
        startActivityForResult(intent, VIDEO_PICKER_REQUEST)
    }

    // ========== commit 按钮点击 ==========

    /**
     * 点击 commit 按钮：弹二次确认框，确认后由 [uploadMedia] 调用 [MediaUploadViewModel]
     * 执行上传。
     */
    private fun onSubmitClick() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Clicks get here only while commitState has left the button clickable; the mode and
        // content are not checked here.
        showConfirmDialog()
    }

    // ========== 视图初始化 ==========

    /**
     * 图片模式视图初始化：设置提示文字与图片网格，并自动弹相册。
     */
    private fun setupPicMode() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // 文字提示
        binding.iguanaGiftCustomUploadTip.text = ResourceUtils.getString(R.string.iguana_txt_gift_custom_upload_pic_tip)
        binding.iguanaGiftCustomUploadPicRv.apply {
            // Two columns, matching the half-width item size computed in createPicViewHolder.
            layoutManager = SafeGridLayoutManager(this@PangroupbuttonActivity, 2)
            adapter = picAdapter.also { adapter ->
                // 点击空槽时重新打开相册
                adapter.setOnItemClickListener { clickedAdapter, _, position ->
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                    val item = clickedAdapter.getItem(position)
                    // Only empty slots reopen the picker; a tap on a filled slot does nothing
                    // here, and removal goes through the cancel view instead.
                    if (item is PicItem && item.path.isNullOrEmpty()) {
                        openPhotoPicker()
                    }
                }
            }
        }
        // 自动拉起相册
        openPhotoPicker()
    }

    /**
     * Both the tap on the video area and the automatic launch go through pickVideo; currentVideo
     * changes only after the ViewModel emits the analyzed video.
     */
    @SuppressLint("SuspiciousIndentation")
    /**
     * 视频模式视图初始化：隐藏图片网格，显示视频区域，并自动拉起视频选择器。
     */
    private fun setupVideoMode() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // 展示视频预览区、隐藏图片网格
        binding.iguanaGiftCustomUploadPicRv.hide()
        binding.iguanaGiftCustomUploadVideoLl.show()

        // 文字提示
        binding.iguanaGiftCustomUploadTip.text = ResourceUtils.getString(R.string.iguana_txt_gift_custom_upload_vid_tip)

        // 点击视频区域重新选择视频
        binding.iguanaGiftCustomUploadVideoLl.setOnClickListener { pickVideo() }
        // 进入视频模式即拉起选择器
        pickVideo()
    }

    // ========== 上传 ==========

    /**
     * 调用后台上传。图片模式调 [MediaUploadViewModel.uploadPictures]，视频模式调
     * [MediaUploadViewModel.uploadVideo]。上传结束后回调 [onUploadResult]。
     */
    private fun uploadMedia() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        showLoading()
        // These are two separate checks, but uploadMode holds only one of the two values once
        // onCreate passes, so at most one upload starts.
        if (uploadMode == REQ_MODE_TYPE_PIC) {
            // Only filled slots are sent; empty placeholder items are filtered out.
            viewModel.uploadPictures(giftId, picAdapter.data.filter { !it.path.isNullOrEmpty() }, { result ->
                onUploadResult(result)
            })
        }
        if (uploadMode == REQ_MODE_TYPE_VIDEO) {
            // Returns without uploading when no video has been analyzed yet.
            val videoUri = currentVideo?.path ?: return
            viewModel.uploadVideo(giftId, File(videoUri), { result ->
                onUploadResult(result)
            })
        }
    }

    /** 上传结果回调：关闭 loading；成功则延迟 1s 关闭页面 */
    private fun onUploadResult(success: Boolean) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        dismissProgress()
        // On failure only the loading is dismissed and the page stays open; on success finish runs
        // 1000 ms later from the root view's message queue.
        if (success) {
            binding.root.postDelayed({ finish() }, 1000)
        }
    }

    // ========== 视频预览 ==========

    /**
     * 视频模式：隐藏添加占位，展示 [android.widget.VideoView] 与播放按钮。
     * 点击播放按钮启动播放，播放时长到达后重置。
     */
    private fun showVideoPreview() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // collectData sets currentVideo right before calling this, so the return applies only if
        // it is still null.
        val video = currentVideo ?: return
        // 隐藏添加占位，展示 VideoView
        val addPlaceholder = binding.iguanaGiftCustomUploadVideoAdd
        addPlaceholder.hide()
        val videoView = binding.iguanaGiftCustomUploadVideoView
        videoView.show()
        // 设置视频源并定位到 1ms 处
        videoView.apply {
            // Stops any running playback before swapping the source, then seeks to 1 ms, the same
            // start state resetVideo restores.
            stopPlayback()
            setVideoPath(video.path)
            seekTo(1)
        }
        // 播放按钮
        binding.iguanaGiftCustomUploadVideoPlay.show()
        // The listener captures this video object, and a later preview replaces it with one bound
        // to the newer video.
        binding.iguanaGiftCustomUploadVideoPlay.setOnClickListener { playVideo(video) }
    }

    /**
     * 点击播放后启动 VideoView 播放，时长到期后重置视频源让用户可再次点击播放。
     */
    private fun playVideo(video: VideoInfo) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        binding.iguanaGiftCustomUploadVideoView.start()
        binding.iguanaGiftCustomUploadVideoPlay.hide()
        // The reset is timed from video.duration in milliseconds, not from a completion callback;
        // the identity check skips it if another video was chosen meanwhile, e.g. picking a new
        // clip 2 s into a 10 s one leaves the new preview untouched.
        binding.iguanaGiftCustomUploadVideoPlay.postDelayed({
            if (currentVideo === video) resetVideo(binding, video)
        }, video.duration)
    }

    // ========== Flow 订阅 ==========

    /**
     * 订阅 [MediaUploadViewModel] 的三个数据流：
     * - commitState：控制 commit 按钮的背景与 clickable
     * - videoInfo：视频解析完成后更新 currentVideo 并展示预览
     * - pictureList：图片模式下同步到 RecyclerView
     */
    private fun collectData() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        lifecycleScope.launch {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // collectLatest drops an unfinished block when a newer state arrives; each value sets
            // background and clickability together.
            viewModel.commitState.collectLatest { isEnabled ->
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                binding.iguanaGiftCustomUploadCommit.apply {
                    setBackgroundResource(
                        if (isEnabled) R.drawable.iguana_shape_bg_gift_custom_upload_btn
                        else R.drawable.iguana_shape_bg_gift_custom_upload_btn2
                    )
                    this.isClickable = isEnabled
                }
            }
        }

        lifecycleScope.launch {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            viewModel.videoInfoState.collectLatest { video ->
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                // Loading is dismissed on every emission, including ones with a null uri, which
                // then leave currentVideo unchanged.
                dismissProgress()
                if (video.uri == null) return@collectLatest
                currentVideo = video
                showVideoPreview()
            }
        }

        lifecycleScope.launch {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            viewModel.pictureList.collectLatest { pics ->
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                // Each emission replaces the grid's items; picker results reach the grid only this
                // way.
                picAdapter.setNewItems(pics)
            }
        }
    }

    // ========== 二次确认 ==========

    /**
     * 弹二次确认框。视频模式下若视频为横屏，额外追加横屏提示。
     */
    private fun showConfirmDialog() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // The first lambda configures and returns the dialog, and the second calls uploadMedia, so
        // uploads start only through this dialog.
        ConfirmDialogFragment.show(supportFragmentManager, { dialog ->
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            dialog.setTitle(ResourceUtils.getString(R.string.iguana_txt_gift_custom_upload_sure))
            dialog.setConfirmText(ResourceUtils.getString(R.string.iguana_txt_gift_custom_upload_commit))
            dialog.setCancelText(ResourceUtils.getString(R.string.iguana_i_think))

            val tip = ResourceUtils.getString(R.string.iguana_txt_gift_custom_upload_confirm)
            dialog.setContent(tip)
            val video = currentVideo
            // 仅当视频模式且视频为横屏时才追加提示
            val landscapeTip = if (uploadMode == REQ_MODE_TYPE_VIDEO && video != null && video.landscapeScreen) {
                ResourceUtils.getString(R.string.iguana_txt_gift_custom_upload_landscape)
            } else {
                ""
            }
            if (landscapeTip.isNotEmpty()) {
                // Html.fromHtml without flags is deprecated, hence the suppression; the message is
                // built from a template with the landscape tip and the base tip, and the plain
                // content is still set as well.
                @Suppress("DEPRECATION")
                dialog.setMessage(Html.fromHtml(StringDecoder.format(
                    "TwcEQB1QAkEeGwtORhlLDVdfRxUBGB0ANA1YVlASXRIWHRVVEgsCThAbEwwSDwpxSkJHHA===",
                    landscapeTip,
                    tip
                )))
            }
            dialog
        }, { uploadMedia() }, { SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe })
    }

    // ========== 生命周期 ==========

    override fun onCreate(savedInstanceState: Bundle?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.onCreate(savedInstanceState)
        // The content view must be set before the mode setup, which touches binding views.
        setContentView(binding.root)

        ToolbarHelper.setBackButton(
            getToolbar(),
            this,
            ResourceUtils.getString(R.string.iguana_txt_gift_custom_upload_title),
            clickThrottle
        )

        // 礼物 ID + 模式类型
        giftId = intent.getIntExtra(StringDecoder.decode("GgU=="), -1)
        // Missing or non-positive IDs end the screen before any view setup or flow collection; the
        // key is the one written by startForPic and startForVideo.
        if (giftId <= 0) {
            ToastHelper.show(this, R.string.iguana_no_network)
            finish()
            return
        }

        // The default 0 matches neither mode, so a launch without this extra also falls into the
        // finishing branch.
        uploadMode = intent.getIntExtra(StringDecoder.decode("BxgbSw==="), 0)
        when (uploadMode) {
            REQ_MODE_TYPE_PIC -> setupPicMode()
            REQ_MODE_TYPE_VIDEO -> setupVideoMode()
            else -> {
                ToastHelper.show(this, R.string.iguana_no_network)
                finish()
                return
            }
        }

        // commit 按钮
        binding.iguanaGiftCustomUploadCommit.apply {
            text = ResourceUtils.getString(R.string.iguana_txt_gift_custom_upload_commit)
            setOnClickListener { onSubmitClick() }
        }

        // Started after both early-return checks, so a screen that finishes early never collects.
        collectData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and other request codes are ignored, so currentVideo keeps its earlier
        // value.
        if (requestCode == VIDEO_PICKER_REQUEST && resultCode == RESULT_OK) {
            // data may be null here; it is passed on unchanged.
            viewModel.analyzeVideo(this, data)
        }
    }

    /** 覆写 Loading：首次显示时创建带"上传中"文案与灰底圆角背景的 loading 对话框 */
    override fun showLoading() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // The dialog is built once and reused, so the uploading text and background are applied
        // only at creation.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this).apply {
                setMessage(ResourceUtils.getString(R.string.iguana_uploading))
                window?.setBackgroundDrawableResource(R.drawable.iguana_shape_bg_black_p60_r7)
            }
        }
        super.showLoading()
    }

    /**
     * Adds both offsets to value, e.g. 100 gives 400 + 300 + 100 = 800, logs that total and
     * returns it.
     */
    fun sumOffsets(value: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val total = secondOffset + firstOffset + value
        logValue(total)
        return total
    }

    fun logValue(value: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Logs at info level with a decoded tag and a formatted message carrying the value.
        Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", value))
    }

    // ========== Companion：启动方法 ==========

    companion object {
        /** VideoView 播放完毕后恢复到首帧状态，并重新显示播放按钮 */
        @JvmStatic
        fun resetVideo(binding: NavigationModel, video: VideoInfo) {
            // Takes the binding as a parameter so it needs no activity instance; it repeats the
            // source setup of showVideoPreview and shows the play button again.
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            binding.iguanaGiftCustomUploadVideoView.apply {
                stopPlayback()
                setVideoPath(video.path)
                seekTo(1)
            }
            binding.iguanaGiftCustomUploadVideoPlay.show()
        }

        /**
         * Mode values must match the extra read in onCreate; any other value makes the screen
         * finish.
         */
        private const val REQ_MODE_TYPE_PIC = 1
        private const val REQ_MODE_TYPE_VIDEO = 2
        /**
         * Compared in onActivityResult to pick out the video chooser result.
         */
        private const val VIDEO_PICKER_REQUEST = 1200
        /**
         * Upper bound on grid pictures, used to size each picker request.
         */
        private const val MAX_PIC_COUNT = 6

        /**
         * 启动图片模式。
         */
        fun startForPic(context: Context, giftId: Int) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // Both launchers write the same two extras and differ only in the mode value.
            context.startActivitySafely(Intent(context, PangroupbuttonActivity::class.java).apply {
                putExtra(StringDecoder.decode("BxgbSw==="), REQ_MODE_TYPE_PIC)
                putExtra(StringDecoder.decode("GgU=="), giftId)
            })
        }

        /**
         * 启动视频模式。
         */
        fun startForVideo(context: Context, giftId: Int) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            context.startActivitySafely(Intent(context, PangroupbuttonActivity::class.java).apply {
                putExtra(StringDecoder.decode("BxgbSw==="), REQ_MODE_TYPE_VIDEO)
                putExtra(StringDecoder.decode("GgU=="), giftId)
            })
        }
    }

    /**
     * 图片网格适配器，每个 item 有两种状态：
     * - 有图片：显示缩略图与右上角"×"
     * - 空槽：显示"+"按钮
     * 点击"×"由 [removeClickListener] 处理。
     */
    inner class PicAdapter : BaseListAdapter<PicItem>() {

        /**
         * Computed once from the first parent with a known width and reused for every later
         * holder; null until then.
         */
        private var itemSize: Pair<Int, Int>? = null

        // 图片被移除时通知外层
        private var onPicsChanged: (() -> Unit)? = null

        // 右上角 × 的点击：清空该槽的图片路径并刷新
        private val removeClickListener = View.OnClickListener { v ->
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // The PicItem is read from the tag set in bindData; a view without one is ignored.
            val item = v.getTag(R.id.iguana_tvActiveValue) as? PicItem ?: return@OnClickListener
            // The item stays in the list as an empty slot, so the list never shrinks;
            // onPicsChanged runs after the path is cleared, and indexOf finds the slot so only
            // that row is refreshed.
            item.path = null // 清掉路径，UI 退化为空槽
            onPicsChanged?.invoke()
            notifyItemChanged(data.indexOf(item))
        }

        /**
         * Read only by the adapter's own sumOffsets.
         */
        private var firstOffset = 300L
        private var secondOffset = 400L

        fun setOnPicsChanged(block: () -> Unit) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            onPicsChanged = block
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return createPicViewHolder(parent, viewType)
        }

        override fun bindItem(holder: RecyclerView.ViewHolder, item: PicItem?) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // The cast holds because onCreateViewHolder only ever creates PicViewHolder.
            bindItem(holder as PicViewHolder, item)
        }

        fun sumOffsets(value: Long): Long {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            val total = secondOffset + firstOffset + value
            logValue(total)
            return total
        }

        fun logValue(value: Long) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", value))
        }

        fun bindItem(holder: PicViewHolder, item: PicItem?) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // A null item is skipped, leaving whatever the holder showed before.
            if (item == null) return
            holder.bindData(item)
        }

        fun createPicViewHolder(parent: ViewGroup, viewType: Int): PicViewHolder {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // 首次拿到宽度时按父布局宽度的一半计算 item 尺寸
            if (parent.width > 0 && itemSize == null) {
                val size = parent.width / 2
                itemSize = Pair(size, size)
            }

            // Inflated without a parent, so the layout params are set by hand just below.
            val binding = GiftUploadPicItemBinding.inflate(LayoutInflater.from(parent.context))
            val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            params.width = itemSize?.first ?: Dimens.dpToPx(160f)
            params.height = itemSize?.second ?: Dimens.dpToPx(160f)
            binding.root.layoutParams = params
            return PicViewHolder(binding)
        }

        /**
         * 图片槽 ViewHolder：[bindData] 按是否有图片切换显示，并把 item 作为 tag 挂到删除按钮上。
         */
        inner class PicViewHolder(val viewBindH: GiftUploadPicItemBinding)
            : BindableViewHolder(viewBindH.root) {

            /** 图片加载选项：6dp 圆角、居中裁剪，默认图占位 */
            private val imageOptions: ImageOptions by lazy {
                // Built once per holder on first bind and reused for every later image load.
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                ImageOptions.Builder()
                    .setErrorResId(R.drawable.iguana_default_diagram)
                    .setScaleType(ImageView.ScaleType.CENTER_CROP)
                    .setPlaceholderResId(R.drawable.iguana_default_diagram)
                    .setTransformation(RoundedCorners(Dimens.dpToPx(6f)))
                    .setFallbackResId(R.drawable.iguana_default_diagram)
                    .build()
            }

            /**
             * Read only by this holder's own sumOffsets.
             */
            private var firstOffset = 300L
            private var secondOffset = 400L

            fun sumOffsets(value: Long): Long {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                val total = secondOffset + firstOffset + value
                logValue(total)
                return total
            }

            fun logValue(value: Long) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", value))
            }

            /**
             * 填充 item：
             * - 路径非空时加载图片并显示 ×；
             * - 路径为空时显示"+"占位。
             */
            fun bindData(data: PicItem) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                // A null path and an empty path both count as an empty slot.
                if (!data.path.isNullOrEmpty()) {
                    ImageLoader.getInstance().displayImage(data.path, viewBindH.picView, imageOptions)
                    viewBindH.picView.show()
                    viewBindH.addLayout.hide()
                    viewBindH.cancelView.show()
                } else {
                    viewBindH.picView.hide()
                    viewBindH.addLayout.show()
                    viewBindH.cancelView.hide()
                }

                // The bound item is stored as the cancel view's tag on every bind, so the shared
                // removeClickListener clears the item now shown even after holders are recycled.
                val cancelView = findView<View>(R.id.iguana_gift_custom_upload_pic_cancel)
                cancelView?.apply {
                    setTag(R.id.iguana_tvActiveValue, data)
                    setOnClickListener(removeClickListener)
                }
            }
        }
    }
}
