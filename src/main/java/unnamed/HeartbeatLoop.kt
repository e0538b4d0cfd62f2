package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.supervisorScope
import selsavex.SelsaVex

/**
 * Waits one interval before the first beat. It then repeats until isJoined() is false or the scope
 * is cancelled.
 */
internal suspend fun ChatRoomManager.heartbeatLoop(scope: CoroutineScope) {
    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    // repeat 之前 判断一下状态
    if (!isJoined() || !scope.isActive) return
    delay(getIntervalMillis())
    while (true) {
        val result = supervisorScope(HeartbeatCoroutine2(true, null, RequestParams2.buildRidParams(roomId)))
        if (result is ApiResult.Failure) {
            // Only code 30002 relaunches HeartbeatCoroutine, and only while still running.
            if (result.code == 30002) {
                if (isJoined()) launchInScope(HeartbeatCoroutine(this, null))
            }
        }
        if (!isJoined() || !scope.isActive) return
        delay(getIntervalMillis())
    }
}
