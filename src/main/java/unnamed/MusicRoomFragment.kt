package unnamed

import android.os.Parcelable
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import selraren.greater.presponse.documents.rotating.finders.GuildavinteractivegameviewprotocolView
import selraren.greater.presponse.pennyweight.scrollable.entityvideo.AnimPlayer
import selraren.greater.safely.Strategycentertadvappinfo
import sak.ipa.rty.R
import selsavex.SelsaVex

class MusicRoomFragment : BaseRoomFragment() {

    /**
     * The holder that the room's gift queue hands each queued effect's state to, made on first
     * use; it keeps the last state it was handed.
     */
    private val emojiPresenterLazy = lazy {
        object : StateHolder {
            private var state: Parcelable? = null

            override fun setState(self: Parcelable?) {
                state = self
            }

            override fun getState(): Parcelable? = state
        }
    }

    companion object {
        @JvmStatic
        fun getEmojiPresenterOf(fragment: MusicRoomFragment): StateHolder = fragment.emojiPresenterLazy.value
    }

    class LoadingTextBinder : TextStyler {
        override fun applyText(startView: TextView, endView: TextView) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            startView.text = ResourceUtils.getString(R.string.iguana_hold_on)
            endView.text = ResourceUtils.getString(R.string.iguana_start)
        }
    }


    /**
     * 播放礼物动画
     */
    private suspend fun dealGiftAni(
        scope: CoroutineScope,
        fromUser: GiftUser?,
        toUser: GiftUser?,
        gift: TimeSource2,
        activity: FragmentActivity,
        count: Int
    ) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe

        if (!isActive()) return

        // False when fromUser is null, so gifts with no known sender count as someone else's.
        val selfGift = fromUser?.userId == Strategycentertadvappinfo.getInstance().userId
        if (selfGift && toUser != null && toUser.userId > 0) {
            showRoomAt(toUser.userId)
        }
        // Self-sent gifts in mode 1 take a single queued entry whose callback gets a trailing 0.
        // runReset sets mode to 0 before replaying, so the replay goes down the other branch and
        // cannot loop back here.
        if (gift.mode == 1 && selfGift) {
            var imageConfig2 = ImageConfig2()
            imageConfig2.index = 1
            imageConfig2.label = StringResolver.decode("GgYeTwcRPl0EExhcCAxbCB4AcRkGFhwMREcOBQBAEysVBgIAVzYXCEgGWgoFBgo==")
            val detailMap = HashMap<String?, AnimPlayer.ImageInfo?>()
            imageConfig2.detailMap = detailMap
            detailMap[StringResolver.decode("FAgNWg===")] = AnimPlayer.ImageInfo(gift.getUrl())
            imageConfig2.callback = ResourceSource(gift, this, fromUser, toUser, count, 0)
            getRoomViewModelOf(this).enqueueGiftWithCallback(getEmojiPresenterOf(this), imageConfig2)
        } else {
            // The preference is read off the main thread. A true result hides effects for gifts
            // sent by others, while the user's own gifts always show.
            val isHideGift = withContext(CoroutineDispatchers.dispatcher()) {
                UserPrefs.holder.get().isGiftEffectEnabled()
            }
            val isShowGift = selfGift || !isHideGift
            if (isShowGift && !Formatter.isEmpty(gift.effectUrl) && gift.effectScale > 0) {
                // The overlay is created lazily and only while the fragment is still active, so a
                // detached fragment never builds a view.
                if (getSeatsHolderOf(this) == null && isActive()) {
                    setSeatsHolder(this, GiftAnimationOverlay(activity))
                }
                getSeatsHolderOf(this)?.showGift(gift)
            }
            if (!Formatter.isEmpty(gift.getLabel()) && isShowGift) {
                val imageConfig2 = ImageConfig2()
                val giftExtras = gift.extras
                if (giftExtras != null) {
                    imageConfig2.gradientMap = giftExtras.gradientMap
                    imageConfig2.detailMap = giftExtras.detailMap
                }

                // Kind 4 moves the label into the config and blanks it on the gift, so a replay of
                // the same gift skips this label branch. The early return also skips the fallback
                // label, dialog and gift-move steps.
                if (gift.kind == 4) {
                    imageConfig2.callback = ResourceSource(gift, this, fromUser, toUser, count, 1)
                    imageConfig2.label = gift.getLabel()
                    gift.setLabel("")
                    for (i in 0 until count) {
                        getRoomViewModelOf(this).enqueueGift(getEmojiPresenterOf(this), imageConfig2)
                    }
                    return
                } else {
                    when (gift.displayType) {
                        3 -> {
                            // Display type 3 is queued once after 1.5 s, whatever the count. It
                            // runs in the caller's scope, so it is dropped if that scope is
                            // cancelled first.
                            scope.launch {
                                delay(1500L)
                                imageConfig2.label = gift.getLabel()
                                getRoomViewModelOf(this@MusicRoomFragment).enqueueGift(getEmojiPresenterOf(this@MusicRoomFragment), imageConfig2)
                            }
                        }

                        else -> {
                            // The same config instance is enqueued count times. A count of zero or
                            // less queues nothing.
                            for (i in 0 until count) {
                                when (gift.kind) {
                                    10000 -> {
                                        imageConfig2.index = 10000
                                        imageConfig2.actionMap = gift.actionMap
                                        imageConfig2.label = gift.getLabel()
                                        getRoomViewModelOf(this).enqueueGiftWithCallback(getEmojiPresenterOf(this), imageConfig2)
                                    }

                                    else -> {
                                        imageConfig2.label = gift.getLabel()
                                        getRoomViewModelOf(this).enqueueGift(getEmojiPresenterOf(this), imageConfig2)
                                    }
                                }
                            }
                        }
                    }
                }
            }

            if (!Formatter.isEmpty(gift.fallbackLabel) && isShowGift) {
                val imageConfig2 = ImageConfig2()
                val giftExtras = gift.extras
                if (giftExtras != null) {
                    imageConfig2.gradientMap = giftExtras.gradientMap
                    imageConfig2.detailMap = giftExtras.detailMap
                }
                imageConfig2.label = gift.fallbackLabel
                getRoomViewModelOf(this).enqueueGift(getEmojiPresenterOf(this), imageConfig2)
            }

            // 收礼人是当前用户时弹出提示
            if (gift.displayType == 4
                && toUser != null && toUser.userId == Strategycentertadvappinfo.getInstance().userId
            ) {
                GiftReceivedDialog.show(fromUser, gift, count, activity.supportFragmentManager)
            }
            // Kind 4 never reaches this point, so the radio popup branch is taken only for flag 1.
            if (gift.kind != 4 && gift.getFlag() != 1) {
                initGiftViewOf(this)
                getGiftViewOf(this)?.let {
                    // A missing sender or receiver returns from the whole method, so the type-3
                    // finish call below is skipped too.
                    fromUser ?: return
                    toUser ?: return
                    it.sendGiftMove(gift, fromUser, toUser)
                }
            } else {
                getRadioPopupOf(this)?.playGift(fromUser, toUser, gift, count)
            }
            if (gift.displayType == 3) {
                getRadioPopupOf(this)?.playGiftFinish(fromUser, toUser, gift, count)
            }
        }
    }

    //火箭
    private suspend fun onRocketResult(result: ResultCodes.Result?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe

        // A rocket task is queued only when this preference is false. A null result queues
        // nothing.
        val rocketEnabled = withContext(CoroutineDispatchers.dispatcher()) {
            UserPrefs.holder.get().isRocketEnabled()
        }
        if (!rocketEnabled) {
            result?.let {
                val requestTask = RequestTask(requireActivity(), it)
                getRoomViewModelOf(this).enqueueTask(requestTask)
            }
        }
    }

    /**
     * 用户进入房间
     */
    private suspend fun roomUserAdd(clickEvent: GuildavinteractivegameviewprotocolView.ClickEvent?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe

        clickEvent ?: return
        initVehicleViewOf(this)
        // Stops when the vehicle view could not be created.
        getVehicleViewOf(this) ?: return
        val isUserAddEnabled = withContext(CoroutineDispatchers.dispatcher()) {
            UserPrefs.holder.get().isUserAddEnabled()
        }
        // The user's own entry is always shown, whatever the preference says.
        if (!isUserAddEnabled || clickEvent.getUserId() == Strategycentertadvappinfo.getInstance().userId) {
            getVehicleViewOf(this)?.showUserAdd(clickEvent)
        }
    }

    //获取关注设置
    private suspend fun followFlag(): Boolean {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe

        return withContext(CoroutineDispatchers.dispatcher()) {
            UserPrefs.holder.get().isFollowEnabled()
        }
    }

    /** Plays a gift's effects in the room, tied to this screen's lifecycle. */
    fun playGift(fromUser: GiftUser?, toUser: GiftUser?, gift: TimeSource2, count: Int) {
        val activity = activity ?: return
        lifecycleScope.launch { dealGiftAni(this, fromUser, toUser, gift, activity, count) }
    }

    /**
     * 重置并获取弹窗助手
     */
    object ManagerProvider : () -> RoomDialogManager {
        override fun invoke(): RoomDialogManager {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe

            return obtainManager()
        }

        fun obtainManager(): RoomDialogManager {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe

            // The old instance is released first, so every call returns a fresh manager.
            RoomDialogManager.releaseInstance()

            return RoomDialogManager.getInstance()
        }
    }


    /**
     * 礼物队列动画的回调处理
     */
    object GiftAniCoroutine {
        fun runReset(gift: TimeSource2, fragment: MusicRoomFragment, fromUser: GiftUser?, toUser: GiftUser?, count: Int) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe

            gift.mode = 0
            fragment.playGift(fromUser, toUser, gift, count)
        }

        fun runClear(gift: TimeSource2, fragment: MusicRoomFragment, fromUser: GiftUser?, toUser: GiftUser?, count: Int) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe

            // The label is cleared before replaying so the replay does not queue the label
            // animation again.
            gift.setLabel("")
            fragment.playGift(fromUser, toUser, gift, count)
            RoomController.getInstance().showGiftEffect(gift)
        }

    }


    /**
     * What a queued gift effect runs when it ends: mode 0 replays the gift in its plain mode, any
     * other mode replays it without its label.
     */
    class ResourceSource(
        private val gift: TimeSource2,
        private val fragment: MusicRoomFragment,
        private val fromUser: GiftUser?,
        private val toUser: GiftUser?,
        private val count: Int,
        private val mode: Int
    ) : () -> Unit {
        override fun invoke() {
            if (mode == 0) {
                GiftAniCoroutine.runReset(gift, fragment, fromUser, toUser, count)
            } else {
                GiftAniCoroutine.runClear(gift, fragment, fromUser, toUser, count)
            }
        }
    }


    /**
     * 弹窗确认/取消回调
     */
    class HistoryLoadCallback(private val page: Int, private val fragment: MusicRoomFragment) : RoomCallback {
        override fun onConfirm() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe

            // The page number is sent as a string. Results and errors are ignored by the adapter.
            HttpClient2.send(RoomApi.createRequest(RoomController.getInstance().roomId, page.toString()), MessageSendAdapter())
        }

        override fun onCancel() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe

            fragment.showActivityNoticeGuide()
        }

        class MessageSendAdapter : ResponseConverter<ApiResponse<Any?>>() {
            override fun onMessageResult(i: Int, apiResponse: ApiResponse<Any?>, id: Int, t: Any?) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            }

            override fun onMessageError(i: Int, text: String, id: Int, t: Any?) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            }
        }

    }
}
