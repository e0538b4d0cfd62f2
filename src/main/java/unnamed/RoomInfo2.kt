package unnamed

/**
 * The caller's standing in a member room: status (500 owner, 200 admin, 100 member, 10 none),
 * a pending application (applyStatus 1), and the caller's own card.
 */
class RoomInfo2(
    var status: Int = 10,
    var applyStatus: Int = 0,
    var avatar: String? = null,
    var nickColor: String? = null,
    var levelInfo: IguanaLevelInfo? = null,
    var userInfo: MemberUser = MemberUser()
) {
    /** The caller as a member; valid once the member record has a user id. */
    class MemberUser(var uid: Int = 0) {
        fun isValid(): Boolean = uid > 0
    }

    /** As one speaker of the voice service's volume report: its uid, volume, voice activity and pitch. */
    var uid: Int = 0
    var volume: Int = 0
    var vad: Int = 0
    var voicePitch: Double = 0.0
}
