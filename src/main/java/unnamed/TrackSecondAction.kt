/*
 * Callback that calls PalertviewdelegateActivity.launchWithUrl with
 * Strategycentertadvappinfo.getInstance() and AppConfig.historyFilePath formatted with 3. It has
 * no fields, so the shared instance can serve every caller.
 */
package unnamed

import selraren.greater.safely.Strategycentertadvappinfo
import selraren.greater.safely.inroom.category.PalertviewdelegateActivity
import selsavex.SelsaVex

/**
 * Calls [PalertviewdelegateActivity.launchWithUrl] with the [AppConfig.historyFilePath] entry.
 */
class TrackSecondAction : () -> Unit {
    override fun invoke() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        trackEvent()
    }
    
    private fun trackEvent() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // format(3) puts 3 into the path template before the launch call.
        PalertviewdelegateActivity.launchWithUrl(
            Strategycentertadvappinfo.getInstance(),
            AppConfig.historyFilePath.format(3)
        )
    }
    
    companion object {
        /**
         * One shared object for every caller.
         */
        val instance = TrackSecondAction()
    }
}
