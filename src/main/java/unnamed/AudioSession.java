package unnamed;

import java.util.HashMap;

/**
 * The room's voice session as the room's menus and dialogs reach it: the current room and session,
 * the users on it, and the room commands they send (each a request to the app's server on the path
 * of the command's name, with the room id).
 */
public final class AudioSession {
    /** The entered room's session, made from the room when first read there; null after reset. */
    private static SessionInfo session;

    private AudioSession() {
    }

    /** The current room's controller, or null before a room is entered. */
    public static RoomController currentRoom() {
        return RoomController.getInstance();
    }

    /**
     * The entered room's session, null outside a room: the room's id and owner, whether the user
     * is its admin, and its apply mode, status and type (the room holds no password).
     */
    public static SessionInfo currentSession() {
        RoomController room = RoomController.getInstance();
        if (room == null || !room.isEntered()) {
            return null;
        }
        if (session == null || session.getRoomId() != room.getRoomId()) {
            VideoInfo info = room.roomInfo();
            GiftUser self = room.getSelfSeat();
            SessionInfo current = new SessionInfo();
            current.setRoomId(room.getRoomId());
            current.setOwnerId(info.getOwnerId());
            current.setAdmin(self != null && self.isAdmin());
            current.setDetail(new SessionInfo.Detail());
            current.getDetail().setMode(info.getApplyMode());
            current.getDetail().setStatus(info.getStatus());
            current.getDetail().setType(info.getRoomType());
            session = current;
        }
        return session;
    }

    /** Forgets the session; the next read makes it anew from the room. */
    public static void reset() {
        session = null;
    }

    /** The user with uid on a seat or in the seat queue, or null. */
    public static GiftUser getUser(int uid) {
        RoomController room = RoomController.getInstance();
        if (room == null) {
            return null;
        }
        GiftUser user = room.findMicByUid(Integer.MAX_VALUE, uid);
        if (user != null) {
            return user;
        }
        for (GiftUser queued : room.getQueueUsers()) {
            if (queued != null && queued.getUid() == uid) {
                return queued;
            }
        }
        return null;
    }

    /** Switches the room to mode with seatCount seats. */
    public static void switchMode(int mode, int seatCount, int type) {
        RoomActions.setMicMode(mode, seatCount, type);
    }

    /** Opens (1) or closes (0) the room's counter of the type. */
    public static void updateStatus(int open, int type, String extra) {
        RoomActions.updateCounter(open, type, extra);
    }

    /** Starts the counter of the type on the room (open 1). */
    public static void requestSeat(int open, int type, String extra) {
        RoomActions.updateCounter(open, type, extra);
    }

    /** The heartbeat game's choice of target user. */
    public static void chooseHeartbeatTarget(int uid) {
        send("chooseHeartbeatTarget", "uid", uid);
    }

    /** Moves the heartbeat game to its selection step. */
    public static void enterSelection() {
        send("enterSelection");
    }

    /** The room's chat flag: 1 lets only admins speak, 0 lets everyone speak, 2 clears the screen. */
    public static void setRoomFlag(int flag) {
        send("setRoomFlag", "flag", flag);
    }

    /** The room's audio setting of the type (1: the boss seat) set to value (1 on, 0 off). */
    public static void updateSetting(int type, int value, int flag) {
        send("updateSetting", "type", type, "value", value, "flag", flag);
    }

    private static void send(String path, Object... keyValues) {
        HashMap<String, Object> params = ApiParams.buildParams(path);
        RoomController room = RoomController.getInstance();
        params.put(StringResolver.decode("AQgP="), room == null ? 0 : room.getRoomId());
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                params.put((String) keyValues[i], keyValues[i + 1]);
            }
        }
        HttpClient2.post(params, null);
    }
}
