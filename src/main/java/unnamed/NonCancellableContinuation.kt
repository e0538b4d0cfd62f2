/*
 * Scoped coroutine whose tryCancel returns false for every cause.
 */
package unnamed

class NonCancellableContinuation<T>(
    parent: ChannelConfig,
    delegate: Continuation2<T>
) : ScopedCoroutineBase<T>(parent, delegate) {

    override fun tryCancel(cause: Throwable?): Boolean = false

}
