/*
 * Fetches details for the ids gathered in userIds and copies them into the matching cached
 * GiftUser entries. It then either resumes a waiting continuation or hands userList to the done
 * callback. App.useGetRequest decides whether the request goes through fetchUsersDispatch or
 * fetchUsersAlt. resumeIfActive guards each resume against a continuation that is already
 * cancelled or completed.
 */
package unnamed

import android.util.SparseArray
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.supervisorScope
import selraren.greater.safely.App
import selsavex.SelsaVex

suspend fun CoroutineScope.sendRequest(
    listener: RoomMessageListener,
    userIds: StringBuffer,
    continuation: CancellableContinuation<Boolean>,
    type: Int,
    timestamp: Long,
    onDoneLamdba: Function1<List<GiftUser?>, Unit>,
    userList: List<GiftUser>,
    cacheUsers: SparseArray<GiftUser>
) {
    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    val uid = listener.getClient().getUid()
    val joined = userIds.toString()
    val body = RequestParams2.buildUidsParams(uid, joined)
    val result: ApiResult<IguanaUserInfo.BatchUserRes> = if (App.useGetRequest()) {
        supervisorScope { fetchUsersDispatch(true, body) }
    } else {
        JsonBodies.prepare(body)
        supervisorScope { fetchUsersAlt(false, false, body) }
    }
    if (result is ApiResult.ApiSuccess) {
        val res = result.data
        val list = res.list
        // Only users already present in cacheUsers are updated; returned ids missing from the
        // cache are ignored.
        list?.forEach { user ->
            val id = user.uid
            val target = cacheUsers.get(id)
            target?.let { cached ->
                user.applyFullTo(cached)
                // The entry is marked as no longer pending before the client receives the update.
                cached.pending = false
                listener.getClient().updateUser(cached)
            }
        }
        // If the caller is still waiting (for example, delayedResume has not fired yet), it is
        // resumed. Otherwise the results go through onDoneLamdba, but only if the listener still
        // accepts this type and timestamp.
        if (continuation.isActive) {
            resumeIfActive(continuation, true)
        } else {
            if (listener.shouldProcess(type, timestamp) && isActive) {
                onDoneLamdba.invoke(userList)
            }
        }
    } else {
        // On failure no cache entry changes, but a waiting caller is still resumed with true.
        if (continuation.isActive && isActive) {
            resumeIfActive(continuation, true)
        }
    }
}

// Resumes the continuation only while it is still active; failures are logged, not rethrown.
internal fun resumeIfActive(continuation: Continuation<Boolean>, value: Boolean) {
    // Anything other than a CancellableContinuation throws before any resume is attempted.
    if (continuation !is CancellableContinuation<*>) {
        throw Exception(StringDecoder.decode("PhQYWkkFEktSBwwAEQ5ADTMAQBERFR8ACUIMMw5cHQENGg8ODgAeEloXFR1TDg0OGgUSXhcaHTAOGUEcBAhAFw==="))
    }
    try {
        // Checked again here because another path may resume the continuation first; resuming one
        // that is already complete throws, and the catch below reports it.
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(value))
        }
    } catch (e: Throwable) {
        AppLog.report(StringDecoder.decode("AAANSzsVElsfEQ==="), StringDecoder.decode("AAANSzsVElsfEQ==="), e)
    }
}
