/*
 * Moves MedalsRequestCoroutine onto the io dispatcher, so its blocking execute call stays off the
 * caller's thread, and returns its ApiResult unchanged.
 */
package selraren.greater.safely.inroom.category.coalescing.blackboard

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import sak.ipa.rty.R
import unnamed.CoroutineDispatchers
import unnamed.Logger2
import unnamed.ApiResult
import unnamed.ResourceUtils
import unnamed.StringResolver
import unnamed.UpdateInfo

class MedalsRequestWrapper(private val flag: Boolean, private val paramsMap: Map<String, Any?>) {
    suspend operator fun invoke(): ApiResult<List<UpdateInfo>> {
        return try {
            // Runs the request on another dispatcher. Cancellation is rethrown; any other throwable
            // becomes ApiError(-1) with the no-network message.
            withContext(CoroutineDispatchers.io()) {
                // A new MedalsRequestCoroutine is built for each call, so no state is kept between
                // requests.
                MedalsRequestCoroutine(flag,paramsMap).invoke()
            }
        } catch (e: CancellationException) {
            // Rethrowing lets cancellation of the calling scope propagate instead of being
            // reported as a network-failure result.
            throw e
        } catch (e: Throwable) {
            Logger2.i(StringResolver.a("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
            ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }
}
