package unnamed

import selsavex.SelsaVex

class RoamMsgResultHandler(
    val viewModel: LuckycatgetcommonsettingsinfoxbridgemodelViewModel
) : (ApiResult.ApiSuccess<Ssidinfo>) -> Unit {

    /**
     * Passes the success payload to roamMsgImNumLiveData through its m method.
     */
    override operator fun invoke(result: ApiResult.ApiSuccess<Ssidinfo>) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        viewModel.roamMsgImNumLiveData.m(result.value)
    }

}
