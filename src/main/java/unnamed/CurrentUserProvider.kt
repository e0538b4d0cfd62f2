package unnamed

/**
 * Hands ChatRoomManager the signed-in user's room profile when its user cache does not hold it.
 */
fun interface CurrentUserProvider {
    fun currentUser(): GiftUser?
}
