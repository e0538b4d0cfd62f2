package unnamed

/**
 * The caller's invite-code state as loadInviteStatus answers it: whether invites are on
 * (inviteState), whether an invite code may still be filled in (pending), whether to open the
 * invite dialog, and the reward text the dialog shows.
 */
class InviteStatus(
    private var inviteState: Int = 0,
    private var pending: Boolean = false,
    private var showDialog: Boolean = false,
    private var goldText: String? = null
) {
    fun inviteState(): Int = inviteState

    /** An invite code can still be filled in. */
    fun isValid(): Boolean = pending

    fun setPending(pending: Boolean) {
        this.pending = pending
    }

    fun shouldShowDialog(): Boolean = showDialog

    fun setShouldShowDialog(show: Boolean) {
        showDialog = show
    }

    fun goldText(): String = goldText ?: ""
}
