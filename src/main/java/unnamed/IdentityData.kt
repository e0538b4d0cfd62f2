package unnamed

/** The reply to the user-identity check: whether the identity changed and whether it was updated. */
class IdentityData {
    var changed: Boolean = false
    var updated: Boolean = false
}
