/*
 * Hosts a voice-room screen: it inflates the radio layout, binds a RoomSeatController to it and
 * forwards room callbacks (seats, volumes, ranks, messages, mentions) from ActionRouter to that
 * controller. Gift effects go through playGift into dealGiftAni, which splits them between the
 * room view model's queue, a seat overlay, the gift view and the radio popup. Some queued effects
 * call back through ResourceSource, which replays the gift for a second pass. Lifecycle order
 * matters: onViewCreated registers the dialog host, the page, the event subscriptions and the
 * router listener, and onDestroyView undoes each of them before destroying the seat screen.
 */
package unnamed

import android.os.Bundle
import android.util.SparseArray
import android.text.TextUtils
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import selraren.greater.presponse.documents.rotating.finders.GuildavinteractivegameviewprotocolView
import selraren.greater.presponse.pennyweight.scrollable.ContactsencryptdataView
import selraren.greater.presponse.pennyweight.scrollable.entityvideo.AnimPlayer
import selraren.greater.presponse.pennyweight.scrollable.want.PopupBuilder
import selraren.greater.presponse.pennyweight.scrollable.want.PopupManager
import selraren.greater.safely.Strategycentertadvappinfo
import selraren.greater.safely.inroom.category.EmojiviewmodelActivity
import selraren.greater.safely.keypath.ShortcutoverlayviewView
import sak.ipa.rty.R
import selsavex.SelsaVex
import org.json.JSONObject
import java.util.concurrent.ThreadLocalRandom

class MusicRoomFragment : BaseRoomFragment(), ChatContext, RoomDialogManager.Host, EventDispatcher.Listener,
    RoomPageManager.Page, RoomPageManager.GiftHandler {
    /**
     * Root view returned by onCreateView; the delayed dismissal of the top notice is posted on it.
     */
    private var rootView: View? = null
    /**
     * Container found in onViewCreated; bindRoomLayout does nothing while it is null, and
     * onLayoutInflated then skips adding the view.
     */
    private var containerLayout: ConstraintLayout? = null
    /** The room's seat screen, bound to the room layout; null until one is bound. */
    private var roomView: RoomSeatController? = null
    /**
     * Game banner made once by onExtras, under a lock on this fragment, then reused.
     */
    private var pendingPopup: GameInviteBanner? = null
    /** The last gift send that asked for the continuous-send button (event -622), replayed by a tap on it. */
    private var pendingEvent: PendingGiftRequest? = null
    /**
     * Tapping it replays pendingEvent; opening the gift panel or releasing the room cancels its
     * animation.
     */
    private var continuousButton: ShortcutoverlayviewView? = null
    /**
     * Resource id of the layout currently expected; -1 until bindRoomLayout runs, and
     * onLayoutInflated ignores any inflation whose id differs.
     */
    private var layoutId = -1
    /**
     * The top activity notice while it shows; its dismiss listener sets this back to null.
     */
    private var topNotice: PopupManager? = null
    /**
     * Made at most once by bindRoomLayout and kept across rebinds; the gift paths read it through
     * getRadioPopupOf.
     */
    private var radioPopup: GiftGroupPopup? = null
    /**
     * Router captured when the fragment is built; listener registration, seat data, messages and
     * exit all go through this one reference.
     */
    private val gameManager = ActionRouter.get()
    /**
     * The manager is taken on the first dialogManager() call and kept for the fragment's life,
     * even if the shared instance is later replaced.
     */
    private val presenterLazy = lazy { RoomDialogManager.getInstance() }
    /**
     * URL waiting to be opened once the room allows it; cleared when the delayed jump consumes it.
     */
    private var jumpUrl: String? = null
    /**
     * Ratio sent along with a web jumpUrl.
     */
    private var jumpOffset = 0f

    /**
     * The holder that the room's gift queue hands each queued effect's state to, made on first
     * use; it keeps the last state it was handed.
     */
    private val emojiPresenterLazy = lazy {
        // Single-slot holder: each setState replaces the previous value, so only the latest state
        // survives.
        object : StateHolder {
            private var state: Parcelable? = null

            override fun setState(self: Parcelable?) {
                state = self
            }

            override fun getState(): Parcelable? = state
        }
    }

    companion object {
        /**
         * Reading the lazy value creates the holder on the first call, so every caller shares one
         * instance per fragment.
         */
        @JvmStatic
        fun getEmojiPresenterOf(fragment: MusicRoomFragment): StateHolder = fragment.emojiPresenterLazy.value

        /** The radio room's gift popup, once the radio layout has made it; null before. */
        @JvmStatic
        fun getRadioPopupOf(fragment: MusicRoomFragment): GiftGroupPopup? = fragment.radioPopup

        /** Bundle keys of the room events (6601) posted for this screen; chosen here, read by our own code. */
        const val KEY_COUNT = "iguana_count"
        const val KEY_UID = "iguana_uid"
    }

    /**
     * Fills a pair of labels: the start view gets the hold-on text and the end view gets the start
     * text.
     */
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

        // Stops when the screen is no longer active, before any view or overlay is touched.
        if (!isActive()) return

        val selfGift = fromUser?.userId == Strategycentertadvappinfo.getInstance().userId
        // Only the sender's own client scrolls to the receiver's seat, and only when the receiver
        // id is positive.
        if (selfGift && toUser != null && toUser.userId > 0) {
            showRoomAt(toUser.userId)
        }
        // First pass of a mode-1 gift sent by this user: one queued effect with a callback. When
        // it ends, ResourceSource (mode 0) resets gift.mode to 0 and calls playGift again, so the
        // second pass takes the else branch and plays the remaining effects.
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
            // The preference is read on the CoroutineDispatchers dispatcher, and the code resumes
            // on the caller's context with the result.
            val isHideGift = withContext(CoroutineDispatchers.dispatcher()) {
                UserPrefs.holder.get().isGiftEffectEnabled()
            }
            // Effects always show for the sender's own gifts; for other users' gifts they show
            // only when isGiftEffectEnabled() returned false.
            val isShowGift = selfGift || !isHideGift
            // The seat overlay needs both an effect URL and a positive scale.
            if (isShowGift && !Formatter.isEmpty(gift.effectUrl) && gift.effectScale > 0) {
                // The overlay is created once, and only while the screen is active; later gifts
                // reuse it.
                if (getSeatsHolderOf(this) == null && isActive()) {
                    setSeatsHolder(this, GiftAnimationOverlay(activity))
                }
                getSeatsHolderOf(this)?.showGift(gift)
            }
            // The label effect queues in one of four ways: kind 4, display type 3, kind 10000 and
            // every other kind.
            if (!Formatter.isEmpty(gift.getLabel()) && isShowGift) {
                val imageConfig2 = ImageConfig2()
                val giftExtras = gift.extras
                // Without extras, the config keeps its defaults for the gradient and detail maps.
                if (giftExtras != null) {
                    imageConfig2.gradientMap = giftExtras.gradientMap
                    imageConfig2.detailMap = giftExtras.detailMap
                }

                // Kind 4 moves the label into the config and clears it on the gift, so the replay
                // from ResourceSource (mode 1) finds an empty label and skips this block. The same
                // config is queued count times, e.g. count 3 gives three enqueues. The return
                // skips the fallback label, the received dialog, the gift view and the radio
                // popup.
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
                            // Display type 3 queues one effect, not count effects, 1500 ms later
                            // on the passed scope; the label is read when the delay ends, not when
                            // the launch is made.
                            scope.launch {
                                delay(1500L)
                                imageConfig2.label = gift.getLabel()
                                getRoomViewModelOf(this@MusicRoomFragment).enqueueGift(getEmojiPresenterOf(this@MusicRoomFragment), imageConfig2)
                            }
                        }

                        else -> {
                            // Each of the count iterations queues the same config object again.
                            for (i in 0 until count) {
                                when (gift.kind) {
                                    // Kind 10000 carries the gift's action map with index 10000
                                    // and queues with a callback; other kinds use the plain queue.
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

            // The fallback label queues exactly one effect in a fresh config, whatever the count
            // and whether the main label queued anything.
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
                // Shown on the receiver's own client only, through the activity's fragment
                // manager.
                GiftReceivedDialog.show(fromUser, gift, count, activity.supportFragmentManager)
            }
            // Gifts other than kind 4 whose flag is not 1 fly from sender to receiver in the gift
            // view; the rest go to the radio popup, which is skipped while the radio layout has
            // not made it.
            if (gift.kind != 4 && gift.getFlag() != 1) {
                initGiftViewOf(this)
                getGiftViewOf(this)?.let {
                    // These returns leave dealGiftAni itself, not just the let block, so a null
                    // sender or receiver also skips the display type 3 finish below.
                    fromUser ?: return
                    toUser ?: return
                    it.sendGiftMove(gift, fromUser, toUser)
                }
            } else {
                getRadioPopupOf(this)?.playGift(fromUser, toUser, gift, count)
            }
            // Display type 3 also tells the radio popup that the gift finished, after whichever
            // branch ran above.
            if (gift.displayType == 3) {
                getRadioPopupOf(this)?.playGiftFinish(fromUser, toUser, gift, count)
            }
        }
    }

    //火箭
    private suspend fun onRocketResult(result: ResultCodes.Result?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe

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

        // A null event, or a vehicle view still missing after init, ends the call before the
        // preference is read.
        clickEvent ?: return
        initVehicleViewOf(this)
        getVehicleViewOf(this) ?: return
        val isUserAddEnabled = withContext(CoroutineDispatchers.dispatcher()) {
            UserPrefs.holder.get().isUserAddEnabled()
        }
        // The entrance banner always shows for the user's own entrance; for other users it shows
        // only when isUserAddEnabled() returned false.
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

    /** Brings the seat of the user with uid into view in the seat list, when he sits on one. */
    private fun showRoomAt(uid: Int) {
        // Nothing scrolls when the current view has no seat list.
        val seats = view?.findViewById<View>(R.id.iguana_rv_seats) as? RecyclerView ?: return
        // The index in the router's mic list is used as the adapter position, so the seat list
        // must follow the mic list's order; no match gives -1 and no scroll.
        val index = ActionRouter.get().getMicList().indexOfFirst { it.getItem()?.getUid() == uid }
        if (index >= 0) seats.smoothScrollToPosition(index)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Inflated with attachToRoot false, because the fragment framework attaches the returned
        // view itself.
        rootView = inflater.inflate(
            R.layout.iguana_activity_music_room,
            container, false
        )
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.onViewCreated(view, savedInstanceState)
        // The room's dialogs take their activity from this screen while it is shown.
        dialogManager().setHost(this)
        RoomPageManager.getInstance().page = this
        // The three codes subscribed here are exactly the ones onEvent handles.
        EventDispatcher.getInstance().subscribe(this, -622, 3203, 3103)
        containerLayout = view.findViewById(R.id.iguana_fragmentContainer)
        val button = view.findViewById<ShortcutoverlayviewView>(R.id.iguana_iv_continuous)
        continuousButton = button
        // Each tap restarts the button's animation and replays the stored request.
        button?.setOnClickListener {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            continuousButton?.startAnimation()
            resendPendingEvent()
        }
        gameManager.addListener(this)
        // When the router already reports a room, the layout is bound right away.
        if (gameManager.isInRoom()) {
            bindRoomLayout()
        }
    }

    /**
     * Inflates the room's radio layout off the main thread, then binds a seat screen to it (the
     * piece's onGameStarted for a room whose layout is not bound yet).
     */
    private fun bindRoomLayout() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val container = containerLayout ?: return
        if (radioPopup == null) {
            radioPopup = GiftGroupPopup(container.context)
        }
        // layoutId is set before inflating so onLayoutInflated can match the callback's resource
        // id against it.
        layoutId = R.layout.iguana_kroom_radio_layout
        radioPopup?.inflate(R.layout.iguana_kroom_radio_layout, container) { view, resid, parent ->
            onLayoutInflated(view, resid, parent)
        }
    }

    private fun onLayoutInflated(view: View, resid: Int, parent: ViewGroup?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // A callback for another layout, or one arriving after the screen stopped being active, is
        // dropped.
        if (resid == layoutId && isActive()) {
            // The radio and the birthday radio screens are both RoomGameFragment, the one seat
            // screen there is.
            val controller: RoomSeatController = RoomGameFragment(this)
            val current = roomView
            // The previous seat screen is torn down, with its seat dialog and seat menu, before
            // the new one is set, so only one controller receives the forwarded callbacks.
            if (current != null) {
                RoomDialogManager.getInstance().dismissSeatDialog()
                RoomDialogManager.getInstance().dismissSeatMenu()
                current.destroy()
                roomView = null
            }
            val container = containerLayout
            if (container != null) {
                // Pinned to the container's top and start. Index 1 puts it above the first child,
                // so the container must already hold at least one child.
                val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
                params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                container.addView(view, 1, params)
            }
            // The controller is initialised on the inflated view even when the container was null
            // and the view was not added.
            controller.init(view as ViewGroup)
            roomView = controller
            // The router is told only after roomView is set, so callbacks it triggers reach the
            // new controller.
            ActionRouter.get().onRoomViewAttached()
        }
    }

    override fun onRoomInfoChanged(room: VideoInfo?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // A null room is ignored rather than passed on.
        if (room != null) {
            roomView?.onRoomInfoChanged(room)
        }
    }

    /** A message joined the room's list (RoomController.postMessage): the seat screen's message list shows it. */
    override fun onMenuItemChanged(data: MenuItemData?, seatData: Boolean) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        roomView?.onMenuItemChanged(data, seatData)
    }

    /** The seat screen attaches the room's play (RoomGameFragment.bindPresenter). */
    override fun onPlayPresenterChanged(presenter: ChatPresenter<*>?) {
        roomView?.bindPresenter(presenter)
    }

    /** The seat screen shows the room's seats: the mic list, the seat mode, the counters and the seat count. */
    override fun onSeatsChanged() {
        roomView?.updateSeatList(gameManager.getMicList(), gameManager.seatMode, gameManager.seatCounters, gameManager.seatCount)
    }

    override fun onVolumeChanged(seat: Int, volumes: SparseArray<SeatConfig>?, flag: Boolean) {
        roomView?.onVolumeChanged(seat, volumes, flag)
    }

    override fun onRankChanged(room: VideoInfo?, list: List<GiftUser>?, total: Int) {
        roomView?.onRankChanged(room, list, total)
    }

    override fun updateWaitingQueue(list: List<GiftUser>?, count: Int) {
        roomView?.updateWaitingQueue(list, count)
    }

    override fun onEvent(event: EventDispatcher.Event) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        when (event.code) {
            -622 -> {
                // Any -622 event replaces the stored request; a payload of another type clears it
                // to null.
                val info = event.data as? PendingGiftRequest
                pendingEvent = info
                // The button animates only when a seat screen is bound and a request arrived.
                if (roomView != null && info != null) {
                    continuousButton?.startAnimation()
                }
            }
            3103 -> {
                // When handleError() reports true, the event stops here; otherwise a toast shows
                // only for cancelable events.
                if (event.handleError()) return
                if (event.cancelable) {
                    ToastHelper.showRes(activity, R.string.iguana_focus_success)
                }
            }
            3203 -> {
                // Same handling as 3103, with the unfollow text.
                if (event.handleError()) return
                if (event.cancelable) {
                    ToastHelper.showRes(activity, R.string.iguana_cancel_focus_success)
                }
            }
        }
    }

    override fun onResume() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.onResume()
        roomView?.onResume()
    }

    override fun onStop() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.onStop()
        roomView?.onStop()
        // Queued gift effects are dropped on every stop, and again in onDestroyView.
        getRoomViewModelOf(this).clearQueue()
    }

    override fun onDestroyView() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Subscriptions and listeners are removed first so no event reaches the seat screen while
        // it is destroyed; the super call comes last.
        EventDispatcher.getInstance().unsubscribe(this)
        gameManager.removeListener(this)
        getRoomViewModelOf(this).clearQueue()
        getVehicleViewOf(this)?.release()
        dialogManager().setHost(null)
        RoomPageManager.getInstance().page = null
        roomView?.destroy()
        super.onDestroyView()
    }

    /** The room page's gift taps on a seat (SeatViewHolder) come to this screen. */
    override fun giftHandler(): RoomPageManager.GiftHandler = this

    /**
     * A gift tap on a seat opens the panel for that seat's user id.
     */
    override fun sendGiftToSeat(view: View, userId: Int) = openGiftPanel(userId)

    /** Opens the gift panel for the user accountId; the continuous-send countdown stops. */
    fun openGiftPanel(accountId: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        continuousButton?.cancelAnimation()
        dialogManager().showGiftPanel(accountId)
    }

    /** The room session the dialogs call back is this screen. */
    override fun getRoomSession(): ChatContext? = this

    override fun sendMessage(str: String?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        gameManager.sendPlainMessage(str)
    }

    override fun getFragmentActivity(): FragmentActivity? = activity

    /** The leave was confirmed (or the user was put out): the room is left and the screen closes. */
    override fun onKicked() {
        dismissRoomAndFinish()
    }

    /** The user stayed in the room: the engine is given the microphone state the room holds again. */
    override fun onMicChanged() {
        gameManager.refreshUsers()
    }

    /**
     * Rebinds every row of the seat list; does nothing without a view or an adapter.
     */
    override fun refreshRoom() {
        (view?.findViewById<View>(R.id.iguana_rv_seats) as? RecyclerView)?.adapter?.notifyDataSetChanged()
    }

    /**
     * Called with null by the notice's dismiss listener.
     */
    fun setTopNotice(noticePopup: PopupManager?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        topNotice = noticePopup
    }

    /**
     * 显示顶部活动提示引导，5秒后自动关闭
     */
    fun showActivityNoticeGuide() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Any exception while building or showing the notice is swallowed, and no notice appears.
        try {
            // Both the router's config and the stored preference must allow the notice.
            if (ActionRouter.get().getConfig().isActNoticeEnabled() &&
                PreferenceStore.getInstance().shouldShowActNotice()
            ) {
                val builder = PopupBuilder()
                // Returns without a notice when the anchor view is missing from the current view.
                val contentView: View = view?.findViewById(R.id.iguana_ivTopActNotice) ?: return
                builder.setTargetView(contentView).setAlpha(0)
                    .setAutoDismiss(true).setOutsideTouchable(true)
                    .setOnVisibilityChangedListener(object : PopupBuilder.VisibilityListener {
                        override fun onShown() {
                            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                        }

                        override fun onDismiss() {
                            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                            setTopNotice(null)
                        }
                    })
                builder.addComponent(BirthdayTipsItem())
                val showMgr = builder.create()
                val context = activity
                if (context != null) {
                    // The popup shows only while the screen is active; the 5000 ms dismiss is
                    // posted on the root view whenever an activity exists.
                    if (isActive()) {
                        showMgr.show(context)
                        topNotice = showMgr
                    }
                    rootView?.postDelayed({
                        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                        topNotice?.dismiss()
                    }, 5000L)
                }
            }
        } catch (ignore: Exception) {
        }
    }

    /**
     * Single access point to the cached manager from presenterLazy.
     */
    private fun dialogManager(): RoomDialogManager {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return presenterLazy.value
    }

    /**
     * Order matters: leave the room, close the dialogs, hide the floating room, then finish.
     */
    private fun dismissRoomAndFinish() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val reason = StringResolver.decode("FwQYWhsfGHwdGxQ==")
        // exitRoom gets a fixed reason string before the dialogs, the floating room and the screen
        // are closed.
        gameManager.exitRoom(reason)
        dialogManager().destroy()
        FloatRoomManager.getInstance().dismiss()
        finish()
    }

    private fun jumpAppUrl() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val url = jumpUrl
        // Nothing is scheduled for a null or blank url, or before the router reports the room
        // entered.
        if (!url.isNullOrBlank()) {
            if (!ActionRouter.get().isEntered()) {
                return
            }
            // 延迟2秒后再跳转
            lifecycleScope.launch(Dispatchers.Main) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                delay(2000L)
                // jumpUrl is read again after the 2000 ms delay, so a setJumpUrl call during the
                // wait replaces the target, and a url already consumed is not opened twice.
                val pending = jumpUrl
                if (!pending.isNullOrBlank()) {
                    if (!ActionRouter.get().isInRoom()) {
                        return@launch
                    }
                    val target = jumpUrl
                    // Cleared before the checks below, so the url is used once even when those
                    // checks fail.
                    jumpUrl = null
                    if (activity != null && isActive() && !TextUtils.isEmpty(target)) {
                        if (StringFormatter.isWebUrl(target)) {
                            val bundle = Bundle()
                            bundle.putString(ContactsencryptdataView.UrlKey, target)
                            // jumpOffset is passed unchanged as the web panel's ratio. Non-http
                            // targets ignore it and go through ActivityRouter.
                            bundle.putFloat(ContactsencryptdataView.RatioKey, jumpOffset)
                            RoomDialogManager.getInstance().openPalert(bundle)
                        } else {
                            // Opened with the fragment's context.
                            ActivityRouter.openUrl(context, target)
                        }
                    }
                }
            }
        }
    }

    fun handleBack() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Outside a room the screen closes at once; inside a room, the exit dialog decides.
        if (!gameManager.isInRoom()) {
            dismissRoomAndFinish()
            return
        }
        dialogManager().showRoomExitDialog()
    }

    fun minimize() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        dialogManager().minimizeRoom()
    }

    fun setJumpUrl(url: String?, offset: Float) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Both values are stored before jumpAppUrl reads them.
        jumpUrl = url
        jumpOffset = offset
        jumpAppUrl()
    }

    /**
     * This tears down the room's dialogs and the gift and entrance overlays, and empties the gift
     * queue.
     */
    @Synchronized
    fun releaseRoom() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Synchronized on the fragment, so two releases on different threads do not interleave.
        continuousButton?.cancelAnimation()
        dialogManager().dismissAll()
        getGiftViewOf(this)?.clearAll()
        getSeatsHolderOf(this)?.let { GiftAnimationOverlay.detachOverlay(it) }
        getRoomViewModelOf(this).clearQueue()
        getVehicleViewOf(this)?.release()
        // The listener is removed while the seat screen releases and added back only when a seat
        // screen is bound; with none bound, the fragment stays unregistered.
        gameManager.removeListener(this)
        roomView?.release()
        if (roomView != null) {
            gameManager.addListener(this)
        }
    }

    /** Plays a gift's effects in the room, tied to this screen's lifecycle. */
    fun playGift(fromUser: GiftUser?, toUser: GiftUser?, gift: TimeSource2, count: Int) {
        // Without an attached activity, the gift is dropped.
        val activity = activity ?: return
        // The coroutine runs in lifecycleScope and is cancelled with it; dealGiftAni also uses
        // this scope for its delayed label.
        lifecycleScope.launch { dealGiftAni(this, fromUser, toUser, gift, activity, count) }
    }

    /** Replays the last continuous-send gift: the same gift and count to the same users, as the gift dialog sent it. */
    open fun resendPendingEvent() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        pendingEvent?.let {
            // Nothing is sent without a gift or a user list.
            val gift = it.gift ?: return
            // Uids are joined with commas, e.g. users 12 and 34 give "12,34".
            val ids = (it.users ?: return).joinToString(",") { user -> user.getUid().toString() }
            // The backpack flag is 1 when the gift still has backpack items, and backpackCount
            // itself is passed too; allSelect becomes 1 or 0.
            RoomActions.sendGiftBatch(ids, gift.giftId, if (gift.backpackCount > 0) 1 else 0, it.count,
                gift.backpackCount, 0, 0, if (it.allSelect) 1 else 0, it.extras)
        }
    }

    /** A game launched in mode 4 opens here, in the game banner over the room, instead of its own screen. */
    override fun onExtras(code: Int, data: Bundle?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // A null bundle or limited mode ignores the request, and so does a host that is not an
        // EmojiviewmodelActivity.
        if (data == null || Strategycentertadvappinfo.isLimitedMode()) return
        val host = activity as? EmojiviewmodelActivity ?: return
        // The lock means only one banner is created even when calls race; the show itself runs
        // outside the lock.
        synchronized(this) {
            if (pendingPopup == null) {
                pendingPopup = GameInviteBanner(host)
            }
        }
        val root: FrameLayout = host.window?.findViewById(android.R.id.content) ?: return
        // The room's other dialogs are dismissed before the banner shows over the window's content
        // view.
        RoomDialogManager.getInstance().dismissAll()
        pendingPopup?.showBannerDelayed(root, code, data)
    }

    /**
     * The position is random in [0, randomCount) when random is set and the count is positive,
     * else 0. This always returns true, even for a null config.
     */
    override fun sendEmoji(groupId: String?, config: ConfigData?): Boolean {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (config != null) {
            val json = JSONObject()
            var position = 0
            // If a put throws, the stack trace is printed and the JSON keeps the fields set before
            // the failure; it is still sent.
            try {
                json.put(StringResolver.decode("HggIawQfC0cmDQkW="), config.id)
                json.put(StringResolver.decode("FgwERAA3E0EHBDAX="), groupId)
                if (config.random && config.randomCount > 0) {
                    // For example, a randomCount of 6 gives a position from 0 to 5; the same
                    // position goes into the message and onto the local seat.
                    position = ThreadLocalRandom.current().nextInt(config.randomCount)
                }
                json.put(StringResolver.decode("EgIfRwYeE0sBARUH="), position)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The send runs off the calling thread through TaskExecutor.
            TaskExecutor.execute {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                // json.toString() runs on the executor thread, after all the fields have been put.
                gameManager.sendMessageInternal(0, json.toString(), MessageTypes.EMOJI, null, false, false)
            }
            // The face plays on the sender's own seat at once, without waiting for the send.
            roomView?.showEmoji(Strategycentertadvappinfo.getInstance().userId, config, position)
        }
        return true
    }

    /** A user entered the room: his entrance banner shows. */
    override fun onGuildEvent(event: GuildavinteractivegameviewprotocolView.ClickEvent?) {
        // Runs in lifecycleScope because roomUserAdd suspends to read the preference.
        lifecycleScope.launch { roomUserAdd(event) }
    }

    /**
     * An effect to play over the room. Effects are dropped while the screen is not in front;
     * updated queues it behind the others, else it plays next.
     */
    override fun onItemUpdated(item: ImageConfig2?, updated: Boolean) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (isForeground() && item != null) {
            if (updated) {
                getRoomViewModelOf(this).enqueueGift(getEmojiPresenterOf(this), item)
            } else {
                getRoomViewModelOf(this).enqueueGiftWithCallback(getEmojiPresenterOf(this), item)
            }
        }
    }

    override fun reloadMessages() {
        // Hands the router's full message list to the seat screen.
        roomView?.onMessagesChanged(gameManager.messages, false)
    }

    /** The seat screen shows a copy of the room's messages, so one changed message is shown by showing them anew. */
    override fun refreshMessage(index: Int) {
        reloadMessages()
    }

    /** The seat screen opens its text input with the mention (onMention). */
    /** The seat screen opens its text input with the mention. */
    override fun onMention(info: AitInfo?, type: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        roomView?.onMention(info, type)
    }

    // ChatContext's list-screen calls, which nothing makes on the room screen.
    override fun showView(view: View?) {}
    override fun showViewState(holder: ItemHolder?) {}
    override fun showMessage(content: String?, isSend: Boolean) {}
    override fun setResultListener(dialogListener: ListHelper.DialogListener?) {}
    override fun setEnabled(enabled: Boolean) {}
    override fun setItemVisible(index: Int, visible: Boolean) {}
    override fun onRangeUpdated(start: Int, end: Int, sort: Int) {}
    override fun onItemRangeChanged(holder: ItemHolder?, start: Int, end: Int) {}
    override fun setRefreshing(refreshing: Boolean) {}
    override fun onTabSelected(position: Int) {}
    override fun onRefresh() {}
    override fun onLoadStarted() {}
    override fun onLoadFinished() {}
    override fun onResult(result: ResultTypes.Result?) {}
    override fun onProgress(current: Int, total: Int) {}
    override fun showDialog(title: String?, message: String?) {}
    override fun onShow() {}
    override fun onHide() {}
    override fun onViewAction(view: View?, action: Int) {}
    override fun onPause2() {}
    override fun onDismiss2() {}
    override fun onRetry2() {}

    /**
     * 重置并获取弹窗助手
     */
    object ManagerProvider : () -> RoomDialogManager {
        /**
         * Every call releases the shared RoomDialogManager and returns what getInstance() gives
         * afterwards; a fragment that already cached the old manager in presenterLazy keeps it.
         */
        override fun invoke(): RoomDialogManager {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe

            return obtainManager()
        }

        fun obtainManager(): RoomDialogManager {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe

            RoomDialogManager.releaseInstance()

            return RoomDialogManager.getInstance()
        }
    }


    /**
     * 礼物队列动画的回调处理
     */
    object GiftAniCoroutine {
        /**
         * Setting mode 0 makes the replay leave dealGiftAni's mode-1 first-pass branch, so the
         * other effects play.
         */
        fun runReset(gift: TimeSource2, fragment: MusicRoomFragment, fromUser: GiftUser?, toUser: GiftUser?, count: Int) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe

            gift.mode = 0
            fragment.playGift(fromUser, toUser, gift, count)
        }

        /**
         * Clearing the label makes the replay skip the label effects; after playGift,
         * RoomController is also asked to show the gift effect.
         */
        fun runClear(gift: TimeSource2, fragment: MusicRoomFragment, fromUser: GiftUser?, toUser: GiftUser?, count: Int) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe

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
            // dealGiftAni passes mode 0 from the self-sent mode-1 branch and mode 1 from the kind
            // 4 branch.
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
        /**
         * Sends a request built from the current room id and the page number as text; the
         * adapter's handlers do nothing with the reply.
         */
        override fun onConfirm() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe

            HttpClient2.send(RoomApi.createRequest(RoomController.getInstance().roomId, page.toString()), MessageSendAdapter())
        }

        override fun onCancel() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe

            // Declining shows the top activity notice guide instead.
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
