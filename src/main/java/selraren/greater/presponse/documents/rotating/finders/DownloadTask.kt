/*
 * Finishes the icon-download path that ShowInfoTask starts: the URL picks which waiting banner
 * items move into the playback queue.
 */
package selraren.greater.presponse.documents.rotating.finders

import kotlin.jvm.internal.TypeIntrinsics

/**
 * 下载结束后取出等待该 URL 的条目；下载成功且有等待条目时重新入队并开始播放。
 */
internal fun downloadTask(color: FloatingBannerView, url: String, success: Boolean) {
    try {
        // The entry is removed even on failure, so items waiting on a failed URL are dropped.
        val list = TypeIntrinsics.asMutableMap(color.listenerMap).remove(url) as List<FloatingBannerView.BannerItem>?
        if (success && !list.isNullOrEmpty()) {
            for (value in ArrayList(list!!)) {
                color.itemQueue.offer(value)
            }
            FloatingBannerView.startPlayback(color)
        }
    } catch (e: Throwable) {}
}
