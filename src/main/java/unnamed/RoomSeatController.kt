package unnamed

import android.os.SystemClock
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import selraren.greater.presponse.documents.rotating.finders.UserQueueView
import selraren.greater.safely.keypath.prebuffer.BannerPagerView
import selraren.greater.safely.keypath.SeatItemDecoration
import android.text.TextUtils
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

abstract class RoomSeatController(val mKoomView: ChatContext) : ChatCallback, View.OnClickListener,
        SeatAdapter.SeatClickListener, ChatManager.MessageListener {
    /**
     * A synchronized list, because entries are added and cleared from separately launched
     * coroutines. It is created lazily on first use.
     */
    private val cachedGiftList by lazy { Collections.synchronizedList(ArrayList<CachedGift>()) }

    /**
     * 请求 post 接口
     */
    private suspend fun reqPostWrapper(interceptLoginError: Boolean, data: Map<String, Any>): ApiResult<Boolean> {
        // Sends the map through ParamEncoder.toBody, then reads a body whose error object sets the
        // result code and whose data field holds the Boolean payload.
        return try {
            withContext(Dispatchers.IO) {
                var request: Request? = null
                try {
                    val call = ApiClient.getApiService().postForm(ParamEncoder.toBody(data))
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
                                // use closes the response body even when parsing throws partway
                                // through the object.
                                resp.body().use {
                                    val reader = GsonHolder.getGson().newJsonReader(it?.charStream())
                                    var data: Boolean? = null
                                    // Starting at -1 means a body with no error object is reported
                                    // as Failure(-1, "") rather than success.
                                    var retryCount = -1
                                    var label = ""
                                    reader.beginObject()
                                    // Unknown keys are skipped so that endObject can succeed.
                                    // endObject requires every member of the object to have been
                                    // consumed.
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
                                    // Only a retryCount of exactly 0 counts as success. Any other
                                    // value becomes a Failure carrying the server's code and
                                    // label.
                                    if (retryCount != 0) {
                                        requestRecord?.detail = label
                                        ApiResult.Failure(retryCount, label)
                                    } else {
                                        if (data == null) {
                                            ApiResult.Success(Boolean::class.java.newInstance())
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
                        // If there is no RequestRecord, the assignment does nothing, so the 0L
                        // fallback never produces a stored duration.
                        requestRecord?.duration = SystemClock.elapsedRealtime() - (requestRecord?.timestamp ?: 0L)
                        AnalyticsReporter.trackEvent(requestRecord)
                        // A level of 34567 shows the server-supplied label. A non-2xx status shows
                        // the generic network error. The error branch never sets level, so it
                        // reaches the toast only through the status check.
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
                    // Any throwable from the call or from parsing, including malformed JSON, ends
                    // up here as Failure(-1) with the no-network message.
                    Logger2.i(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
                    // The record is looked up again because the try-block variable is out of scope
                    // here. request stays null if the failure happened before call.request(), and
                    // then nothing is reported or toasted.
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
        // Same flow as reqPostWrapper, except that encoding is optional. With needEncode false,
        // the raw map goes to postForm unchanged.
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
                                    if (retryCount != 0) {
                                        requestRecord?.detail = label
                                        ApiResult.Failure(retryCount, label)
                                    } else {
                                        if (data == null) {
                                            ApiResult.Success(Boolean::class.java.newInstance())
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
            Logger2.i(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
            ApiResult.Failure(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }

    /**
     * 缓存礼物消息并启动动画队列
     */
    private fun dealGiftAni(bean: GiftBean?, userBean: GiftUser) {
        // Each call launches its own coroutine on Main, so the list is mutated on the main thread,
        // in launch order.
        CoroutineScope(Dispatchers.Main).launch {
            if (bean != null) {
                // bean == null does nothing. runCatching swallows any exception from queueing or
                // from starting the animation.
                runCatching {
                    // Type 4 is always queued. Other types are checked before they are queued.
                    if (bean.type == 4) {
                        cachedGiftList.add(CachedGift(userBean, bean))
                    } else {
                        // For non-type-4 gifts, a non-empty title or extra, or status 3, drops
                        // this gift and also clears every gift already waiting.
                        if (!TextUtils.isEmpty(bean.title()) || !TextUtils.isEmpty(bean.extra) || bean.status == 3) {
                            cachedGiftList.clear()
                            return@launch
                        }
                        cachedGiftList.add(CachedGift(userBean, bean))
                    }
                    // Once destroyed, the cache is emptied so that queued gifts are not held and
                    // no animation starts.
                    if (isDestroyed) {
                        cachedGiftList.clear()
                        return@launch
                    }
                    playNewGiftBySeat()
                }
            }
        }
    }

    var roomLayout: ViewGroup? = null

    var isDestroyed = false

    var rootView: ViewGroup? = null

    var newGiftJob: Job? = null

    var roomMode: RoomMode<*>? = null

    var overlayManager: GiftFlyAnimator? = null

    var topMoreInfo: View? = null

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

    var gestureHelper: MessageListView? = null

    /** The play presenter the seats are bound to (RoomGameFragment.bindPresenter) */
    var controller: ChatPresenter<*>? = null

    /**
     * Null when the host has no activity. Every launch through it is then skipped.
     */
    val scope: LifecycleCoroutineScope? = mKoomView.getActivity()?.lifecycleScope

    /**
     * Does nothing unless the room is shown, active and in the foreground, because screen
     * coordinates are only meaningful then.
     */
    private fun playGiftAnimation(gift: GiftBean, uid: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (isDestroyed) {
            return
        }
        if (!mKoomView.isActive() || !mKoomView.isForeground()) {
            return
        }
        if (roomLayout?.visibility != View.VISIBLE) {
            return
        }
        // A null result means the user is not on any seat. In that case the gift flies to the mic
        // queue view instead.
        val pair = RoomController.get().findSeatIndex(Int.MAX_VALUE, uid)
        if (pair == null) {
            // Not on a seat: fly towards the mic queue
            if (topMoreInfo?.visibility == View.VISIBLE) {
                val countWidth = rankView?.getCountWidth() ?: 0
                val height = rankView?.height ?: 0
                val location = IntArray(2)
                rankView?.readLocation(location)
                // All coordinates and sizes must be positive. A view that has not been laid out
                // reports zeros, and the animation is skipped.
                if (countWidth > 0 && location[0] > 0 && location[1] > 0 && height > 0) {
                    getGiftAnimator()?.playFlyToSeat(gift, location[0], location[1], countWidth)
                }
            }
        } else {
            // Only source 0 animates to a seat in seatList. Source 1 is handed to the room mode,
            // and any other value is ignored.
            val source = pair.first as Int?
            if (source == null || source != 0) {
                if (source != null && source == 1) {
                    roomMode?.playSeatGift(uid, gift)
                }
            } else {
                val holder = seatList?.findViewHolderForAdapterPosition((pair.second as Number).toInt()) as SeatAdapter.SeatViewHolder?
                if (holder != null) {
                    val avatar = holder.avatarView
                    val width = avatar?.measuredWidth ?: 0
                    val height = avatar?.measuredHeight ?: 0
                    val location = IntArray(2)
                    avatar?.getLocationOnScreen(location)
                    if (location[0] > 0 && location[1] > 0 && width > 0 && height > 0) {
                        // Skipped when the seat's top lies below the root view's measured height.
                        if ((rootView?.measuredHeight ?: 0) > location[1]) {
                            getGiftAnimator()?.playFlyToSeat(gift, location[0], location[1], width)
                        }
                    }
                }
            }
        }
    }

    /**
     * Drains cachedGiftList on Dispatchers.Default, one gift per loop turn. The isActive check on
     * newGiftJob keeps a second drainer from starting while one is running.
     */
    private fun playNewGiftBySeat() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (newGiftJob?.isActive == true) {
            return
        }
        newGiftJob = scope?.launch(Dispatchers.Default) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            while (isActive) {
                try {
                    // The job ends, rather than waiting, as soon as the room is destroyed,
                    // backgrounded or the queue is empty. Gifts left in the queue are picked up
                    // the next time onGiftReceived restarts the job.
                    if (!isDestroyed && mKoomView.isForeground() && cachedGiftList.isNotEmpty()) {
                        var cached: CachedGift? = null
                        try {
                            // removeAt throws on an empty list. The catch leaves cached null, and
                            // the job then ends without playing anything.
                            cached = cachedGiftList.removeAt(0)
                        } catch (e: Exception) {
                        }
                        if (cached != null && mKoomView.isForeground() && mKoomView.isActive()) {
                            val user = cached.getUser()
                            val gift = cached.getGift()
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
                                    // Copied into a local list first, so the loop does not walk
                                    // RoomController's list directly.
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
                            // With no usable receiver, the targets come from the gift's
                            // comma-separated uids. Trailing empty entries are dropped, so
                            // "12,34," gives ["12", "34"].
                            val uids = gift.uids.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            for (uid in uids) {
                                playGiftAnimation(gift, StringFormatter.toInt(uid))
                            }
                            continue
                        }
                        // When the queue is empty, the job clears its own reference so the next
                        // playNewGiftBySeat call can launch a new one.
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
                    e.printStackTrace()
                }
            }
        }
    }

    open fun getGiftAnimator(): GiftFlyAnimator? {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return overlayManager
    }

    /**
     * The banner is visible only while the adapter holds items.
     */
    fun refreshBanner() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (Strategycentertadvappinfo.isDefaultEnv) {
            return
        }
        bannerAdapter?.notifyDataChanged()
        bannerView?.visibility = if ((bannerAdapter?.itemCount ?: 0) > 0) View.VISIBLE else View.GONE
    }

    /**
     * Moves the message container by the given distance, within 0 and the maximum top margin
     */
    fun moveMessageLayout(dy: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val params = msgLayout?.layoutParams as? ViewGroup.MarginLayoutParams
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

    open fun onRoomShown() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    }

    open fun onStop() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        bannerView?.stopLoop()
    }

    private fun isAllTabSelected(): Boolean {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Treated as "All" selected when the tab view is missing.
        return expandAllTab?.isSelected ?: true
    }

    private fun selectAllTab() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        expandAllTab?.isSelected = true
        expandChatTab?.isSelected = false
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
        gestureHelper?.setMessages(messages, isAllTabSelected())
    }

    /** The room's play presenter changed: the screen attaches that play's views (RoomGameFragment). */
    open fun bindPresenter(x: ChatPresenter<*>?) {}

    /** The room's lucky-777 entry changed (RoomController.luckyInfo). */
    open fun updateLucky() {}

    /** The room's event state changed (RoomController.getMessageQueue). */
    open fun updateTopActivity() {}

    /** The room's rocket progress changed. */
    open fun updateRocket(lh: ResultCodes?) {}

    /** The seats changed: the seat list, the seat mode, each speaker's state and the seat count. */
    open fun updateSeatList(list: MutableList<IndexedItem>?, i: Int, array: SparseArray<SeatConfig>?, i1: Int) {}

    /** The room's turntable entry changed (RoomController.turntableInfo). */
    open fun updateTurntable() {}

    /** The room's timing changed. */
    open fun onTimingUpdate(uf: DelayCalculator?) {}

    /** The room's dodo game state changed. */
    open fun onDodoStateChanged(my: PositionState?) {}

    /**
     * A gift queued for the seat animation. A null user makes the drainer fall back to the gift's
     * uid list.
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
