/*
 * Handles a tap on a seat holder. Without an own seat it does nothing. If
 * ActionRouter.hasMicWithType(0, true, 1) is true it shows a locked toast but still carries on. An
 * empty seat opens the seat menu for admins or shows a hint to others, and an occupied seat opens
 * the gift panel for its user.
 */
package unnamed

import selraren.greater.safely.MainApplication
import sak.ipa.rty.R
import selsavex.SelsaVex

class SeatClickHandler : (SeatViewHolder) -> Unit {
    override fun invoke(holder: SeatViewHolder) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val self = ActionRouter.getInstance().selfSeat ?: return

        if (ActionRouter.getInstance().hasMicWithType(0, true, 1)) {
            ToastHelper.show(MainApplication.instance(), ResourceUtils.getString(R.string.iguana_kroom_seat_locked))
        }

        // A missing seat user and a user id of 0 are both treated as an empty seat.
        val userId = holder.seatUser?.getUserId() ?: 0

        if (userId == 0) {
            if (self.isAdmin()) {
                RoomDialogManager.getInstance().showSeatMenuOptions(holder.seatIndex, true)
            } else {
                // Non-admins get the not-admin tip on seat 0 and the invite tip on any other seat.
                ToastHelper.show(
                    MainApplication.instance(), ResourceUtils.getString(
                        if (holder.seatIndex == 0)
                            R.string.iguana_not_admin_tip
                        else R.string.iguana_owner_or_admin_invite
                    )
                )
            }
        } else {
            RoomDialogManager.getInstance().showGiftPanel(userId)
        }
    }
}
