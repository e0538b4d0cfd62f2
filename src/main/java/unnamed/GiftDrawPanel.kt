/*
 * Shows a full-width overlay window over an activity, where the user draws a pattern and each
 * entry in the DrawView's stroke list is charged at the bound gift's price. postShow and refresh
 * queue the companion's show and dismiss on the content view, and these add the window to or
 * remove it from the activity's WindowManager, with the attached flag recording the current state.
 * Every drawing change goes through updateCount, which refreshes the count and price text, toggles
 * the idle animation and reports to the constructor callback. Template drawings are fetched over
 * HTTP into a cache shared by all panels, listed horizontally, and loaded into the DrawView when
 * tapped.
 */
package unnamed

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.opensource.svgaplayer.SVGAImageView

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import org.json.JSONArray
import org.json.JSONObject

import selraren.greater.safely.AppContextHolder
import selraren.greater.safely.BaseApplication
import selraren.greater.safely.keypath.CustomLinearLayoutManager
import selraren.greater.safely.keypath.shandow.paaudio.DrawView

import sak.ipa.rty.R

class GiftDrawPanel(activity: Activity, callback: (Int, Boolean) -> Unit) {

    /**
     * Receives the current stroke count and whether the DrawView is empty, after every
     * updateCount.
     */
    private val countListener = callback
    /**
     * Caps the decoded gift bitmap at giftImageSize on both sides before bindGift hands it to the
     * DrawView.
     */
    private val imageOptions = ImageOptions.Builder().setMaxSize(Dimens.giftImageSize, Dimens.giftImageSize).build()

    val contentView: View = activity.window.decorView.findViewById(android.R.id.content)
    /**
     * Inflated with no parent because it becomes the root of its own window, not a child of
     * contentView.
     */
    val drawRootView: View =
        LayoutInflater.from(activity).inflate(R.layout.iguana_kroom_layout_gift_draw, null, false)
    private val drawView: DrawView by lazy { drawRootView.findViewById(R.id.iguana_drawView) }
    private val svgaView: SVGAImageView by lazy { drawRootView.findViewById(R.id.iguana_svgaView) }
    private val recyclerView: RecyclerView by lazy { drawRootView.findViewById(R.id.iguana_recyclerView) }
    private val tvDefDesc: TextView by lazy { drawRootView.findViewById(R.id.iguana_tvDefDesc) }
    private val tvNum: TextView by lazy { drawRootView.findViewById(R.id.iguana_tvNum) }
    private val ivClose: ImageView by lazy { drawRootView.findViewById(R.id.iguana_ivClose) }
    private val ivClear: ImageView by lazy { drawRootView.findViewById(R.id.iguana_ivClear) }
    private val ivClearLast: ImageView by lazy { drawRootView.findViewById(R.id.iguana_ivClearLast) }
    private val windowManager: WindowManager = activity.windowManager
    val layoutParams = WindowManager.LayoutParams()

    /**
     * True only between a successful addView in show and removeViewImmediate in dismiss, so show
     * never adds the same root view twice.
     */
    private var attached: Boolean = false
    /**
     * Stays 0 until bindGift runs, and dismiss resets it to 0, so the next bindGift with a nonzero
     * id always clears the old drawing.
     */
    var giftId: Int = 0
        private set
    private var price: Int = 0
    /**
     * Title of the selected template, or empty for a free drawing; buildReportParams picks its
     * event fields from this.
     */
    var name: String = ""
    private val adapter = GiftDrawAdapter()
    /**
     * Full height of the activity content area; show subtracts the caller's height from it to size
     * the window.
     */
    var contentHeight: Int = 0

    init {
        // these options are built but not kept
        ImageOptions.Builder().setMaxSize(Dimens.iconSize, Dimens.iconSize).build()

        // handle click event
        ivClose.setOnClickListener { recharge(it) }

        this.ivClear.setOnClickListener(ClickDispatchListener(this, 0))

        this.ivClearLast.setOnClickListener(ClickDispatchListener(this, 1))

        // Both stroke callbacks funnel into updateCount so the text, animation and callback always
        // match the DrawView.
        this.drawView.setListener(object : DrawView.StrokeListener {
            override fun onStrokeAdded(view: DrawView) {
                updateCount()
            }

            override fun onStrokeRemoved(view: DrawView) {
                updateCount()
                // Once every stroke is removed, the drawing no longer counts as the selected
                // template.
                if (drawView.isEmpty()) {
                    name = ""
                }
            }
        })
        (drawView.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            // Pushes the canvas below the top inset so drawing does not start under the status
            // area.
            it.topMargin = Dimens.topInset(BaseApplication.getContext())
        }

        // init view
        ImageLoader.getInstance().loadImage(R.drawable.iguana_kroom_gift_draw_back, ivClearLast)
        ImageLoader.getInstance().loadImage(R.drawable.iguana_kroom_gift_draw_dele, ivClear)
        ImageLoader.getInstance().loadImage(R.drawable.iguana_kroom_gift_draw_close, ivClose)
        // Fills the count text with a four-stop colour gradient.
        GradientBuilder.Companion.with(tvNum).setColors(
            Color.parseColor(StringDecoder.decode("UFFcHl5BVA===")),
            Dimens.gradientStart,
            Dimens.gradientEnd,
            Color.parseColor(StringDecoder.decode("UFJaHVhDUA==="))
        )
        this.tvDefDesc.text = ResourceUtils.getString(R.string.iguana_kroom_gift_draw_def)

        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION
        // Not focusable, so the window does not take key input focus from the activity beneath it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN or
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE

        // Cutout modes for window layout exist only from API 28, so the helper is called only
        // there.
        if (Build.VERSION.SDK_INT >= 28) {
            WindowParamsHelper.applyCutoutMode(layoutParams)
        }

        layoutParams.gravity = Gravity.TOP
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Borrowing the activity window's token attaches this application window to that activity.
        layoutParams.token = activity.window.attributes.token
        layoutParams.format = PixelFormat.TRANSLUCENT

        // Before the first layout pass the content height is still 0, so the value is read later
        // from a layout listener.
        if (contentView.height > 0) {
            contentHeight = contentView.height
        } else {
            Dimens.addGlobalLayoutListener(contentView, object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val height = contentView.measuredHeight
                    // The listener removes itself at the first pass with a real height, and also
                    // sets the window height in case show has already run.
                    if (height > 0) {
                        contentView.viewTreeObserver?.let {
                            it.removeOnGlobalLayoutListener(this)
                        }
                        contentHeight = height
                        layoutParams.height = contentHeight
                    }
                }
            })
        }
        //列表内容
        recyclerView.layoutManager =
            CustomLinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = adapter
        // Taps go to selectGift, which receives this panel because that function is static.
        adapter.setOnItemClickListener { listAdapter, view, position ->
            selectGift(this, listAdapter, view, position)
        }
        // Loads templates right away; the callback runs at once when the shared cache already
        // holds items.
        requestGifts { list ->
            adapter.setList(list)
        }
    }

    companion object {
        /**
         * Static entry points that take the panel and the clicked view.
         */
        @JvmStatic fun onClearClick(ge: GiftDrawPanel, view: View) = clearAll(ge, view)
        @JvmStatic fun onClearLastClick(ge: GiftDrawPanel, view: View) = clearLast(ge, view)
        /**
         * Built with English symbols so the decimal separator in reported coordinates does not
         * change with the device locale.
         */
        private val decimalFormat = DecimalFormat(
            StringDecoder.decode("Q09bHllA="),
            DecimalFormatSymbols.getInstance(Locale.ENGLISH)
        )
        /**
         * Shared by every panel in the process; it stays null until a response yields at least one
         * item.
         */
        private var cachedGifts: List<PlayInfo>? = null

        /**
         * Close button handler: dismisses the gift popup through RoomDialogManager and records a
         * tracking message.
         */
        private fun recharge(view: View) {
            RoomDialogManager.getInstance().dismissGiftPopup()
            ViewFinder.sendMessage(
                "luTYx/7d=",
                Tracker.EventBuilder(StringDecoder.decode("EhEbcQ0CAFk1HR8HPghCABMK=")),
                StringDecoder.decode("BxgbSw===")
            )
        }

        /**
         * Both clear actions call updateCount afterwards, because the count text is not refreshed
         * by itself.
         */
        private fun clearAll(ge: GiftDrawPanel, view: View) {
            ge.drawView.clearAll()
            ge.updateCount()
            ViewFinder.sendMessage(
                "ldnuycDK=",
                Tracker.EventBuilder(StringDecoder.decode("EhEbcQ0CAFk1HR8HPghCABMK=")),
                StringDecoder.decode("BxgbSw===")
            )
        }

        private fun clearLast(ge: GiftDrawPanel, view: View) {
            ge.drawView.undoLast()
            ge.updateCount()
            ViewFinder.sendMessage(
                "lfPPy/Lu=",
                Tracker.EventBuilder(StringDecoder.decode("EhEbcQ0CAFk1HR8HPghCABMK=")),
                StringDecoder.decode("BxgbSw===")
            )
        }

        private fun selectGift(ge: GiftDrawPanel, it: BaseAdapter2<*, *>, view: View, position: Int) {
            // getItemOrNull gives null for a position outside the list, and the tap is then
            // ignored.
            val item = ge.adapter.getItemOrNull(position) as PlayInfo? ?: return
            ge.drawView.clearAll()
            ge.name = item.title.orEmpty()
            // Mode 1 is set only while a template is shown; dismiss and a gift change set 0.
            ge.drawView.setMode(1)
            ge.drawView.setGift(item, true)
            ViewFinder.sendMessage(
                "lcnKyPTP=",
                Tracker.EventBuilder(StringDecoder.decode("EhEbcQ0CAFk1HR8HPghCABMK=")),
                StringDecoder.decode("BxgbSw===")
            )
        }

        /**
         * Runs setMode(0) even when not attached; any exception from the window manager is
         * swallowed, which leaves the attached flag as it was.
         */
        private fun dismiss(ge: GiftDrawPanel) {
            try {
                if (ge.attached) {
                    ge.windowManager.removeViewImmediate(ge.drawRootView)
                    ge.attached = false
                    ge.giftId = 0
                }
                ge.drawView.setMode(0)
            } catch (e: Exception) {
                // ignored
            }
        }

        /**
         * Window height is the content height minus the given height; for example, 2000 minus 600
         * gives a 1400-pixel window.
         */
        private fun show(ge: GiftDrawPanel, height: Int) {

            val contentHeight = ge.contentHeight
            val lp = ge.layoutParams
            // Falls back to contentView's current height when the layout listener has not yet
            // fired; before layout that may still be 0.
            if (contentHeight > 0) {
                lp.height = contentHeight - height
            } else {
                ge.contentHeight = ge.contentView.height
                lp.height = ge.contentHeight - height
            }
            try {
                if (!ge.attached) {
                    ge.windowManager.addView(ge.drawRootView, lp)
                    ge.attached = true
                }
                ge.updateCount()
                // Retries the template request whenever the list is still empty, for example after
                // a failed first request.
                if (ge.adapter.getDataCount() <= 0) {
                    requestGifts { list ->
                        ge.adapter.setList(list)
                    }
                }
            } catch (e: Exception) {
                // ignored
            }
        }

        fun getGifts(): List<PlayInfo>? = cachedGifts

        fun setGifts(gifts: List<PlayInfo>) {
            cachedGifts = gifts
        }

        /**
         * Answers from the cache when it has items; otherwise the callback runs only after a
         * request that leaves the cache non-empty.
         */
        fun requestGifts(callback: ((List<PlayInfo>) -> Unit)?) {
            getGifts()?.let {
                if (it.isNotEmpty()) {
                    callback?.invoke(it)
                    return@requestGifts
                }
            }

            HttpClient.enqueue(
                AppContextHolder.get(),
                object : ChannelHttpCallback<String>() {
                    // The data argument is not used; the list comes from the shared cache, which
                    // only parseResponse fills.
                    override fun onSuccess(code: Int, data: String?, requestType: Int, extra: Any?) {
                        val gifts = getGifts()
                        if (gifts != null && !gifts.isEmpty()) {
                            callback?.invoke(gifts)
                        }
                    }

                    override fun onFailure(code: Int, message: String?, requestType: Int, extra: Any?) {
                        //ignored
                    }

                    // Reads a nested object, then parses one of its string fields as a JSON array
                    // of template items.
                    override fun parseResponse(response: HttpResponse): String {
                        val body = super.parseResponse(response)
                        val array = JSONArray(
                            JSONObject(body).optJSONObject(StringDecoder.decode("AQQYXgYeEkstEBgHAA==="))!!
                                .optString(StringDecoder.decode("HwgYWg==="))
                        )
                        val length = array.length()
                        if (length > 0) {
                            val list = ArrayList<PlayInfo>()
                            for (i in 0 until length) {
                                val item = array.optJSONObject(i)!!
                                val playInfo = PlayInfo()
                                playInfo.ratio = item.optDouble(StringDecoder.decode("AQAfRwY==")).toFloat()
                                playInfo.imageUrl = item.optString(StringDecoder.decode("GgwKSQw=="))
                                playInfo.title = item.optString(StringDecoder.decode("HQAGSw==="))
                                val draws = JSONArray(item.optString(StringDecoder.decode("FxMKWRo==")))
                                playInfo.drawInfos = ArrayList()
                                playInfo.strokeStarts = ArrayList()
                                // The points of all strokes are flattened into drawInfos, and
                                // strokeStarts keeps the first index of each stroke; for draws of
                                // 3 and 2 points this gives drawInfos of size 5 and strokeStarts
                                // [0, 3].
                                for (j in 0 until draws.length()) {
                                    // remember where each stroke begins in the point list
                                    playInfo.strokeStarts.add(playInfo.drawInfos.size)
                                    val draw = draws.optString(j)
                                    // Each draw string splits into point texts, and each point
                                    // text splits on a comma into x then y.
                                    for (pointText in draw.split(StringDecoder.decode("SA==="))) {
                                        val xy = pointText.split(",")
                                        val point = DrawPoint()
                                        point.scaleX = Formatter.parseFloat(xy[0])
                                        point.scaleY = Formatter.parseFloat(xy[1])
                                        playInfo.drawInfos.add(point)
                                    }
                                }
                                // Items with no positive ratio or no points are dropped, so the
                                // cache can end up holding an empty list.
                                if (playInfo.ratio > 0f && !playInfo.drawInfos.isEmpty()) {
                                    list.add(playInfo)
                                }
                            }
                            // Runs only for a non-empty array; an empty array leaves the previous
                            // cache as it was.
                            setGifts(list)
                        }
                        return body
                    }
                }
            )
        }
    }

    /**
     * Posted to the content view's queue so the window is removed on the UI thread after the
     * current work.
     */
    fun refresh() {
        contentView.post { dismiss(this) }
    }

    fun bindGift(gift: GiftItem) {
        // A new gift id wipes the drawing; binding the same id again keeps it and only updates the
        // price and image.
        if (giftId != gift.id) {
            drawView.clearAll()
            drawView.setMode(0)
        }
        giftId = gift.id
        price = gift.price
        ImageLoader.getInstance().loadBitmapAsync(
            gift.imageUrl,
            imageOptions,
            object : NoOpListener<Bitmap>() {
                override fun onItem(item: Bitmap) {
                    super.onItem(item)
                    // Drops a bitmap that arrives after another gift was bound; for example, bind
                    // A then B, and A's late image is ignored.
                    if (giftId == gift.id) {
                        drawView.setBitmapVisible(true)
                        drawView.setBitmap(item)
                    }
                }
            }
        )
    }

    fun postShow(height: Int) {
        contentView.post { show(this, height) }
    }

    /**
     * Total cost is price times stroke count; for example, price 10 with 5 strokes fills the text
     * with 5 and 50.
     */
    fun updateCount() {
        val size = drawView.getStrokes().size
        val html = ResourceUtils.getString(R.string.iguana_kroom_gift_draw_num)
        val content = Formatter.format(html, size, price * size)
        val spannable = SpannableStringBuilder.valueOf(Html.fromHtml(content))
        // The animation plays only while nothing is drawn and stops on the first stroke.
        if (size <= 0) {
            if (!svgaView.isAnimating()) {
                svgaView.startAnimation()
            }
        } else {
            svgaView.stopAnimation()
        }
        countListener.invoke(size, drawView.isEmpty())
        val spans = spannable.getSpans(0, spannable.length, ImageSpan::class.java)
        spans?.forEach start@{ span ->
            val start = spannable.getSpanStart(span)
            val end = spannable.getSpanEnd(span)
            // Image spans from the HTML whose source matches a fixed key, ignoring case, are
            // replaced by the gold icon at goldIconSize.
            if (StringDecoder.decode("FA4HSg===").equals(span.source, true)) {
                spannable.replace(
                    start,
                    end,
                    SpanUtils.imageSpan(
                        R.drawable.iguana_kroom_gift_gold_draw,
                        Dimens.goldIconSize,
                        Dimens.goldIconSize,
                        R.drawable.iguana_kroom_gift_gold_draw
                    )
                )
                spannable.removeSpan(span)
            }
        }
        tvNum.text = spannable
    }

    private var showDuration = 300L
    private var hideDuration = 400L

    /**
     * Adds the fixed show and hide times to the given delay; 100 gives 300 + 400 + 100 = 800.
     */
    fun computeDelay(delay: Long): Long {
        val value = showDuration + hideDuration + delay
        logDelay(value)
        return value
    }

    fun logDelay(delay: Long) {
        Log.i(
            StringDecoder.decode("OiY+bycx="),
            StringDecoder.decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay)
        )
    }

    /**
     * Returns an empty map unless the window is attached and holds strokes on a view of nonzero
     * size.
     */
    fun buildReportParams(): Map<String, Any> {
        val params = mutableMapOf<String, Any>()
        if (attached) {
            val w = drawView.getWidth().toFloat()
            val h = drawView.getHeight().toFloat()
            val strokes = drawView.getStrokes()
            if (strokes.size > 0 && w > 0 && h > 0) {
                val sb = StringBuffer()
                strokes.forEach { stroke ->
                    if (sb.isNotEmpty()) {
                        sb.append(StringDecoder.decode("SA==="))
                    }
                    // Each point is divided by the view size, so 540 on a 1080-pixel-wide view
                    // gives 0.5 before formatting.
                    sb.append(decimalFormat.format(stroke.scaleX / w))
                    sb.append(",")
                    sb.append(decimalFormat.format(stroke.scaleY / h))
                }
                // The width-to-height ratio is sent along so the relative points can be scaled
                // back.
                params[StringDecoder.decode("FxMKWTsRFUcd=")] = decimalFormat.format(w / h)
                params[StringDecoder.decode("FxMKWTEp=")] = sb.toString()
                // Below 10 strokes the user sees a toast and a tracking message is sent, but the
                // filled map is still returned.
                if (strokes.size < 10) {
                    ToastUtil.show(BaseApplication.getContext(), R.string.iguana_kroom_gift_min_num)
                    ViewFinder.sendMessage(
                        "ltH6ytP+UB6WzNOUxdfJ4Nk==",
                        Tracker.EventBuilder(StringDecoder.decode("EhEbcQ0CAFk1HR8HNQRPGgQ+ShsHCR8AEg===")),
                        StringDecoder.decode("BxgbSw===")
                    )
                    return params
                }
                val event = Tracker.EventBuilder(StringDecoder.decode("EhEbcQ0CAFk1HR8HPhhLBxQ=="))
                // An empty name marks the drawing as free-hand; otherwise the template title goes
                // into the event.
                if (name.isEmpty()) {
                    event.put(
                        StringDecoder.decode("AAQFSjYdDkoX="),
                        StringDecoder.decode("m+bBy8fqhZf7k8Lrhv+V=")
                    )
                } else {
                    event.put(StringDecoder.decode("BwQGXgURFUstGhgeBA==="), name)
                    event.put(StringDecoder.decode("AAQFSjYdDkoX="), StringDecoder.decode("lcnKyPTP="))
                }
                event.build().send()
                return params
            }
            // Reached when attached but there are no strokes or the view size is 0; the returned
            // map is empty.
            ViewFinder.sendMessage(
                "lPrfyOfViK7zkf7J=",
                Tracker.EventBuilder(StringDecoder.decode("EhEbcQ0CAFk1HR8HPhhLBxQ==")),
                StringDecoder.decode("AAQFSjYdDkoX=")
            )
        }
        return params
    }

    class GiftDrawAdapter : BaseListAdapter<PlayInfo>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return createItemHolder(parent, viewType)
        }

        /**
         * Every row uses the same template item layout whatever the view type.
         */
        fun createItemHolder(parent: ViewGroup, viewType: Int): BindableViewHolder {
            return ViewHolderFactory.create(parent, "parent", parent, R.layout.iguana_kroom_recy_item_gift_draw_template)
        }

        override fun bindItem(holder: RecyclerView.ViewHolder, item: PlayInfo?) {
            bindItem(holder as BindableViewHolder, item)
        }

        /**
         * A null item leaves the row as it is, and a non-null item loads its image URL into the
         * row's image view.
         */
        fun bindItem(holder: BindableViewHolder, item: PlayInfo?) {
            item?.let {
                ImageLoader.getInstance().loadImage(it.imageUrl, holder.findView(R.id.iguana_image) as ImageView)
            }
        }
    }
}
