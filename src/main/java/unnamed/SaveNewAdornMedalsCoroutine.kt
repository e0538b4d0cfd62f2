/*
 * Builds request params from paramsHolder's value. When Strategycentertadvappinfo.isEnabled() is
 * true, it sends them through ReqDispatchCoroutine; otherwise JsonBodies prepares them first and
 * the GET path is used. On success it calls callLoadMedalsAdorn with the view model's uid and then
 * onSuccess; otherwise it calls onFailed.
 */
package unnamed

import kotlinx.coroutines.coroutineScope
import selraren.greater.safely.Strategycentertadvappinfo

internal object SaveNewAdornMedalsCoroutine {
    suspend operator fun invoke(
        paramsHolder: ValueHolder<String?>,
        viewModel: MedalViewModel,
        onSuccess: () -> Unit,
        onFailed: () -> Unit
    ) {
        val request = ParamsBuilder.build(paramsHolder.value)
        val result = if (Strategycentertadvappinfo.isEnabled()) {
            coroutineScope {
                ReqDispatchCoroutine.invoke(true, request)
            }
        } else {
            JsonBodies.prepareParams(request)
            coroutineScope {
                ReqGetDispatchCoroutine.invoke(false, false, request)
            }
        }
        if (JsonBodies.isSuccess(result)) {
            viewModel.callLoadMedalsAdorn(viewModel.uid)
            onSuccess()
        } else {
            onFailed()
        }
    }
}
