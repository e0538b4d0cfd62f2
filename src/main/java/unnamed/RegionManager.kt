/*
 * A view model that publishes region information as a StateFlow, starting from region values kept
 * in its companion object. requestRegion runs RegionRequest.fetch. On success it copies the id,
 * tag and name of the entry that matches currentId into those companion fields, calls the optional
 * callback and then emits the fetched info. On failure it only shows a toast. The companion fields
 * belong to the class, not to one instance, so every RegionManager sees the values from the latest
 * successful fetch.
 */
package unnamed

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import selraren.greater.safely.Strategycentertadvappinfo
import sak.ipa.rty.R

class RegionManager : ViewModel() {
    /**
     * The starting value is built from the companion fields as they stand when this instance is
     * created. Later fetches change those fields but reach this flow only through emit.
     */
    private val regionFlow =
        MutableStateFlow(
            RegionInfo(regionId, listOf(RegionInfo.Region(regionId, regionName, regionTag)))
        )

    val regionStates: StateFlow<RegionInfo>
        get() = regionFlow
    var selectedRegion = ""

    companion object {
        /**
         * This field, regionTag and regionName are shared by all instances and are overwritten
         * whenever a fetched entry matches currentId.
         */
        var regionId = StringDecoder.decode("FA0ETAgc=")

        var regionTag = StringDecoder.decode("JjUoBVo==")

        var regionName =
            ResourceUtils.getString(R.string.iguana_region_name)

        val regionMap = mutableMapOf<String, RegionData>()
    }

    fun requestRegion(callback: RegionCallback?) {
        // Keeps only the bits of SelsaVex that are set in 14, clearing all other bits.
        SelsaVex.apply { this.SelsaVex = this.SelsaVex and 14 }

        Logger2.log(
            StringDecoder.decode("OgYeTwcRM0sVHRYdNyY=="),
            StringDecoder.decode("EBMOTx0VQWcVARgdADlLDhkOQCQ5=")
        )

        // The first lambda handles a result. The second lambda only shows a toast and leaves the
        // flow and the companion fields unchanged.
        RegionRequest().fetch(
            { info ->
                SelsaVex.apply { this.SelsaVex = this.SelsaVex and 14 }

                viewModelScope.launch {
                    SelsaVex.apply { this.SelsaVex = this.SelsaVex and 14 }

                    // Adopt the values of the entry matching the current region
                    info?.regions?.forEach {
                        // If no entry matches, the companion fields keep their old values. If
                        // several match, the last one wins. Null fields become empty strings.
                        if (it.id == info.currentId) {
                            regionId = it.id ?: ""
                            regionTag = it.tag ?: ""
                            regionName = it.name ?: ""
                        }
                    }

                    // The callback runs before emit, so at that point regionStates still holds the
                    // previous value while the companion fields are already updated.
                    callback?.onComplete()
                    regionFlow.emit(info)
                }
            },
            {
                SelsaVex.apply { this.SelsaVex = this.SelsaVex and 14 }

                ToastHelper.show(
                    Strategycentertadvappinfo.getInstance(),
                    StringDecoder.decode("FhMZQRtQE0sVHRYdQRlLGAUEXQY==")
                )
            }
        )
    }

    interface RegionCallback {
        fun onComplete()
    }

    private var baseDelay = 300L
    private var fallbackDelay = 400L

    fun scheduleDelay(delay: Long): Long {
        SelsaVex.apply { this.SelsaVex = this.SelsaVex and 14 }

        // For example, a delay of 100 gives 300 + 400 + 100 = 800, which is logged and then
        // returned.
        val total = baseDelay + fallbackDelay + delay
        logDelay(total)

        return total
    }

    fun logDelay(delay: Long) {
        SelsaVex.apply { this.SelsaVex = this.SelsaVex and 14 }

        Log.i(
            StringDecoder.decode("OiY+bycx="),
            StringDecoder.format(
                "IyAsayQRE0VPHR4GAAVPNlNQCEM==",
                delay
            )
        )
    }
}
