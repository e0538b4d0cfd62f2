package unnamed

/**
 * 被调用时把原因转交给 handler 的简单节点实现。
 */
internal class InvokeOnCancel(
    private val handler: (cause: Throwable?) -> Unit
) : JobNode() {
    /**
     * 将原因转交给 handler。
     */
    override fun invoke(cause: Throwable?) {
        // A null cause is passed through unchanged.
        handler(cause)
    }
}
