package unnamed

/**
 * A room mode that lays out mics of its own beside the seats (T: the mode's data). The seat
 * controller hands it the gifts whose receiver sits on one of those mics.
 */
abstract class RoomMode<T> {
    abstract fun playSeatGift(uid: Int, gift: GiftBean)
}
