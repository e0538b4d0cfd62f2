/*
 * Keeps seat holders keyed by seat index in seatViews. After bindUsers, it also keeps the occupied
 * holders keyed by user id in userSeatViews. bindRoom and showGift look holders up by user id, so
 * they depend on the last bindUsers call. Seat-wide refreshes walk seatViews. Most loops catch
 * exceptions per seat, but in bindUsers one exception stops the rest of the binding. The click
 * listener is stored so that seats added later receive it too.
 */
package unnamed

import android.util.Log
import android.util.SparseArray
import android.view.ViewGroup

/**
 * 座位管理器
 *
 * 管理所有座位View的更新和事件处理
 */
class SeatManager(
    seatContainer: ViewGroup,
    private val kroomView: ChatContext,
) {
    private var shortDelay = 300L
    private var longDelay = 400L

    /**
     * Adds 400 and 300 to value: 100 gives 800.
     */
    fun scheduleDelay(value: Long): Long {
        val scheduled = longDelay + shortDelay + value
        logDelay(scheduled)
        return scheduled
    }

    fun logDelay(value: Long) {
        Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", value))
    }

    // 座位管理
    val seatViews = SparseArray<SeatViewHolder>()
    val userSeatViews = SparseArray<SeatViewHolder>()

    // 座位点击回调
    private var onSeatClick: ((SeatViewHolder) -> Unit)? = null

    /**
     * 绑定用户数据到座位
     */
    fun bindUsers(users: List<GiftUser>) {
        val seatMode = RoomController.instance.seatMode
        try {
            // Clearing first drops users missing from the new list. Users whose seat index has no
            // holder are skipped. If two users share a seat, both ids map to that holder, and the
            // last one bound is what the holder shows.
            userSeatViews.clear()
            users.forEach { user ->
                seatViews[user.propers.seatIndex]?.let { holder ->
                    userSeatViews.put(user.userId, holder)
                    holder.bindSeatUser(user, seatMode)
                }
            }
            for (i in 0 until seatViews.size()) {
                val holder = seatViews.valueAt(i)
                // A holder claimed by no user is rebound with null, which empties it.
                if (userSeatViews.indexOfValue(holder) < 0) {
                    holder.bindSeatUser(null, seatMode)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 更新座位音波效果
     */
    fun bindRoom(room: RoomInfo3?) {
        // A null room clears the effect on every occupied seat. Otherwise only the seat of
        // room.userId is updated.
        if (null == room) {
            for (i in 0 until userSeatViews.size()) {
                try {
                    userSeatViews.valueAt(i)?.updateYinboEffect(null)
                } catch (e: Exception) {
                }
            }
        } else {
            userSeatViews[room.userId]?.updateYinboEffect(room)
        }
    }

    /**
     * 刷新座位头像框
     */
    fun refreshSeats() {
        for (i in 0 until seatViews.size()) {
            try {
                val holder = seatViews.valueAt(i)
                holder?.loadAvatarFrame(holder.seatUser)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 更新座位模式
     */
    fun updateSeatModes() {
        val seatMode = RoomController.instance.seatMode
        for (i in 0 until seatViews.size()) {
            try {
                val holder = seatViews.valueAt(i)
                holder?.apply {
                    setCounterCountVisible(seatMode)
                    // Badges are bound only in seat mode 1, and only for an occupied seat, looked
                    // up by the occupant's user id.
                    if (seatMode == 1 && null != seatUser) {
                        bindBadge(RoomController.instance.profilesBySeat[seatUser?.userId ?: 0])
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 将礼物交给对应用户的座位处理
     */
    fun showGift(position: Int, giftBean: TimeSource2) {
        // position is used as the user-id key. The effect callback is passed only when the seat
        // panel exists, and null otherwise.
        userSeatViews[position]?.apply {
            reportGiftPosition(position, giftBean, kroomView.seatPanel?.let { p -> GiftPositionCallback(p::playEffect) })
        }
    }

    /**
     * 添加座位View
     */
    fun addSeatView(seatView: SeatViewHolder) {
        // A holder at an already used seat index replaces the previous one. The new holder
        // receives the current click listener.
        seatViews.put(seatView.seatIndex, seatView)
        seatView.clickCallback = onSeatClick
    }

    /**
     * 设置座位点击监听
     */
    fun setClickListener(listener: ((SeatViewHolder) -> Unit)?) {
        // Stored so that addSeatView can give it to seats added later; passing null removes it
        // from all seats.
        onSeatClick = listener
        for (i in 0 until seatViews.size()) {
            try {
                seatViews.valueAt(i)?.clickCallback = listener
            } catch (e: Exception) {
            }
        }
    }

}
