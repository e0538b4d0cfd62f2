/*
 * Loads the customized gift cards for a dialog and routes the result to callbacks. The params come
 * from GiftCardSource. When the feature check passes they go, encoded, through FetchGetCoroutine.
 * Otherwise JsonBodies.addCommonParams is called with them first and ExecuteRequestWrapper sends
 * them unencoded. The result then passes through JsonBodies.onSuccess into ResultSuccessLambda and
 * through onError into ResultErrorLambda.
 */
package selraren.greater.presponse.documents.rotating.attenuation.registe

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import selraren.greater.safely.Strategycentertadvappinfo
import selsavex.SelsaVex
import unnamed.GiftCardSource
import unnamed.JsonBodies
import unnamed.CoroutineScopes

internal class ShowDialogCoroutine(
    private val dialog: GiftCustomListDialog,
    private val activity: FragmentActivity,
    private val text: String,
) {
    suspend fun run() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val params = GiftCardSource.getCustomizedGiftCards()
        val result = if (Strategycentertadvappinfo.isFeatureEnabled()) {
            CoroutineScopes.scoped {
                FetchGetCoroutine(true, params).fetch()
            }
        } else {
            JsonBodies.addCommonParams(params)
            CoroutineScopes.scoped {
                ExecuteRequestWrapper(false, false, params).execute()
            }
        }
        JsonBodies.onError(
            JsonBodies.onSuccess(result, ResultSuccessLambda(dialog, activity, text)),
            ResultErrorLambda(dialog)
        )
    }
}
