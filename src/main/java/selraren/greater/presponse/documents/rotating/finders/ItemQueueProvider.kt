/*
 * Creates a new unbounded LinkedBlockingQueue of banner items on each call, so every caller gets
 * its own queue.
 */
package selraren.greater.presponse.documents.rotating.finders

import java.util.concurrent.LinkedBlockingQueue

import selsavex.SelsaVex

object ItemQueueProvider : () -> LinkedBlockingQueue<FloatingBannerView.BannerItem> {
    override fun invoke(): LinkedBlockingQueue<FloatingBannerView.BannerItem> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return LinkedBlockingQueue()
    }
}
