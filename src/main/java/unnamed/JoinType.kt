package unnamed

/** What the member-room button offers the caller, as JoinRoomViewModel.refreshJoinType works it out. */
enum class JoinType {
    JOIN,
    APPLY,
    APPLYING,
    FULL,
    BLOCK
}
