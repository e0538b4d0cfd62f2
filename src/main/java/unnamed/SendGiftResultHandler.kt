/*
 * Forwards an error result's code and message to the dispatcher with the flag false.
 */
package unnamed

class SendGiftResultHandler(private val result: ApiResult<String>) {
    fun run() {
        EventDispatcher2.getInstance().notifyError((result as ApiResult.ApiError).code, result.message, false)
    }
}
