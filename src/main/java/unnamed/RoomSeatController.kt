/*
 * Controls the seat grid, message panel, toolbar and top info of a chat room screen, and answers
 * room, seat and chat callbacks. init wires the views, showRoom reveals the layout, loadDatas
 * registers with ChatManager after a delay, and destroy undoes this through release. Gift events
 * land in a shared synchronized queue, which one main-thread job drains into fly animations aimed
 * at seat avatars or the queue view. The message panel's top margin moves between 0 and
 * mMaxTopMargin by drag, by the layout listener and by an OverScroller snap. Input dialogs route
 * text by needSend and pendingSeat, which each send or dismiss resets.
 */
package unnamed

import android.os.SystemClock
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.Chronometer
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.OverScroller
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import selraren.greater.presponse.documents.rotating.finders.UserQueueView
import selraren.greater.safely.keypath.prebuffer.BannerPagerView
import selraren.greater.safely.keypath.SeatItemDecoration
import selraren.greater.safely.keypath.AvatarFrameView
import selraren.greater.safely.keypath.RoundImageView
import selraren.greater.presponse.pennyweight.scrollable.RoomInfoTextView
import selraren.greater.presponse.pennyweight.scrollable.want.PopupManager
import android.text.TextUtils
import android.text.Editable
import android.os.Bundle
import android.view.MotionEvent
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import selraren.greater.presponse.pennyweight.scrollable.ContactsencryptdataView
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.RotateAnimation
import android.view.ViewStub
import android.view.animation.Interpolator
import selraren.greater.presponse.pennyweight.scrollable.want.PopupBuilder
import selraren.greater.presponse.documents.rotating.octant.Umusicstat_downloadActivity
import android.graphics.drawable.Drawable
import com.tencent.imsdk.v2.V2TIMMessage
import kotlinx.coroutines.delay
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import selraren.greater.safely.Strategycentertadvappinfo
import unnamed.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import sak.ipa.rty.R
import java.util.Collections
import selsavex.SelsaVex

/**
 * Abstract base for a room screen's controller. Subclasses override the open hooks at the end and
 * may assign seatAdapter before init. This one object answers ChatCallback, view clicks, seat
 * clicks and ChatManager messages.
 */
abstract class RoomSeatController(val mKoomView: ChatContext) : ChatCallback, View.OnClickListener,
        SeatAdapter.SeatClickListener, ChatManager.MessageListener {
    /**
     * Queue of pending gift animations. Producers add from Dispatchers.Main (dealGiftAni) and
     * Dispatchers.Default (showGiftAnimation) while the drain job removes on Main, which is why
     * the list is synchronized.
     */
    private val cachedGiftList by lazy { Collections.synchronizedList(ArrayList<CachedGift>()) }

    /**
     * 请求 post 接口
     */
    private suspend fun reqPostWrapper(interceptLoginError: Boolean, data: Map<String, Any>): ApiResult<Boolean> {
        // Posts the form body built by ParamEncoder.toBody and parses the reply into
        // ApiResult<Boolean>, all on Dispatchers.IO. The RequestRecord tag on the request collects
        // code, level, detail and duration, and is sent to AnalyticsReporter once per call,
        // whether the call succeeds, gets an HTTP error or throws.
        return try {
            withContext(Dispatchers.IO) {
                var request: Request? = null
                try {
                    val call = ApiClient.getApiService().postForm(ParamEncoder.toBody(data))
                    request = call.request()
                    // The request may carry no record. Every use below is null-safe, so a missing
                    // tag only skips the flag, timing and tracking.
                    var requestRecord = request?.tag(RequestRecord::class.java)
                    requestRecord?.flag = interceptLoginError
                    // execute runs the call synchronously, which is why the whole block sits
                    // inside withContext(Dispatchers.IO).
                    val resp = call.execute()
                    if (resp.isSuccessful) {
                        requestRecord?.code = resp.code()
                        when {
                            // Neither String nor ResponseBody is assignable from Boolean, so for
                            // this Boolean result control reaches the JSON branch below.
                            String::class.java.isAssignableFrom(Boolean::class.java) -> ApiResult.Success(
                                (resp.body()?.string() ?: "") as Boolean
                            )
                            ResponseBody::class.java.isAssignableFrom(Boolean::class.java) -> ApiResult.Success(
                                resp.body() as Boolean
                            )
                            else -> {
                                // use closes the response body after streaming, even when parsing
                                // throws.
                                resp.body().use {
                                    val reader = GsonHolder.getGson().newJsonReader(it?.charStream())
                                    var data: Boolean? = null
                                    // retryCount starts at -1, so a reply without the error object
                                    // gives Failure(-1, ""). Only an explicit 0 from the server
                                    // counts as success.
                                    var retryCount = -1
                                    var label = ""
                                    reader.beginObject()
                                    while (reader.hasNext()) {
                                        when (reader.nextName()) {
                                            // The first decoded key holds an ErrorBody, whose
                                            // retryCount and label become the result's code and
                                            // message.
                                            StringDecoder.decode("AQQYXgYeEkstBw0SFR5d=") -> {
                                                val errorBody = GsonHolder.getGson().getAdapter(ErrorBody::class.java).read(reader)
                                                if (errorBody != null) {
                                                    retryCount = errorBody.retryCount
                                                    label = errorBody.label
                                                }
                                            }
                                            // The second decoded key holds the Boolean payload.
                                            // Any other key is skipped, so extra fields do not
                                            // break parsing.
                                            StringDecoder.decode("AQQYXgYeEkstEBgHAA===") -> {
                                                data = GsonHolder.getGson().getAdapter(object : TypeToken<Boolean>() {}).read(reader)
                                            }
                                            else -> reader.skipValue()
                                        }
                                    }
                                    reader.endObject()
                                    requestRecord?.level = retryCount
                                    // Example: retryCount 0 with payload true gives Success(true);
                                    // 0 with no payload gives Success(false); 5 with label "x"
                                    // gives Failure(5, "x") and stores "x" as the record detail
                                    // for the toast below.
                                    if (retryCount != 0) {
                                        requestRecord?.detail = label
                                        ApiResult.Failure(retryCount, label)
                                    } else {
                                        if (data == null) {
                                            ApiResult.Success(false)
                                        } else {
                                            ApiResult.Success(data)
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Non-2xx replies: HttpException supplies the status code and message for
                        // the record, while the user sees the generic network-error string.
                        val ex = HttpException(resp)
                        requestRecord?.code = ex.code()
                        requestRecord?.label = ex.message()
                        ApiResult.Failure(ex.code(), ResourceUtils.getString(R.string.iguana_join_room_service_net_error))
                    }.apply {
                        // Duration is measured from the record's own timestamp. Without a record
                        // the null-safe assignment drops the value.
                        requestRecord?.duration = SystemClock.elapsedRealtime() - (requestRecord?.timestamp ?: 0L)
                        AnalyticsReporter.trackEvent(requestRecord)
                        // A toast is posted to the main thread in two cases. When the server level
                        // equals 34567 it shows the detail stored above. When the HTTP status
                        // failed it shows the network-error string.
                        if (requestRecord?.level == 34567 || !resp.isSuccessful) {
                            MainThread.postToMainThread(Runnable {
                                ToastUtil.show(
                                    Strategycentertadvappinfo.getInstance(),
                                    if (resp.isSuccessful) requestRecord?.detail else ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                                )
                            })
                        }
                    }
                } catch (e: Throwable) {
                    // Any exception from building, executing or parsing ends here. The record is
                    // marked level -1 with the exception message and tracked, and a no-network
                    // toast is posted before Failure(-1) is returned.
                    Logger2.i(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
                    val requestRecord = request?.tag(RequestRecord::class.java)
                    if (requestRecord != null) {
                        requestRecord.run {
                            label = e.message
                            level = -1
                            duration = SystemClock.elapsedRealtime() - timestamp
                        }
                        AnalyticsReporter.trackEvent(requestRecord)
                        MainThread.postToMainThread(Runnable {
                            ToastUtil.show(
                                Strategycentertadvappinfo.getInstance(),
                                ResourceUtils.getString(R.string.iguana_no_net)
                            )
                        })
                    }
                    ApiResult.Failure(-1, ResourceUtils.getString(R.string.iguana_no_net))
                }
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown so the caller's coroutine stops. Every other failure from
            // the context switch becomes the no-network Failure(-1).
            if (e is CancellationException) throw e
            Logger2.i(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
            ApiResult.Failure(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }

    /**
     * 请求 post 接口, needEncode 为 true 时参数先经过编码
     */
    private suspend fun reqPostWithFlag(
        interceptLoginError: Boolean,
        needEncode: Boolean,
        data: Map<String, Any>
    ): ApiResult<Boolean> {
        // Same flow as reqPostWrapper, except that needEncode chooses whether data goes through
        // ParamEncoder.toBody or is posted as the raw map.
        return try {
            withContext(Dispatchers.IO) {
                var request: Request? = null
                try {
                    val apiService = ApiClient.getApiService()
                    val paramsMap = if (needEncode) {
                        ParamEncoder.toBody(data)
                    } else {
                        data
                    }
                    val call = apiService.postForm(paramsMap)
                    request = call.request()
                    var requestRecord = request?.tag(RequestRecord::class.java)
                    requestRecord?.flag = interceptLoginError
                    val resp = call.execute()
                    if (resp.isSuccessful) {
                        requestRecord?.code = resp.code()
                        when {
                            String::class.java.isAssignableFrom(Boolean::class.java) -> ApiResult.Success(
                                (resp.body()?.string() ?: "") as Boolean
                            )
                            ResponseBody::class.java.isAssignableFrom(Boolean::class.java) -> ApiResult.Success(
                                resp.body() as Boolean
                            )
                            else -> {
                                resp.body().use {
                                    val reader = GsonHolder.getGson().newJsonReader(it?.charStream())
                                    var data: Boolean? = null
                                    var retryCount = -1
                                    var label = ""
                                    reader.beginObject()
                                    while (reader.hasNext()) {
                                        when (reader.nextName()) {
                                            StringDecoder.decode("AQQYXgYeEkstBw0SFR5d=") -> {
                                                val errorBody = GsonHolder.getGson().getAdapter(ErrorBody::class.java).read(reader)
                                                if (errorBody != null) {
                                                    retryCount = errorBody.retryCount
                                                    label = errorBody.label
                                                }
                                            }
                                            StringDecoder.decode("AQQYXgYeEkstEBgHAA===") -> {
                                                data = GsonHolder.getGson().getAdapter(object : TypeToken<Boolean>() {}).read(reader)
                                            }
                                            else -> reader.skipValue()
                                        }
                                    }
                                    reader.endObject()
                                    requestRecord?.level = retryCount
                                    // Same outcome rules as reqPostWrapper: only retryCount 0 is
                                    // success, and a missing payload is read as false.
                                    if (retryCount != 0) {
                                        requestRecord?.detail = label
                                        ApiResult.Failure(retryCount, label)
                                    } else {
                                        if (data == null) {
                                            ApiResult.Success(false)
                                        } else {
                                            ApiResult.Success(data)
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        val ex = HttpException(resp)
                        requestRecord?.code = ex.code()
                        requestRecord?.label = ex.message()
                        ApiResult.Failure(ex.code(), ResourceUtils.getString(R.string.iguana_join_room_service_net_error))
                    }.apply {
                        requestRecord?.duration = SystemClock.elapsedRealtime() - (requestRecord?.timestamp ?: 0L)
                        AnalyticsReporter.trackEvent(requestRecord)
                        if (requestRecord?.level == 34567 || !resp.isSuccessful) {
                            MainThread.postToMainThread(Runnable {
                                ToastUtil.show(
                                    Strategycentertadvappinfo.getInstance(),
                                    if (resp.isSuccessful) requestRecord?.detail else ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                                )
                            })
                        }
                    }
                } catch (e: Throwable) {
                    Logger2.i(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)

                    val requestRecord = request?.tag(RequestRecord::class.java)
                    // let takes the place of the explicit null check, but the record gets the same
                    // -1 level, message and duration.
                    requestRecord?.let {
                        it.run {
                            label = e.message
                            level = -1
                            duration = SystemClock.elapsedRealtime() - timestamp
                        }
                        AnalyticsReporter.trackEvent(requestRecord)
                        MainThread.postToMainThread(Runnable {
                            ToastUtil.show(
                                Strategycentertadvappinfo.getInstance(),
                                ResourceUtils.getString(R.string.iguana_no_net)
                            )
                        })
                    }
                    ApiResult.Failure(-1, ResourceUtils.getString(R.string.iguana_no_net))
                }
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            Logger2.i(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
            ApiResult.Failure(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }

    /**
     * 缓存礼物消息并启动动画队列
     */
    private fun dealGiftAni(bean: GiftBean?, userBean: GiftUser) {
        // Runs on the main thread in a new scope that is not tied to the lifecycle. A null bean
        // does nothing.
        CoroutineScope(Dispatchers.Main).launch {
            if (bean != null) {
                runCatching {
                    // Type 4 gifts are always queued. Any other gift with a non-empty title or
                    // extra, or with status 3, is not animated. It also empties the whole queue,
                    // dropping gifts still waiting.
                    if (bean.type == 4) {
                        cachedGiftList.add(CachedGift(userBean, bean))
                    } else {
                        if (!TextUtils.isEmpty(bean.title()) || !TextUtils.isEmpty(bean.extra) || bean.status == 3) {
                            cachedGiftList.clear()
                            return@launch
                        }
                        cachedGiftList.add(CachedGift(userBean, bean))
                    }
                    // Checked after adding, so a gift that arrives after destroy is discarded with
                    // the queue instead of starting a drain.
                    if (isDestroyed) {
                        cachedGiftList.clear()
                        return@launch
                    }
                    playNewGiftBySeat()
                }
            }
        }
    }

    /**
     * Container of the room UI. Its visibility doubles as the shown state: showRoom acts only when
     * it is GONE, and release sets it back to GONE.
     */
    var roomLayout: ViewGroup? = null

    /**
     * Set once by destroy and never cleared. The scroll runnable, gift queue and drain, delayed
     * data loading and the gift guide all stop when it is true.
     */
    var isDestroyed = false

    var rootView: ViewGroup? = null

    /**
     * The running drain job from playNewGiftBySeat. Null or inactive means the next queued gift
     * may start a new drain.
     */
    var newGiftJob: Job? = null

    var roomMode: RoomMode<*>? = null

    /**
     * Gift overlay that init builds on the activity's content FrameLayout. If that lookup fails it
     * stays null, and gift flights are skipped.
     */
    var overlayManager: GiftFlyAnimator? = null

    var topMoreInfo: View? = null

    /**
     * Seat grid. playGiftAnimation looks up seat view holders here by adapter position.
     */
    var seatList: RecyclerView? = null

    var seatAdapter: SeatAdapter<*>? = null

    var rankView: UserQueueView? = null

    var bannerView: BannerPagerView? = null

    var bannerAdapter: BannerAdapter? = null

    var seatLayout: RelativeLayout? = null

    var gameFrame: FrameLayout? = null

    /**
     * Session message list
     */
    var msgLayout: RelativeLayout? = null

    /**
     * Message list header - drag handle to expand
     */
    var msgExpand: View? = null

    var seatItemDecoration: SeatItemDecoration? = null

    /** Largest top margin of the message container, used for the scrolling animation */
    var mMaxTopMargin = 0

    /**
     * "All" tab in the expanded chat menu
     */
    var expandAllTab: TextView? = null

    /**
     * "Chat" tab in the expanded chat menu
     */
    var expandChatTab: TextView? = null

    /**
     * Holds the MessageListView created in init. It receives message lists together with the
     * current tab choice, and the expanded flag.
     */
    var gestureHelper: MessageListView? = null

    /** The play presenter the seats are bound to (RoomGameFragment.bindPresenter) */
    var controller: ChatPresenter<*>? = null

    /** Whether the next input is sent as a barrage */
    var needSend = false

    var msgIcon: ImageView? = null

    var luckyBagView: LuckyBagController? = null

    /** Live room popularity */
    var popularityText: RoomInfoTextView? = null

    var gatherIcon: ImageView? = null

    var effInfo: GameTimeDialog? = null

    var giftPopupManager: PopupManager? = null

    var playIcon: ImageView? = null

    var gatherCount: TextView? = null

    /**
     * Created on first use by settleMessageLayout and reused for every snap; release aborts it.
     */
    var mScroller: OverScroller? = null

    /** The number of IM session messages */
    var imMsgCount: TextView? = null

    /** Number of applicants for mic */
    var applyCount: TextView? = null

    var gameStartView: View? = null

    var gameTimer: Chronometer? = null

    var inputDialog: InputDialogFragment? = null

    /** Room theme */
    var roomTopic: TextView? = null

    var expressionIcon: ImageView? = null

    var applyMicIcon: ImageView? = null

    /** Speaking status */
    var sayStateIcon: ImageView? = null

    /**
     * Created with overlayManager in init. onSeatMove draws nothing while it is null.
     */
    var seatMoveAnimator: SeatMoveAnimator? = null

    var gatherLayout: View? = null

    var topInfoLayout: View? = null

    var moreDot: View? = null

    var giftIcon: ImageView? = null

    var collectIcon: ImageView? = null

    var memberIcon: ImageView? = null

    var roomAvatar: RoundImageView? = null

    var roomIdText: TextView? = null

    var shareIcon: ImageView? = null


    var top1Avatar: AvatarFrameView? = null

    var top2Avatar: AvatarFrameView? = null

    var top3Avatar: AvatarFrameView? = null

    var rankText: RoomInfoTextView? = null

    var top1Crown: ImageView? = null

    var top2Crown: ImageView? = null

    var top3Crown: ImageView? = null

    /**
     * A single popup, created on the first showUserPopup and reused after that.
     */
    var userPopup: MagicPopup? = null

    /** Number of IM session messages */
    var imMsgNum = 0

    /** Seat number the input is addressed to; 0 when none */
    var pendingSeat: Int = 0

    /** Animates the message container towards the scroller's current position */
    val scrollRunnable: Runnable = object : Runnable {
        override fun run() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // After destroy the animation is aborted and the runnable stops reposting itself.
            if (isDestroyed) {
                if (mScroller != null) {
                    mScroller?.abortAnimation()
                }
                return
            }
            // computeScrollOffset returns true while the snap is running. Each frame copies currY
            // into the top margin and reposts, and once the scroller finishes the expanded flag is
            // cleared. msgLayout must be non-null with MarginLayoutParams while this runs.
            if (mScroller?.computeScrollOffset() == true) {
                val params = msgLayout?.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = mScroller?.currY ?: 0
                msgLayout?.layoutParams = params
                val drawable = msgLayout?.background
                if (drawable != null && mMaxTopMargin > 0) {
                    // The background fades as the container moves down. With mMaxTopMargin 600, a
                    // margin of 0 gives alpha 200, 300 gives 110 and 600 gives 20.
                    drawable.alpha = 200 - params.topMargin * 180 / mMaxTopMargin
                }
                ViewUtils.postOnAnimation(msgLayout!!, this)
            } else {
                gestureHelper?.setExpanded(false)
            }
        }
    }

    val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // The largest margin is the seat area's measured height minus Dimens.seatLayoutOffset.
        // Example: a height of 900 with an offset of 300 gives 600.
        val maxTop = (seatLayout?.measuredHeight ?: 0) - Dimens.seatLayoutOffset
        // Only a positive, changed value acts, so repeated layout passes do nothing.
        // moveMessageLayout(maxTop) adds the full range to the current margin and clamps it, which
        // leaves the container at the new maximum.
        if (maxTop > 0 && maxTop != mMaxTopMargin) {
            mMaxTopMargin = maxTop
            moveMessageLayout(maxTop)
        }
    }

    /** The IM entry; selected while the IM dialog is open */
    var imLayout: View? = null

    /**
     * Null when the context has no activity. Every launch below uses scope?., so it is then
     * skipped.
     */
    val scope: LifecycleCoroutineScope? = mKoomView.getActivity()?.lifecycleScope

    private fun playGiftAnimation(gift: GiftBean, uid: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Flights are drawn only for a room that is not destroyed, whose context is active and in
        // the foreground, and whose layout is visible.
        if (isDestroyed) {
            return
        }
        if (!mKoomView.isActive() || !mKoomView.isForeground()) {
            return
        }
        if (roomLayout?.visibility != View.VISIBLE) {
            return
        }
        // findSeatIndex gives null when uid is on no seat. Otherwise first is the kind code
        // checked below and second is the position in seatList.
        val pair = RoomController.get().findSeatIndex(Int.MAX_VALUE, uid)
        if (pair == null) {
            // Not on a seat: fly towards the mic queue
            if (topMoreInfo?.visibility == View.VISIBLE) {
                val countWidth = rankView?.getCountWidth() ?: 0
                val height = rankView?.height ?: 0
                val location = IntArray(2)
                rankView?.readLocation(location)
                if (countWidth > 0 && location[0] > 0 && location[1] > 0 && height > 0) {
                    getGiftAnimator()?.playFlyToSeat(gift, location[0], location[1], countWidth)
                }
            }
        } else {
            // Kind 0 is a seat in seatList, and kind 1 is handed to roomMode.playSeatGift. Any
            // other kind, or null, draws nothing.
            val source = pair.first as Int?
            if (source == null || source != 0) {
                if (source != null && source == 1) {
                    roomMode?.playSeatGift(uid, gift)
                }
            } else {
                // The holder is null when that seat's item is not laid out; no flight is drawn
                // then.
                val holder = seatList?.findViewHolderForAdapterPosition((pair.second as Number).toInt()) as SeatAdapter.SeatViewHolder?
                if (holder != null) {
                    val avatar = holder.avatarView
                    val width = avatar?.measuredWidth ?: 0
                    val height = avatar?.measuredHeight ?: 0
                    val location = IntArray(2)
                    avatar?.getLocationOnScreen(location)
                    // A zero coordinate or size means the avatar has not been measured or sits at
                    // the screen edge. The flight also needs the avatar's y to lie above the
                    // bottom of rootView.
                    if (location[0] > 0 && location[1] > 0 && width > 0 && height > 0) {
                        if ((rootView?.measuredHeight ?: 0) > location[1]) {
                            getGiftAnimator()?.playFlyToSeat(gift, location[0], location[1], width)
                        }
                    }
                }
            }
        }
    }

    /**
     * Drains cachedGiftList on the main thread, one gift per loop turn. The isActive check on
     * newGiftJob keeps a second drainer from starting while one is running.
     */
    private fun playNewGiftBySeat() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (newGiftJob?.isActive == true) {
            return
        }
        // The job runs in the activity's lifecycle scope, so it is cancelled with the activity as
        // well as by release.
        newGiftJob = scope?.launch(Dispatchers.Main) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            while (isActive) {
                try {
                    // The job ends, rather than waiting, as soon as the room is destroyed,
                    // backgrounded or the queue is empty. Gifts left in the queue are picked up
                    // the next time showGiftAnimation restarts the job.
                    if (!isDestroyed && mKoomView.isForeground() && cachedGiftList.isNotEmpty()) {
                        // removeAt(0) throws when another thread emptied the list after the
                        // isNotEmpty check. The empty catch leaves cached null, and the job then
                        // ends.
                        var cached: CachedGift? = null
                        try {
                            cached = cachedGiftList.removeAt(0)
                        } catch (e: Exception) {
                        }
                        // Gifts are consumed in arrival order. Each continue takes the next gift
                        // at once, with no delay between flights.
                        if (cached != null && mKoomView.isForeground() && mKoomView.isActive()) {
                            val user = cached.getUser()
                            val gift = cached.getGift()
                            // A queued user with a positive uid is the single receiver. A type 4
                            // gift instead flies to every occupied seat and every anchor mic; the
                            // anchor mics are copied into a new list before iterating.
                            if (user != null && user.getUid() > 0) {
                                // Gift for every seat and every anchor mic
                                if (gift.type == 4) {
                                    val count = seatAdapter?.itemCount ?: 0
                                    for (i in 0 until count) {
                                        val seatUser = seatAdapter?.getItemUser(i)
                                        if (seatUser != null && seatUser.getUid() > 0) {
                                            playGiftAnimation(gift, seatUser.getUid())
                                        }
                                    }
                                    val userList = ArrayList<GiftUser?>()
                                    userList.addAll(RoomController.get().anchorMics)
                                    for (micUser in userList) {
                                        if (micUser != null && micUser.getUid() > 0) {
                                            playGiftAnimation(gift, micUser.getUid())
                                        }
                                    }
                                    continue
                                }
                                playGiftAnimation(gift, user.getUid())
                                continue
                            }
                            // Without a usable receiver, the gift's comma-separated uids name the
                            // targets. Trailing empty pieces are dropped, so "12,34," gives 12 and
                            // 34.
                            val uids = gift.uids.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            for (uid in uids) {
                                playGiftAnimation(gift, StringFormatter.toInt(uid))
                            }
                            continue
                        }
                        // The job cancels and clears itself only when nothing is left. A later
                        // producer then sees no active job and starts a fresh drain.
                        if (cachedGiftList.isEmpty()) {
                            newGiftJob?.cancel()
                            newGiftJob = null
                        }
                        return@launch
                    }
                    if (cachedGiftList.isEmpty()) {
                        newGiftJob?.cancel()
                        newGiftJob = null
                    }
                    return@launch
                } catch (e: Exception) {
                    // An exception ends only the current turn; the loop then checks the queue
                    // again.
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Open so that a subclass can route flights to another animator. The base returns the overlay
     * built in init.
     */
    open fun getGiftAnimator(): GiftFlyAnimator? {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return overlayManager
    }

    fun refreshBanner() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // In the default environment the banner is never built, so there is nothing to refresh.
        if (Strategycentertadvappinfo.isDefaultEnv) {
            return
        }
        bannerAdapter?.notifyDataChanged()
        // The banner is hidden when the adapter has no items after the refresh.
        bannerView?.visibility = if ((bannerAdapter?.itemCount ?: 0) > 0) View.VISIBLE else View.GONE
    }

    /**
     * Moves the message container by the given distance, within 0 and the maximum top margin
     */
    fun moveMessageLayout(dy: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val params = msgLayout?.layoutParams as? ViewGroup.MarginLayoutParams
        // Example with mMaxTopMargin 600 and a margin of 500: dy 150 gives 650, clamped to 600; dy
        // -700 gives -200, clamped to 0. The alpha then follows the same 200-to-20 formula as
        // scrollRunnable.
        var top = dy + (params?.topMargin ?: 0)
        if (top > mMaxTopMargin) {
            top = mMaxTopMargin
        } else if (top < 0) {
            top = 0
        }
        params?.topMargin = top
        msgLayout?.layoutParams = params
        val drawable = msgLayout?.background
        if (drawable != null && mMaxTopMargin > 0) {
            drawable.alpha = 200 - (params?.topMargin ?: 0) * 180 / mMaxTopMargin
        }
    }

    /**
     * Hook called by showRoom after data loading is scheduled; the base does nothing.
     */
    open fun onRoomShown() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    }

    open fun onStop() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Paired with onResume, which restarts the loop only while the banner is visible.
        bannerView?.stopLoop()
    }

    private fun isAllTabSelected(): Boolean {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Counts as the All tab when the tab view is missing.
        return expandAllTab?.isSelected ?: true
    }

    private fun selectAllTab() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        expandAllTab?.isSelected = true
        expandChatTab?.isSelected = false
        // The full message list is sent again so the list view filters it for the newly selected
        // tab.
        onMessagesChanged(RoomController.get().messages, false)
    }

    private fun selectChatTab() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        expandAllTab?.isSelected = false
        expandChatTab?.isSelected = true
        onMessagesChanged(RoomController.get().messages, false)
    }

    open fun onMessagesChanged(messages: List<MenuItemData>?, flag: Boolean) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Every full update passes the current tab, so filtering stays in step with the selection.
        gestureHelper?.setMessages(messages, isAllTabSelected())
    }

    private fun showUserSend(sequence: CharSequence = "", ait: AitInfo? = null, focus: Boolean = false) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // The old dialog's reference is cleared before it is dismissed. Its dismiss listener then
        // fails the identity check and does not reset the pendingSeat or needSend that the caller
        // has just set for the new dialog.
        if (inputDialog?.isVisible == true) {
            val previous = inputDialog
            inputDialog = null
            previous?.dismiss()
        }
        val dialog = InputDialogFragment.newInstance(sequence, ait, focus)
        dialog.setOnSendListener(object : InputDialogFragment.OnSendListener {
            override fun onSend(editable: Editable?) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                onSendInput(editable)
            }
        })
        // Dismissing the current dialog by any route clears the pending seat and barrage flag and
        // drops the reference.
        dialog.setOnDismissListener {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // Only the dialog still stored in inputDialog resets state, so a late dismiss from a
            // replaced dialog is ignored.
            if (inputDialog === dialog) {
                resetInputState()
                inputDialog = null
            }
        }
        inputDialog = dialog
        val activity = mKoomView.getActivity()
        // The dialog is created and stored even when the activity is not active, but it is only
        // shown when it is.
        if (mKoomView.isActive()) {
            inputDialog?.show(activity.supportFragmentManager, StringResolver.decode("OgYeTwcRNF0XBioWDw9qABENQRU=="))
        }
    }

    private fun dismissInputDialog() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // A dialog that is not visible keeps its reference.
        if (inputDialog?.isVisible == true) {
            inputDialog?.dismiss()
            inputDialog = null
        }
    }

    private fun onSendInput(editable: Editable?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Routing: with needSend the text goes out as a barrage, with no speak check. Otherwise
        // canSpeak must allow it. A pending seat then sends SEAT_AIT to that seat, mentions
        // without a seat send AIT to seat 0, and plain text goes through sendPlainMessage.
        if (needSend) {
            scope?.launch {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                RoomController.get().sendBarrage(editable?.toString())
            }
        } else {
            // Refused speech returns before the resets below, so the dialog, pendingSeat and
            // needSend stay as they were.
            if (!RoomController.get().canSpeak(true)) {
                return
            }
            // The mention spans are the AitInfo objects attached to the typed text.
            val spans = editable?.getSpans(0, editable.length, AitInfo::class.java)
            if (pendingSeat > 0) {
                if (spans != null && spans.isNotEmpty()) {
                    RoomController.get().sendMessageInternal(pendingSeat, editable.toString(), MessageTypes.SEAT_AIT,
                            ArrayList(listOf(*spans)), false, true)
                } else {
                    RoomController.get().sendMessageInternal(pendingSeat, editable.toString(), MessageTypes.SEAT_AIT, null, false, true)
                }
            } else if (spans != null && spans.isNotEmpty()) {
                RoomController.get().sendMessageInternal(0, editable.toString(), MessageTypes.AIT,
                        arrayListOf(*spans), false, true)
            } else {
                RoomController.get().sendPlainMessage(editable?.toString())
            }
        }
        // After any send, the seat target and barrage flag are cleared and the dialog is closed.
        pendingSeat = 0
        needSend = false
        dismissInputDialog()
        resetInputState()
    }

    /**
     * This and onRoomReset, onGiftSent, onImError, onRoomLevelChanged and onUserProfileChanged are
     * empty here, so those callbacks change nothing in the base class.
     */
    override fun onRoomModeChanged(mode: RoomMode<*>?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    }

    override fun onApplyCountChanged(count: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // The count is formatted into the apply-for-mic string, and the label is hidden at zero or
        // below.
        applyCount?.text = StringFormatter.format(
                ResourceUtils.getString(R.string.iguana_kroom_num_apply_for_mic), count.toString())
        applyCount?.visibility = if (count <= 0) View.GONE else View.VISIBLE
    }

    override fun expandMessageList() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        gestureHelper?.setExpanded(true)
    }

    fun postImCount() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Posted to roomLayout, so the text changes on the UI thread whatever thread updated
        // imMsgNum.
        roomLayout?.post {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // Counts above 99 show a fixed capped text. Counts from 1 to 99 show the number, and 0
            // hides the badge.
            imMsgCount?.text = if (imMsgNum > 99) StringResolver.decode("XU9F=") else imMsgNum.toString()
            imMsgCount?.visibility = if (imMsgNum > 0) View.VISIBLE else View.GONE
        }
    }

    override fun onRoomReset() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    }

    override fun onGiftSent(sender: GiftUser?, receiver: GiftUser?, gift: GiftBean?, count: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    }

    fun dismissGiftGuide() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Dropping the reference records that no guide is open.
        giftPopupManager?.dismiss()
        giftPopupManager = null
    }

    override fun onMessagesReceived(list: List<V2TIMMessage>?, refresh: Boolean) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Messages that arrive while the room is in the background are not counted. updateImCount
        // reloads the unread total on resume.
        if (mKoomView.isForeground()) {
            imMsgNum += list?.size ?: 0
            postImCount()
        }
    }

    override fun onImError(code: Int, message: String?, flag: Boolean) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    }

    override fun onMention(ait: AitInfo?, seat: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // A mention does nothing when the user may not speak.
        if (!RoomController.get().canSpeak(true)) {
            return
        }
        pendingSeat = seat
        scope?.launch {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // After 200 ms the input opens with the mention. The focus flag is true only when no
            // seat was given, judged by pendingSeat at that moment.
            delay(200L)
            showUserSend("", ait, pendingSeat <= 0)
        }
    }

    override fun onRoomLevelChanged(level: RoomLevel?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    }

    override fun onRankChanged(room: VideoInfo?, list: List<GiftUser>?, total: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Display room rankings
        if (room != null && room.getRank() > 0) {
            rankText?.let {
                val text = StringFormatter.format(ResourceUtils.getString(R.string.iguana_daily_rank1),
                        if (StringFormatter.isRtl()) "" else StringFormatter.formatNumber(room.getRank()))
                it.setInfoText(text)
            }
        } else {
            rankText?.setInfoText(ResourceUtils.getString(R.string.iguana_no_ranking))
        }
        popularityText?.setInfoText(TextFormatter.formatCount(total.toLong()))
        // A null list leaves the top three untouched. Otherwise each slot shows when the list is
        // long enough and hides otherwise; a two-item list shows the first and second and hides
        // the third.
        if (list != null) {
            // Top three
            if (list.isNotEmpty()) {
                top1Avatar?.setAvatarUrl(list[0].getUserInfo().avatarUrl)
                top1Avatar?.visibility = View.VISIBLE
                top1Crown?.visibility = View.VISIBLE
                top1Crown?.setImageResource(R.drawable.iguana_top_one)
                // isAutoMirrored is set on the crown's background, if it has one, according to the
                // layout direction.
                top1Crown?.background?.isAutoMirrored = StringFormatter.isRtl()
            } else {
                top1Avatar?.visibility = View.GONE
                top1Crown?.visibility = View.GONE
            }
            if (list.size > 1) {
                top2Avatar?.setAvatarUrl(list[1].getUserInfo().avatarUrl)
                top2Avatar?.visibility = View.VISIBLE
                top2Crown?.visibility = View.VISIBLE
                top2Crown?.setImageResource(R.drawable.iguana_top_two)
                top2Crown?.background?.isAutoMirrored = StringFormatter.isRtl()
            } else {
                top2Avatar?.visibility = View.GONE
                top2Crown?.visibility = View.GONE
            }
            if (list.size > 2) {
                top3Avatar?.setAvatarUrl(list[2].getUserInfo().avatarUrl)
                top3Avatar?.visibility = View.VISIBLE
                top3Crown?.visibility = View.VISIBLE
                top3Crown?.setImageResource(R.drawable.iguana_top_three)
                top3Crown?.background?.isAutoMirrored = StringFormatter.isRtl()
            } else {
                top3Crown?.visibility = View.GONE
                top3Avatar?.visibility = View.GONE
            }
        }
    }

    override fun onVolumeChanged(seat: Int, volumes: SparseArray<SeatConfig>?, flag: Boolean) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Volume updates go straight to the seat adapter.
        seatAdapter?.updateSpeakers(seat, volumes, flag)
    }

    override fun showGiftAnimation(sender: GiftUser?, receiver: GiftUser?, gift: GiftBean?, count: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Queued from Dispatchers.Default; playNewGiftBySeat starts the drain on Main itself. A
        // null receiver makes the drain use the gift's uids list.
        scope?.launch(Dispatchers.Default) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            if (gift != null) {
                cachedGiftList.add(CachedGift(receiver, gift))
                playNewGiftBySeat()
            }
        }
    }

    open fun destroy() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // The flag is set first, so pending runnables and coroutines bail out while the views are
        // torn down. Then the layout listener is removed, the root is detached from its parent,
        // release runs, and the ChatManager listener that loadDatas added is removed.
        isDestroyed = true
        seatLayout?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        val parent = rootView?.parent
        if (parent != null && parent is ViewGroup) {
            parent.removeView(rootView)
        }
        release()
        ChatManager.getInstance().removeListener(this)
    }

    fun shouldIgnoreClick(view: View): Boolean {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return false
    }

    override fun onSeatMove(from: Int, to: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Adjacent seats use type 0 and farther moves use type 1: seat 2 to 3 gives 0, seat 1 to 5
        // gives 1.
        val distance = Math.abs(to - from)
        var type = 1
        if (distance == 1) {
            type = 0
        }
        val fromView = seatAdapter?.findAvatarView(from)
        val toView = seatAdapter?.findAvatarView(to)
        // No move animation is drawn when queryCount is 2 and the room's play has started.
        if (CommonUtils.queryCount() == 2 && RoomController.get().getRoomInfoState().isStarted()) {
            return
        }
        // Both avatar views must be found, and seatMoveAnimator exists only if init found the
        // content frame.
        if (fromView != null && toView != null) {
            seatMoveAnimator?.play(fromView, toView, type)
        }
    }

    /**
     * The seat's magic popup (MagicPopup: the magic on the seated user, who gave it, its time
     * left); a single popup is reused and dismissed before each show.
     */
    override fun showUserPopup(view: View?, position: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (userPopup == null) {
            userPopup = MagicPopup(mKoomView.getActivity())
        }
        userPopup?.dismiss()
        userPopup?.bind(RoomController.get().getMagicInfo(position), view)
    }

    override fun onUserProfileChanged(profile: UserProfile?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    }

    open fun resetInputState() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Open so that subclasses can clear their own input state. The base clears only the seat
        // target and the barrage flag.
        pendingSeat = 0
        needSend = false
    }

    open fun onInputClosed() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    }

    override fun showBarrageInput() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // needSend is set before the dialog opens so that onSendInput sends the text as a barrage.
        needSend = true
        showUserSend("")
    }

    override fun onSelfSeatChanged(seat: GiftUser?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // A seated user gets the talk icon and a hidden apply-mic button. A user on no seat gets
        // neither the talk nor the expression icon, and sees the apply-mic button unless admin.
        if (seat != null) {
            val info = seat.getUserInfo()
            if (info != null) {
                val micState = info.micState
                // The drawable id is also stored as the view tag, and onClick reads it to choose
                // the toggle. micBanned 1 gives the ban icon; otherwise micState 1 gives the
                // silent icon and any other state the speaking icon. Null user info leaves the
                // icon and tag unchanged.
                if (info.micBanned == 1) {
                    ImageLoader.getInstance().load(R.drawable.iguana_kroom_say_ban, sayStateIcon)
                    sayStateIcon?.tag = R.drawable.iguana_kroom_say_ban
                } else if (micState == 1) {
                    ImageLoader.getInstance().load(R.drawable.iguana_did_not_say, sayStateIcon)
                    sayStateIcon?.tag = R.drawable.iguana_did_not_say
                } else {
                    ImageLoader.getInstance().load(R.drawable.iguana_say, sayStateIcon)
                    sayStateIcon?.tag = R.drawable.iguana_say
                }
            }
            if (Strategycentertadvappinfo.isDefaultEnv) {
                expressionIcon?.visibility = View.GONE
            } else {
                expressionIcon?.visibility = View.VISIBLE
            }
            // The talk icon is hidden when queryCount is -1 and the play has started; onClick
            // blocks the same case with a toast.
            if (CommonUtils.queryCount() == -1 && RoomController.get().getRoomInfoState().isStarted()) {
                sayStateIcon?.visibility = View.GONE
            } else {
                sayStateIcon?.visibility = View.VISIBLE
            }
            applyMicIcon?.visibility = View.GONE
        } else {
            expressionIcon?.visibility = View.GONE
            sayStateIcon?.visibility = View.GONE
            val self = RoomController.get().getSelfSeat()
            if (self != null && self.isAdmin()) {
                applyMicIcon?.visibility = View.GONE
            } else {
                applyMicIcon?.visibility = View.VISIBLE
            }
        }
    }

    override fun onRoomInfoChanged(room: VideoInfo?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (room == null) {
            return
        }
        ImageLoader.getInstance().load(room.getSignature(), roomAvatar)
        roomIdText?.text = StringFormatter.format(ResourceUtils.getString(R.string.iguana_room_id), room.getRoomNumber())
        val badge = room.getBadge()
        // The badge loads asynchronously at the room-id icon size and is set as the start drawable
        // when it arrives. Without a badge any old drawable is cleared.
        if (badge != null && !StringFormatter.isEmpty(badge.iconUrl)) {
            ImageLoader.getInstance().loadBitmapAsync(badge.iconUrl,
                    ImageConfig.Builder().size(Dimens.roomIdIconWidth, Dimens.roomIdIconHeight).build(),
                    object : NoOpListener<Drawable>() {
                        override fun onItem(drawable: Drawable) {
                            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                            super.onItem(drawable)
                            roomIdText?.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
                        }
                    })
        } else {
            roomIdText?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        }
        val self = RoomController.get().getSelfSeat()
        // Visitors to a type 1 room see the member icon, other visitors the collect icon, and the
        // owner always sees the member icon. The member icon is selected when the user's seat role
        // is a member role.
        if (room.getOwnerId() != Strategycentertadvappinfo.requireInstance().getUserId()) {
            if (room.getRoomType() == 1) {
                collectIcon?.visibility = View.GONE
                memberIcon?.visibility = View.VISIBLE
                memberIcon?.isSelected = self != null && GiftUser.isMemberRole(self.getRole())
            } else {
                collectIcon?.visibility = View.VISIBLE
                memberIcon?.visibility = View.GONE
            }
        } else {
            // Own room
            collectIcon?.visibility = View.GONE
            memberIcon?.visibility = View.VISIBLE
            memberIcon?.isSelected = self != null && GiftUser.isMemberRole(self.getRole())
        }
        val topic = room.getInfo()
        roomTopic?.text = topic
        roomTopic?.visibility = View.VISIBLE
        // Only admins get the click listener that opens the topic editor, and the hint text
        // differs for admins and audience.
        val canEdit = self != null && self.isAdmin()
        roomTopic?.setOnClickListener(if (canEdit) this else null)
        roomTopic?.hint = ResourceUtils.getString(
                if (canEdit) R.string.iguana_topic_not else R.string.iguana_kroom_topic_not_audience)
    }

    open fun release() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Stops the snap animation, popups, gift queue and drain, banner loop and input dialog. It
        // also hides the room so that a later showRoom runs its full setup again.
        mScroller?.abortAnimation()
        roomLayout?.visibility = View.GONE
        dismissGiftGuide()
        cachedGiftList.clear()
        newGiftJob?.cancel()
        newGiftJob = null
        bannerView?.stopLoop()
        userPopup?.dismiss()
        dismissInputDialog()
    }

    override fun onMembershipChanged(joined: Boolean) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Joining shows the member icon, and its selection follows the follower role of the user's
        // seat. When getSelfSeat returns null the !! throws, and the empty catch leaves the icon
        // visible with its selection unchanged.
        if (joined) {
            collectIcon?.visibility = View.GONE
            try {
                memberIcon?.visibility = View.VISIBLE
                memberIcon?.isSelected = GiftUser.isFollowerRole(RoomController.get().getSelfSeat()!!.getRole())
            } catch (e: Exception) {
            }
        } else {
            collectIcon?.visibility = View.VISIBLE
            memberIcon?.visibility = View.GONE
        }
    }

    override fun onRoleChanged(role: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Role 200 may edit the topic and keeps the apply count. Any other role loses the listener
        // and has the apply count hidden.
        roomTopic?.setOnClickListener(if (role == 200) this else null)
        roomTopic?.hint = ResourceUtils.getString(
                if (role == 200) R.string.iguana_topic_not else R.string.iguana_kroom_topic_not_audience)
        if (role != 200) {
            applyCount?.visibility = View.GONE
        }
        memberIcon?.isSelected = GiftUser.isMemberRole(role)
    }

    override fun onTalkStateChanged(talkState: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val roomIcon = R.drawable.iguana_kroom_image_msg
        // With talkState 1, non-admins see the no-message icon and admins the normal one. Any
        // other state shows the normal icon.
        if (talkState == 1) {
            val self = RoomController.get().getSelfSeat()
            ImageLoader.getInstance().displayImage(
                    if (self == null || !self.isAdmin()) R.drawable.iguana_kroom_bottom_msg_no else roomIcon,
                    msgIcon, ImageConfig.CACHE_CONFIG)
        } else {
            ImageLoader.getInstance().displayImage(R.drawable.iguana_kroom_image_msg, msgIcon, ImageConfig.CACHE_CONFIG)
        }
    }

    fun showFirstGiftDesc() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        scope?.launch {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            runCatching {
                // Loading the record and checking first show both run on Dispatchers.Default. A
                // null record or a false check ends the coroutine without a popup.
                if (isDestroyed) {
                    return@launch
                }
                val record = withContext(Dispatchers.Default) { GuideRecord.load() } ?: return@launch
                val shouldShow = withContext(Dispatchers.Default) { record.checkGiftDescFirstShow() }
                if (!shouldShow) {
                    return@launch
                }
                val desc = ResourceUtils.getString(R.string.iguana_kroom_send_gifts_desc)
                val builder = PopupBuilder()
                val anchor = giftIcon
                // Needs the gift icon and a non-empty text. Any previous guide is dismissed first,
                // the popup shows only while the activity is active, and a child coroutine
                // dismisses it after 3000 ms.
                if (anchor != null && !StringFormatter.isEmpty(desc)) {
                    builder.setAnchorView(giftIcon).setOffset(0).setOutsideTouchable(true)
                            .setOnVisibilityChangedListener(object : PopupBuilder.VisibilityListener {
                                override fun onShown() {}

                                // Clears the reference however the popup closes: by timeout, by an
                                // outside touch or by dismissGiftGuide.
                                override fun onDismiss() {
                                    giftPopupManager = null
                                }
                            })
                    builder.addComponent(GiftTipsItem(desc))
                    val popup = builder.build()
                    val activity = mKoomView.getActivity()
                    dismissGiftGuide()
                    if (mKoomView.isActive()) {
                        popup.show(activity)
                        giftPopupManager = popup
                    }
                    launch {
                        delay(3000L)
                        dismissGiftGuide()
                    }
                } else {
                    return@launch
                }
            }
        }
    }

    /**
     * Snaps the message container fully open or closed after a drag
     */
    fun settleMessageLayout() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Any exception in here is swallowed, leaving the container where the drag left it.
        try {
            val params = msgLayout?.layoutParams as? ViewGroup.MarginLayoutParams
            val topMargin = params?.topMargin ?: 0
            // Snap rule: a margin below half the range goes to 0, otherwise to the maximum. With
            // mMaxTopMargin 600, a margin of 250 scrolls by -250 to 0 and 400 scrolls by 200 to
            // 600, each over 350 ms, driven by scrollRunnable.
            var target = mMaxTopMargin
            if (target > 0 && topMargin != target) {
                if (topMargin < target / 2) {
                    target = 0
                }
                // A running snap is aborted and the existing scroller reused; otherwise a scroller
                // is created with InterpolatorAdapter.
                if (mScroller != null) {
                    mScroller?.abortAnimation()
                } else {
                    mScroller = OverScroller(msgLayout?.context, InterpolatorAdapter())
                }
                mScroller?.forceFinished(false)
                mScroller?.startScroll(0, topMargin, 0, target - topMargin, 350)
                msgLayout?.let { ViewUtils.postOnAnimation(it, scrollRunnable) }
                // In mode type 10 the result is reported as an event, with one label for a target
                // of 0 and another for a positive target.
                if (RoomController.get().getRoomInfoState().getModeType() == 10) {
                    EventParams.TrackBuilder(StringResolver.decode("EhEbcQsZE1oaEBgKMwRBBC8CQhsXEg==="))
                            .put(StringResolver.decode("ERQfWgYe="),
                                    if (target <= 0) StringResolver.decode("luTHy9j/hJ/nkcXz=")
                                    else StringResolver.decode("luTHy9j/hpLbk+zW="))
                            .build().report()
                }
            } else {
                // Nothing is animated when the range is 0 or the margin is already at the maximum.
                // The event is still reported and the expanded flag is cleared directly.
                if (RoomController.get().getRoomInfoState().getModeType() == 10) {
                    EventParams.TrackBuilder(StringResolver.decode("EhEbcQsZE1oaEBgKMwRBBC8CQhsXEg==="))
                            .put(StringResolver.decode("ERQfWgYe="),
                                    if (topMargin <= 0) StringResolver.decode("luTHy9j/hJ/nkcXz=")
                                    else StringResolver.decode("luTHy9j/hpLbk+zW="))
                            .build().report()
                }
                gestureHelper?.setExpanded(false)
            }
        } catch (e: Exception) {
        }
    }

    fun updateImCount() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        scope?.launch {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // While the IM entry is selected, that is while the IM dialog is open, the count is
            // not refreshed. The dialog's dismiss listener calls this again 500 ms later.
            if (imLayout?.isSelected != true) {
                val count = withContext(Dispatchers.Default) {
                    ChatManager.getInstance().getUnreadMessageCount()
                }
                imMsgNum = count
                postImCount()
            }
        }
    }

    open fun onResume() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (roomLayout?.visibility == View.VISIBLE) {
            // A background task loads the current user's info into InfoCache when it is not cached
            // yet.
            TaskExecutor.execute {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                val cache = InfoCache.getInstance()
                if (cache.getCached(Strategycentertadvappinfo.requireInstance().getUserId()) == null) {
                    InfoCache.getInstance().load(Strategycentertadvappinfo.requireInstance().getUserId(), null, null)
                }
            }
            updateImCount()
            if (bannerView?.visibility == View.VISIBLE) {
                bannerView?.startLoop()
            }
        }
    }

    open fun showLuckyBag() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val luckyBag = RoomController.get().luckyBag
        // Acts when a bag with a positive count exists or the view was already built, so an
        // existing view is bound again even after the bag empties.
        if ((luckyBag != null && luckyBag.count > 0) || luckyBagView != null) {
            if (luckyBagView == null) {
                // The ViewStub is inflated only once. This cast and the activity cast expect those
                // exact types and throw otherwise.
                val stub = roomLayout?.findViewById<View>(R.id.iguana_vsLuckyBag)
                val view = (stub as ViewStub).inflate()
                val activity = mKoomView.getActivity() as Umusicstat_downloadActivity
                luckyBagView = LuckyBagController(activity, view)
            }
            luckyBagView?.bind(luckyBag)
        }
    }

    override fun updateWaitingQueue(list: List<GiftUser>?, count: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        rankView?.setQueue(list, count)
    }

    override fun onMenuItemChanged(message: MenuItemData?, flag: Boolean) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        gestureHelper?.addMessage(message, isAllTabSelected())
    }

    override fun onItemClick(view: View?, position: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (view == null) {
            return
        }
        // Any seat tap first clears a pending mention target and the barrage flag.
        resetInputState()
        val room = RoomController.get().getOrCreateRoomInfo() ?: return
        val user = seatAdapter?.getItemUser(position)
        val self = RoomController.get().getSelfSeat()
        // Empty seat: admins get the empty-seat menu. Others are stopped when the seat's mic is
        // active, or at seat 0 unless queryCount is 8, 9 or 10. Past those checks they apply or
        // move according to the room's apply mode.
        if (user == null) {
            if (self != null && self.isAdmin()) {
                mKoomView.showEmptySeatMenu(position, false)
            } else {
                if (RoomController.get().hasMicActive(position, false)) {
                    mKoomView.showToast(ResourceUtils.getString(R.string.iguana_kroom_seat_locked))
                    return
                }
                if (position == 0 && CommonUtils.queryCount() != 8 && CommonUtils.queryCount() != 9
                        && CommonUtils.queryCount() != 10) {
                    mKoomView.showToast(ResourceUtils.getString(R.string.iguana_not_admin_tip))
                    return
                }
                val seatIndex = self?.getUserInfo()?.seatIndex ?: -1
                // Apply mode 0: a user with no seat index (-1) applies for this seat directly, and
                // a seated user moves to it with takeSeat. Other modes go through applyForMic with
                // the current and target seats.
                if (room.getApplyMode() == 0) {
                    if (seatIndex == -1) {
                        RoomActions.applyMic(Strategycentertadvappinfo.requireInstance().getUserId(), position, 0, 0)
                    } else {
                        val mode = RoomController.get().getRoomInfoState()
                        // In mode 8, sub-mode 3, the user's pair is seatIndex / 2, so seat 5 is
                        // pair 2. When that pair's state is 1 a confirmation is shown, and the
                        // move happens only on confirm.
                        if (mode.getModeType() == 8 && mode.getSubMode() == 3) {
                            if (seatIndex >= 0) {
                                // Seats are paired two by two in heartbeat mode
                                val pairIndex = seatIndex / 2
                                val states = Collections.unmodifiableList((mode as ItemPresenter).flow.getPairStates())
                                if (states.size > pairIndex) {
                                    val state = states[pairIndex] as Int?
                                    if (state != null && state == 1) {
                                        RoomDialogManager.getInstance().showConfirm(
                                                ResourceUtils.getString(R.string.iguana_heart_relationship_will_be_lifted),
                                                { _, _ ->
                                                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                                                    RoomActions.takeSeat(position, 0)
                                                },
                                                { _, _ ->
                                                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                                                })
                                        return
                                    }
                                }
                            }
                            RoomActions.takeSeat(position, 0)
                        } else {
                            RoomActions.takeSeat(position, 0)
                        }
                    }
                } else {
                    mKoomView.applyForMic(seatIndex, position, 0)
                }
            }
        } else if (view.id == R.id.iguana_kroom_heartbeat_mark) {
            // Tapping another user's heartbeat mark in mode 8 with stage 0 open shows the
            // heartbeat dialog while the current user is not among the selected ids, and the user
            // card otherwise.
            if (RoomController.get().getRoomInfoState().getModeType() == 8) {
                val uid = user.getUid()
                val selfId = Strategycentertadvappinfo.requireInstance().getUserId()
                if (uid != selfId && RoomController.get().isStageOpen(0)) {
                    val ids = (RoomController.get().getRoomInfoState() as? ItemPresenter)?.flow?.getSelectedUserIds()
                    if (!(ids ?: ArrayList()).contains(selfId) && user.getUid() != selfId) {
                        RoomDialogManager.getInstance().showHeartbeatDialog(user)
                    } else {
                        mKoomView.showUserCard(user)
                    }
                }
            }
        } else if (view.id == R.id.iguana_briv_user_avater) {
            mKoomView.showUserCard(user)
        } else if (view.id == R.id.iguana_tvCounterCount) {
            RoomDialogManager.getInstance().showCounterDialog(user.getUid())
        } else {
            // Any other tap on an occupied seat opens the magic popup anchored on the avatar, if
            // the item view has one.
            val avatar = view.findViewById<View>(R.id.iguana_briv_user_avater) ?: return
            showUserPopup(avatar, user.getUid())
        }
    }

    override fun onClick(view: View?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (view == null) {
            return
        }
        if (shouldIgnoreClick(view)) {
            return
        }
        when (view.id) {
            R.id.iguana_flImLayout -> {
                // The IM entry stays selected while the dialog is open, which pauses
                // updateImCount. On dismiss it is deselected and the count is refreshed 500 ms
                // later.
                imLayout?.isSelected = true
                RoomDialogManager.getInstance().showImDialog(DialogInterface.OnDismissListener {
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                    imLayout?.isSelected = false
                    imLayout?.postDelayed({
                        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                        updateImCount()
                    }, 500L)
                })
            }
            R.id.iguana_ivGameRule -> RoomDialogManager.getInstance().showGameRule()
            R.id.iguana_ivHowToPlay -> {
                val activity = mKoomView.getActivity()
                // The rule dialog opens only while the activity is active, but the click is
                // reported either way.
                if (mKoomView.isActive()) {
                    RoomDialogManager.getInstance().showGameRule()
                }
                EventParams.TrackBuilder(StringResolver.decode("EhEbcQ4RDEstFxUaAgA==")).build().report()
            }
            R.id.iguana_ivMsg -> {
                // The send dialog opens only if the user may speak. The seat target is cleared
                // afterwards, so the text goes out without a seat.
                if (!RoomController.get().canSpeak(true)) {
                    return
                }
                showUserSend("")
                pendingSeat = 0
            }
            R.id.iguana_ivRoomMember -> RoomDialogManager.getInstance().showMemberList()
            R.id.iguana_ivSayState -> {
                // The tag set by onSelfSeatChanged decides the action: the ban icon only shows a
                // toast, the silent icon sends mic state 0 and the speaking icon sends 1.
                if (CommonUtils.queryCount() == -1 && RoomController.get().getRoomInfoState().isStarted()) {
                    mKoomView.showToast(ResourceUtils.getString(R.string.iguana_not_open_mic))
                    return
                }
                val tag = view.tag
                if (tag != null && tag is Int) {
                    if (tag == R.drawable.iguana_kroom_say_ban) {
                        mKoomView.showToast(ResourceUtils.getString(R.string.iguana_kroom_mic_ban_admin))
                        return
                    }
                    if (tag == R.drawable.iguana_did_not_say) {
                        RoomActions.setMicState(Strategycentertadvappinfo.requireInstance().getUserId(), 0)
                    } else if (tag == R.drawable.iguana_say) {
                        RoomActions.setMicState(Strategycentertadvappinfo.requireInstance().getUserId(), 1)
                    }
                }
                return
            }
            R.id.iguana_iv_apply_for_mic -> {
                val self = RoomController.get().getSelfSeat()
                val room = RoomController.get().getOrCreateRoomInfo() ?: return
                // Non-admins in a room with a non-zero apply mode go through the apply flow with
                // no seat. Otherwise the request is sent directly with seat -1.
                if (room.getApplyMode() != 0 && (self == null || !self.isAdmin())) {
                    mKoomView.applyForMic(-1, -1, 0)
                } else {
                    RoomActions.applyMic(Strategycentertadvappinfo.requireInstance().getUserId(), -1, 0, 0)
                }
                return
            }
            R.id.iguana_iv_room_bulletin -> mKoomView.showBulletin(view)
            // Passes the opposite of the icon's selected state, so a selected icon asks to
            // uncollect.
            R.id.iguana_iv_room_collect -> mKoomView.collectRoom(!view.isSelected)
            R.id.iguana_iv_room_exit -> mKoomView.exitRoom()
            R.id.iguana_iv_room_expression -> {
                mKoomView.showExpressionPanel()
                return
            }
            R.id.iguana_iv_room_gift -> {
                RoomDialogManager.getInstance().refreshDialogs()
                mKoomView.showGiftPanel(0)
                EventParams.TrackBuilder(StringResolver.decode("EhEbcQ4ZB1owGxgBBTRLBwQTTxwXHA===")).build().report()
            }
            R.id.iguana_iv_room_more -> {
                mKoomView.showMoreMenu()
                // Opening the more menu clears its dot.
                if (moreDot?.visibility == View.VISIBLE) {
                    moreDot?.visibility = View.GONE
                }
            }
            R.id.iguana_iv_room_share -> mKoomView.shareRoom()
            R.id.iguana_llRoomTop, R.id.iguana_riv_room_avatar -> mKoomView.showRoomInfo()
            R.id.iguana_llTopThree, R.id.iguana_rl_top_three -> mKoomView.showContributionRank()
            R.id.iguana_rlGather -> RoomDialogManager.getInstance().showGatherDialog()
            R.id.iguana_tvApplyCount -> {
                RoomDialogManager.getInstance().showApplyList(0)
                return
            }
            R.id.iguana_tvGameTime -> {
                val self = RoomController.get().getSelfSeat()
                // Only the owner can open the game time dialog.
                if (self != null && self.isOwner()) {
                    showGameTimeDialog()
                }
            }
            R.id.iguana_tv_room_rank_text -> mKoomView.showDailyRank()
            R.id.iguana_tv_room_topic -> RoomDialogManager.getInstance().showTopicEditor()
            else -> {
            }
        }
    }

    override fun refreshViews() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        refreshBanner()
        updateGameState()
    }

    fun showGameTimeDialog() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Created on first use and reused.
        if (effInfo == null) {
            effInfo = GameTimeDialog(mKoomView.getActivity())
        }
        effInfo?.show()
    }

    override fun onGatherChanged(gather: GatherInfo?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (gather == null) {
            return
        }
        // While a game runs (status 2) the gather entry is hidden, and updateGameState shows the
        // timer instead.
        if (RoomController.get().getGameInfo().status == 2) {
            gatherLayout?.visibility = View.GONE
            return
        }
        val self = RoomController.get().getSelfSeat()
        if (gather.status == 1) {
            // Status 1 shows the entry to the owner and to joined users. The icon is selected, and
            // the count shown, only once the user has joined.
            if (self != null && (self.isOwner() || gather.joined == 1)) {
                gatherIcon?.isSelected = gather.joined == 1
                if (gather.joined == 1) {
                    val params = gatherCount?.layoutParams as ViewGroup.MarginLayoutParams
                    val count = gather.count
                    // The end margin shrinks as the number grows: over 100 gives 7 dp, 11 to 100
                    // gives 10 dp, and up to 10 gives 13 dp. A count of 57 takes 10 dp.
                    params.marginEnd = Dimens.dp(if (count > 100) 7 else if (count > 10) 10 else 13)
                    gatherCount?.layoutParams = params
                    gatherCount?.text = gather.count.toString()
                } else {
                    gatherCount?.text = ""
                }
                // The wobble plays once, 1.5 s after the entry becomes visible. It rotates between
                // 5 and -5 degrees about the bottom centre, three times within one second through
                // CycleInterpolator.
                if (gatherLayout?.visibility != View.VISIBLE) {
                    gatherLayout?.visibility = View.VISIBLE
                    gatherLayout?.postDelayed({
                        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                        val animation: Animation = RotateAnimation(5.0f, -5.0f,
                                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f)
                        animation.duration = 1000L
                        animation.interpolator = CycleInterpolator(3.0f)
                        animation.fillAfter = false
                        gatherIcon?.startAnimation(animation)
                    }, 1500L)
                }
            } else {
                gatherLayout?.visibility = View.GONE
            }
        } else {
            gatherLayout?.visibility = View.GONE
        }
    }

    /**
     * Shows the countdown while a game is running, otherwise the gather entry
     */
    fun updateGameState() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Rooms without a game keep their current views.
        if (!RoomController.get().hasGame()) {
            return
        }
        val game = RoomController.get().getGameInfo()
        if (game.status == 2) {
            // The game view is inflated from its stub on the first running game only. Later calls
            // reuse it and just restart the timer.
            if (gameStartView == null) {
                val stub = roomLayout?.findViewById<View>(R.id.iguana_vsGameStart) as? ViewStub
                gameStartView = stub?.inflate()
                gameStartView?.findViewById<ImageView>(R.id.iguana_ivGameRule)?.setOnClickListener(this)
                gameTimer = gameStartView?.findViewById(R.id.iguana_tvGameTime)
                gameTimer?.setOnClickListener(this)
                gameTimer?.setOnChronometerTickListener { chronometer ->
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                    // Each tick shows the time left until the game's end on the elapsedRealtime
                    // clock; 65000 ms left is shown as a formatted clock. At zero or below it
                    // shows the timed-out text. The game object used is the one read when the view
                    // was inflated.
                    val left = game.endTime - SystemClock.elapsedRealtime()
                    if (left > 0L) {
                        chronometer.text = TimeFormatter.formatElapsedClock(left)
                    } else {
                        chronometer.text = ResourceUtils.getString(R.string.iguana_timed_out)
                    }
                }
                gameTimer?.let {
                    GradientBuilder.of(it).gradient(intArrayOf(
                            Color.parseColor(StringResolver.decode("UFlbG1lBWQ===")),
                            Color.parseColor(StringResolver.decode("UCctb1lDUQ==="))),
                            GradientDrawable.Orientation.LEFT_RIGHT, 0, Dimens.gameTimeRadius, 0, 0)
                }
            }
            gameTimer?.start()
            gatherLayout?.visibility = View.GONE
            shareIcon?.visibility = View.GONE
            gameStartView?.visibility = View.VISIBLE
        } else {
            // When no game is running, the gather entry is checked again, share comes back and the
            // timer stops.
            onGatherChanged(RoomController.get().getGatherInfo())
            shareIcon?.visibility = View.VISIBLE
            if (gameStartView != null) {
                gameTimer?.stop()
                gameStartView?.visibility = View.GONE
            }
        }
    }

    override fun showRoom() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Runs only from GONE, so repeated calls do nothing until release hides the room again.
        if (roomLayout?.visibility == View.GONE) {
            roomLayout?.visibility = View.VISIBLE
            loadDatas()
            onRoomShown()
            updateGameState()
            showLuckyBag()
        }
    }

    /**
     * Loads the room data shortly after the page is shown
     */
    fun loadDatas() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        scope?.launch {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // After the 500 ms delay nothing is registered if the room was destroyed. The
            // ChatManager listener added here is removed by destroy.
            delay(500L)
            if (!isDestroyed) {
                ChatManager.getInstance().addListener(this@RoomSeatController)
                refreshViews()
                bannerLoad()
                if (mKoomView.isForeground()) {
                    onResume()
                }
                onTalkStateChanged(RoomController.get().talkState)
            }
        }
    }

    /**
     * Must run before the other methods, since every view field starts null. Looks up and wires
     * the views and creates the message list helper. Also creates the seat adapter unless a
     * subclass set one, the banner outside the default environment, the drag handler and the gift
     * and seat-move overlays, then schedules the gift guide 3 s later.
     */
    open fun init(viewGroup: ViewGroup) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        rootView = viewGroup
        msgLayout = viewGroup.findViewById(R.id.iguana_rlMsgLayout)
        msgExpand = viewGroup.findViewById(R.id.iguana_msgExpand)
        expandAllTab = viewGroup.findViewById<TextView>(R.id.iguana_msg_expand_all)?.apply {
            text = ResourceUtils.getString(R.string.iguana_all)
            // All starts selected, matching isAllTabSelected's default.
            isSelected = true
            postInvalidate()
            // The tabs call back through DelegatingClickListener, with mode 0 for All and 1 for
            // Chat, reaching the companion functions.
            setOnClickListener(DelegatingClickListener(this@RoomSeatController, 0))
        }
        expandChatTab = viewGroup.findViewById<TextView>(R.id.iguana_msg_expand_chat)?.apply {
            text = ResourceUtils.getString(R.string.iguana_chat)
            setOnClickListener(DelegatingClickListener(this@RoomSeatController, 1))
        }
        gameFrame = viewGroup.findViewById(R.id.iguana_ffGameView)
        roomLayout = rootView?.findViewById(R.id.iguana_rlRoomLayout)
        val helper = MessageListView(mKoomView)
        gestureHelper = helper
        helper.attach(roomLayout)
        rankText = roomLayout?.findViewById(R.id.iguana_tv_room_rank_text)
        rankText?.setOnClickListener(this)
        imMsgCount = roomLayout?.findViewById(R.id.iguana_tvImMsgCount)
        imLayout = roomLayout?.findViewById(R.id.iguana_flImLayout)
        imLayout?.setOnClickListener(this)
        seatLayout = roomLayout?.findViewById(R.id.iguana_rlSeat)
        roomTopic = rootView?.findViewById(R.id.iguana_tv_room_topic)
        rankText?.setInfoText(ResourceUtils.getString(R.string.iguana_no_ranking))
        rankView = rootView?.findViewById(R.id.iguana_ruqv)
        applyCount = rootView?.findViewById(R.id.iguana_tvApplyCount)
        applyCount?.setOnClickListener(this)
        expressionIcon = rootView?.findViewById(R.id.iguana_iv_room_expression)
        expressionIcon?.setOnClickListener(this)
        expressionIcon?.visibility = View.GONE
        applyMicIcon = rootView?.findViewById(R.id.iguana_iv_apply_for_mic)
        applyMicIcon?.setOnClickListener(this)
        sayStateIcon = rootView?.findViewById(R.id.iguana_ivSayState)
        sayStateIcon?.setOnClickListener(this)
        playIcon = rootView?.findViewById(R.id.iguana_ivHowToPlay)
        playIcon?.setOnClickListener(this)
        ImageLoader.getInstance().load(R.drawable.iguana_kroom_bottom_play, playIcon)
        playIcon?.let { icon ->
            if (Strategycentertadvappinfo.isDefaultEnv) {
                icon.visibility = View.GONE
            } else {
                val activity = mKoomView.getActivity()
                PlayGuideManager.getInstance().checkGuideEntry(activity, icon) { visible: Boolean ->
                    icon.visibility = if (visible) View.VISIBLE else View.GONE
                }
            }
        }
        top1Avatar = roomLayout?.findViewById(R.id.iguana_briv_top_one)
        gatherIcon = roomLayout?.findViewById(R.id.iguana_ivGather)
        gatherCount = roomLayout?.findViewById(R.id.iguana_tvGatherCount)
        top2Avatar = roomLayout?.findViewById(R.id.iguana_briv_top_two)
        top3Avatar = roomLayout?.findViewById(R.id.iguana_briv_top_three)
        top1Crown = roomLayout?.findViewById(R.id.iguana_briv_top_one_crown)
        top2Crown = roomLayout?.findViewById(R.id.iguana_briv_top_two_crown)
        top3Crown = roomLayout?.findViewById(R.id.iguana_briv_top_three_crown)
        shareIcon = rootView?.findViewById(R.id.iguana_iv_room_share)
        shareIcon?.setOnClickListener(this)
        roomAvatar = rootView?.findViewById(R.id.iguana_riv_room_avatar)
        roomAvatar?.setOnClickListener(this)
        roomAvatar?.setBorder(1.0f, Color.parseColor(StringResolver.decode("UCIvalk0JA===")))
        roomIdText = rootView?.findViewById(R.id.iguana_tv_room_id)
        rootView?.findViewById<ImageView>(R.id.iguana_iv_room_exit)?.setOnClickListener(this)
        gatherLayout = rootView?.findViewById(R.id.iguana_rlGather)
        gatherLayout?.setOnClickListener(this)
        rootView?.findViewById<ImageView>(R.id.iguana_iv_room_more)?.setOnClickListener(this)
        moreDot = rootView?.findViewById(R.id.iguana_ivRoomMoreDot)
        moreDot?.visibility = View.GONE
        msgIcon = rootView?.findViewById(R.id.iguana_ivMsg)
        msgIcon?.setOnClickListener(this)
        ImageLoader.getInstance().displayImage(R.drawable.iguana_kroom_image_msg, msgIcon, ImageConfig.CACHE_CONFIG)
        topMoreInfo = rootView?.findViewById(R.id.iguana_llTopMoreInfo)
        topInfoLayout = rootView?.findViewById(R.id.iguana_llRoomTop)
        topInfoLayout?.setOnClickListener(this)
        val rtl = StringFormatter.isRtl()
        // Corner radii are swapped in right-to-left layouts, so the rounded corners keep to the
        // same logical side.
        topInfoLayout?.let { top ->
            GradientBuilder.of(top)
                    .fill(ResourceUtils.getColor(top.context, R.color.iguana_pure_white_10), 0.0f)
                    .corners(if (rtl) Dimens.roomTopStartRadius else Dimens.roomTopEndRadius,
                            if (rtl) Dimens.roomTopEndRadius else Dimens.roomTopStartRadius,
                            if (rtl) Dimens.roomTopStartRadius else Dimens.roomTopEndRadius,
                            if (rtl) Dimens.roomTopEndRadius else Dimens.roomTopStartRadius)
        }
        rootView?.findViewById<ImageView>(R.id.iguana_iv_room_bulletin)?.setOnClickListener(this)
        collectIcon = rootView?.findViewById(R.id.iguana_iv_room_collect)
        collectIcon?.setOnClickListener(this)
        collectIcon?.visibility = View.GONE
        memberIcon = rootView?.findViewById(R.id.iguana_ivRoomMember)
        memberIcon?.setOnClickListener(this)
        memberIcon?.visibility = View.GONE
        seatList = rootView?.findViewById(R.id.iguana_rv_seats)
        seatList?.setHasFixedSize(true)
        // A subclass may assign seatAdapter before init; it is then kept and only wired up.
        if (seatAdapter == null) {
            seatAdapter = SeatAdapter<SeatAdapter.SeatViewHolder>(rootView?.context)
        }
        seatAdapter?.setClickListener(this)
        seatList?.adapter = seatAdapter
        // The SeatItemDecoration instance is used as the grid's layout manager.
        val decoration = SeatItemDecoration(viewGroup.context, 4)
        seatItemDecoration = decoration
        seatList?.layoutManager = decoration
        rootView?.findViewById<View>(R.id.iguana_llTopThree)?.setOnClickListener(this)
        rootView?.findViewById<ConstraintLayout>(R.id.iguana_rl_top_three)?.setOnClickListener(this)
        popularityText = rootView?.findViewById(R.id.iguana_tvPopularity)
        giftIcon = rootView?.findViewById(R.id.iguana_iv_room_gift)
        giftIcon?.setOnClickListener(this)
        rootView?.findViewById<LinearLayout>(R.id.iguana_ll_room_input)
        if (!Strategycentertadvappinfo.isDefaultEnv) {
            bannerView = rootView?.findViewById(R.id.iguana_bannerView)
            bannerView?.setHeightRatio(0.8181818f)
            bannerView?.setRadius(0.0f)
            val banner = bannerView
            if (banner != null) {
                val adapter = BannerAdapter()
                bannerAdapter = adapter
                banner.setAdapter(adapter)
            }
            bannerAdapter?.setOnItemClickListener { _, _, position ->
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                // getOrNull gives null for an out-of-range position, which takes the else branch
                // with a null item. RoomGameInfo items open a web dialog and others go to the
                // content route. The report carries the 1-based position.
                val item = bannerAdapter?.getItems()?.getOrNull(position)
                if (item is RoomGameInfo) {
                    val bundle = Bundle()
                    bundle.putString(ContactsencryptdataView.UrlKey, item.url)
                    bundle.putFloat(ContactsencryptdataView.RatioKey, 1.2413334f)
                    RoomDialogManager.getInstance().showWebDialog(bundle)
                } else {
                    ActivityRouter.openContentRoute(mKoomView.getActivity(), item as CpMessageBody?)
                }
                EventParams.TrackBuilder(StringResolver.decode("EhEbcQsRD0AXBiYQDQJNAg==="))
                        .put(StringResolver.decode("EQAFQAwCPl4dBxAHCARA="), StringResolver.decode("lenUx/7EhKj3="))
                        .put(StringResolver.decode("EQAFQAwCPkEAEBwB="), (position + 1).toString())
                        .build().report()
            }
        }
        // The layout listener fills mMaxTopMargin once the seat area is measured; destroy removes
        // it.
        seatLayout?.let { Dimens.addOnGlobalLayoutListener(it, layoutListener) }
        // Dragging the handle moves the message container
        msgExpand?.setOnTouchListener(object : View.OnTouchListener {
            var dragging = false
            var lastY = 0f

            // Returns true for every event, so the handle keeps the whole gesture. Each move
            // shifts the container by the raw y change since the last event, and lifting or
            // cancelling snaps it with settleMessageLayout.
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                if (event != null) {
                    when (event.actionMasked) {
                        MotionEvent.ACTION_DOWN -> {
                            lastY = event.rawY
                            dragging = true
                        }
                        MotionEvent.ACTION_MOVE -> {
                            if (dragging) {
                                moveMessageLayout((event.rawY - lastY).toInt())
                                lastY = event.rawY
                            }
                        }
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            if (dragging) {
                                settleMessageLayout()
                            }
                            dragging = false
                        }
                    }
                }
                return true
            }
        })
        try {
            // Both overlays draw over the activity's content frame. If that frame is missing or
            // not a FrameLayout, the exception is swallowed and gift flights and seat moves are
            // skipped.
            val content = mKoomView.getActivity().window.decorView.findViewById<View>(android.R.id.content)
            val layout = content as FrameLayout
            overlayManager = GiftFlyAnimator(layout)
            seatMoveAnimator = SeatMoveAnimator(layout)
        } catch (e: Exception) {
        }
        scope?.launch {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            delay(3000L)
            showFirstGiftDesc()
        }
    }

    fun bannerLoad() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Skipped in the default environment. Only a successful result reaches ResultHandler, so a
        // failure leaves the current banners.
        if (Strategycentertadvappinfo.isDefaultEnv) {
            return
        }
        scope?.launch {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            val params = RequestParams.getBannerList(16, RoomController.get().roomId)
            val response = if (Strategycentertadvappinfo.isDefaultEnv) {
                loadBanners(true, params)
            } else {
                SignedApiClient.instance.requestEncrypted<List<CpMessageBody>>(false, null, params)
            }
            if (response is ApiResult.Success) {
                ResultHandler(this@RoomSeatController).invoke(response)
            }
        }
    }

    override fun showEmoji(seat: Int, emoji: ConfigData?, duration: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // The seat adapter draws the emoji on that seat's avatar for the given duration.
        seatAdapter?.loadAvatar(seat, emoji, duration)
        // The room's play shows it too (the heartbeat panel, on its host).
        RoomController.get().getRoomInfoState().onConfigChanged(seat, emoji, duration)
    }

    /** The room's play presenter changed: the screen attaches that play's views (RoomGameFragment). */
    open fun bindPresenter(presenter: ChatPresenter<*>?) {}

    /** The room's lucky-777 entry changed (RoomController.luckyInfo). */
    open fun updateLucky() {}

    /** The room's event state changed (RoomController.getMessageQueue). */
    open fun updateTopActivity() {}

    /** The room's rocket progress changed. */
    open fun updateRocket(rocketInfo: ResultCodes?) {}

    /** The seats changed: the seat list, the seat mode, each speaker's state and the seat count. */
    open fun updateSeatList(list: MutableList<IndexedItem>?, seatMode: Int, speakerStates: SparseArray<SeatConfig>?, seatCount: Int) {}

    /** The room's turntable entry changed (RoomController.turntableInfo). */
    open fun updateTurntable() {}

    /** The room's timing changed. */
    open fun onTimingUpdate(timing: DelayCalculator?) {}

    /** The room's dodo game state changed. */
    open fun onDodoStateChanged(dodoState: PositionState?) {}

    /**
     * Pairs a receiver with a gift for the queue. A null user tells the drain to use the gift's
     * uids list instead.
     */
    class CachedGift(private val user: GiftUser?, private val gift: GiftBean) {
        fun getGift(): GiftBean {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return gift
        }

        fun getUser(): GiftUser? {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return user
        }
    }

    companion object {
        /** The message scroller's quintic ease-out, (t-1)^5+1, as an Interpolator function. */
        @JvmStatic
        fun easeOutQuintStatic(input: Float): Float {
            // Example: input 0.5 gives t = -0.5, and -0.03125 + 1 = 0.96875, so half the time
            // covers about 97% of the distance.
            val t = input - 1.0f
            return t * t * t * t * t + 1.0f
        }

        /** The expanded chat menu's "All" tab click (DelegatingClickListener mode 0). */
        @JvmStatic
        fun onAllTabClickAction(controller: RoomSeatController, view: View?) = controller.selectAllTab()

        /** The expanded chat menu's "Chat" tab click (DelegatingClickListener's other modes). */
        @JvmStatic
        fun onChatTabClick(controller: RoomSeatController, view: View?) = controller.selectChatTab()
    }
}
