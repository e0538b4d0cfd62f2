/*
 * Shows a two-column grid of ThemeInfo items loaded over the network, and opens a preview dialog
 * for a tapped item. When the item has kind 1 and durationSeconds 0, it first asks for a photo.
 * The nested ThemeMoreViewModel posts a request built from its page value, parses the reply field
 * by field and publishes results through two StateFlows. The fragment collects both flows to fill
 * the adapter and to stop the refresh spinner. The preview dialog is created once and reused, and
 * each dismissal reloads the list.
 */
package unnamed

import android.content.DialogInterface
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.withResumed
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import selraren.greater.presponse.documents.rotating.octant.RoomThemeActivity as ThemeActivity
import selraren.greater.safely.MainApplication
import selraren.greater.safely.backdrop.benchmark.ImagePicker as PhotoPicker
import selraren.greater.safely.backdrop.benchmark.PhotoSourceDialog
import selraren.greater.safely.keypath.AppGridLayoutManager
import unnamed.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import sak.ipa.rty.R

/**
 * The type argument makes the inherited presenter a ThemeMoreViewModel, so presenter.photosFlow
 * and presenter.loadDatas are reached directly.
 */
class CorrelationDistanceFragment : PresenterFragment<CorrelationDistanceFragment.ThemeMoreViewModel>() {
    /**
     * Assigned in onCreateView; because the property is lateinit, reading it before then throws.
     */
    lateinit var viewBinding: KroomThemeFragmentBinding
    /**
     * Created lazily by showPreview and kept afterwards, so later previews reuse one dialog and
     * its dismiss listener.
     */
    private var previewDialog: ThemeDialogFragment? = null
    val adapter = ThemeAdapter()
    /**
     * Set on each grid tap and read again by the photo picker callback, which edits its label
     * before previewing it.
     */
    var selectedItem: ThemeInfo? = null
        private set

    private var retryDelayMs = 400L
    private var pollDelayMs = 300L

    /**
     * The result is 300 + 400 + extra. For example, extra = 100 gives 800.
     */
    fun computeDelay(extra: Long): Long {
        var computed = pollDelayMs
        computed += retryDelayMs
        computed += extra
        logDelay(computed)
        return computed
    }

    fun logDelay(l: Long) {
        // Writes the value to the info log under a decoded tag, with the message built by
        // StringDecoder.format from the value.
        Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", l))
    }

    /**
     * page feeds the request parameters; both page and pageSize are passed on to the preview
     * dialog.
     */
    class ThemeMoreViewModel(
        val page: Int, val pageSize: Int
    ) : BaseViewModel2() {

        private var retryDelayMs = 400L
        private var pollDelayMs = 300L

        fun computeDelay(extra: Long): Long {
            var computed = pollDelayMs
            computed += retryDelayMs
            computed += extra
            logDelay(computed)
            return computed
        }

        fun logDelay(l: Long) {
            Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", l))
        }

        /**
         * A StateFlow starting empty, so collectors receive this empty list first; StateFlow also
         * skips a value equal to the current one, so an identical reload emits nothing.
         */
        val photosFlow = MutableStateFlow(emptyList<ThemeInfo>())
        /**
         * Counts finished loads, whether they succeeded or not; 0 means none has finished yet, and
         * each increment is a new value the fragment always sees.
         */
        val loadDoneFlow = MutableStateFlow(0)
        fun loadDatas() {
            // Runs in viewModelScope, so the load is not tied to the view; repeated calls run in
            // parallel, and the last success to finish sets photosFlow.
            viewModelScope.launch {
                val params = RequestFactory.buildParams(3, page)
                // Logged-in users send the parameters as a JSON body; otherwise JsonBodies.prepare
                // runs on the map first and the map itself is posted.
                val result = if (MainApplication.isLoggedIn()) {
                    withReq(true, true, params)
                } else {
                    JsonBodies.prepare(params)
                    withReq(false, false, params)
                }
                // A Failure keeps the current list; a Success with null items publishes an empty
                // list.
                if (result is ApiResult.Success) {
                    val list = result.value.items
                    photosFlow.tryEmit(list ?: emptyList())
                }
                // Incremented after both outcomes so the spinner is cleared even on errors.
                loadDoneFlow.value++
            }
        }

        /**
         * Turns every outcome into an ApiResult; the outer catch rethrows only
         * CancellationException and maps any other escaping error to Failure(-1, no-net text).
         */
        private suspend fun withReq(
            login: Boolean, sign: Boolean, params: Map<String, Any>
        ): ApiResult<ItemBatch> = coroutineScope {
            try {
                // call.execute blocks, so the whole exchange runs on the IO dispatcher.
                withContext(Dispatchers.IO) {
                    // Declared before the inner try so the catch can still reach the request's tag
                    // if execute or parsing fails after the call was created.
                    var req: Request? = null
                    try {
                        val call = ApiClient.getService().post(
                            if (sign) JsonBodies.toJsonBody(params) else params
                        )
                        req = call.request()
                        // A BillingParcelable tag on the request collects metrics; when it is
                        // absent, every mark?. write below is skipped.
                        val mark = req?.tag(BillingParcelable::class.java)
                        mark?.flag = login

                        val resp = call.execute()
                        val result: ApiResult<ItemBatch>

                        // Non-2xx replies: the status and message go onto the mark, and the result
                        // carries the HTTP code with a generic network-error text.
                        if (!resp.isSuccessful) {
                            val error = HttpException(resp)
                            mark?.code = error.code()
                            mark?.label = error.message()
                            result = ApiResult.Failure(
                                error.code(), ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                            )
                        } else {
                            mark?.code = resp.code()
                            // Reflection on ItemBatch picks how the body is read: as a raw string,
                            // as the raw ResponseBody, or otherwise by streaming JSON, where use
                            // closes the body once parsing ends.
                            result = if (String::class.java.isAssignableFrom(ItemBatch::class.java)) {
                                ApiResult.Success((resp.body()?.string() ?: "") as ItemBatch)
                            } else if (ResponseBody::class.java.isAssignableFrom(ItemBatch::class.java)) {
                                ApiResult.Success(resp.body() as ItemBatch)
                            } else resp.body().use { body: ResponseBody? ->
                                var errorCode = -1
                                var errorMsg = ""

                                var data: ItemBatch? = null

                                // Reads the top-level object one field at a time: one field is
                                // read as ErrorBody, another as ItemBatch, and all others are
                                // skipped.
                                val reader = GsonHolder.getGson().newJsonReader(body?.charStream())
                                reader.beginObject()

                                while (reader.hasNext()) {
                                    val field = reader.nextName()
                                    when (field) {
                                        StringDecoder.decode("AQQYXgYeEkstBw0SFR5d=") -> {
                                            val errorBody = GsonHolder.getGson().getAdapter(ErrorBody::class.java).read(reader)
                                            if (errorBody != null) {
                                                // retryCount serves as the reply's status code here,
                                                // and 0 counts as success.
                                                errorCode = errorBody.retryCount
                                                errorMsg = errorBody.label
                                            }
                                        }

                                        StringDecoder.decode("AQQYXgYeEkstEBgHAA===") -> {
                                            data = GsonHolder.getGson().getAdapter(object : TypeToken<ItemBatch>() {}).read(reader)
                                        }

                                        else -> {
                                            reader.skipValue()
                                        }
                                    }
                                }
                                reader.endObject()

                                // The status is copied to the mark so the toast check below can
                                // read it.
                                mark?.level = errorCode

                                // Example: status 0 with a data field gives Success(data); status
                                // 0 without one gives Success of a new ItemBatch from its no-arg
                                // constructor; status 5 gives Failure(5, message).
                                if (errorCode != 0) {
                                    mark?.detail = errorMsg
                                    ApiResult.Failure(errorCode, errorMsg)
                                } else if (data == null) {
                                    ApiResult.Success(ItemBatch::class.java.newInstance())
                                } else {
                                    ApiResult.Success(data)
                                }
                            }
                        }
                        // Time elapsed since the mark's timestamp; with no mark the subtraction
                        // uses 0, and the result is never stored.
                        val duration = SystemClock.elapsedRealtime() - (mark?.timestamp ?: 0L)
                        mark?.duration = duration
                        CacheManager2.trackEvent(mark)

                        // Posts a toast to the main thread when the status equals 34567, showing
                        // the reply's detail text, or when HTTP failed, showing the network-error
                        // string; other non-zero statuses show nothing.
                        if (mark?.level == 34567 || !resp.isSuccessful) {
                            MainThread.postToMainThread {
                                ToastUtil.showToast(
                                    MainApplication.instance, if (resp.isSuccessful) {
                                        mark?.detail
                                    } else {
                                        ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                                    }
                                )
                            }
                        }
                        return@withContext result
                    } catch (th: Throwable) {
                        Logger2.logError(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), th)
                        // Metrics and the no-net toast happen only if a request was created and
                        // carries a mark; level -1 records the exception case.
                        req?.let {
                            val mark = it.tag(BillingParcelable::class.java)
                            if (mark != null) {
                                mark.label = th.message
                                mark.level = -1
                                mark.duration = SystemClock.elapsedRealtime() - mark.timestamp

                                CacheManager2.trackEvent(mark)
                                MainThread.postToMainThread {
                                    ToastUtil.showToast(
                                        MainApplication.instance, ResourceUtils.getString(R.string.iguana_no_net)
                                    )
                                }

                            }
                        }
                        return@withContext ApiResult.Failure(
                            -1, ResourceUtils.getString(R.string.iguana_no_net)
                        )
                    }
                }
            } catch (th: Throwable) {
                // Cancellation must propagate, so it is rethrown before logging.
                if (th is CancellationException) throw th
                Logger2.logError(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), th)
                ApiResult.Failure(-1, ResourceUtils.getString(R.string.iguana_no_net))
            }
        }
    }

    override fun createPresenter(): ThemeMoreViewModel {
        // Builds the view model from this fragment's arguments.
        return buildViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        viewBinding = KroomThemeFragmentBinding.inflate(layoutInflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Two-column grid; handleItemClick looks items up in the same adapter.
        viewBinding.swipeBinding.recyclerView.layoutManager = AppGridLayoutManager(activity, 2)
        viewBinding.swipeBinding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { raw, v, position ->
            handleItemClick(raw, v, position)
        }
        // As the companion's note says, pull-to-refresh reaches reloadData through
        // FragmentRefreshListener.
        viewBinding.swipeBinding.refreshLayout.setOnRefreshListener(FragmentRefreshListener(this, 0))
        lifecycleScope.launch {
            // flowWithLifecycle collects only while the fragment's lifecycle is at least STARTED
            // and restarts afterwards, delivering the current list again.
            presenter.photosFlow.flowWithLifecycle(lifecycle).collectLatest { datas ->
                adapter.setItems(datas)
                hideLoading()
                viewBinding.swipeBinding.refreshLayout.isRefreshing = false
            }
        }
        lifecycleScope.launch {
            // The count > 0 check ignores the initial 0, so this collector clears the spinner only
            // after a load finishes.
            presenter.loadDoneFlow.flowWithLifecycle(lifecycle).collectLatest { count ->
                if (count > 0) {
                    hideLoading()
                    viewBinding.swipeBinding.refreshLayout.isRefreshing = false
                }
            }
        }
        // First load for this view; later loads come from pull-to-refresh and from dismissing the
        // preview.
        presenter.loadDatas()
    }

    private fun buildViewModel(): ThemeMoreViewModel {
        // Missing arguments read as 0; EXTRA_THEME_SECOND becomes page and EXTRA_THEME_FIRST
        // becomes pageSize, matching how newInstance stores x and y.
        val secondy = arguments?.getInt(ThemeActivity.EXTRA_THEME_SECOND) ?: 0
        val x = arguments?.getInt(ThemeActivity.EXTRA_THEME_FIRST) ?: 0
        return ThemeMoreViewModel(
            page = secondy,
            pageSize = x
        )
    }

    /**
     * 刷新数据
     */
    private fun reloadData() {
        presenter.loadDatas()
    }

    private fun handleItemClick(raw: BaseAdapter2<*, *>, v: View, position: Int) {
        // The cast expects the adapter to hold ThemeInfo items at each position.
        selectedItem = adapter.getItem(position) as ThemeInfo
        // Tracks the tap with a 1-based position, so adapter index 0 is sent as "1".
        EventParams.Builder(
            StringDecoder.decode("EhEbcR0YBEMXKxofCAhF=")
        ).put(
            StringDecoder.decode("BwkOQwwvDlwWEQs=="), (position + 1).toString()
        ).build().track()
        // Items with kind 1 and zero duration need a user photo first; the picker callback then
        // opens the preview.
        if (selectedItem!!.kind == 1 && selectedItem!!.durationSeconds == 0) {
            this.openPhotoPicker()
        } else {
            this.showPreview(selectedItem)
        }
    }

    private fun openPhotoPicker() {
        // Does nothing when the fragment is not attached to an activity.
        activity?.run {
            PhotoSourceDialog.showPhotoOptionsBasic(
                this, "", 16f / 9, object : PhotoPicker.PickCallback {
                    override fun onImagesPicked(photoList: List<String>) {

                        selectedItem?.run {
                            // Checks the same condition as handleItemClick again; only the first
                            // picked path is stored, into label, and an empty pick does nothing.
                            if (photoList.isNotEmpty() && this.kind == 1 && this.durationSeconds == 0) {
                                this.label = photoList[0]
                                showPreview(selectedItem)
                            }
                        }
                    }
                })
        }
    }

    fun showPreview(item: ThemeInfo?) {
        lifecycleScope.launch {
            // withResumed runs the block once the lifecycle reaches RESUMED, so a call made while
            // paused waits, for example a picker result arriving before the fragment resumes.
            lifecycle.withResumed {
                // 尝试复用 dialog
                if (previewDialog == null) {
                    previewDialog = ThemeDialogFragment().apply {
                        // Set once at creation, so every dismissal of the reused dialog reloads
                        // the list.
                        setDismissListener(DialogInterface.OnDismissListener {
                            presenter.loadDatas()
                        })
                    }
                }
                // Closes the reused dialog before it is shown again with the new item.
                previewDialog?.dismiss()
                previewDialog?.showThemeDialog(
                    presenter.page, presenter.pageSize, item, childFragmentManager,
                    object : ThemeDialogFragment.ThemeActionListener {
                        override fun onAction() {
                            // The dialog's action opens the photo picker again, whose callback
                            // updates the label and shows the preview once more.
                            openPhotoPicker()
                        }
                    })
            }
        }
    }

    companion object {
        /** Pull-to-refresh from FragmentRefreshListener: loads the list again. */
        @JvmStatic
        fun reloadData(fragment: CorrelationDistanceFragment) = fragment.reloadData()

        @JvmStatic
        fun newInstance(x: Int, y: Int): CorrelationDistanceFragment {
            // x is stored under EXTRA_THEME_SECOND and y under EXTRA_THEME_FIRST, so
            // newInstance(2, 20) gives a view model with page 2 and pageSize 20.
            val args = Bundle()
            args.putInt(ThemeActivity.EXTRA_THEME_SECOND, x)
            args.putInt(ThemeActivity.EXTRA_THEME_FIRST, y)
            val fragment = CorrelationDistanceFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
