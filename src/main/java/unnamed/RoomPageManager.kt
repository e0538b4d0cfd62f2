package unnamed

import android.view.View

/**
 * The room page the user is on, as the seats reach it: a seat opens a member's card, sends a gift
 * to a seat through the page's gift handler, and tells the page when the user's own face effect is
 * over. The room page sets itself as page while it shows.
 */
class RoomPageManager private constructor() {

    interface GiftHandler {
        fun sendGiftToSeat(view: View, userId: Int)
    }

    interface Page {
        fun giftHandler(): GiftHandler?

        fun onSelfSvgaFinished() {}
    }

    var page: Page? = null

    fun currentPage(): Page? = page

    /** Opens the card of the member with userId. */
    fun openUserProfile(userId: Int) {
        RoomDialogManager.getInstance().showGiftPanel(userId)
    }

    fun onSelfSvgaFinished() {
        page?.onSelfSvgaFinished()
    }

    companion object {
        private val instance = RoomPageManager()

        @JvmStatic
        fun getInstance(): RoomPageManager = instance
    }
}
