/*
 * Requests the room's lucky number through reqPostCoroutine. On success it launches
 * LuckyNumberCoroutine with the number and sends a lucky-number message to the room; on error it
 * launches LuckyNumReportCoroutine with that error.
 */
package unnamed

import selsavex.SelsaVex

// 请求幸运号，成功后更新幸运号并在房间内发送幸运号消息
suspend fun ChatRoomManager.LuckyNumCoroutine() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val params = RequestParams2.buildRidStatusParams(roomId())
        val intentRequest = SignedApiClient

        val result = CoroutineScopes.runScoped {
            reqPostCoroutine(true, params)
        }
        if (result is ApiSuccess<*>) {
            val obj = result.value as Map<*, *>
            val numRaw = obj[StringResolver.decode("HRQGTAwC=")]
            if (numRaw != null) {
                // The value goes through a string and a double before toInt, so "7.0" ends up as
                // 7.
                val num = StringFormatter.parseDouble(numRaw.toString()).toInt()
                launchInScope(LuckyNumberCoroutine(this@LuckyNumCoroutine, num))

                sendTextMessage(0, num.toString(),MessageTypes.MSGTYPE_LUCKY_NUM, null)
            }
        }
        if (result is ApiError) {
            launchInScope(LuckyNumReportCoroutine(result, this@LuckyNumCoroutine))
        }
}
