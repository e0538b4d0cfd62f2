package unnamed;

import java.util.List;

/**
 * A user as the room and the comment lists see him: who he is (id, nickname, avatar, badge,
 * medals, CP partner) and, for the current user, his state in the room he is in (room id, role,
 * mode, mic seat). Filled from the server's JSON by Gson.
 */
public class UserInfo implements UserItem {
    public int id;
    public long uid;
    public String nickname;
    public String avatarUrl;
    /** Nonzero: the code of the room he is live in. */
    public int badge;
    public int[] medals;
    public UserInfo cpInfo;
    public int roomId;
    /** The mic seat he holds, -1 for none. */
    public int micPosition = -1;
    public UserStatus status;
    public RoomProfile profile;
    public MicConfig micConfig;
    public Options options;

    /** The room's kind and mode as this user is in it, and his level there. */
    public static class UserStatus {
        public int level;
        public int roomType;
        public int mode;

        public int getLevel() {
            return level;
        }

        public int getRoomType() {
            return roomType;
        }

        public int getMode() {
            return mode;
        }
    }

    /** The user's role in the room (1 for the owner). */
    public static class RoomProfile {
        public int role;

        public int getRole() {
            return role;
        }
    }

    /** The room's mic setup: its mode and whether taking a seat is free (price type 0). */
    public static class MicConfig {
        public int mode;
        public int priceType;

        public int getMode() {
            return mode;
        }

        public int getPriceType() {
            return priceType;
        }
    }

    /** The chat options attached to the user. */
    public static class Options {
    }

    public int getId() {
        return id;
    }

    public int getRoomId() {
        return roomId;
    }

    public boolean isInRoom() {
        return roomId != 0;
    }

    public int getMicPosition() {
        return micPosition;
    }

    public UserStatus getStatus() {
        return status;
    }

    /** The room's settings as this user sees them: the same state as {@link #getStatus()}. */
    public UserStatus getRoomSetting() {
        return status;
    }

    public RoomProfile getRoom() {
        return profile;
    }

    public RoomProfile getProfile() {
        return profile;
    }

    public MicConfig getMicConfig() {
        return micConfig;
    }

    public void setOptions(Options options) {
        this.options = options;
    }

    // A row of a room's online list (plain keys our server stand-in's data uses): his level and
    // role in the room (500 owner, 200 admin), heat, VIP medal, country, title, rank level and
    // labels, and how this account stands to him (relation, online and subscribe states).
    public int level;
    public int role;
    public String hotValue;
    public VipMedalInfo vipMedal;
    public String countryCode;
    public String titleLevel;
    public String titleName;
    public int rankLevel;
    public List<String> labels;
    public String relationState;
    public String actionState;
    public int onlineStatus;
    public String subscribeStatus;

    public String getAvatar() {
        return avatarUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public int getRole() {
        return role;
    }

    public String getHotValue() {
        return hotValue;
    }

    @Override
    public int getUserId() {
        return id;
    }

    @Override
    public int getOnlineStatus() {
        return onlineStatus;
    }

    @Override
    public String getSubscribeStatus() {
        return subscribeStatus;
    }

    public void setActionState(String actionState) {
        this.actionState = actionState;
    }
}
