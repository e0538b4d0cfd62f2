/*
 * Sends one purchase request for the room in info and passes its outcome to the view model. It
 * builds the parameters from a decoded name plus the room's code and posts them through
 * PostRequestWrapper. JsonBodies.handleResult then routes the result to BuySuccessHandler or
 * BuyFailHandler.
 */
package unnamed

import selraren.greater.safely.MainApplication
import kotlinx.coroutines.coroutineScope
import selsavex.SelsaVex

internal class BuyPrettyUidCoroutine(
    private val info: RoomListResponse.RoomInfo,
    private val viewModel: PurchaseViewModel
) {

    suspend fun execute() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val params = ApiParams.buildParams(StringResolver.decode("MgIfRwYeTn4AEQ0HGD5HDV4DWwskCxYVH1c8GQU=="))
        params[StringResolver.decode("GgU==")] = info.code

        val result: ApiResult<Any> =
            if (MainApplication.isEnabled()) {
                coroutineScope {
                    PostRequestWrapper(
                        true,
                        true,
                        params
                    ).execute()
                }
            } else {
                // Only this branch signs the parameters, and it then posts them without JSON
                // encoding, with both wrapper flags false.
                JsonBodies.signParams(params)
                coroutineScope {
                    PostRequestWrapper(
                        false,
                        false,
                        params
                    ).execute()
                }
            }

        JsonBodies.handleResult(
            result = result,
            onSuccess = BuySuccessHandler(viewModel, info),
            onError = BuyFailHandler(viewModel),
        )
    }
}
