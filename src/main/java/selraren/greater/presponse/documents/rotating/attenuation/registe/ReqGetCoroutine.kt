package selraren.greater.presponse.documents.rotating.attenuation.registe

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException

import sak.ipa.rty.R

import unnamed.ApiResult
import unnamed.GiftCustomListData
import unnamed.Logger2
import unnamed.ResourceUtils
import unnamed.StringResolver

/**
 * 统一网络请求协程
 *
 * 在 IO 线程执行请求，失败时返回无网络错误。
 */
internal class ReqGetCoroutine(
    private val flag: Boolean,
    private val params: Map<String, Any?>,
) {

    suspend fun invokeSuspend(): ApiResult<GiftCustomListData> {
        return try {
            // Moves the blocking call onto the IO dispatcher. Anything escaping the worker, except
            // cancellation, maps to the same -1 no-network error.
            withContext(Dispatchers.IO) {
                ReqGetWorkerCoroutine(flag, params).invokeSuspend()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Logger2.logError(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
            ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }
}
