/*
 * Fetches room guider state unless the user is in a room while the config is active. It builds
 * params from flag, chooses the request path by SakiContext, and hands the result to ParamEncoder
 * with the callback wrapped in FirstItemCallback.
 */
package unnamed

import selraren.greater.safely.SakiContext
import selsavex.SelsaVex

class SyncRoomGuiderStateTask(
    private val flag: Boolean,
    private val callback: (RoomGuiderData.Item) -> Unit
) {

    suspend fun run() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (ActionRouter.get().isInRoom() && ConfigStore.getInstance().isActive()) {
            return
        }
        val result: ApiResult<RoomGuiderData>
        val params = RoomApi.buildApiParams(if (flag) 1 else 0)
        if (SakiContext.isFlagEnabled()) {
            // With the flag on, RoomGuiderCall does the request; otherwise the params are signed
            // in place and then sent unencoded.
            result = CoroutineScopes.runScoped { RoomGuiderCall(true, params)() }
        } else {
            ParamEncoder.sign(params)
            result = CoroutineScopes.runScoped { SyncRoomGuiderCoroutine(false, false, params).run() }
        }
        ParamEncoder.handle(result, FirstItemCallback(callback))
    }

}
