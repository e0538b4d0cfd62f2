/*
 * Builds and drives one seat of a room grid: it inflates the seat layout, caches its child views
 * and shows either a seated user or an empty placeholder through bindSeatUser. bindSeatUser fans
 * out into the badge counter, avatar frame, level color, mic icon and sound-wave asset updates.
 * Two media views carry effects: svgaView shows gift face effects started by playSvgaGift and
 * cleared by hideSvgaTask once scheduleSvgaHide has posted it, and userAvatarView shows the frame
 * chosen by loadAvatarFrame. seatUser is the shared state; several methods compare incoming user
 * ids against it, and bindSeatUser assigns it last, so its own checks see the previous occupant.
 */
package unnamed

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import de.hdodenhof.circleimageview.CircleImageView

import selraren.greater.presponse.pennyweight.giftpack.LevelShimmerLayout
import selraren.greater.presponse.pennyweight.scrollable.SoundWaveView
import selraren.greater.presponse.pennyweight.scrollable.entityvideo.MediaProxyView
import selraren.greater.presponse.pennyweight.scrollable.entityvideo.AnimPlayer
import selraren.greater.safely.MainApplication

import sak.ipa.rty.R

class SeatViewHolder(roomView: ViewGroup, val seatIndex: Int) {
    /**
     * Built once per holder and passed to every load of the activity background, so all those
     * loads share the same play settings.
     */
    val effectConfig = AnimPlayer.PlayDynamicInfo(null, null, AnimPlayer.ShowInfo(null, EmptyValues.EMPTY, false))
    companion object {
        // Shared by every holder; it is used for the bitmap fetched after a gift face effect
        // completes, skipping the disk cache and fading in over 50 ms.
        val imageOptions: ImageConfig = ImageConfig.Builder()
            .skipDiskCache(true)
            .fadeDuration(50)
            .build()
        @JvmStatic fun onAvatarClicked(holder: SeatViewHolder, view: View) { holder.clickCallback?.invoke(holder) }
        @JvmStatic
        fun onCounterClicked(holder: SeatViewHolder, view: View): Unit = with(holder) {
            // An empty seat falls back to id 0, and any id at or below 0 ignores the click.
            val userId = seatUser?.userId ?: 0
            if (userId > 0) {
                RoomPageManager.getInstance().openUserProfile(userId)
            }
        }
        @JvmStatic
        fun notifySeatClicked(holder: SeatViewHolder, view: View): Unit = with(holder) {
            val userId = seatUser?.userId ?: 0
            if (userId > 0) {
                // The avatar view is passed so the gift handler can anchor the send at this seat.
                RoomPageManager.getInstance().currentPage()?.giftHandler()?.sendGiftToSeat(avatarView, userId)
            }
        }
        @JvmStatic
        fun onSvgaHideTask(holder: SeatViewHolder): Unit = with(holder) {
            clearSvga()
            val user = seatUser
            // The own seat also tells the room page that its face effect is over
            if (user != null && user.userId == MainApplication.context().getUserId()) {
                RoomPageManager.getInstance().onSelfSvgaFinished()
            }
        }
        @JvmStatic fun onYinboHideTask(holder: SeatViewHolder) = holder.hideYinbo()
    }

    val seatView:View
    val svgaView: MediaProxyView
    private val animBgView: MediaProxyView
    private val counterIcon: ImageView
    private val yinboView: SoundWaveView
    private val avatarView: CircleImageView
    private val micStatusView: ImageView
    private val nameView: TextView
    private val userAvatarView: MediaProxyView
    private val counterCountView: TextView
    private val shimmerContainer: LevelShimmerLayout?

    var activityBackground: Any? = R.drawable.iguana_kroom_act_birthday_seat_bg
        set(value) {
            field = value
            // Every assignment reloads the background view; the initial value is loaded by hand in
            // init, because a property initializer does not run the setter.
            animBgView.loadSource(value, effectConfig)
        }


    /**
     * Built lazily the first time bindBadge shows a badge image, then reused for later badges.
     */
    var badgeOptions: ImageConfig? = null
    /**
     * Stays null until loadSvga is asked to repeat, and null is then passed on to loadSource.
     */
    var videoOptions: AnimPlayer.PlayDynamicInfo? = null
    /**
     * bindBadge copies this prefix into each new counter text, so a setCounterIcon call only shows
     * up on the next bindBadge.
     */
    var prefixText = SpannableStringBuilder.valueOf("")
    /**
     * Read as a string resource id for an empty seat's name; 0 leaves the name blank.
     */
    var placeholderCount = 0
        set(value) {
            field = value
        }
    var seatUser: GiftUser? = null
    var clickCallback: ((SeatViewHolder) -> Unit)? = null
    var normalBackground = R.drawable.iguana_shape_bg_white_a20_r20
    var specialBackground = R.drawable.iguana_shape_s_18d0fd_e_1e65ff_f_white_r20
    var counterBackground = R.drawable.iguana_kroom_counter_bg_top
    var hostBackground = R.drawable.iguana_room_host
    var lockIcon = R.drawable.iguana_kroom_seat_lock
    val hideSvgaTask: Runnable
    val yinboHideTask: Runnable
    private val fadeInDelay = 300L
    private val fadeOutDelay = 400L

    init {
        // The view is inflated without attaching, so the caller must add seatView to a parent;
        // setSize does nothing until layout params exist.
        seatView = LayoutInflater.from(roomView.context)
            .inflate(R.layout.iguana_kroom_layout_room_seat, roomView, false)
        if (seatView is ViewGroup) {
            // Lets child effects draw beyond the seat's own bounds.
            seatView.clipChildren = false
        }
        seatView.id = View.generateViewId()
        svgaView = seatView.requireViewById(R.id.iguana_svgaFace)
        animBgView = seatView.requireViewById(R.id.iguana_animSeatBg)
        // Initial background load; see the setter above.
        animBgView.loadSource(activityBackground, effectConfig)
        counterIcon = seatView.requireViewById(R.id.iguana_ivCounter)
        yinboView = seatView.requireViewById(R.id.iguana_svgaYinbo)
        yinboView.visibility = View.INVISIBLE
        avatarView = seatView.requireViewById(R.id.iguana_ivAvatar)
        micStatusView = seatView.requireViewById(R.id.iguana_ivMicStatu)
        nameView = seatView.requireViewById(R.id.iguana_tvName)
        userAvatarView = seatView.requireViewById(R.id.iguana_aminUserAvater)
        counterCountView = seatView.requireViewById(R.id.iguana_tvCounterCount)
        // Looked up with findViewById, so it may be null, and updateLevelColor then does nothing.
        shimmerContainer = seatView.findViewById(R.id.iguana_shimmerViewContainer)
        // Puts the seat into its empty state; every view this touches must be assigned above, so
        // it has to come after the lookups.
        bindSeatUser(null, RoomController.getInstance().micMode)
        avatarView.setOnClickListener(ClickDispatcher4(this, 1))
        counterCountView.setOnClickListener(ClickDispatcher4(this, 2))
        seatView.setOnClickListener(ClickDispatcher4(this, 0))
        hideSvgaTask = DispatchRunnable6(this, 1)
        yinboHideTask = DispatchRunnable6(this, 0)
    }

    /**
     * Tears down the face effect completely: it cancels the pending hide so an old hide cannot cut
     * a new effect short, drops the listener, releases the player and leaves the view GONE.
     */
    fun clearSvga() {
        ImageLoader.getInstance().destroyView(svgaView)
        svgaView.removeCallbacks(hideSvgaTask)
        svgaView.setListener(null)
        svgaView.clearAnimation()
        svgaView.release()
        svgaView.visibility = View.GONE
    }

    /**
     * Also cancels any pending wave-hide post, so a stale post cannot fire after the wave
     * restarts.
     */
    fun hideYinbo() {
        yinboView.visibility = View.INVISIBLE
        yinboView.removeCallbacks(yinboHideTask)
        yinboView.stop()
    }

    /**
     * Only mode 1 shows the counter; every other mode removes it from layout.
     */
    fun setCounterCountVisible(mode: Int) {
        if (mode == 1) {
            counterCountView.visibility = View.VISIBLE
        } else {
            counterCountView.visibility = View.GONE
        }
    }

    fun setAnimBgTopMargin(top: Int) {
        val layoutParams = animBgView.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.topMargin = top
            animBgView.layoutParams = layoutParams
        }
    }

    fun setSize(width: Int, height: Int) {
        // Before the seat has layout params the call is ignored rather than creating new ones.
        val params = seatView.layoutParams ?: return
        params.width = width
        params.height = height
        seatView.layoutParams = params
    }

    fun setAnimBgVisibility(visibility: Int) {
        animBgView.visibility = visibility
    }

    /**
     * Colors apply only when the shimmer container exists; for example level 9 picks the eb196f
     * color, level 6 the e23e00 color, and level 0 (an empty seat) white.
     */
    fun updateLevelColor(level: Int) {
        shimmerContainer?.let {
            LayoutUtils.applyLevel(level, it)
            val context = MainApplication.context()
            nameView.setTextColor(
                when {
                    level >= 7 -> ResourceUtils.getColorRes(context, R.color.iguana_color_eb196f)
                    level == 6 -> ResourceUtils.getColorRes(context, R.color.iguana_color_e23e00_90)
                    else -> ResourceUtils.getColorRes(context, R.color.iguana_pure_white)
                }
            )
        }
    }

    /**
     * A null profile or a yinboLevel below 28 hides the wave, for example 27, while 28 or more
     * shows it. The hide runs only if the view is not already invisible, and play starts only when
     * the view is hidden or stopped, so repeated calls do not restart a running wave. Exceptions
     * are logged and swallowed.
     */
    fun updateYinboEffect(profile: RoomInfo3?) {
        val simpleDraweeView = yinboView
        try {
            if (profile == null || profile.yinboLevel < 28) {
                if (simpleDraweeView.visibility != View.INVISIBLE) {
                    hideYinbo()
                }
                return
            }
            if (simpleDraweeView.visibility != View.VISIBLE || !simpleDraweeView.isPlaying) {
                simpleDraweeView.visibility = View.VISIBLE
                simpleDraweeView.play()
            }
        } catch (e: Exception) {
            Logger2.info(StringDecoder.decode("Ow4YWjoVAFokHRwE="), e)
        }
    }

    fun setAvatarTopMargin(top: Int) {
        val layoutParams = avatarView.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.topMargin = top
            avatarView.layoutParams = layoutParams
        }
    }

    fun loadYinboAsset(yinboView: SoundWaveView, frameType: Int) {
        // frameType 1 picks one bundled asset; any other value, including 0, picks the other.
        if (frameType == 1) {
            yinboView.loadAsset(StringDecoder.decode("GgYeTwcRPlcbGhscTgJJHBEPTy0cFh0GEkcHEg4AAQIeEg==="))
        } else {
            yinboView.loadAsset(StringDecoder.decode("GgYeTwcRPlcbGhscTgJJHBEPTy0WGBoYAkALH09dBBMY="))
        }
    }

    /**
     * With loopCount 1 a listener is installed: when the effect completes, the frame chosen by
     * loadAvatarFrame for the current seatUser is loaded again, and an error hides the avatar
     * view. Any other count clears the listener.
     */
    fun loadSvga(url: String?, loopCount: Int, repeat: Boolean) {
        val svgaView = userAvatarView
        if (loopCount == 1) {
            svgaView.setListener(object : Callback3 {
                override fun onStart() {}

                override fun onComplete() {
                    loadAvatarFrame(seatUser)
                }

                override fun onError() {
                    hideUserAvatar()
                }
            })
        } else {
            svgaView.setListener(null)
        }
        // The options object is created once and only its random flag changes on later calls; when
        // repeat is false and nothing was created yet, null options are passed.
        if (repeat && videoOptions == null) {
            videoOptions = AnimPlayer.PlayDynamicInfo(null, null, AnimPlayer.ShowInfo(null, null, false))
        }

        videoOptions?.showInfo?.random = repeat
        svgaView.setLoopCount(loopCount)
        svgaView.loadSource(url, videoOptions)
    }

    /**
     * Rebinds every seat element for user, or for the empty state when user is null, and stores
     * user in seatUser only at the end. Until then seatUser still holds the previous occupant,
     * which is what decides how much of the wave and face-effect state is reset.
     */
    fun bindSeatUser(user: GiftUser?, mode: Int) {
        val micStatusView = micStatusView
        micStatusView.visibility = View.GONE
        setCounterCountVisible(mode)
        val nameView = nameView
        val avatarView = avatarView
        if (user != null) {
            // The badge is rebound only in mode 1, the same mode that shows the counter; other
            // modes leave the old counter text in place.
            if (mode == 1) {
                bindBadge(RoomController.getInstance().userProfiles[user.userId])
            }
            ImageLoader.getInstance().loadImage(user.extra.avatarUrl, avatarView)
            nameView.setText(user.nickname, TextView.BufferType.SPANNABLE)
            loadAvatarFrame(user)
            updateLevelColor(user.extra.level)
            val state = user.extra.micState
            // A ban takes priority over micState: banned shows the ban icon, otherwise micState 1
            // shows the closed icon, and anything else keeps the slot invisible but laid out.
            if (user.extra.micBanned == 1) {
                micStatusView.visibility = View.VISIBLE
                micStatusView.setImageResource(R.drawable.iguana_mike_ban)
            } else if (state == 1) {
                micStatusView.visibility = View.VISIBLE
                micStatusView.setImageResource(R.drawable.iguana_mike_close)
            } else {
                micStatusView.visibility = View.INVISIBLE
            }
            // Any nonzero micState stops the wave.
            if (user.extra.micState != 0) {
                hideYinbo()
            }
            val loadAssetTo = seatUser
            val simpleDraweeView = yinboView
            if (loadAssetTo != null) {
                // The same user sitting again reloads the wave asset only when frameType changed,
                // and keeps any running face effect.
                if (loadAssetTo.userId == user.userId) {
                    val oldExtra = seatUser?.extra
                    if (oldExtra == null || oldExtra.frameType != user.extra.frameType) {
                        hideYinbo()
                        loadYinboAsset(simpleDraweeView, user.extra.frameType)
                    }
                } else {
                    hideYinbo()
                    loadYinboAsset(simpleDraweeView, user.extra.frameType)
                    clearSvga()
                }
            } else {
                hideYinbo()
                clearSvga()
                loadYinboAsset(simpleDraweeView, user.extra.frameType)
            }
        } else {
            // Empty seat: the counter resets to " 0" through bindBadge(null), the name color goes
            // back to level 0 and both effect views are cleared.
            val seat = placeholderCount
            nameView.text = if (seat == 0) "" else ResourceUtils.getString(seat)
            bindBadge(null)
            updateLevelColor(0)
            // The avatar shows lockIcon when hasMicActive is true for this seat index, and
            // hostBackground otherwise.
            val lock = if (RoomController.getInstance().hasMicActive(seatIndex, true))
                lockIcon else hostBackground
            ImageLoader.getInstance().loadImage(lock,avatarView)
            clearSvga()
            hideYinbo()
            hideUserAvatar()
        }
        seatUser = user
    }

    /**
     * The counter text is prefixText plus a space and the description; kind 2 and kind 3 get their
     * own backgrounds, and kind 3 also wraps the whole text, prefix included, in extra strings.
     * The badge image appears only when status is 1, name is non-empty and the magic info for
     * user.index is non-empty, with name used as the image source.
     */
    fun bindBadge(user: ParcelableProfile?) {
        val spannableStr = SpannableStringBuilder(prefixText)
        val counterIcon = counterIcon
        val counterCountView = counterCountView
        if (user != null) {
            val magicInfo = RoomController.getInstance().getMagicInfo(user.index)
            spannableStr.append(" ").append(user.description)
            counterCountView.text = spannableStr
            if (user.kind == 2) {
                counterCountView.setBackgroundResource(specialBackground)
            } else if (user.kind == 3) {
                spannableStr.insert(0, StringDecoder.decode("U0FL="))
                    .append(StringDecoder.decode("U0FLDg==="))
                counterCountView.text = spannableStr
                counterCountView.setBackgroundResource(counterBackground)
            } else {
                counterCountView.setBackgroundResource(normalBackground)
            }
            if (user.status == 1 && !TextUtils.isEmpty(user.name) && !MagicInfo.isEmpty(magicInfo)) {
                if (badgeOptions == null) {
                    badgeOptions = ImageConfig.Builder().setFadeIn(!Formatter.isLowEnd()).build()
                }
                counterIcon.visibility = View.VISIBLE
                // Returning here keeps the icon visible; every other path falls through to hide
                // it.
                ImageLoader.getInstance().displayImage(user.name, counterIcon, badgeOptions!!)
                return
            }
            counterIcon.visibility = View.GONE
        } else {
            spannableStr.append(" ").append("0")
            counterCountView.text = spannableStr
            counterCountView.setBackgroundResource(normalBackground)
            counterIcon.visibility = View.GONE
        }
    }

    fun setCounterHeight(height: Int) {
        val layoutParams = counterCountView.layoutParams
        // Without layout params the height request is dropped.
        if (layoutParams != null) {
            layoutParams.height = height
            counterCountView.layoutParams = layoutParams
        }
    }

    /**
     * Sets the counter prefix to the given drawable.
     * @param width Width of the drawable bounds; its intrinsic size is used unless width and height are positive
     * @param height Height of the drawable bounds
     * @param drawableId Drawable resource ID
     */
    fun setCounterIcon(width: Int= Dimens.defaultSize, height: Int= Dimens.defaultSize, drawableId: Int = R.drawable.iguana_kroom_counter_icon) {
        // A null drawable leaves prefixText as it was.
        val drawable = MainApplication.context().getDrawable(drawableId)
        // Ensure drawable bounds match size
        if (width > 0 && height > 0) {
            drawable?.setBounds(0, 0, width, height)
        } else {
            drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
        drawable?.let { drawable ->
            prefixText = SpannableStringBuilder.valueOf(StringDecoder.decode("Cw==="))
            val span = CachedImageSpan(drawable, "$drawableId")
            prefixText.setSpan(span, 0, prefixText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    fun scheduleSvgaHide() {
        // Each call posts one more run after 1500 ms; clearSvga removes every pending post of this
        // task at once.
        svgaView.postDelayed(hideSvgaTask, 1500L)
    }

    fun hideUserAvatar() {
        val imageView = userAvatarView
        // The listener is dropped before release so a completion callback from loadSvga cannot
        // reload the frame onto a hidden view.
        imageView.setListener(null)
        imageView.release()
        imageView.visibility = View.GONE
    }

    /**
     * Picks one source in priority order: a bundled asset when the user is in seatQueueState, then
     * a non-empty magic effect (looped once with repeat when magicInfo.repeat is true), then
     * frameUrl, and otherwise hides the view. A null user also hides it.
     */
    fun loadAvatarFrame(user: GiftUser?) {
        if (user != null) {
            val avatarFrame: String? = user.extra.frameUrl
            val magicInfo = RoomController.getInstance().getMagicInfo(user.userId)
            val muted = RoomController.getInstance().seatQueueState.contains(user.userId)
            if (muted) {
                loadSvga(ResourceSource.ASSETS.resolve(StringDecoder.decode("GgYeTwcRPl0EExhcCAxbCB4AcRkGFhwMREcOBQBAEysPHAgISzYDFksXABEWABlaRwMXSRM==")), -1, false)
            } else {
                if (!MagicInfo.isEmpty(magicInfo)) {
                    loadSvga(magicInfo.effect.url,
                        if (magicInfo.repeat) 1 else -1, magicInfo.repeat)
                } else if (TextUtils.isEmpty(avatarFrame)) {
                    hideUserAvatar()
                } else {
                    loadSvga(avatarFrame, -1, false)
                }
            }
        }else hideUserAvatar()

    }

    /**
     * Picks tags[continuityId] when that index is below the tag count and tags[0] otherwise; for
     * example, with 3 tags, continuityId 2 uses tags[2] and continuityId 5 uses tags[0]. It plays
     * only for the user now on this seat. When the effect completes, an enabled gift loads the
     * built URL into svgaView and fetches its bitmap for AvatarBitmapTarget, which posts the
     * message and schedules the hide; a disabled gift just clears the effect.
     */
    fun playSvgaGift(userId: Int, data: BaseGiftInfo?, continuityId: Int) {
        val view = svgaView
        try {
            if (data?.tags == null || data.tags.isEmpty()) return
            var tag = data.tags[0]
            if (continuityId < data.tags.size) tag = data.tags[continuityId]
            if (TextUtils.isEmpty(tag)) return
            val currentUser = seatUser
            if (currentUser == null || currentUser.userId != userId) return
            clearSvga()
            view.visibility = View.VISIBLE
            view.setListener(object : Callback3 {
                override fun onStart() {}

                override fun onComplete() {
                    svgaView.setListener(null)
                    if (data.enabled) {
                        loadBitmap()
                    } else {
                        clearSvga()
                    }
                }

                private fun loadBitmap() {
                    val url = ImageUrlBuilder.build(data.url, data.author, continuityId)
                    svgaView.load(url)
                    ImageLoader.getInstance().loadBitmapAsync(
                        url,
                        imageOptions,
                        AvatarBitmapTarget(this@SeatViewHolder, url, currentUser)
                    )
                }
            })
            // The listener is set before the view is bound to the gift and tag, so it is already
            // in place when the view runs.
            ImageUrlBuilder.bind(view, data, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



    /**
     * Reports the avatar's screen x, y and width to the callback only when the avatar is measured,
     * lies at a positive screen position and belongs to userId. In every other case it returns
     * without any callback.
     */
    fun reportGiftPosition(userId: Int, giftBean: TimeSource2, callback: GiftPositionCallback?) {
        val seat = avatarView
        val height = seat.measuredHeight
        val width = seat.measuredWidth
        val position = IntArray(2)
        seat.getLocationOnScreen(position)
        if (width <= 0 || height <= 0 || position[0] <= 0 || position[1] <= 0) return
        val sysUser = seatUser ?: return
        if (sysUser.userId != userId) return
        if (callback != null) {
            callback.onGiftPosition(giftBean, position[0], position[1], width)
        }
    }

    // Adds both fade delays to the given duration and logs the total
    fun computeTotalDelay(giftAnimDuration: Long): Long {
        // For example, a 1000 ms animation gives 300 + 400 + 1000 = 1700 ms.
        val total = fadeInDelay + fadeOutDelay + giftAnimDuration
        logDelay(total)
        return total
    }

    fun logDelay(total: Long) {
        // The total is written to the info log through android.util.Log.
        Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.decodeWithArg("IyAsayQRE0VPHR4GAAVPNlNQCEM==", total))
    }
}
