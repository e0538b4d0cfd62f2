package unnamed

/**
 * Told when a queued BaseDialogFragment2 is dismissed; hands over to the DialogQueue, which runs the
 * entry's onComplete and shows the next entry. code tells which queue call made it.
 */
class DismissListener(
    private val target: Any,
    private val queueInfo: DialogQueueInfo,
    private val dialogQueue: DialogQueue,
    val code: Int
) : () -> Unit {
    override fun invoke() {
        DialogQueue.notifyFragmentDismissed(target, queueInfo, dialogQueue)
    }
}
