package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The user's actions in the room he is in: seats, mic, songs, gifts, PK and the admin's
 * commands. The seat, mic, blockade, kick, admin removal, counter, game, gift and PK actions are
 * the room manager's requests (RoomController.getChatRoom); the others are one request to the
 * app's server each, on the path of the action's name, carrying the room id and the action's
 * values. The room hears the outcome from the server, so nothing waits for the answer here. The
 * room itself (its id, seats and users) is RoomController's.
 */
public final class RoomActions {
    private static final RoomActions instance = new RoomActions();

    private RoomActions() {
    }

    public static RoomActions getInstance() {
        return instance;
    }

    public int getCurrentRoomId() {
        return RoomController.getInstance().getRoomId();
    }

    public static VideoInfo getCurrentRoom() {
        return RoomController.getInstance().roomInfo();
    }

    /** The room's info as its manager holds it (ChatRoomManager.getUserInfo); null outside a room. */
    public static UserInfo getCurrentUser() {
        return room() == null ? null : room().getUserInfo();
    }

    public static UserInfo getUserInfo() {
        return getCurrentUser();
    }

    /** The user with uid on any seat, or null. */
    public static GiftUser findGiftUser(int uid) {
        return RoomController.getInstance().findMicByUid(Integer.MAX_VALUE, uid);
    }

    /** The room's manager, whose requests the seat and mic actions are; null outside a room. */
    private static ChatRoomManager room() {
        return RoomController.getInstance().getChatRoom();
    }

    /** Sends path with the room id and the given key/value pairs. */
    private static void send(String path, Object... keyValues) {
        HashMap<String, Object> params = ApiParams.buildParams(path);
        params.put(StringResolver.decode("AQgP="), RoomController.getInstance().getRoomId());
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                params.put((String) keyValues[i], keyValues[i + 1]);
            }
        }
        HttpClient2.post(params, null);
    }

    // Seats

    /** Joins the mic at position (-1: any) for uid (the join-mic request; the argument order is a guess). */
    public static void takeSeat(int uid, int position, int type, int mode) {
        if (room() != null) {
            room().changeMicSeat(position, mode, type, uid);
        }
    }

    /** The user himself takes the seat at position. */
    public static void takeSeat(int position, int type) {
        takeSeat(selraren.greater.safely.Strategycentertadvappinfo.requireInstance().getUserId(), position, type, 0);
    }

    public static void applyMic(int uid, int position, int type, int mode) {
        takeSeat(uid, position, type, mode);
    }

    public static void takeMic(int uid, int position, int type, int mode) {
        takeSeat(uid, position, type, mode);
    }

    public static void sendSeatCommand(int uid, int position, int type, int mode) {
        takeSeat(uid, position, type, mode);
    }

    public static void startSong(int uid, int position, int type, int mode) {
        takeSeat(uid, position, type, mode);
    }

    /** uid leaves the mic at rank (the quit-mic request). */
    public static void quitSeat(int uid, int rank, int videoAuth) {
        if (room() != null) {
            room().leaveMic(rank, videoAuth, uid);
        }
    }

    /** Invites uid to the mic at position (-1: any) (the invite-to-mic request). */
    public static void inviteToSeat(int uid, int position, int mode) {
        if (room() != null) {
            room().inviteToMic(position, mode, uid);
        }
    }

    public static void inviteToMic(int uid, int position, int mode) {
        inviteToSeat(uid, position, mode);
    }

    public static void moveUserToSeat(int uid, int position, int type, int flag) {
        takeSeat(uid, position, type, flag);
    }

    /** The seated user moves to the seat at position (the switch-seat request). */
    public static void setSeatFlag(int position, int flag) {
        if (room() != null) {
            room().switchSeat(position, flag);
        }
    }

    /** Locks (lock 1) or unlocks the seat at position (the lock-mic request). */
    public static void setSeatLock(int position, int type, int lock) {
        if (room() != null) {
            room().lockMicSeat(position, lock, type);
        }
    }

    // Mic

    /** An admin mutes (1) or unmutes (0) uid (the mute request). */
    public static void setMicMuted(int uid, int muted) {
        if (room() != null) {
            room().muteMic(uid, muted);
        }
    }

    /** uid opens (1) or closes (0) the mic of his seat (the disable-mic request; guess). */
    public static void setMicState(int uid, int state) {
        GiftUser seat = findGiftUser(uid);
        if (room() != null && seat != null && seat.getExtra() != null) {
            room().disableMic(seat.getExtra().seatIndex, state, seat.getExtra().micMode);
        }
    }

    /** Switches the room's play to mode with seatCount seats (the switch-game request). */
    public static void setMicMode(int mode, int seatCount, int type) {
        if (room() != null) {
            room().switchGame(mode, seatCount, type);
        }
    }

    // Admin

    /** Puts uid out of the room (the kick request). */
    public static void kickOut(int uid) {
        if (room() != null) {
            room().kickOut(uid);
        }
    }

    /** Blocks uid from the room (the blockade request). */
    public static void block(int uid, int type) {
        if (room() != null) {
            room().blockade(uid, type);
        }
    }

    public static void setAdminRole(int uid) {
        send("setAdminRole", "uid", uid);
    }

    /** Takes uid's admin role (the manager's removeAdmin). */
    public static void removeAdminRole(int uid) {
        if (room() != null) {
            room().removeAdmin(uid);
        }
    }

    /** Opens (1) or closes (0) the room's counter of the type (the charm config request). */
    public static void updateCounter(int open, int type, String extra) {
        if (room() != null) {
            room().sendPayment(open, type, extra);
        }
    }

    /** Starts a timed PK of the red and blue teams (the start-timing request). */
    public static void startPk(int seconds, java.util.List<GiftUser> reds, java.util.List<GiftUser> blues,
            String desc) {
        if (room() != null) {
            room().startTeamBattle(seconds, uids(reds), uids(blues), desc);
        }
    }

    /** The users' uids, joined with commas. */
    private static String uids(java.util.List<GiftUser> users) {
        StringBuilder ids = new StringBuilder();
        for (GiftUser user : users) {
            if (user == null) {
                continue;
            }
            if (ids.length() > 0) {
                ids.append(",");
            }
            ids.append(user.getUid());
        }
        return ids.toString();
    }

    // Songs

    public static void selectSong(int songId, String name, String extra) {
        send("selectSong", "songId", songId, "name", name, "extra", extra);
    }

    public static void requestSong(int songId, String name, String extra) {
        selectSong(songId, name, extra);
    }

    public static void playSong(int uid, int position, String extra) {
        send("playSong", "uid", uid, "position", position, "extra", extra);
    }

    public static void topSong(int uid, int position, String extra) {
        send("topSong", "uid", uid, "position", position, "extra", extra);
    }

    public static void removeSeat(int uid, int position, int type) {
        send("removeSong", "uid", uid, "position", position, "type", type);
    }

    public static void removeSeatWithData(int uid, int position, String extra) {
        send("removeSong", "uid", uid, "position", position, "extra", extra);
    }

    // Gifts

    /**
     * toUids: the receivers' uids joined with commas. isLuck 1 sends a luck box of the given level
     * (giftId 0).
     */
    public static void sendGift(String toUids, int giftId, int fromBackpack, int count, int backpackCount,
            int isLuck, int level, Map<String, Object> extras) {
        sendGiftBatch(toUids, giftId, fromBackpack, count, backpackCount, isLuck, level, 0, extras);
    }

    public static void sendAction(String toUids, int giftId, int fromBackpack, int count, int backpackCount,
            int isLuck, int level, Map<String, Object> extras) {
        sendGift(toUids, giftId, fromBackpack, count, backpackCount, isLuck, level, extras);
    }

    /** The room manager's gift request (ChatRoomManager.sendGift, its arguments in the same order). */
    public static void sendGiftBatch(String toUids, int giftId, int fromBackpack, int count, int backpackCount,
            int isLuck, int level, int allSelect, Map<String, Object> extras) {
        if (room() != null) {
            room().sendGift(toUids, giftId, fromBackpack, count, backpackCount, isLuck, level, allSelect, extras);
        }
    }
}
