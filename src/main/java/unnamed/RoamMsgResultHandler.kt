/*
 * Success callback bound to a LuckycatgetcommonsettingsinfoxbridgemodelViewModel; each call
 * replaces that view model's roamMsgImNumLiveData value with the wrapped payload.
 */
package unnamed

import selsavex.SelsaVex

class RoamMsgResultHandler(
    val viewModel: LuckycatgetcommonsettingsinfoxbridgemodelViewModel
) : (ApiResult.ApiSuccess<Ssidinfo>) -> Unit {

    /**
     * Sets the success payload, as a PersistentQueue, on roamMsgImNumLiveData.
     */
    override operator fun invoke(result: ApiResult.ApiSuccess<Ssidinfo>) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        viewModel.roamMsgImNumLiveData.value = PersistentQueue.of(result.value)
    }

}
