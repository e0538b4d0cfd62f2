/*
 * Handles the popup-config response for ContentDialogFragment.launch and decides whether to show
 * the dialog. Failures and empty data are dropped. When the show is not forced and the popup is
 * not due or is suppressed, it only stores the date and posts event -631. Otherwise it creates a
 * new shared ContentDialogFragment with the config and either queues a ShowDialogAction or shows
 * it at once.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import kotlin.jvm.internal.Ref
import selsavex.SelsaVex
import unnamed.StringResolver.decode

class LaunchCallback(
    private val baseView: ListPageView,
    private val showNew: Boolean,
    private val dialogQueue: DialogQueue?
) : ResponseConverter<ApiResponse<PopupConfig>>() {
    override fun onFailure(code: Int, errorMsg: String?, id: Int, requestId: Any?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    }

    override fun handleResponse(code: Int, responseData: ApiResponse<PopupConfig>?, id: Int, requestId: Any?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Returning before anything else means an empty config leaves even the stored date
        // unchanged.
        val content = responseData?.data ?: return
        if (!baseView.isActive()) {
            return
        }

        val canShow = UserPrefs.getInstance().canShowPopup()
        // Not forced and not due (or suppressed): only store today's date
        if (!showNew && (!canShow || content.suppressed)) {
            val today = TimeFormatter.formatMonthYear(System.currentTimeMillis())
            UserPrefs.getInstance().setPopupDate(today)
            EventDispatcher.getInstance().post2(EventDispatcher.Event(-631))
            return
        }

        // The activity goes into a Ref so that ShowDialogAction, run later by the queue, uses the
        // activity captured here.
        val activityRef = Ref.ObjectRef<FragmentActivity?>()
        activityRef.element = baseView.getActivity()
        if (!baseView.isActive()) {
            return
        }

        val dialogInstance = ContentDialogFragment.getInstance()
        // Only one dialog at a time: a still-showing instance makes this response do nothing,
        // while an existing but hidden one is replaced.
        if (dialogInstance != null && dialogInstance.dialog != null && dialogInstance.dialog?.isShowing == true) {
            return
        }

        ContentDialogFragment.setInstance(ContentDialogFragment())
        ContentDialogFragment.getInstance()?.setContentItem(content)

        val dialogQueue = this.dialogQueue
        if (dialogQueue != null) {
            val instance = ContentDialogFragment.getInstance()!!
            dialogQueue.enqueue(DialogQueueInfo(instance, ShowDialogAction(baseView, activityRef)))
        } else if (baseView.isActive()) {
            // Shown directly, with the same tag that ShowDialogAction uses.
            ContentDialogFragment.getInstance()?.show(
                (activityRef.element as FragmentActivity).supportFragmentManager, decode("BwAYRQ===")
            )
        }
    }
}
