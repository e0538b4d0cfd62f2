/*
 * Handles a successful banner-list result. It picks one banner at random, preloads that banner's
 * image and passes the banner to the view model's download start. An empty list passes null
 * instead.
 */
package unnamed

import android.os.SystemClock
import kotlin.random.Random
import selsavex.SelsaVex

class BannerListCallback(
    private val viewModel: RoomAdViewModel
) : (ApiResult.Success<List<CpMessageBody>>) -> Unit {

    override fun invoke(result: ApiResult.Success<List<CpMessageBody>>) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (result.data.isEmpty()) {
            RoomAdViewModel.startDownload(viewModel, null)
            return
        }
        val banner = result.data[if (result.data.size > 1) Random(SystemClock.elapsedRealtimeNanos()).nextInt(result.data.size) else 0]
        // A picked banner without an image URL ends here, with neither a preload nor a download
        // call.
        if (banner.imageUrl.isNullOrEmpty()) {
            return
        }
        ImageLoader.getInstance().preloadImage<Any>(banner.imageUrl, null)
        RoomAdViewModel.startDownload(viewModel, banner)
    }

}
