/*
 * Shows a paged contribution ranking list plus a panel with the current user's own rank. Pages
 * load over the network when the fragment first becomes visible and again on load-more.
 * newInstance stores a position in the arguments, and onCreateView reads it back; that position
 * selects both the ranking request and the lazily built list adapter. loadData builds the request
 * parameters, reqPost runs the POST on the IO dispatcher and turns the response into an ApiResult,
 * and the success branch hands the page to renderItems, which appends rows and fills the self
 * panel. The mSart offset is shared by these steps and decides whether a returning response is
 * still current.
 */
package unnamed

import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.Request
import unnamed.BillingParcelable as RequestTrace
import okhttp3.ResponseBody
import retrofit2.HttpException
import selraren.greater.presponse.pennyweight.scrollable.TpplayerbufferingendeventinfoView
import selraren.greater.presponse.pennyweight.scrollable.PrettyIdView
import selraren.greater.safely.App
import selraren.greater.safely.inroom.category.avatar.UserProfileActivity
import selraren.greater.safely.keypath.ScrollControlLayoutManager
import sak.ipa.rty.R

class RankFragment : BaseFragment(), InviteUsersListener, RankListAdapter.Listener, View.OnClickListener {

    companion object {
        /**
         * Bundle key written by newInstance and read back by onCreateView; both must use this same
         * value.
         */
        @JvmField
        val positionArgKey = StringResolver.decode("AwAZTwQvFVcCEQ===")

        fun newInstance(position: Int): RankFragment {
            return RankFragment().apply {
                arguments = Bundle().apply {
                    putInt(positionArgKey, position)
                }
            }
        }
    }

    private var position: Int = 0
    private lateinit var viewBinding: RankFragmentBinding
    private val adapter: UserTitleAdapter = UserTitleAdapter()
    private var needsLoad = true
    /**
     * Built on first access with whatever position holds at that moment, so it must first be
     * touched after onCreateView has read the argument (onViewCreated does this); an earlier
     * access would fix it to position 0.
     */
    val listAdapter: RankListAdapter by lazy { RankListAdapter(position) }
    /**
     * Offset of the next page to request: reset to 0 for a fresh load and advanced by the size of
     * each accepted page, e.g. two pages of 20 rows leave it at 40.
     */
    var mSart = 0

    /**
     * Shows an undimmed, unanimated popup with the weekly-ranking tip next to the given view;
     * tapping the text dismisses it.
     */
    override fun showRankTip(view: View) {
        val textView = AppCompatTextView(view.context).apply {
            setBackgroundResource(sak.ipa.rty.R.drawable.iguana_kroom_boss_bg_tip)
            setPaddingRelative(Dimens.dp2px(5f), Dimens.dp2px(8f), Dimens.dp2px(5f), 0)
            setTextColor(ResourceUtils.getColorRes(App.instance(), R.color.iguana_pure_white))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            setText(ResourceUtils.getString(R.string.iguana_weekly_ranking_first))
            setGravity(Gravity.CENTER)
        }
        val mPopupWindow = MagicPopupWindow(activity)
        mPopupWindow.setDimEnabled(false)
        mPopupWindow.setAnimationStyle(0)
        mPopupWindow.setContentView(textView)
        textView.setOnClickListener { mPopupWindow.dismiss() }
        mPopupWindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT)
        mPopupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT)
        val location = IntArray(2)
        view.getLocationInWindow(location)
        // Anchors the tip below the view's horizontal centre, e.g. x=100 with width 60 gives 130.
        // With no gravity these are plain window offsets.
        val displayX = location[0] + view.width / 2
        val displayY = location[1] + view.height
        mPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, displayX, displayY)
    }

    override fun onLoadMore() {
        loadData(true)
    }

    override fun onVisibilityChanged(visible: Boolean) {
        // Loads only once per view: needsLoad is cleared here and set again in onDestroyView, so
        // repeated visibility changes do not refetch.
        if (!needsLoad || !visible) return
        needsLoad = false
        listAdapter.showLoading()
        loadData(false)
    }

    override fun onSessionEnd() {
    }

    fun loadData(isRefresh: Boolean) {
        // A non-refresh load restarts from offset 0, while onLoadMore passes true and continues
        // from the current mSart.
        if (!isRefresh) {
            mSart = 0
        }
        // Captured before the coroutine starts so the callbacks can tell whether another load
        // moved mSart while this request was in flight.
        val startOffset = mSart
        lifecycleScope.launch {
            val map = RoomApi.getUserContributeRank(position, mSart)
            // With signing enabled, the map is signed inside reqPost; otherwise
            // JsonBodies.prepareParams is applied to it first and it is sent unsigned.
            val userRank = if (App.enableSign()) {
                reqPost(map, isSign = true, sign = true)
            } else {
                JsonBodies.prepareParams(map)
                reqPost(map, isSign = false, sign = false)
            }
            userRank.handleResult({ res ->
                val rankResponse = res.data
                // The response may arrive after the view is destroyed, when viewBinding would
                // point at a dead layout, so the result is dropped.
                if (view == null) {
                    return@handleResult
                }
                // 如果数据源发生变化，则丢弃刷新
                if (mSart != startOffset || !this@RankFragment.isActive) {
                    // A stale page still renders, but with no rows: this turns load-more off and
                    // refreshes the self panel from this response.
                    renderItems(ArrayList(), rankResponse.myself)
                    return@handleResult
                }
                // Advanced before rendering so renderItems sees the new offset; a first page of 15
                // rows leaves mSart at 15, which keeps the empty text hidden.
                mSart += rankResponse.list?.size ?: 0
                val items = ArrayList<RankUserInfo>().apply {
                    addAll(rankResponse.list ?: ArrayList())
                }
                renderItems(items, rankResponse.myself)
            }, {
                // 失败的请求仍对应当前偏移时，显示加载失败
                if (startOffset == mSart) {
                    listAdapter.loadMoreFail()
                }
            })
        }
    }

    /**
     * 在 IO 线程发起请求并解析返回，失败时上报并提示
     */
    private suspend fun reqPost(
        params: HashMap<String, Any>,
        isSign: Boolean,
        sign: Boolean
    ): ApiResult<RankListResponse> = coroutineScope {
        // There are two layers of catching: the inner one records the failure in the request trace
        // and shows a toast, and the outer one turns anything thrown around the dispatcher switch
        // into an error result.
        try {
            withContext(Dispatchers.IO) {
                var request: Request? = null
                try {
                    val call = ApiClient.getService().post(if (sign) signParams(params) else params)
                    request = call.request()
                    val trace = request?.tag(RequestTrace::class.java)
                    trace?.isSign = isSign
                    val response = call.execute()
                    // A non-2xx status becomes an Error carrying the HTTP code and the generic
                    // network-error string; the body is not read.
                    val result: ApiResult<RankListResponse> = if (!response.isSuccessful) {
                        val exception = HttpException(response)
                        trace?.httpCode = exception.code()
                        trace?.errorMessage = exception.message()
                        ApiResult.Error(
                            exception.code(),
                            ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                        )
                    } else {
                        trace?.httpCode = response.code()
                        var message = ""
                        // When the target type is String or ResponseBody, the body is passed
                        // through unparsed; any other type is parsed field by field below.
                        if (String::class.java.isAssignableFrom(RankListResponse::class.java)) {
                            message = response.body()?.string() ?: ""
                            ApiResult.Success(message as RankListResponse)
                        } else if (ResponseBody::class.java.isAssignableFrom(RankListResponse::class.java)) {
                            ApiResult.Success(response.body() as RankListResponse)
                        } else {
                            // use closes the body after parsing, including when parsing throws.
                            // The reader walks the top-level object: the field matching the first
                            // decoded name is read as ErrorInfo, the one matching the second is
                            // read as the response, and all others are skipped.
                            response.body().use { body ->
                                val reader = GsonProvider.getGson().newJsonReader(body?.charStream())
                                reader.beginObject()
                                // Stays -1 if no error field is present, so a body without one
                                // yields Error(-1, "") even when data was parsed.
                                var code = -1
                                var data: RankListResponse? = null
                                while (reader.hasNext()) {
                                    val name = reader.nextName()
                                    if (name == StringResolver.decode("AQQYXgYeEkstBw0SFR5d=")) {
                                        val error = GsonProvider.getGson().getAdapter(ErrorInfo::class.java).read(reader)
                                        if (error != null) {
                                            code = error.errorCode
                                            message = error.message()
                                        }
                                        continue
                                    }
                                    if (name == StringResolver.decode("AQQYXgYeEkstEBgHAA===")) {
                                        data = GsonProvider.getGson()
                                            .getAdapter(object : TypeToken<RankListResponse>() {})
                                            .read(reader)
                                        continue
                                    }
                                    reader.skipValue()
                                }
                                reader.endObject()
                                trace?.bizCode = code
                                if (code != 0) {
                                    trace?.serverMessage = message
                                    ApiResult.Error(code, message)
                                } else if (data == null) {
                                    // A zero code with no data field gives an empty response built
                                    // by its no-argument constructor instead of null.
                                    ApiResult.Success(RankListResponse::class.java.newInstance())
                                } else {
                                    ApiResult.Success(data)
                                }
                            }
                        }
                    }
                    // Time elapsed since the trace's startTime; with no trace the subtraction uses
                    // 0, but the null-safe assignment discards the value.
                    trace?.costTime = SystemClock.elapsedRealtime() - (trace?.startTime ?: 0L)
                    AnalyticsReporter.trackEvent(trace)
                    // Toasts are posted to the main thread because this block runs on the IO
                    // dispatcher. A bizCode of 34567 shows the server message, and an HTTP failure
                    // shows the network-error string.
                    if (trace?.bizCode == 34567 || !response.isSuccessful) {
                        MainThread.postToMainThread {
                            val context = App.instance()
                            val text = if (response.isSuccessful) {
                                trace?.serverMessage
                            } else {
                                ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                            }
                            ToastHelper.show(context, text)
                        }
                    }
                    result
                } catch (e: Throwable) {
                    Logger.e(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
                    // Only a request created before the throw has a trace to update, so failures
                    // inside post() skip tracking and the toast but still return Error(-1).
                    request?.tag(RequestTrace::class.java)?.let { failedTrace ->
                        failedTrace.errorMessage = e.message
                        failedTrace.bizCode = -1
                        failedTrace.costTime = SystemClock.elapsedRealtime() - failedTrace.startTime
                        AnalyticsReporter.trackEvent(failedTrace)
                        MainThread.postToMainThread {
                            ToastHelper.show(App.instance(), ResourceUtils.getString(R.string.iguana_no_net))
                        }
                    }
                    ApiResult.Error(-1, ResourceUtils.getString(R.string.iguana_no_net))
                }
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown so the lifecycle scope can stop the coroutine; any other
            // throwable becomes Error(-1) with the no-network text.
            if (e is CancellationException) throw e
            Logger.e(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
            ApiResult.Error(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }

    override fun onClick(v: View) {
        // The tag is set on the avatar in renderItems, so a click before any data has rendered
        // finds no RankUserInfo and does nothing.
        val rank = v.getTag(sak.ipa.rty.R.id.iguana_my)
        if (rank is RankUserInfo) {
            UserProfileActivity.start(activity, rank.uid)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = RankFragmentBinding.inflate(inflater, container, false)
        // A missing arguments bundle falls back to position 0.
        position = arguments?.getInt(positionArgKey) ?: 0
        return viewBinding.root
    }

    override fun onDestroyView() {
        // Lets the next onVisibilityChanged reload after the view is recreated, since the new
        // layout starts empty.
        needsLoad = true
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.emptyText.text = ResourceUtils.getString(R.string.iguana_no_contribution)
        val selfLayoutBinding = viewBinding.selfLayout
        selfLayoutBinding.avatarImage.setOnClickListener(this)
        selfLayoutBinding.extraView.visibility = View.GONE
        val selfLayoutLayoutManager = ScrollControlLayoutManager(context, RecyclerView.HORIZONTAL, StringFormatter.isRtl()).apply {
            setScrollOverride { false }
        }
        selfLayoutBinding.titleList.layoutManager = selfLayoutLayoutManager
        selfLayoutBinding.titleList.adapter = adapter
        listAdapter.setListener(this)
        listAdapter.setCallback(this)
        viewBinding.recyclerView.layoutManager = ScrollControlLayoutManager(activity)
        viewBinding.recyclerView.adapter = listAdapter
    }

    fun renderItems(infos: List<RankUserInfo>, myself: RankUserInfo?) {
        // An empty page disables further load-more, so paging stops at the first page that returns
        // no rows.
        listAdapter.setEnableLoadMore(infos.isNotEmpty())
        listAdapter.addData(infos)
        // The empty text appears only while mSart is still 0 and this call adds no rows; the
        // success path has already advanced mSart, so any received rows make it nonzero.
        if (mSart == 0 && infos.isEmpty()) {
            viewBinding.emptyText.show()
        } else {
            viewBinding.emptyText.hide()
        }
        val selfLayoutBinding = viewBinding.selfLayout
        if (myself != null) {
            selfLayoutBinding.root.show()
            ImageLoader.getInstance().loadImage(myself.avatar, selfLayoutBinding.avatarImage)
            selfLayoutBinding.nameText.text = myself.nickname
            selfLayoutBinding.contributionText.text = TextFormatter.formatCount(myself.contribution)
            selfLayoutBinding.rankText.text = StringFormatter.formatRank(myself.rank)
            selfLayoutBinding.avatarImage.setTag(sak.ipa.rty.R.id.iguana_my, myself)

            val items = arrayListOf<Any>()
            val prettyUidLevel = myself.prettyUidLevel
            val prettyUid = myself.prettyUid
            // Requires both values to be non-blank and the level, parsed as an integer, to be
            // above 0. The badge row then lists pretty id, noble icon, level and medals, in that
            // order.
            if (!prettyUidLevel.isNullOrBlank() && !prettyUid.isNullOrBlank() && prettyUidLevel.toInt() > 0) {
                items.add(PrettyIdView.createItem(prettyUidLevel.toInt(), prettyUid))
            }

            if (myself.vipLevel > 0) {
                items.add(ItemInfo3(4, StringFormatter.nobleIcon(myself.vipLevel)))
            }

            if (myself.userLevel > 0) {
                items.add(TpplayerbufferingendeventinfoView.buildLevelInfo(myself.userLevel))
            }

            myself.medal?.let {
                for (badge in it) {
                    items.add(ItemInfo3(2, badge))
                }
            }

            adapter.setList(items)
            // Looks up the flag view by id inside the fragment's root view.
            CountryFlagLoader.load(myself.country, requireView(), R.id.iguana_nation_flag)

            // Role 500 shows the houseowner drawable and role 200 shows the room_admin drawable;
            // any other value hides the identity icon.
            when (myself.roomRole) {
                500 -> selfLayoutBinding.iguanaIvIdentity.run {
                    show()
                    setImageResource(R.drawable.iguana_houseowner)
                }

                200 -> selfLayoutBinding.iguanaIvIdentity.run {
                    show()
                    setImageResource(R.drawable.iguana_room_admin)
                }

                else -> selfLayoutBinding.iguanaIvIdentity.hide()
            }
        } else {
            selfLayoutBinding.root.hide()
        }
    }

    /**
     * 累加两个延迟与传入值，记录并返回结果
     */
    fun computeDelay(rawDelay: Long): Long {
        // With the fields at their initial values, a rawDelay of 100 gives 400 + 300 + 100 = 800.
        val delay = extraDelay + baseDelay + rawDelay
        logDelay(delay)
        return delay
    }

    fun logDelay(delay: Long) {
        Log.i(
            StringResolver.decode("OiY+bycx="),
            StringResolver.decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay)
        )
    }

    /**
     * Read only by computeDelay. These are plain properties set at construction, so they already
     * hold their values before any call to computeDelay, even though they are declared after it.
     */
    private var baseDelay = 300L
    private var extraDelay = 400L
}
