/*
 * Runs a queue of floating banners that slide across the screen one at a time. parseItem2 turns
 * one JSON payload into a BannerItem by type code, and parseItems turns a scene-15002 payload into
 * a list. enqueueItem hands items off the main thread; items listed in listenerMap under a
 * resource key move into itemQueue once onResult reports that key succeeded. startPlay polls one
 * item into currentItem, binds it into a holder chosen by type, and starts animatorSet (slide in,
 * wait, slide out), whose end listener clears the banner and calls startPlay again. A horizontal
 * drag pauses that set and fades the banner, and on release it slides off toward the side it was
 * dragged to.
 */
package selraren.greater.presponse.documents.rotating.finders

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.ArrayMap
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import selraren.greater.presponse.pennyweight.scrollable.ContactsencryptdataView
import selraren.greater.presponse.pennyweight.scrollable.entityvideo.AnimPlayer
import selraren.greater.presponse.pennyweight.scrollable.entityvideo.MediaProxyView as GcdProxyView
import selraren.greater.safely.Strategycentertadvappinfo
import selraren.greater.safely.inroom.category.EmojiviewmodelActivity
import org.json.JSONObject
import unnamed.Callback3
import unnamed.ConfirmDialogFragment
import unnamed.Dimens
import unnamed.EventDispatcher
import unnamed.EventBuilder
import unnamed.Formatter
import unnamed.ResourceCache
import unnamed.FloatingScreenManager
import unnamed.ActionRouter
import unnamed.ActivityRouter
import unnamed.CachedImageSpan
import unnamed.ImageLoader
import unnamed.ImageOptions
import unnamed.Logger2
import unnamed.ResourceUtils
import unnamed.RoomDialogManager
import unnamed.StringDecoder
import unnamed.createImageSpan
import unnamed.createUrlSpan
import unnamed.spannableFromUrl
import unnamed.hide
import unnamed.show

/**
 * Holders receive this view as their Callback3, register it as their bgAnimView listener and call
 * its onError when bound with a null item, so a failed banner is cleared and the next one polled.
 * ResourceCache delivers download results to it through onResult.
 */
class FloatingBannerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    i: Int = 0
) : FrameLayout(context, attributeSet, i), ResourceCache.DownloadCallback, Callback3 {
    companion object {

        /**
         * Placeholder drawable given to every createImageSpan call in parseItem2; it is built
         * once, on first use.
         */
        private val defaultIcon: Drawable by lazy(DefaultDrawableProvider)

        /**
         * Resolved once from the application instance and passed as the first argument of
         * setSizeLimit for each item's image options.
         */
        val textColor: Int by lazy {
            ResourceUtils.getColor(
                Strategycentertadvappinfo.getInstance(),
                sak.ipa.rty.R.color.iguana_pure_white
            )
        }
        /**
         * Horizontal finger travel, in pixels, that turns a touch into a drag: 10 dp times the
         * system density, so density 3 gives 30 px. toInt truncates, so 2.75 gives 27.
         */
        val touchSlop: Int by lazy { (10 * Resources.getSystem().displayMetrics.density).toInt() }

        /**
         * 18 dp in pixels, used as the max size of image spans and as the size of URL spans;
         * density 2.75 gives 49.5, truncated to 49.
         */
        val imageSize: Int by lazy { (18 * Resources.getSystem().displayMetrics.density).toInt() }

        /**
         * 16 dp in pixels, used for the gold-coin span and the transparent placeholder square in
         * subtitles.
         */
        val iconSize: Int by lazy { (16 * Resources.getSystem().displayMetrics.density).toInt() }

        // Reached by the top-level RestartAnimationListener and ShowAnimationListener.
        fun getScope(banner: FloatingBannerView) = banner.scope
        fun hideBanners(banner: FloatingBannerView) = banner.clearBanners()
        fun startPlayback(banner: FloatingBannerView) = banner.startPlay()
        fun startSlideOut(banner: FloatingBannerView) = banner.slideOut()
        fun getAnimatorSet(banner: FloatingBannerView) = banner.animatorSet
        fun isReleased(banner: FloatingBannerView) = banner.isReleased
        fun setReleased(banner: FloatingBannerView, value: Boolean) { banner.isReleased = value }
        fun setTouching(banner: FloatingBannerView, value: Boolean) { banner.isTouching = value }
        fun setDragging(banner: FloatingBannerView, value: Boolean) { banner.isDragging = value }

        /**
         * Builds one banner from a JSON payload whose type code i picks the layout of title and
         * subtitle. It returns null when the permission gate rejects the payload, when i is not
         * one of 11800 to 11803, or when any step throws (for example, a malformed colour).
         */
        fun parseItem2(i: Int, json: JSONObject, permissions: List<String>): BannerItem? {
            try {
                // 白名单校验
                val permissionJson = json.optString(StringDecoder.decode("BAkCWgw8CF0G="))
                // An empty permission field means no gate. Otherwise the comma-separated list is
                // checked against the caller's permissions, and a failing check drops the item
                // before anything is built.
                if (!Formatter.isEmpty(permissionJson)) {
                    val stringArray =
                        Regex(",").split(permissionJson, 0).dropLastWhile { it.isEmpty() }.toTypedArray()
                    var permissionArrayLegal = stringArray.size == 1
                    if (stringArray.any { permissions.contains(it) }) {
                        permissionArrayLegal = true
                    }
                    if (!permissionArrayLegal) return null
                }

                val item = BannerItem()
                item.type = i
                // The optInt and optString calls fall back to 0 and an empty string for missing
                // keys, so these fields are never null after parsing.
                item.count = json.optInt(StringDecoder.decode("FRMEQzsZBQ==="))

                item.itemId = json.optString(StringDecoder.decode("AA4eXAoV="))
                // When preferAltField is on, the alternate icon field wins, but only if it is
                // non-empty; otherwise the main icon field is used.
                val startEffectLevel1 =
                    if (Formatter.preferAltField()) json.optString(StringDecoder.decode("AQQYQRwCAksgABU==")) else ""
                item.icon = if (Formatter.isEmpty(startEffectLevel1)) json.optString(
                    StringDecoder.decode("AQQYQRwCAks==")
                ) else startEffectLevel1
                item.packageUrl = json.optString(StringDecoder.decode("GRQGXjwCDQ==="))
                item.rewardValue = json.optDouble(StringDecoder.decode("AQAfRwY==")).toFloat()
                item.linkUrl = json.optString(StringDecoder.decode("GRQGXigAEQ==="))
                val neighborStyleLevel = json.optString(StringDecoder.decode("FQ4FWiofDUEA="))
                // A flag of 1 gives image spans rounded corners of Dimens.bannerIconRadius; any
                // other value, including a missing key (0), gives circular images.
                val event = json.optInt(StringDecoder.decode("GgwMfQEREUsmDQkW="), 0)
                val builder = ImageOptions.Builder()
                // One builder is shared by every image span of this item, so size, colour and
                // shape settings apply to both icons of a two-icon title.
                builder.setMaxSize(imageSize, imageSize)
                    .setSizeLimit(
                        textColor,
                        ResourceUtils.getColor(
                            Strategycentertadvappinfo.getInstance(),
                            sak.ipa.rty.R.color.iguana_pure_white
                        )
                    )
                if (event == 1) builder.setRadius(Dimens.bannerIconRadius) else builder.enableCircle()
                // A colour value lacking the decoded prefix is first run through a decoded format
                // pattern. Color.parseColor throws on anything it can't read, and that exception
                // lands in the catch below, so the whole item is dropped.
                if (!Formatter.isEmpty(neighborStyleLevel)) {
                    val videoText =
                        if (neighborStyleLevel.startsWith(StringDecoder.decode("UA==="))) neighborStyleLevel else Formatter.format(
                            StringDecoder.decode("UEQY="),
                            neighborStyleLevel
                        )
                    item.color = Color.parseColor(videoText)
                }
                // Type codes: 11800, 11801 and 11803 are shown by NotifyHolder and 11802 by
                // HeartBeatHolder; any other code gives null here.
                when (i) {
                    11800 -> {

                        item.iconKey = json.optString(StringDecoder.decode("FRMEQzwCDQ==="))
                        item.secondaryIconKey = json.optString(StringDecoder.decode("Bw4+XAU=="))

                        // The title reads as icon, space, the send-to string, space, second icon.
                        // Each icon is an image span loaded from its key, with defaultIcon as the
                        // fallback.
                        item.title = SpannableStringBuilder()
                            .append(
                                createImageSpan(
                                    item.iconKey ?: "",
                                    defaultIcon,
                                    builder
                                )
                            )
                            .append(" ")
                            .append(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_send_to))
                            .append(" ")
                            .append(
                                createImageSpan(
                                    item.secondaryIconKey ?: "",
                                    defaultIcon,
                                    builder
                                )
                            )

                        // The subtitle is a URL-loaded image of imageSize pixels square, with the
                        // default diagram drawable as fallback, followed by a count formatted
                        // through the x-num string resource.
                        item.subtitle = SpannableStringBuilder()
                            .append(
                                createUrlSpan(
                                    json.optString(StringDecoder.decode("FAgNWjwCDQ===")),
                                    imageSize,
                                    imageSize,
                                    sak.ipa.rty.R.drawable.iguana_default_diagram
                                )
                            )
                            .append(" ")
                            .append(
                                Formatter.format(
                                    ResourceUtils.getString(sak.ipa.rty.R.string.iguana_x_num),
                                    json.optInt(StringDecoder.decode("FAgNWicFDA==="))
                                )
                            )
                        // Given in dp; NotifyHolder applies it to the subtitle with
                        // COMPLEX_UNIT_DIP.
                        item.fontSize = 21.33f
                    }

                    11801 -> {
                        item.iconKey = json.optString(StringDecoder.decode("EhcKWggC="))
                        // Uses the localised message when ActionRouter returns one; otherwise it
                        // falls back to the raw content field.
                        item.title = ActionRouter.getLocalMessage(json)
                            .let {
                                if (Formatter.isEmpty(it)) json.optString(StringDecoder.decode("EA4FWgweFQ==="))
                                else it
                            }
                        // The builder's append reads the plain title assigned just above before
                        // this assignment replaces it, so the two steps must keep this order.
                        item.title = SpannableStringBuilder()
                            .append(
                                createImageSpan(
                                    item.iconKey ?: "",
                                    defaultIcon,
                                    builder
                                )
                            )
                            .append(" ")
                            .append(item.title)
                        // A transparent square of iconSize pixels, wrapped in an image span, gives
                        // the subtitle an invisible image after a leading space.
                        val drawable = GradientDrawable().apply {
                            setColor(
                                ResourceUtils.getColor(
                                    Strategycentertadvappinfo.getInstance(),
                                    sak.ipa.rty.R.color.iguana_transparent
                                )
                            )
                            shape = GradientDrawable.RECTANGLE
                            setBounds(0, 0, iconSize, iconSize)
                        }
                        val imageSpan =
                            CachedImageSpan(drawable)
                        item.subtitle =
                            SpannableStringBuilder(" ").append(spannableFromUrl("", imageSpan))
                    }

                    // No spans are built here; HeartBeatHolder shows iconKey and secondaryIconKey
                    // in its own ImageViews and sets the plain title as text.
                    11802 -> {
                        item.iconKey =
                            json.optString(StringDecoder.decode("HwQNWjwCDQ==="))
                        item.secondaryIconKey =
                            json.optString(StringDecoder.decode("AQgMRh0lE0I=="))
                        item.title = ActionRouter.getLocalMessage(json)
                            .let {
                                if (Formatter.isEmpty(it)) json.optString(StringDecoder.decode("EA4FWgweFQ==="))
                                else it
                            }
                    }

                    11803 -> {

                        item.iconKey =
                            json.optString(StringDecoder.decode("EhcKWggC="))
                        // A positive count switches the subtitle to the gold-coin form below; zero
                        // or a missing key uses the URL-image form.
                        val frame = json.optInt(StringDecoder.decode("EA4CQBo=="), 0)
                        item.title = ActionRouter.getLocalMessage(json)
                            .let {
                                if (Formatter.isEmpty(it)) json.optString(StringDecoder.decode("EA4FWgweFQ==="))
                                else it
                            }
                        item.title = SpannableStringBuilder()
                            .append(
                                createImageSpan(
                                    item.iconKey ?: "",
                                    defaultIcon,
                                    builder
                                )
                            )
                            .append(" ")
                            .append(item.title)
                        item.subtitle = SpannableStringBuilder(" ").also {
                            // Example: a count of 25 gives a space, the gold drawable and the text
                            // 25, at 13.33 dp. With 0, the subtitle shows the URL image and the
                            // x-num string formatted with the second count field, which defaults
                            // to 1, at 21.33 dp.
                            if (frame > 0) {
                                it.append(
                                    createUrlSpan(
                                        sak.ipa.rty.R.drawable.iguana_gold,
                                        iconSize,
                                        iconSize,
                                        sak.ipa.rty.R.drawable.iguana_gold

                                    )
                                ).append(frame.toString())
                                item.fontSize = 13.33f
                            } else {
                                it.append(
                                    createUrlSpan(
                                        json.optString(StringDecoder.decode("AxMCVAwlE0I==")),
                                        imageSize,
                                        imageSize,
                                        sak.ipa.rty.R.drawable.iguana_default_load_icon

                                    )
                                )
                                    .append(
                                        Formatter.format(
                                            ResourceUtils.getString(sak.ipa.rty.R.string.iguana_x_num),
                                            json.optInt(
                                                StringDecoder.decode("AxMCVAw+FEM=="),
                                                1
                                            )
                                        )
                                    )

                                item.fontSize = 21.33f
                            }
                        }

                    }

                    else -> {
                        // Unknown type codes produce no item, so enqueueItem never sees them.
                        return null
                    }
                }
                return item
            } catch (e: Exception) {
                // Every parsing failure, including JSONException and colour errors, ends here, and
                // the caller receives null.
                e.printStackTrace()
                Logger2.i(StringDecoder.decode("Jw4bbAgeD0sAPRcVDg==="), e)
                return null
            }
        }

        /**
         * Builds one banner per element of a JSON array, and only for scene 15002. Returns null
         * for any other scene, a failed permission gate, a missing array key or any exception; an
         * empty array gives an empty list.
         */
        fun parseItems(scene: Int, json: JSONObject, permissions: List<String>): List<BannerItem>? {
            return try {

                // 白名单校验
                val permissionJson = json.optString(StringDecoder.decode("BAkCWgw8CF0G="))
                if (!Formatter.isEmpty(permissionJson)) {
                    val stringArray =
                        Regex(",").split(permissionJson, 0).dropLastWhile { it.isEmpty() }.toTypedArray()
                    var permissionArrayLegal = stringArray.size == 1
                    if (stringArray.any { permissions.contains(it) }) {
                        permissionArrayLegal = true
                    }
                    if (!permissionArrayLegal) return null
                }
                val mutableListOf = mutableListOf<BannerItem>()
                when (scene) {
                    15002 -> {

                        if (!json.has(StringDecoder.decode("FhkfXAg=="))) return null
                        val jsonArray =
                            json.getJSONArray(StringDecoder.decode("FhkfXAg==")) ?: return null
                        for (index in 0 until jsonArray.length()) {
                            val bannerItem = BannerItem()
                            bannerItem.type = scene
                            // The type, count, id, icon, package, reward, link and title come from
                            // the outer object, so every item in the list shares them. Only the
                            // coin count and the extras differ per element.
                            bannerItem.count = json.optInt(StringDecoder.decode("FRMEQzsZBQ==="))
                            bannerItem.itemId = json.optString(StringDecoder.decode("AA4eXAoV="))
                            var icon = if (Formatter.preferAltField()) json.optString(
                                StringDecoder.decode("AQQYQRwCAksgABU==")
                            ) else ""
                            if (Formatter.isEmpty(icon)) {
                                icon = json.optString(StringDecoder.decode("AQQYQRwCAks=="))
                            }
                            bannerItem.icon = icon
                            bannerItem.packageUrl = json.optString(StringDecoder.decode("GRQGXjwCDQ==="))
                            bannerItem.rewardValue = json.optDouble(StringDecoder.decode("AQAfRwY==")).toFloat()
                            bannerItem.linkUrl = json.optString(StringDecoder.decode("GRQGXigAEQ==="))
                            bannerItem.title = Formatter.format(
                                ResourceUtils.getString(sak.ipa.rty.R.string.iguana_coins_rebate_times_send),
                                json.optString(StringDecoder.decode("HQgIRQ==="), ""),
                                json.optString(StringDecoder.decode("FAgNWicRDEs=="), "")
                            )
                            // The per-element object carrying the coin count and the optional
                            // dynamic-animation data.
                            val getCoinsLevel = jsonArray.getJSONObject(index)

                            val getCoins =
                                Formatter.format(
                                    ResourceUtils.getString(sak.ipa.rty.R.string.iguana_coins_rebate_times_coins),
                                    getCoinsLevel.optString(StringDecoder.decode("EA4CQBo=="), "")
                                )
                            // The formatted coin text is embedded in the rewards message, and the
                            // same text is then located so it can be highlighted.
                            val message = Formatter.format(
                                ResourceUtils
                                    .getString(sak.ipa.rty.R.string.iguana_coins_rebate_times_rewards),
                                getCoins
                            )
                            bannerItem.subtitle = SpannableStringBuilder(message).also {
                                // Example: if the message is "Reward 50 coins" and the coin text
                                // is "50 coins", indexOf returns 7 and the colour span covers [7,
                                // 15). When the text is not found (-1), no span is added.
                                val videoIndex = message.indexOf(getCoins, 0, false)
                                if (videoIndex >= 0) it.setSpan(
                                    ForegroundColorSpan(
                                        ResourceUtils.getColor(
                                            Strategycentertadvappinfo.getInstance(),
                                            sak.ipa.rty.R.color.iguana_color_fcff46
                                        )
                                    ),
                                    videoIndex,
                                    getCoins.length + videoIndex,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }

                            // Extras are parsed only when the element has the animation key;
                            // parseExtras may still return null when nothing usable is found.
                            if (getCoinsLevel.has(StringDecoder.decode("GgwKSQwDK10dGg==="))) {
                                val playDynamicInfo = parseExtras(getCoinsLevel)
                                bannerItem.extras = playDynamicInfo
                            }
                            mutableListOf.add(bannerItem)
                        }
                    }

                    else -> {
                        return null
                    }
                }
                // Items come out in array order, which is the order they are later queued and
                // shown.
                mutableListOf

            } catch (e: Exception) {
                e.printStackTrace()
                Logger2.i(StringDecoder.decode("Jw4bbAgeD0sAPRcVDg==="), e)
                null
            }
        }

        /**
         * Reads an array of animation-slot entries into an image map and a text map keyed by tag,
         * for AnimPlayer.PlayDynamicInfo. Returns null when the key is missing, the array is
         * empty, neither map gets an entry, or parsing throws.
         */
        private fun parseExtras(extrasJson: JSONObject?) =
            try {
                // getJSONArray throws rather than returning null when the value is not an array,
                // and the catch below turns that into null.
                if (extrasJson != null && extrasJson.has(StringDecoder.decode("GgwKSQwDK10dGg==="))
                    && null != extrasJson.getJSONArray(StringDecoder.decode("GgwKSQwDK10dGg==="))
                    && extrasJson.getJSONArray(StringDecoder.decode("GgwKSQwDK10dGg==="))
                        .length() > 0
                ) {
                    val jsonArray =
                        extrasJson.getJSONArray(StringDecoder.decode("GgwKSQwDK10dGg==="))
                    val mapImageInfo = ArrayMap<String, AnimPlayer.ImageInfo>()
                    val mapText = ArrayMap<String, AnimPlayer.TextInfo>()
                    for (i in 0 until jsonArray.length()) {
                        val jsonObject = jsonArray.getJSONObject(i)
                        val str = jsonObject.optString(StringDecoder.decode("BxgbSw==="), "")
                        // Entries whose type field matches neither decoded value are skipped.
                        if (str == StringDecoder.decode("GgwM=")) {
                            val textTag =
                                jsonObject.optString(StringDecoder.decode("GAQS="), "")
                            val tipContent = jsonObject.optString(
                                StringDecoder.decode("EA4FWgweFQ==="),
                                ""
                            )
                            val textWidth =
                                jsonObject.optInt(StringDecoder.decode("BAgPWgE=="), 0)
                            val textHeight =
                                jsonObject.optInt(StringDecoder.decode("GwQCSQEE="), 0)
                            val imageInfo =
                                AnimPlayer.ImageInfo(tipContent, textWidth, textHeight)
                            // A repeated tag overwrites the earlier entry, so the last entry with
                            // a given tag wins.
                            mapImageInfo[textTag] = imageInfo
                        } else if (str == StringDecoder.decode("Bxkf=")) {
                            val tag =
                                jsonObject.optString(StringDecoder.decode("GAQS="), "")
                            val content = jsonObject.optString(
                                StringDecoder.decode("EA4FWgweFQ==="),
                                ""
                            )
                            val width =
                                jsonObject.optInt(StringDecoder.decode("BAgPWgE=="), 0)
                            val height =
                                jsonObject.optInt(StringDecoder.decode("GwQCSQEE="), 0)
                            // Defaults to white. A colour string lacking the decoded prefix is
                            // reformatted first, as in parseItem2, and a malformed value throws
                            // into the catch.
                            var color = ResourceUtils.getColor(
                                Strategycentertadvappinfo.getInstance(),
                                sak.ipa.rty.R.color.iguana_pure_white
                            )
                            var colorStr =
                                jsonObject.optString(StringDecoder.decode("EA4HQRs=="), "")
                            if (!Formatter.isEmpty(colorStr)) {
                                if (!colorStr.startsWith(StringDecoder.decode("UA==="))) {
                                    colorStr =
                                        Formatter.format(StringDecoder.decode("UEQY="), colorStr)
                                }
                                color = Color.parseColor(colorStr)
                            }
                            // Defaults to 20 when the size key is absent.
                            val textSize =
                                jsonObject.optInt(StringDecoder.decode("AAgRSw==="), 20)
                            val textAlignType =
                                jsonObject.optInt(StringDecoder.decode("BwQTWigcCEkcGRwdFQ==="), 1)
                            // Alignment codes: 0 is left, 2 is right, and anything else is centre,
                            // including the default of 1.
                            val align = when (textAlignType) {
                                0 -> {
                                    Paint.Align.LEFT
                                }

                                2 -> {
                                    Paint.Align.RIGHT
                                }

                                else -> {
                                    Paint.Align.CENTER
                                }
                            }
                            // The icon is shown only for an exact value of 1; a missing key counts
                            // as 0.
                            val showIcon =
                                jsonObject.optInt(StringDecoder.decode("FQ4FWisfDUo=="), 0) == 1
                            val textInfo = AnimPlayer.TextInfo(
                                content,
                                color,
                                width,
                                height,
                                textSize,
                                showIcon,
                                align
                            )
                            mapText[tag] = textInfo
                        }
                    }
                    // At least one of the two maps must be non-empty for an info object to be
                    // built.
                    if (mapImageInfo.isNotEmpty() || mapText.isNotEmpty()) {
                        AnimPlayer.PlayDynamicInfo(mapImageInfo, mapText)
                    } else
                        null
                } else {
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

        /**
         * Entry point used by each holder's touch listener; the Boolean result tells the view
         * whether the event was consumed.
         */
        fun handleTouch(
            holder: BannerHolder,
            banner: FloatingBannerView,
            dismissTarget: View,
            event: MotionEvent,
        ) = processTouch(holder, banner, dismissTarget, event)

        // 横向拖动超过阈值后暂停播放并淡出横幅
        private fun processTouch(
            holder: BannerHolder,
            banner: FloatingBannerView,
            dismissTarget: View,
            event: MotionEvent,
        ): Boolean {
            // Stays false unless a drag starts or continues. Returning false lets the view's own
            // click handling see DOWN and UP, so a tap still reaches onClick.
            var processed = false

            when (event.action) {
                // Records the banner's x and the finger's raw x; the difference between these two
                // anchors drives the later drag positioning.
                MotionEvent.ACTION_DOWN -> {
                    holder.downX = banner.x
                    holder.downRawX = event.rawX
                    banner.isTouching = true
                }

                // While still a touch, crossing touchSlop horizontally turns it into a drag. Once
                // dragging, later moves only reposition the banner.
                MotionEvent.ACTION_MOVE -> if (banner.isTouching) {
                    if (abs(event.rawX - holder.downRawX) > touchSlop) {
                        banner.animatorSet.pause()
                        // Clearing the holder's item makes onClick a no-op, so lifting the finger
                        // after a drag does not also trigger the banner's action.
                        holder.item = null
                        banner.isTouching = false
                        banner.isDragging = true
                        // Event -641 is posted as non-cancelable when a drag starts and as
                        // cancelable when the touch ends, marking the two edges of the gesture for
                        // its subscribers.
                        val playerScreenEvent = EventDispatcher.Event(-641)
                        playerScreenEvent.cancelable = false
                        EventDispatcher.getInstance().post2(playerScreenEvent)
                        // Reading totalDuration and currentPlayTime on an AnimatorSet needs API
                        // 26. Example: the set runs 400 + 4800 + 1200 = 6400 ms, so at 2000 ms the
                        // remaining 4400 ms replaces the 3000 ms fade. With 1000 ms or less left,
                        // the fade keeps its current duration.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                            banner.animatorSet.totalDuration - banner.animatorSet.currentPlayTime > 1000
                        ) {
                            banner.fadeAnimator.duration =
                                banner.animatorSet.totalDuration - banner.animatorSet.currentPlayTime
                        }
                        // The fade's end listener decides between sliding out (after release) and
                        // ending the set (if the fade finishes first).
                        banner.fadeAnimator.start()
                        FloatingScreenManager.hideCloseTipView()
                        processed = true
                    }
                } else if (banner.isDragging) {
                    // Example: with downX 0 and downRawX 100, a finger at rawX 160 places the
                    // banner at x = 60, keeping the grab offset constant.
                    banner.x = event.rawX + holder.downX - holder.downRawX
                    processed = true
                }

                else -> {
                    // Up or cancel during a running fade marks the banner as released. The current
                    // alpha is saved before end(), because end() jumps the fade to its final value
                    // of 0; slideOut restores the saved alpha when it starts.
                    if (banner.isDragging && banner.fadeAnimator.isRunning) {
                        banner.isReleased = true
                        banner.savedAlpha = banner.alpha
                        banner.fadeAnimator.end()
                    }
                    // All touch flags reset on any action other than DOWN and MOVE, so the next
                    // gesture starts from the touch state.
                    banner.isTouching = false
                    banner.isDragging = false
                    val playerScreenEvent = EventDispatcher.Event(-641)
                    playerScreenEvent.cancelable = true
                    EventDispatcher.getInstance().post2(playerScreenEvent)
                }
            }

            return processed
        }
    }

    /**
     * Banner items waiting for a ResourceCache result, keyed by resource key. onResult removes a
     * key's list and queues it, and release unregisters every remaining key.
     */
    internal val listenerMap by lazy<MutableMap<String, MutableList<BannerItem>>> { ConcurrentHashMap() }
    /**
     * Unbounded FIFO of items ready to show; it is filled from IO coroutines and polled on the
     * main thread by startPlay.
     */
    internal val itemQueue by lazy { LinkedBlockingQueue<BannerItem>() }
    /**
     * Coroutine scope on the main dispatcher; callers switch to IO or Main.immediate per launch.
     */
    private val scope by lazy { CoroutineScope(Dispatchers.Main) }
    /**
     * Screen width in pixels. Slide animations start or end one full width off-screen, and
     * slideOut scales its duration against it.
     */
    private val slideWidth by lazy { Resources.getSystem().displayMetrics.widthPixels }
    /**
     * Read only by computeDelay.
     */
    private var showDelay = 300L
    private var slideDuration = 400L

    /**
     * Slides the banner in from one screen width to the right to its resting place over 400 ms.
     */
    private val slideInAnimator by lazy {
        ObjectAnimator.ofFloat(
            this, TRANSLATION_X,
            slideWidth.toFloat(), 0f
        ).apply {
            duration = 400L
            // When the slide-in finishes, FloatingScreenManager is told to disable short time and
            // clear the screen.
            addListener(CompleteAnimationListener())
        }
    }
    /**
     * Holds the banner in place for 4800 ms and then slides it one width to the left over 1200 ms.
     */
    private val slideOutAnimator by lazy {
        ObjectAnimator.ofFloat(this, TRANSLATION_X, -slideWidth.toFloat())
            .apply {
                duration = 1200
                startDelay = 4800
            }
    }
    /**
     * Plays the slide-in and slide-out back to back. Its end callback clears the banner and calls
     * startPlay, which chains banners one after another.
     */
    private val animatorSet by lazy {
        AnimatorSet().apply {
            playSequentially(slideInAnimator, slideOutAnimator)
            addListener(RestartAnimationListener(this@FloatingBannerView))
        }
    }

    /**
     * Fades the banner from opaque to transparent during a drag, over 3000 ms unless processTouch
     * shortens or lengthens it.
     */
    private val fadeAnimator by lazy {
        ObjectAnimator.ofFloat(this, ALPHA, 1f, 0f).apply {
            duration = 3000L
            addListener(
                ShowAnimationListener(
                    this@FloatingBannerView,
                    this@FloatingBannerView
                )
            )
        }
    }

    /**
     * Non-null while a banner is on screen. startPlay only polls the queue when it is null, and
     * clearBanners resets it.
     */
    var currentItem: BannerItem? = null
        private set
    /**
     * Alpha captured at finger release; slideOut applies it when the slide starts and resets it to
     * 1 at the end.
     */
    private var savedAlpha = 1f

    /**
     * Holders are inflated at most once, on first use of their type, and reused for later items.
     */
    private var notifyHolder: NotifyHolder? = null
    private var heartBeatHolder: HeartBeatHolder? = null
    private var coinRebateHolder: CoinRebateHolder? = null

    /**
     * Touch-gesture state: touching before the slop is crossed, dragging after it, and released
     * when the finger lifts mid-fade.
     */
    private var isTouching = false
    private var isDragging = false
    private var isReleased = false

    /**
     * Example: 400 + 300 + 1000 gives 1700, which is logged and returned.
     */
    fun computeDelay(l: Long): Long {
        return (slideDuration + showDelay + l).also { logDelay(it) }
    }

    fun logDelay(l: Long) {
        Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", l))
    }

    /**
     * Runs on detach. The queue is emptied before the set is cancelled, so any restart triggered
     * by the set's callbacks finds nothing to poll.
     */
    private fun release() {
        itemQueue.clear()
        animatorSet.cancel()
        clearBanners()
        try {
            // The keys are copied first so the loop iterates over a snapshot rather than the live
            // map.
            HashSet(listenerMap.keys).forEach {
                ResourceCache.getInstance().removeListener(it, this)
            }
            listenerMap.clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Hides this view and every holder's view, then frees currentItem. Main.immediate runs inline
     * when already on the main thread, so a startPlay that follows then sees null and can poll.
     */
    private fun clearBanners() {
        scope.launch(Dispatchers.Main.immediate) {
            this@FloatingBannerView.hide()
            notifyHolder?.itemView?.hide()
            heartBeatHolder?.itemView?.hide()
            coinRebateHolder?.itemView?.hide()
            currentItem = null
        }
    }


    /**
     * Attached to the slide-in animator only.
     */
    class CompleteAnimationListener : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            FloatingScreenManager.disableShortTimeAndClearScreen()
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    /**
     * Attached to animatorSet. Clearing before startPlay matters: startPlay does nothing while
     * currentItem is set.
     */
    class RestartAnimationListener(val banner: FloatingBannerView) :
        Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            // 当前横幅播放结束，清理后播放下一条
            banner.clearBanners()
            banner.startPlay()
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

    }

    /**
     * Attached to fadeAnimator; it reads and resets owner's release flag.
     */
    class ShowAnimationListener(
        private val owner: FloatingBannerView,
        banner: FloatingBannerView,
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            // 松手时滑出横幅，否则直接结束本次播放
            if (owner.isReleased) {
                owner.isReleased = false
                owner.slideOut()
            } else {
                // If the fade runs out before release, opacity is restored, and resume followed by
                // end finishes the paused set at once, which fires RestartAnimationListener and
                // moves on to the next banner.
                owner.alpha = 1f
                owner.animatorSet.resume()
                owner.animatorSet.end()
            }
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }


    /**
     * Base holder shared by the three banner layouts. It wires the action view for clicks and drag
     * handling and reports impression and click tracking; subclasses fill in their own views in
     * bind.
     */
    open inner class BannerHolder(
        val itemView: View,
        val callback: Callback3
    ) : View.OnClickListener {

        /**
         * The layout must contain this view; the !! throws at first access otherwise, which is
         * during init.
         */
        val bgAnimView: GcdProxyView by lazy {
            itemView.findViewById<GcdProxyView>(sak.ipa.rty.R.id.iguana_bgAnim)!!
        }
        private val actionView: View by lazy { itemView.findViewById<View>(sak.ipa.rty.R.id.iguana_viewAction)!! }
        var item: BannerItem? = null        // holder 当前绑定的数据对象
        var downX = 0f                 // 记录手指按下时横幅的 X 位置
        var downRawX = 0f              // 记录手指按下时原始 X 坐标

        init {

            // The banner passed in as callback becomes the animation view's listener.
            bgAnimView.listener = callback
            actionView.setOnClickListener(this)
            // Drags anywhere on the action view go through the shared touch logic, with this
            // holder storing the gesture's anchor values.
            actionView.setOnTouchListener { view, motionEvent ->
                handleTouch(this, this@FloatingBannerView, view, motionEvent)
            }
        }

        /**
         * 绑定数据
         */
        open fun bind(e: BannerItem?) {
            // The previous background animation is released before the new item is stored, so a
            // reused holder never keeps playing the last banner's animation.
            bgAnimView.release()
            item = e

            // Reports an impression with the item id and a flag for whether the download activity
            // is active; a null item is not reported.
            e?.let { d ->
                EventBuilder
                    .TrackBuilder(StringDecoder.decode("EhEbcRoEE0sTGRwBPg9HGgANTws=="))
                    .put(StringDecoder.decode("HQ4fRwoVPloLBBw=="), d.itemId)
                    .put(
                        StringDecoder.decode("GhI0RwcCDkEf="),
                        if (FloatingScreenManager.isDownloadActivityActive()) StringDecoder.decode("Qg===") else StringDecoder.decode("Qw===")
                    )
                    .build().report()
            }
        }

        /**
         * Only acts when an item is bound, which is false right after a drag started, and only for
         * the action view.
         */
        override fun onClick(v: View) {
            item?.also {
                if (v == actionView) {

                    // With the download activity active, a link URL takes priority over a package
                    // URL; an item with neither does nothing beyond tracking.
                    if (FloatingScreenManager.isDownloadActivityActive()) {
                        if (!Formatter.isEmpty(it.linkUrl)) {
                            val uri = Uri.parse(it.linkUrl)
                            // The authority and path are joined through a decoded pattern, and
                            // every leading occurrence of a decoded prefix is stripped before the
                            // route comparison below.
                            val linkValue = Formatter.format(
                                StringDecoder.decode("VhJOXQ==="),
                                uri.authority,
                                uri.path
                            )
                            var linkVlue = linkValue
                            while (linkVlue.startsWith(StringDecoder.decode("XA==="))) {
                                linkVlue = linkVlue.substring(1)
                            }
                            // A confirmation dialog is shown only when the route matches, the link
                            // names a room id that is non-empty and differs from the current room,
                            // and the current activity is an EmojiviewmodelActivity. Any other
                            // link opens directly.
                            if (StringDecoder.decode("AQ4EQw===").equals(linkVlue, ignoreCase = true) &&
                                !TextUtils.isEmpty(uri.getQueryParameter(StringDecoder.decode("AQgP="))) &&
                                uri.getQueryParameter(StringDecoder.decode("AQgP=")) != "${ActionRouter.getInstance().getRoomId()}" &&
                                FloatingScreenManager.getCurrentActivity() is EmojiviewmodelActivity
                            ) {

                                (FloatingScreenManager.getCurrentActivity() as? EmojiviewmodelActivity)?.run {
                                    ConfirmDialogFragment.newInstance { ActivityRouter.openUrl(v.context, it.linkUrl) }
                                        .show(supportFragmentManager, "")
                                }

                            } else {
                                ActivityRouter.openUrl(v.context, it.linkUrl)
                            }

                        } else if (!Formatter.isEmpty(it.packageUrl)) {
                            // Passes the package URL and reward value to the room dialog manager
                            // under the ContactsencryptdataView keys.
                            val args = Bundle()
                            args.putString(ContactsencryptdataView.UrlKey, it.packageUrl)
                            args.putFloat(ContactsencryptdataView.RatioKey, it.rewardValue)
                            RoomDialogManager.getInstance().openPalert(args)
                        }
                    } else {
                        // Outside the download activity, a click only shows ItemClickAction's
                        // confirmation, and only when the current activity is an
                        // EmojiviewmodelActivity.
                        if (FloatingScreenManager.getCurrentActivity() is EmojiviewmodelActivity) {
                            (FloatingScreenManager.getCurrentActivity() as EmojiviewmodelActivity?)?.run {
                                ConfirmDialogFragment.newInstance(ItemClickAction(it, v)).show(
                                    supportFragmentManager, ""
                                )
                            }
                        }
                    }

                    // Click tracking runs for every handled action-view click, whichever branch
                    // above was taken.
                    EventBuilder
                        .TrackBuilder(StringDecoder.decode("EhEbcRoEE0sTGRwBPghCABMK="))
                        .put(StringDecoder.decode("HQ4fRwoVPloLBBw=="), it.itemId)
                        .put(
                            StringDecoder.decode("GhI0RwcCDkEf="),
                            if (FloatingScreenManager.isDownloadActivityActive()) StringDecoder.decode("Qg===") else StringDecoder.decode("Qw===")
                        )
                        .build().report()
                }
            }

        }
    }

    /**
     * 通知类型 Holder
     */
    inner class NotifyHolder(itemView: View, callback: Callback3) : BannerHolder(itemView, callback) {
        private val titleView: TextView by lazy {
            itemView.findViewById<TextView>(sak.ipa.rty.R.id.iguana_tvTitle)!!
        }

        private val subtitleView by lazy {
            itemView.findViewById<TextView>(sak.ipa.rty.R.id.iguana_tvSubtitle)!!
        }
        private var showDelay = 300L
        private var slideDuration = 400L

        /**
         * Same arithmetic as the outer computeDelay, using this holder's own copies of the values.
         */
        fun computeDelay(l: Long): Long {
            return (slideDuration + showDelay + l).also { logDelay(it) }
        }

        fun logDelay(l: Long) {
            Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", l))
        }

        /**
         * Sets title and subtitle, using the item's colour for both, the subtitle size in dp, and
         * the background from the item's icon.
         */
        override fun bind(e: BannerItem?) {
            super.bind(e)
            e?.let {
                titleView.text = e.title
                titleView.setTextColor(e.color)
                bgAnimView.load(it.icon)
                subtitleView.text = it.subtitle
                subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, it.fontSize)
                subtitleView.setTextColor(e.color)
                itemView.show()
            } ?: apply {
                // A null item is reported to the callback, which clears the banner and plays the
                // next one; the return skips showing the view.
                callback.onError()
                return
            }
        }
    }

    /**
     * 心跳类型 Holder
     */
    inner class HeartBeatHolder(itemView: View, callback: Callback3) : BannerHolder(itemView, callback) {
        /**
         * Loaded once per holder through ImageOptionsProvider and shared by both ImageViews.
         */
        private val imageOptions by lazy(ImageOptionsProvider)

        private val contentView: TextView by lazy {
            itemView.findViewById<TextView>(sak.ipa.rty.R.id.iguana_tvContent)!!
        }

        private val startEffectLevel: ImageView by lazy {
            itemView.findViewById<ImageView>(sak.ipa.rty.R.id.iguana_ivStart)!!
        }

        private val neighborStyleLevel: ImageView by lazy {
            itemView.findViewById<ImageView>(sak.ipa.rty.R.id.iguana_ivEnd)!!
        }
        private var showDelay = 300L
        private var slideDuration = 400L

        fun computeDelay(l: Long): Long {
            return (slideDuration + showDelay + l).also { logDelay(it) }
        }

        fun logDelay(l: Long) {
            Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", l))
        }

        /**
         * Background from the icon, iconKey in the end image and secondaryIconKey in the start
         * image, and the plain title as content.
         */
        override fun bind(e: BannerItem?) {
            super.bind(e)
            e?.let {
                bgAnimView.load(e.icon)
                ImageLoader.getInstance().displayImage(
                    e.iconKey,
                    neighborStyleLevel,
                    imageOptions
                )
                ImageLoader.getInstance().displayImage(
                    e.secondaryIconKey,
                    startEffectLevel,
                    imageOptions
                )
                contentView.text = e.title
                contentView.setTextColor(e.color)
                itemView.show()
            } ?: apply {
                callback.onError()
                return
            }
        }
    }

    /**
     * 金币返利类型 Holder
     */
    inner class CoinRebateHolder(itemView: View, callback: Callback3) : BannerHolder(itemView, callback) {
        private val titleView by lazy {
            itemView.findViewById<TextView>(sak.ipa.rty.R.id.iguana_tvTitle)!!
        }
        private val subtitleView by lazy {
            itemView.findViewById<TextView>(sak.ipa.rty.R.id.iguana_tvSubtitle)!!
        }
        private var showDelay = 300L
        private var slideDuration = 400L

        fun computeDelay(l: Long): Long {
            return (slideDuration + showDelay + l).also { logDelay(it) }
        }

        fun logDelay(l: Long) {
            Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", l))
        }

        /**
         * Unlike the other holders, it loads the background together with the parsed extras, so
         * tagged text and image slots reach the animation.
         */
        override fun bind(e: BannerItem?) {
            super.bind(e)
            e?.let {
                bgAnimView.loadSource(e.icon, e.extras)
                titleView.text = e.title
                subtitleView.text = e.subtitle
                itemView.show()
            } ?: apply {
                callback.onError()
                return
            }
        }
    }

    /**
     * 横幅数据
     */
    class BannerItem {
        /**
         * Type code copied from parseItem2 or parseItems; startPlay dispatches on it.
         */
        var type = 0
        var itemId: String? = null
        /**
         * Passed unchanged to the background animation view's load calls; enqueueItem drops items
         * where it is null.
         */
        var icon: Any? = null
        var title: CharSequence? = null
        var subtitle: CharSequence? = null
        var packageUrl: String? = null
        var rewardValue = 0f
        var linkUrl: String? = null
        var linkText: String? = null
        var iconKey: String? = null
        var secondaryIconKey: String? = null
        var count = 0
        var extras: AnimPlayer.PlayDynamicInfo? = null
        /**
         * Subtitle text size in dp; it defaults to 21.33 and becomes 13.33 only for 11803 items
         * with a positive coin count.
         */
        var fontSize = 21.33f
        /**
         * Defaults to white and is replaced only when the payload carries a colour.
         */
        var color = ResourceUtils.getColor(
            Strategycentertadvappinfo.getInstance(),
            sak.ipa.rty.R.color.iguana_pure_white
        )
        private var showDelay = 300L
        private var slideDuration = 400L

        fun computeDelay(l: Long): Long {
            return (slideDuration + showDelay + l).also { logDelay(it) }
        }

        fun logDelay(l: Long) {
            Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", l))
        }
    }

    /**
     * The key's waiting list is removed in every case. Only on success are its items queued and
     * playback started; on failure they are dropped.
     */
    override fun onResult(success: Boolean, key: String) {
        // Queueing runs on IO; startPlay launches its own main-thread coroutine for the view work.
        scope.launch(Dispatchers.IO) {
            val items = listenerMap.remove(key)
            if (success && !items.isNullOrEmpty()) {
                itemQueue.addAll(items)
                startPlay()
            }
        }
    }

    /**
     * Detaching from the window stops everything, since the animators and the coroutine scope
     * reference this view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        release()
    }

    /**
     * Clears first so currentItem is null when startPlay checks it, which lets the next queued
     * item play.
     */
    override fun onError() {
        clearBanners()
        startPlay()
    }

    /**
     * Slides the banner off toward the side it was dragged to, then ends the paused set so the
     * next banner starts.
     */
    private fun slideOut() {
        val targetX = if (x > 0f) slideWidth.toFloat() else -slideWidth.toFloat()
        val objectAnimator = ObjectAnimator.ofFloat(this, TRANSLATION_X, targetX)
        var duration = 400L
        // Duration scales with the distance still to travel. Example: width 1080 and x 540 give
        // 540 × 400 / 1080 = 200 ms; at x 0 the full 400 ms is kept.
        if (x != 0f) {
            duration = ((slideWidth - abs(x)) * 400L / slideWidth).toLong()
        }

        // A floor of 20 ms, which also covers a banner already past the screen edge, where the
        // formula turns negative.
        objectAnimator.duration = if (duration <= 20L) 20L else duration
        objectAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {
            }

            // Resume then end forces the paused animatorSet to finish, firing
            // RestartAnimationListener to clear and play the next banner.
            override fun onAnimationEnd(animation: Animator) {
                FloatingScreenManager.disableShortTimeAndClearScreen()
                savedAlpha = 1f
                alpha = 1f
                animatorSet.resume()
                animatorSet.end()
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            // Restores the alpha saved at release, because ending the fade had set it to 0.
            override fun onAnimationStart(animation: Animator) {
                alpha = savedAlpha
            }

        })
        objectAnimator.start()
    }

    /**
     * Shows the next queued item if nothing is showing. An empty queue leaves currentItem null and
     * nothing happens.
     */
    private fun startPlay() {
        scope.launch(Dispatchers.Main.immediate) {
            if (currentItem == null) {

                // poll returns null on an empty queue, which skips the apply block below.
                currentItem = itemQueue.poll()
                currentItem?.apply {
                    try {
                        when (type) {
                            11800 -> {
                                if (notifyHolder == null) {
                                    // Inflated without attaching so the holder can be built before
                                    // addView adds it to this view exactly once.
                                    val root = LayoutInflater.from(context).inflate(
                                        sak.ipa.rty.R.layout.iguana_kroom_top_banner_notify,
                                        this@FloatingBannerView,
                                        false
                                    )
                                    notifyHolder = NotifyHolder(root, this@FloatingBannerView)
                                    addView(notifyHolder?.itemView)
                                }
                                // Types 11800, 11801 and 11803 share this holder, so it is rebound
                                // rather than inflated again.
                                notifyHolder?.bind(this@apply)
                                this@FloatingBannerView.show()
                                animatorSet.start()
                            }

                            11801 -> {
                                if (notifyHolder == null) {
                                    val root = LayoutInflater.from(context).inflate(
                                        sak.ipa.rty.R.layout.iguana_kroom_top_banner_notify,
                                        this@FloatingBannerView,
                                        false
                                    )
                                    notifyHolder = NotifyHolder(root, this@FloatingBannerView)
                                    addView(notifyHolder?.itemView)
                                }
                                notifyHolder?.bind(this@apply)
                                this@FloatingBannerView.show()
                                animatorSet.start()

                            }

                            // Heart-beat banners use their own layout and holder.
                            11802 -> {
                                if (heartBeatHolder == null) {
                                    val root = LayoutInflater.from(context).inflate(
                                        sak.ipa.rty.R.layout.iguana_kroom_top_banner_heart_beat,
                                        this@FloatingBannerView,
                                        false
                                    )
                                    heartBeatHolder = HeartBeatHolder(root, this@FloatingBannerView)
                                    addView(heartBeatHolder?.itemView)
                                }
                                heartBeatHolder?.bind(this@apply)
                                this@FloatingBannerView.show()
                                animatorSet.start()
                            }

                            11803 -> {
                                if (notifyHolder == null) {
                                    val root = LayoutInflater.from(context).inflate(
                                        sak.ipa.rty.R.layout.iguana_kroom_top_banner_notify,
                                        this@FloatingBannerView,
                                        false
                                    )
                                    notifyHolder = NotifyHolder(root, this@FloatingBannerView)
                                    addView(notifyHolder?.itemView)
                                }
                                notifyHolder?.bind(this@apply)
                                this@FloatingBannerView.show()
                                animatorSet.start()
                            }

                            // Coin-rebate items from parseItems use their own layout and holder.
                            15002 -> {
                                if (coinRebateHolder == null) {
                                    val root = LayoutInflater.from(context).inflate(
                                        sak.ipa.rty.R.layout.iguana_kroom_top_banner_coin_rebate_times,
                                        this@FloatingBannerView,
                                        false
                                    )
                                    coinRebateHolder = CoinRebateHolder(root, this@FloatingBannerView)
                                    addView(coinRebateHolder?.itemView)
                                }
                                coinRebateHolder?.bind(this@apply)
                                this@FloatingBannerView.show()
                                animatorSet.start()
                            }

                            else -> onError()
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Any failure while inflating or binding clears the banner and moves on to
                        // the next item rather than stalling the queue.
                        onError()
                    }
                }
            }
        }
    }

    @Synchronized
    fun enqueueItem(item: BannerItem?) {
        // Null items and items without an icon are dropped here and never reach the queue.
        if (item == null || item.icon == null) {
            return
        }
        // The queue is thread-safe, so the item is handed on off the main thread (showInfoTask
        // queues it, or first fetches its icon) and startPlay switches back to Main to show it.
        // The @Synchronized lock ends once the coroutine is launched.
        scope.launch(Dispatchers.IO) {
            showInfoTask(item, this@FloatingBannerView)
        }
    }


}
