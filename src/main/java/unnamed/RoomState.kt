package unnamed

/**
 * The room's membership state that getRoomVipInfo, joinRoomVip and quitRoomVip answer: the room
 * with the caller's standing in it (roomInfo), the caller's membership (roomVip) and the member
 * room's card (vipRoom). Every field has a default, so Gson and newInstance() can build it empty.
 */
class RoomState(
    var roomInfo: RoomInfo2? = null,
    var roomVip: RoomVip? = null,
    var vipRoom: VipRoom? = null,
    var roomData: String? = null
) {
    /** The caller's membership: its level (1 join, 2 apply, 3 blocked), whether the room is full. */
    class RoomVip(
        var vipLevel: Int = 1,
        var fullFlag: Int = 0,
        var levelInfo: IguanaLevelInfo? = null,
        var userLevel: String? = null
    )

    /** The member room's card. */
    class VipRoom(
        var avatar: String? = null,
        var name: String? = null,
        var memberCount: Int = 0
    )
}

/** RoomState, under the name the getRoomVipInfo requests use for it. */
typealias RoomVipInfo = RoomState

/** RoomState, under the name the quitRoomVip requests use for it. */
typealias VipInfo = RoomState
