/*
 * Click handler that first calls PalertviewdelegateActivity.launchWithUrl with
 * Strategycentertadvappinfo.getInstance() and AppConfig.deviceDataPath formatted with 1, then
 * starts loader.load() in a coroutine on the given scope.
 */
package unnamed

import selraren.greater.safely.Strategycentertadvappinfo
import selraren.greater.safely.inroom.category.PalertviewdelegateActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import selsavex.SelsaVex

/**
 * Calls [PalertviewdelegateActivity.launchWithUrl] with the [AppConfig.deviceDataPath] entry,
 * then runs the loader in the given scope.
 */
class ShowRewardAction(
    private val scope: CoroutineScope,
    private val loader: RewardLoader
) : () -> Unit {
    override fun invoke() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        trackEvent()
    }
    
    private fun trackEvent() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Runs synchronously before the launch, so this call is made before the load starts;
        // format(1) puts 1 into the path template.
        PalertviewdelegateActivity.launchWithUrl(
            Strategycentertadvappinfo.getInstance(),
            AppConfig.deviceDataPath.format(1)
        )
        
        // The load is not awaited; invoke returns as soon as the coroutine is launched.
        scope.launch {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            loader.load()
        }
    }
}
