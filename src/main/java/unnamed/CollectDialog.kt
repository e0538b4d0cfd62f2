package unnamed

/**
 * The room's collect (picker) dialog, shown by RoomDialogManager.
 */
class CollectDialog : BaseDialogFragment2() {
    companion object {
        fun create(): CollectDialog = CollectDialog()
    }
}
