/*
 * Creates the block's continuation at construction, with this object as both receiver and
 * completion, and passes it to cancellable when stopCoroutine is called.
 */
package unnamed

class ScopedCoroutine(
    context: CoroutineContext2,
    block: suspend CoroutineScope2.() -> Unit,
) : ErrorDialogHandler(context, false) {

    private val coroutineResult: Continuation2<Unit> =
        block.createContinuation(this, this)

    override fun stopCoroutine() {
        cancellable(coroutineResult, this)
    }

}
