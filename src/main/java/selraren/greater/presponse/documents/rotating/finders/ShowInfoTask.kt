/*
 * Routes one banner item: with an icon, the item waits in listenerMap under that icon string,
 * which downloadTask later removes by URL; without one, it is queued at once.
 */
package selraren.greater.presponse.documents.rotating.finders

import unnamed.ResourceCache
import unnamed.StringFormatter

/**
 * 图标需要下载时，先把条目挂在以图标地址为键的 listenerMap 中并发起下载，下载完成后再入队；
 * 否则直接入队并开始播放。
 */
internal fun showInfoTask(item: FloatingBannerView.BannerItem, color: FloatingBannerView) {
    try {
        val envelope = item.icon.toString()
        val needsDownload = !StringFormatter.isBlank(envelope)
        if (needsDownload) {
            // Items with the same icon share one list, e.g. two items with icon A give
            // listenerMap[A] = [first, second], and each still calls queryAsync.
            var list = color.listenerMap[envelope]
            if (list == null) {
                list = ArrayList()
                color.listenerMap[envelope] = list
            }
            list.add(item)
            ResourceCache.getInstance().queryAsync(envelope, color)
        } else {
            color.itemQueue.offer(item)
            FloatingBannerView.startPlayback(color)
        }
    } catch (e: Throwable) {}
}
