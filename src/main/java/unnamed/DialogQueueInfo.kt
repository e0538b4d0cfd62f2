package unnamed

/**
 * One entry of a DialogQueue: the Dialog, PopupWindow or BaseDialogFragment2 shown, how to show
 * it, and what to run once it is dismissed.
 */
class DialogQueueInfo(
    val target: Any,
    private val show: () -> Unit,
    val onComplete: (() -> Unit)? = null
) {
    fun onShow() {
        show()
    }
}
