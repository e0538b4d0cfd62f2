/*
 * Runs a voice room screen. Most room callbacks are passed through `?.` to the current
 * `RoomSeatController` in `roomView`, or handed to the `RoomDialogManager` returned by
 * `dialogManager()`. The gift, horn and vehicle overlays are inflated from ViewStubs the first
 * time they are needed. `onViewCreated` registers the fragment for events and room callbacks, and
 * `onDestroyView` and `releaseRoom` cancel and release the pieces created here. The room layout
 * itself is inflated asynchronously through `radioPopup`, and `onLayoutInflated` swaps in a new
 * controller once it arrives. `HintPopupTask` is a delayed main-thread Runnable that shows a
 * follow-the-owner tip, reaching the fragment through a weak reference.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import java.lang.ref.WeakReference
import java.util.concurrent.ThreadLocalRandom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import selraren.greater.presponse.documents.rotating.finders.GuildavinteractivegameviewprotocolView
import selraren.greater.presponse.documents.rotating.finders.mapping.LivestickerlistsectionheaderLayout
import selraren.greater.presponse.pennyweight.scrollable.ContactsencryptdataView
import selraren.greater.presponse.pennyweight.scrollable.entityvideo.MediaProxyView
import selraren.greater.presponse.pennyweight.scrollable.entityvideo.SvgaLoader
import selraren.greater.presponse.pennyweight.scrollable.want.PopupBuilder
import selraren.greater.presponse.pennyweight.scrollable.want.PopupManager
import selraren.greater.safely.Strategycentertadvappinfo
import selraren.greater.safely.inroom.category.EmojiviewmodelActivity
import selraren.greater.safely.inroom.category.RoomProfileActivity
import selraren.greater.safely.keypath.ShortcutoverlayviewView
import selraren.greater.safely.keypath.shandow.zige.ListreusableviewcomponentLayout
import org.json.JSONObject
import sak.ipa.rty.R
import selsavex.SelsaVex

open class MusicRoomFragment : BaseFragment2(), ChatContext, WeakDialogHost.Callback, RoomDialogManager.Host,
    ListreusableviewcomponentLayout.Listener, EventDispatcher.Listener {

    /**
     * Each key is produced by `StringResolver.decode` when the class loads. The two `init` blocks
     * decode two more strings and keep neither result.
     */
    companion object {
        @JvmField
        val TAG = StringResolver.decode("FhkfXAgvClwdGxQsDwRaABYY=")
        @JvmField
        val KEY_1 = StringResolver.decode("FhkfXAgvClwdGxQsCAVIBg===")

        init {
            StringResolver.decode("FhkfXAgvClwdGxQsAwpABxUT=")
        }

        @JvmField
        val KEY_2 = StringResolver.decode("FhkfXAgvClwdGxQsCA8==")

        init {
            StringResolver.decode("FhkfXAgvClwdGxQsDARBDQ===")
        }

        @JvmField
        val KEY_3 = StringResolver.decode("FhkfXAgvClwdGxQsDwpDDA===")
        @JvmField
        val KEY_4 = StringResolver.decode("FhkfXAgvClwdGxQsBxlBBC8URxY==")
    }

    /**
     * The ConstraintLayout that receives the inflated room layout at child index 1. It is set in
     * `onViewCreated`, and `onGameStarted` dereferences it with `!!`.
     */
    private var containerLayout: ConstraintLayout? = null
    /**
     * Current seat controller. While it is null, every callback forwarded through `?.` is silently
     * dropped. `onLayoutInflated` is the only place that assigns it.
     */
    private var roomView: RoomSeatController? = null
    /**
     * Fragment-scoped effect queue. It is cleared both in `onStop` and in `onDestroyView`.
     */
    private val viewModelLazy = viewModels<GiftQueueManager>()
    /**
     * Deferred so the cast of the host to `EmojiviewmodelActivity` runs only when an effect is
     * first shown. A host of another type throws `ClassCastException` at that moment, not at
     * creation.
     */
    private val emojiPresenterLazy = lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        ChatPresenter(activity as EmojiviewmodelActivity)
    }
    /**
     * Game banner created by `showGamePanel`. `onLeaveSeat` reads it to block leaving while a game
     * runs, and `onPositionChanged` forwards position changes to it.
     */
    private var pendingPopup: GameInviteBanner? = null
    /**
     * Follow tip task, created once and reused, so `checkFollowOwner` can cancel a pending post
     * before scheduling a new one.
     */
    private var hintTaskA: HintPopupTask? = null
    private var hintTaskB: HintPopupTask? = null
    /**
     * Last continuous-send info received with event -622. It is kept, not consumed, so every tap
     * on the continuous button resends the same info.
     */
    private var pendingEvent: ContinuousSendInfo? = null
    private var hornView: Dialogs? = null
    private var vehicleView: GuildavinteractivegameviewprotocolView? = null
    private var seatsHolder: GiftAnimationOverlay? = null
    private var continuousButton: ShortcutoverlayviewView? = null
    private var giftShowLayout: LivestickerlistsectionheaderLayout? = null
    private var svgaBackground: MediaProxyView? = null
    /**
     * Resource id of the room layout most recently requested; -1 means none yet.
     * `onLayoutInflated` ignores results whose id no longer matches, so a late inflation cannot
     * replace a newer layout.
     */
    private var layoutId = -1
    /**
     * Holds either a URL String or a drawable Int, whichever background was last loaded.
     * `showRoomInfo` compares against it to skip reloading the same source.
     */
    private var lastIconRes: Any? = null

    private fun emojiPresenter(): ChatPresenter {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return emojiPresenterLazy.value
    }

    /**
     * Inflates the gift overlay once, guarded by the null check. After inflation the stub is
     * removed from the hierarchy, so if the `showGift` lookup fails, later calls find no stub and
     * the overlay stays absent.
     */
    private fun initGiftShowLayout() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val root = rootView
        if (root != null && giftShowLayout == null) {
            val stub = root.findViewById<View>(R.id.iguana_vsGiftShow) as? ViewStub
            var layout: LivestickerlistsectionheaderLayout? = null
            if (stub != null) {
                val inflated = stub.inflate()
                if (inflated != null) {
                    val showGift =
                        inflated.findViewById<LivestickerlistsectionheaderLayout>(R.id.iguana_kroom_showGift)
                    if (showGift != null) {
                        // When a gift finishes flying, the seat controller plays its animation,
                        // using the gift's `sequence` as the task order.
                        showGift.setOnGiftFlyListener { from: GiftUser, to: GiftUser, gift: GiftBean ->
                            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                            roomView?.showGiftAnimation(from, to, gift, gift.sequence)
                        }
                        layout = showGift
                    }
                }
            }
            giftShowLayout = layout
        }
    }

    /**
     * Inflates the top horn view on first use and wraps it in `Dialogs`. Repeated calls are no-ops
     * once `hornView` is set, until `onDestroyView` nulls it.
     */
    private fun initHorn() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val root = rootView
        if (root != null && hornView == null) {
            val stub = root.findViewById<ViewStub>(R.id.iguana_vsHorn)
            if (stub != null) {
                val view = stub.inflate().findViewById<View>(R.id.iguana_topHornView)
                if (view != null) {
                    hornView = Dialogs(view)
                }
            }
        }
    }

    /**
     * Inflates the vehicle overlay on first use and points it at the seat list in the fragment
     * root. `onLayoutInflated` re-attaches it to the seat list of each newly inflated room layout.
     */
    private fun initVehicleView() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val root = rootView
        if (root != null && vehicleView == null) {
            val stub = root.findViewById<ViewStub>(R.id.iguana_vsVehicle)
            if (stub != null) {
                val view = stub.inflate()
                    .findViewById<GuildavinteractivegameviewprotocolView>(R.id.iguana_vehicleView)
                vehicleView = view
                view?.attachSeats(root.findViewById<View>(R.id.iguana_rv_seats))
            }
        }
    }

    /**
     * Completion callback of `radioPopup.inflate`. It acts only if the inflated id is still the
     * requested `layoutId` and the fragment is active. The birthday layout gets a
     * `BirthdayRadioRoomView`; any other layout gets a `RadioRoomView`.
     */
    private fun onLayoutInflated(view: View, resid: Int, parent: ViewGroup?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (resid == layoutId && isActive()) {
            val controller: RoomSeatController =
                if (resid == R.layout.iguana_kroom_radio_birthday_layout) {
                    BirthdayRadioRoomView(this)
                } else {
                    RadioRoomView(this)
                }
            val current = roomView
            // The old controller's seat dialogs are cleared and the controller is destroyed before
            // the new view is added, so no dialog stays bound to seats that no longer exist.
            if (current != null) {
                RoomDialogManager.getInstance().clearSeatDialogs()
                current.destroy()
                roomView = null
            }
            val container = containerLayout
            if (container != null) {
                // -1, -1 is `MATCH_PARENT` in both directions. The top and start constraints of 0
                // are `PARENT_ID`, so the room layout fills the container from its top-start
                // corner.
                val params = ConstraintLayout.LayoutParams(-1, -1)
                params.topToTop = 0
                params.startToStart = 0
                container.addView(view, 1, params)
            }
            controller.bindView(view as ViewGroup)
            roomView = controller
            // The router is notified only after `roomView` holds the new controller, so anything
            // it triggers sees the new seats.
            ActionRouter.get().onRoomViewAttached()
            vehicleView?.attachSeats(view.findViewById<View>(R.id.iguana_rv_seats))
        }
    }

    /**
     * When `RoomTheme.current()` is 10, the owner's decoration URL drives the background, with the
     * birthday drawable as fallback, and any exception there leaves the old background in place.
     * Otherwise the room config's URL is used, with the router's default background as fallback.
     * Example: with no URL and `lastIconRes` already equal to the birthday drawable id, the method
     * returns without reloading.
     */
    private fun showRoomInfo(config: VideoInfo) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (RoomTheme.current() == 10) {
            try {
                var url: String? = null
                var icon: Any? = null
                val owner = AudioSession.getRoomOwner()
                if (owner != null) {
                    val decoration = owner.getDecoration()
                    if (decoration != null) {
                        url = decoration.getBackgroundUrl()
                        icon = url
                    }
                }
                val last = lastIconRes
                if (UrlUtils.isNullOrEmpty(url)) {
                    if (last is Int && last == R.drawable.iguana_kroom_act_birthday_site) {
                        return
                    }
                    svgaBackground?.load(R.drawable.iguana_kroom_act_birthday_site)
                    icon = R.drawable.iguana_kroom_act_birthday_site
                } else {
                    // Plain equality against the stored URL, so the same decoration URL twice
                    // loads only once.
                    if (icon == last) {
                        return
                    }
                    svgaBackground?.load(icon)
                }
                lastIconRes = icon
            } catch (ignored: Exception) {
            }
            return
        }
        // The non-empty URL path loads an SVGA from the URL. The extras pair, when present,
        // becomes a `DynamicEntity` passed along with it.
        val bgImgUrl = config.getBackgroundUrl()
        val last = lastIconRes
        if (!TextUtils.isEmpty(bgImgUrl)) {
            if (bgImgUrl == last) {
                return
            }
            lastIconRes = bgImgUrl
            var entity: SvgaLoader.DynamicEntity? = null
            val extras = config.getBackgroundExtras()
            if (extras != null) {
                entity = SvgaLoader.DynamicEntity(extras.first, extras.second)
            }
            svgaBackground?.loadUrl(bgImgUrl, entity)
        } else {
            val res = ActionRouter.get().getDefaultBackground()
            // The `is Int` check keeps a stored URL from being compared to the drawable id.
            if (last is Int && last == res) {
                return
            }
            lastIconRes = res
            svgaBackground?.load(res)
        }
    }

    /**
     * Schedules the tip only for a successful load of the owner's own info, with follow state at
     * most 0 or exactly 3, while the fragment is active. 60000 ms means the tip appears one minute
     * later.
     */
    private fun onOwnerInfoLoaded(owner: RoomOwner, success: Boolean, info: RoomUserInfo, extra: Any?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (success && info.getUid() == owner.getUid() &&
            (info.getFollowState() <= 0 || info.getFollowState() == 3) && isActive()
        ) {
            if (hintTaskA == null) {
                val task = HintPopupTask()
                hintTaskA = task
                task.setFragment(WeakReference(this))
            }
            hintTaskA?.setUser(info)
            hintTaskA?.setTips(ResourceUtils.getString(R.string.iguana_follow_home_owner_tips))
            MainThread.postDelayedOnMainThread(hintTaskA, 60000L)
        }
    }

    /**
     * Runs in `lifecycleScope`, so the mode switch is dropped if the lifecycle is destroyed before
     * it starts.
     */
    private fun switchActMode(mode: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        lifecycleScope.launch {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            dialogManager().openActMode(mode)
        }
    }

    /**
     * Shows the room card only when both the room and its share code exist; otherwise the click
     * does nothing.
     */
    override fun onRoomInfoClick(view: View?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val room = gameManager.getRoom()
        if (room != null) {
            val code = room.getShareCode()
            if (code != null) {
                dialogManager().showRoomCard(code, view)
            }
        }
    }

    /**
     * The horn overlay is created lazily on the first non-null item.
     */
    override fun showHorn(item: Dialogs.HornItem?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (item != null) {
            initHorn()
            hornView?.show(item)
        }
    }

    override fun onSeatUserClick(giftUser: GiftUser?, i: Int, i2: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        dialogManager().showUserCard(giftUser, i, i2)
    }

    /**
     * Refreshes the background from the router's room and closes game panels. If the radio layout
     * is already current, the controller handles the game. Otherwise `layoutId` is set before
     * inflation starts so `onLayoutInflated` accepts the result, and `radioPopup` is created on
     * first need from the container's context.
     */
    override fun onGameStarted(game: RoomGame<*>) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val room = ActionRouter.get().getRoom()
        showRoomInfo(room)
        dialogManager().closeGamePanels()
        if (layoutId == R.layout.iguana_kroom_radio_layout) {
            roomView?.onGameStarted(game)
        } else {
            if (radioPopup == null) {
                radioPopup = GiftGroupPopup(containerLayout!!.context)
            }
            layoutId = R.layout.iguana_kroom_radio_layout
            radioPopup?.inflate(R.layout.iguana_kroom_radio_layout, containerLayout) { view, resid, parent ->
                onLayoutInflated(view, resid, parent)
            }
        }
    }

    override fun sendMessage(str: String?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        gameManager.sendMessage(str)
    }

    override fun onVolumeChanged(audio: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        roomView?.onVolumeChanged(audio)
    }

    override fun onSeatsChanged() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        roomView?.onSeatsChanged()
    }

    override fun onMenuPanelClick() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        dialogManager().showMenuPanel()
    }

    override fun onAvatarClick(giftUser: GiftUser?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (giftUser != null) {
            dialogManager().showUserProfile(giftUser.getUid())
        }
    }

    override fun onRoomEntered() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        roomView?.onRoomEntered()
    }

    override fun onRoomRefreshed() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        roomView?.onRoomRefreshed()
    }

    /**
     * Handles the event codes registered in `onViewCreated`. For 3103 and 3203 the toasts are
     * skipped when another listener has already handled the event.
     */
    override fun onEvent(event: EventDispatcher.Event) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        when (event.what) {
            -622 -> {
                // The countdown starts only when a controller exists, but the info is stored
                // either way for a later resend.
                val info = event.obj as ContinuousSendInfo
                pendingEvent = info
                if (roomView != null && info != null) {
                    continuousButton?.startCountdown()
                }
            }
            3103 -> {
                if (event.isHandled()) return
                if (event.success) {
                    ToastHelper.showRes(
                        activity,
                        R.string.iguana_focus_success
                    )
                    // `event.data` holds the followed uid. The dialog manager is told of the
                    // follow unless the cached user's follow state is 3, or the user is not
                    // cached.
                    val uid = event.data as Int
                    val info = ChatUserStore.getInstance().getCached(uid)
                    if (info != null && info.getFollowState() != 3) {
                        dialogManager().onFollowSuccess(info.getProfileId())
                    }
                }
            }
            3203 -> {
                if (event.isHandled()) return
                if (event.success) {
                    ToastHelper.showRes(
                        activity,
                        R.string.iguana_cancel_focus_success
                    )
                }
            }
            -530 -> if (event.obj == ResourceUtils.getString(R.string.iguana_app_name)) {
                StatReporter.report(
                    gameManager.getRoomId(),
                    1,
                    event.extra as Int, 0,
                    ResourceUtils.getString(R.string.iguana_app_name), if (!event.success) 1 else 0
                )
            } else {
                StatReporter.report(
                    gameManager.getRoomId(),
                    1, 0, 0, event.obj as String, if (!event.success) 1 else 0
                )
            }
        }
    }

    /**
     * Cancels the pending post and dismisses any shown tip first, so repeated calls never stack
     * tips. No load happens when the owner is the current user.
     */
    override fun checkFollowOwner() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val task = hintTaskA
        if (task != null) {
            task.dismiss()
            MainThread.cancelOnMainThread(task)
        }
        val owner = AudioSession.getRoomOwner()
        if (owner != null && owner.getUid() != Strategycentertadvappinfo.get().getUid()) {
            ChatUserStore.getInstance().load(owner.getUid(), { success, info, extra ->
                onOwnerInfoLoaded(owner, success, info, extra)
            }, owner.getUid())
        }
    }

    override fun onAdminChanged(isAdmin: Boolean) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        dialogManager().setAdmin(isAdmin)
    }

    /**
     * A result of 0 counts as success and may only show the join dialog. Any other result stops
     * the continuous button. Error 30001 gets error dialog 2, other errors show `msg` as a tip,
     * but both only while a controller exists.
     */
    override fun onJoinResult(result: Int, msg: String?, showDlg: Boolean) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (result == 0) {
            if (showDlg) {
                dialogManager().showJoinDialog()
            }
            return
        }
        continuousButton?.stop()
        roomView?.let {
            it.onJoinResult(result, msg, showDlg)
            if (result == 30001) {
                RoomDialogManager.getInstance()
                    .showErrorDialog(2)
            } else {
                showTip(msg)
            }
        }
    }

    override fun onMusicChanged(fileIndex: MusicItem?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        roomView?.onMusicChanged(fileIndex)
    }

    override fun getSeatLayout(): SeatLayoutInfo? {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return roomView?.getSeatLayout()
    }

    override fun showInput(str: String?, showDlg: Boolean) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        dialogManager().showInputDialog(str, showDlg)
    }

    override fun handleSeatAction(seatIndex: Int, uid: Int, pos: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        dialogManager().handleSeatAction(
            seatIndex,
            uid,
            pos
        )
    }

    /**
     * The app URL jump runs after the controller has seen the ready state.
     */
    override fun onRoomReady() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        roomView?.onRoomReady()
        jumpAppUrl()
    }

    /**
     * Open so subclasses can change resending. It is a no-op until an event -622 has arrived.
     */
    open fun resendPendingEvent() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        pendingEvent?.let {
            dialogManager().sendContinuousGift(it)
        }
    }

    /**
     * The countdown button is stopped before the gift panel opens.
     */
    override fun openGiftPanel(accountId: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        continuousButton?.stop()
        dialogManager().showGiftPanel(accountId)
    }

    override fun onSeatCountChanged(bossSeq: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        roomView?.onSeatCountChanged(bossSeq)
    }

    override fun chatContext(): ChatContext {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return this
    }

    override fun onMention(info: AitInfo?, type: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        roomView?.onMention(info, type)
    }

    override fun onBroadcast(result: RoomBroadcast?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        roomView?.onBroadcast(result)
    }

    override fun onSeatListUpdated(playedVideo: VideoInfo?, videoList: List<GiftUser>?, randomVideoPlayId: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        roomView?.onSeatListUpdated(playedVideo, videoList, randomVideoPlayId)
    }

    override fun onMuteSwitch(isGlobalBall: Boolean) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        gameManager.setMicMuted(isGlobalBall)
    }

    override fun onSpeakingChanged(sendIndex: Int, next: SparseArray<ParcelableProfile>?, juniorSeq: Boolean) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        roomView?.onSpeakingChanged(sendIndex, next, juniorSeq)
    }

    /**
     * Effects are dropped, not deferred, while the UI is not visible or the input is null.
     */
    override fun showEffect(input: ImageConfig2?, fromAction: Boolean) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (isUiVisible() && input != null) {
            if (fromAction) {
                viewModelLazy.value.enqueue(emojiPresenter(), input)
            } else {
                viewModelLazy.value.play(emojiPresenter(), input)
            }
        }
    }

    /**
     * The activity is captured at call time. The overlay is inflated inside `lifecycleScope`,
     * which runs on the main thread and is cancelled when the lifecycle ends.
     */
    override fun showGiftAnimation(
        sendGiftUser: GiftUser?,
        receiveGiftUser: GiftUser?,
        giftBean: GiftBean,
        giftTaskOrder: Int
    ) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val context = activity
        if (context != null) {
            lifecycleScope.launch {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                initGiftShowLayout()
                giftShowLayout?.show(sendGiftUser, receiveGiftUser, giftBean, context, giftTaskOrder)
            }
        }
    }

    override fun onMicListUpdated(
        videoList: List<IndexedItem>?,
        randomVideoPlayId: Int,
        playListReq: SparseArray<ParcelableProfile>?,
        dirsRequested: Int
    ) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        roomView?.onMicListUpdated(
            videoList, randomVideoPlayId, playListReq, dirsRequested
        )
    }

    override fun openGroup(groupId: Int, showDialog: Boolean) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        dialogManager().showGroup(groupId, showDialog)
    }

    override fun showConfirm(fileName: String?, err: String?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        dialogManager().showConfirmDialog(fileName, err)
    }

    override fun bindView(layout: ViewGroup?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    }

    override fun showEmoji(uid: Int, effectConfig: ConfigData?, result: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        roomView?.showEmoji(uid, effectConfig, result)
    }

    override fun onMicClick() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        gameManager.toggleMic()
    }

    /**
     * `Main.immediate` tears down inline when already on the main thread and posts otherwise.
     */
    override fun destroy() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            dismissRoomAndFinish()
        }
    }

    override fun onInviteClick() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        dialogManager().showInvite(this)
    }

    override fun onSeatMicChanged(sendIndex: Int, uid: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        roomView?.onSeatMicChanged(sendIndex, uid)
    }

    /**
     * Non-positive indexes are ignored. Only confirming the dialog switches the mode; cancelling
     * does nothing.
     */
    override fun onActModeRequest(index: Int, gender: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (index <= 0) {
            return
        }
        dialogManager().showActionConfirm(
            ResourceUtils.getString(R.string.iguana_kroom_act_mode_open),
            { switchActMode(index) },
            { }
        )
    }

    override fun showSeatAnimation(seatData: View?, targetUid: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        roomView?.showSeatAnimation(seatData, targetUid)
    }

    override fun hostActivity(): FragmentActivity? {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return activity
    }

    override fun onRoomStats(data: DelayCalculator?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        roomView?.onRoomStats(data)
    }

    override fun onPositionChanged(accId: PositionState?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        roomView?.onPositionChanged(accId)
        pendingPopup?.onPositionChanged(accId)
    }

    override fun onRankClick() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        dialogManager().showRank()
    }

    override fun onMicQueueChanged() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        roomView?.onMicQueueChanged()
    }

    override fun onMenuItems(reusableViewHolder: MessageList<MenuItemData>?, charmValue: Boolean) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        roomView?.onMenuItems(reusableViewHolder, charmValue)
    }

    /**
     * Falls back to the collect icon in the fragment's own view and acts only when the target is
     * visible. The x position is shifted 48dp left; on a 3x screen an icon at x=500px gives
     * 500-144=356px.
     */
    override fun showCollectTip(collect: View?, targetSeat: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val target: View? = if (collect == null) {
            view?.findViewById(R.id.iguana_iv_room_collect)
        } else {
            collect
        }
        if (target != null && target.visibility == View.VISIBLE) {
            val paths = IntArray(2)
            target.getLocationOnScreen(paths)
            dialogManager().showCollectTip(
                paths[0] - Dimens.dp2px(48f),
                paths[1]
            )
        }
    }

    override fun onRoomConfig(param: RoomInfo3?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        roomView?.onRoomConfig(param)
    }

    override fun onUserJoined(user: GiftUser?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        roomView?.onUserJoined(user)
    }

    /**
     * A null config is ignored entirely; otherwise both the controller and the background are
     * refreshed.
     */
    override fun onRoomInfoChanged(config: VideoInfo?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (config != null) {
            roomView?.onRoomInfoChanged(config)
            showRoomInfo(config)
        }
    }

    override fun onGameEnd() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        roomView?.hideGame()
    }

    /**
     * The vehicle overlay is inflated on the main thread inside the coroutine before the vehicle
     * is shown.
     */
    override fun showVehicle(giftData: GuildavinteractivegameviewprotocolView.Vehicle?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        lifecycleScope.launch {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            initVehicleView()
            vehicleView?.show(giftData)
        }
    }

    override fun updateWaitingQueue(playlistChildList: List<GiftUser>, count: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        roomView?.updateWaitingQueue(playlistChildList, count)
    }

    /**
     * Listeners are removed first so no callback reaches views being released. Pending tips are
     * cancelled before being dismissed so they cannot reappear. The horn and vehicle fields are
     * nulled so the `init` methods inflate fresh views for the next view.
     */
    override fun onDestroyView() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        EventDispatcher.getInstance().unregister(this)
        gameManager.removeListener(this)
        viewModelLazy.value.clear()
        vehicleView?.release()
        vehicleView = null
        hornView?.release()
        hornView = null
        dialogManager().detach()
        hintTaskA?.let {
            MainThread.cancelOnMainThread(it)
            it.dismiss()
        }
        hintTaskB?.let {
            MainThread.cancelOnMainThread(it)
            it.dismiss()
        }
        roomView?.destroy()
        // The presenter is released only if it was created, so no cast of the host happens here.
        if (emojiPresenterLazy.isInitialized()) {
            emojiPresenterLazy.value.release()
        }
        RoomAudioHelper.release()
        super.onDestroyView()
    }

    /**
     * The game manager resumes only when a controller exists, keeping the two in step.
     */
    override fun onResume() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.onResume()
        roomView?.let {
            gameManager.resume()
            it.onResume()
        }
    }

    /**
     * Clearing the effect queue here means queued effects are not played after the screen returns.
     */
    override fun onStop() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.onStop()
        roomView?.onStop()
        viewModelLazy.value.clear()
    }

    /**
     * The event codes registered here are exactly those handled in `onEvent`. A tap on the
     * continuous button restarts the countdown and resends the stored info.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.onViewCreated(view, savedInstanceState)
        WeakDialogHost(activity).register(this)
        dialogManager().attach(this)
        RoomAudioHelper.init(requireContext())
        EventDispatcher.getInstance().register(this, -622, 3203, 3103, -530)
        containerLayout = view.findViewById(R.id.iguana_fragmentContainer)
        svgaBackground = view.findViewById(R.id.iguana_svgaRoomBg)
        gameManager.addListener(this)
        val button = view.findViewById<ShortcutoverlayviewView>(R.id.iguana_iv_continuous)
        continuousButton = button
        button?.setOnClickListener {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            continuousButton?.startCountdown()
            resendPendingEvent()
        }
    }

    /**
     * Opens the profile screen only when a room is known, passing its id as an extra.
     */
    override fun openRoomProfile() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val config = gameManager.getRoom()
        if (config != null) {
            val intent = Intent(activity, RoomProfileActivity::class.java).apply {
                putExtra(RoomProfileActivity.EXTRA_ROOM_ID, config.getId())
            }
            activity?.startActivity(intent)
        }
    }

    override fun showBroadcastEntry(result: RoomBroadcast.Entry?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        lifecycleScope.launch {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            seatsHolder?.show(result)
        }
    }

    /**
     * Leaving is refused with a toast while the game banner reports a running game.
     */
    override fun onLeaveSeat() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val popup = pendingPopup
        if (popup != null && popup.isGameRunning()) {
            ToastHelper.showText(requireContext(), ResourceUtils.getString(R.string.iguana_room_game_ing))
            return
        }
        gameManager.leaveSeat()
    }

    override fun setSeatsEnabled(enable: Boolean) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        roomView?.setSeatsEnabled(enable)
    }

    override fun onRoomClosed() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        roomView?.onRoomClosed()
    }

    override fun onSeatLocked(sendIndex: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        roomView?.refreshLockState()
    }

    /**
     * Builds a JSON payload of the emoji id, group id and a position. When random is set and
     * `randomCount` is above 0, the position is drawn from 0 to `randomCount` - 1 (for a count of
     * 6, 0 to 5); otherwise it is 0. The message is sent on `TaskExecutor`, while the local
     * display uses the same position. Returns true even when `config` is null.
     */
    override fun sendEmoji(groupId: String, config: ConfigData?): Boolean {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (config != null) {
            val json = JSONObject()
            var position = 0
            try {
                json.put(StringResolver.decode("HggIawQfC0cmDQkW="), config.id)
                json.put(StringResolver.decode("FgwERAA3E0EHBDAX="), groupId)
                if (config.random && config.randomCount > 0) {
                    position = ThreadLocalRandom.current().nextInt(config.randomCount)
                }
                json.put(StringResolver.decode("EgIfRwYeE0sBARUH="), position)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            TaskExecutor.execute {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                AudioSession.sendCustomMessage(0, json.toString(), ChatMessageType.EMOJI, null)
            }
            val controller = roomView
            if (controller != null) {
                controller.showEmoji(Strategycentertadvappinfo.get().getUid(), config, position)
                ActionRouter.get().getEmojiPlayer().play(Strategycentertadvappinfo.get().getUid(), config, position)
            }
        }
        return true
    }

    override fun onMenuClick() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        dialogManager().showRoomMenu(view)
    }

    /**
     * Does nothing in limited mode or when the host is not an `EmojiviewmodelActivity`. The banner
     * is created once, under the fragment's monitor, and attached to the window's content frame
     * after other panels are dismissed.
     */
    override fun showGamePanel(acc: Int, data: Bundle) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (Strategycentertadvappinfo.isLimitedMode()) return
        if (activity !is EmojiviewmodelActivity) return
        synchronized(this) {
            if (pendingPopup == null) {
                pendingPopup = GameInviteBanner(activity as EmojiviewmodelActivity)
            }
        }
        val ctx = activity
        val window = ctx?.window
        val root: FrameLayout? = window?.findViewById(android.R.id.content)
        if (root == null) {
            return
        }
        RoomDialogManager.getInstance().dismissPanels()
        pendingPopup?.show(root, acc, data)
    }

    override fun setFullScreen(isFullScreen: Boolean) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        roomView?.setFullScreen(isFullScreen)
    }

    override fun onUserLeft(acc: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        roomView?.onUserLeft(acc)
    }

    override fun onSettingsClick() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        dialogManager().showSettings()
    }

    /**
     * Detaches the dialogs and destroys the controller before finishing.
     */
    override fun exit() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        dialogManager().detach()
        roomView?.destroy()
        finish()
    }

    override fun onBackground() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        roomView?.onBackground()
    }

    override fun onMenuItemChanged(data: MenuItemData?, seatData: Boolean) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        roomView?.onMenuItemChanged(data, seatData)
    }

    override fun onSeatCleared(seatIndex: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        roomView?.onSeatCleared(seatIndex)
    }

    override fun onExitClick() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        dialogManager().showExitDialog()
    }

    private fun dismissRoomAndFinish() {
        roomView?.destroy()
    }

    /**
     * Synchronized on the fragment, the same monitor `showGamePanel` uses. It stops the button,
     * removes the game listener and cancels tips. It registers with `ActionRouter` only while a
     * controller is held.
     */
    @Synchronized
    fun releaseRoom() {
        continuousButton?.stop()
        gameManager.removeListener(this)
        roomView?.clear()
        hornView?.release()
        hintTaskA?.let {
            MainThread.cancelOnMainThread(it)
            it.dismiss()
        }
        hintTaskB?.let {
            MainThread.cancelOnMainThread(it)
            it.dismiss()
        }
        if (roomView != null) {
            ActionRouter.get().addListener(this)
        }
    }

    /**
     * A Runnable posted to the main thread. The fragment is held weakly so a delayed post does not
     * keep a destroyed fragment alive. `guide` holds the popup while it is shown.
     */
    class HintPopupTask : Runnable {
        @JvmField
        var fragmentRef: WeakReference<MusicRoomFragment>? = null
        @JvmField
        var user: RoomUserInfo? = null
        @JvmField
        var tips: String? = null
        @JvmField
        var guide: PopupManager? = null
        /**
         * These two delays feed only `totalDelay`.
         */
        private var baseDelay = 300L
        private var animDelay = 400L

        fun logDelay(delay: Long) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            Log.i(
                StringResolver.decode("OiY+bycx="),
                StringResolver.decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay)
            )
        }

        /**
         * Clears `guide` after dismissing, so a second call is a no-op.
         */
        fun dismiss() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            val current = guide
            if (current != null) {
                current.dismiss()
                guide = null
            }
        }

        fun setTips(tips: String?) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            this.tips = tips
        }

        fun setGuide(guide: PopupManager?) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            this.guide = guide
        }

        fun setUser(user: RoomUserInfo?) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            this.user = user
        }

        fun setFragment(fragmentRef: WeakReference<MusicRoomFragment>?) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            this.fragmentRef = fragmentRef
        }

        /**
         * Returns without effect if the fragment is gone or inactive, the user is unset, or the
         * bottom anchor is missing. The popup is always built and stored in `guide`, but shown
         * only if the fragment is still active and visible.
         */
        override fun run() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            val fragment = fragmentRef?.get()
            val info = user
            if (fragment != null && fragment.isActive() && info != null) {
                val builder = PopupBuilder()
                val anchor: View = fragment.view?.findViewById(R.id.iguana_rlBottom) ?: return
                builder.setTargetView(anchor).setAlpha(0)
                    .setOnVisibilityChangedListener(object : PopupBuilder.VisibilityListener {
                        override fun onShown() {
                            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                        }

                        // Clearing `guide` on dismissal keeps `dismiss()` from acting on a popup
                        // that is already closed.
                        override fun onDismiss() {
                            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                            setGuide(null)
                        }
                    })
                val component = FollowTipsComponent(info, tips)
                builder.addComponent(component)
                builder.setEnterAnimation(R.anim.iguana_show_from_bottom_in)
                builder.setExitAnimation(R.anim.iguana_show_from_bottom_out)
                builder.setAutoDismiss(true)
                component.guide = builder.create()
                guide = component.guide
                if (fragment.isActive() && fragment.isVisible && fragment.isUiVisible()) {
                    component.guide.show(fragment.hostActivity())
                    // A second dismissal is scheduled 11000 ms (11 s) after showing, alongside the
                    // builder's own auto-dismiss.
                    MainThread.postDelayedOnMainThread(Runnable {
                        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                        dismiss()
                    }, 11000L)
                }
            }
        }

        /**
         * Adds both fixed delays to `extra` and logs the sum; for example, extra 100 gives
         * 400+300+100 = 800.
         */
        fun totalDelay(extra: Long): Long {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            val delay = animDelay + baseDelay + extra
            logDelay(delay)
            return delay
        }
    }
}
