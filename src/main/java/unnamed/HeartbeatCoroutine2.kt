package unnamed

import selraren.greater.safely.Strategycentertadvappinfo.Companion.decodeString
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sak.ipa.rty.R
import selsavex.SelsaVex

suspend fun heartbeat(isJoin: Boolean, params: Map<String, Any?>): ApiResult<Any> {
    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    return try {
        // The blocking request runs on the IO dispatcher. Anything escaping, except
        // cancellation, becomes a -1 no-net error.
        withContext(Dispatchers.IO) {
            heartbeatRequest(isJoin, params)
        }
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        Logger2.logWarn(decodeString("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
        ApiResult.Error(-1, ResourceUtils.getString(R.string.iguana_no_net))
    }
}

/**
 * One heartbeat of the room (see heartbeat), as the block the heartbeat loop runs in its
 * supervisor scope.
 */
class HeartbeatCoroutine2(
    private val isJoin: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val params: Map<String, Any?>
) : suspend (kotlinx.coroutines.CoroutineScope) -> ApiResult<Any> {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): ApiResult<Any> = heartbeat(isJoin, params)
}
