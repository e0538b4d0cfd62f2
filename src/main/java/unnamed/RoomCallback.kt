package unnamed

/** The answer to a room prompt: confirmed or cancelled. */
interface RoomCallback {
    fun onConfirm()
    fun onCancel()
}
