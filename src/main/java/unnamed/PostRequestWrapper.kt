package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import sak.ipa.rty.R
import selsavex.SelsaVex
import unnamed.ApiResult.ApiError

internal class PostRequestWrapper(
    private val flag: Boolean,
    private val encodeJson: Boolean,
    private val params: Map<String, Any?>
) {

    /**
     * Moves the blocking call.execute() onto the IO dispatcher. Cancellation is rethrown; anything
     * else that still escapes becomes ApiError(-1) with the no-network message.
     */
    suspend fun execute(): ApiResult<Any> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return try {
            // 创建并执行请求
            withContext(CoroutineDispatchers.io) {
                PostRequestCoroutine(flag, encodeJson, params).execute()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            Logger2.logError(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
            ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }
}
