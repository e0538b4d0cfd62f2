package unnamed

/**
 * A handler node that a job calls with the cause when it completes or is cancelled.
 */
internal abstract class JobNode : (Throwable?) -> Unit {
    abstract override fun invoke(cause: Throwable?)
}
