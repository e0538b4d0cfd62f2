package unnamed;

import java.util.List;

/**
 * One page of room activities, as the activity list screen requests it and ActivityRoomAdapter
 * shows each entry.
 */
public class RoomActivityData {
    private List<RoomActivity> rooms;

    public List<RoomActivity> getRooms() {
        return rooms;
    }

    /** One activity card: its room, dates, colours, state, counts and the first members' avatars. */
    public static class RoomActivity {
        private int roomId;
        private String roomName;
        private String coverUrl;
        private String startDate;
        private String endDate;
        private String startColor;
        private String endColor;
        private String gameMode;
        private String gameIconUrl;
        private int gameType;
        private int state;
        private boolean joined;
        private String progress;
        private int onlineCount;
        private int memberCount;
        private String extra;
        private List<Avatar> avatars;

        public int getRoomId() {
            return roomId;
        }

        public String getRoomName() {
            return roomName;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getStartColor() {
            return startColor;
        }

        public String getEndColor() {
            return endColor;
        }

        public String getGameMode() {
            return gameMode;
        }

        public String getGameIconUrl() {
            return gameIconUrl;
        }

        public int getGameType() {
            return gameType;
        }

        public int getState() {
            return state;
        }

        public boolean isJoined() {
            return joined;
        }

        public void setJoined(boolean joined) {
            this.joined = joined;
        }

        /** The activity's description text. */
        public String getProgress() {
            return progress;
        }

        public int getOnlineCount() {
            return onlineCount;
        }

        public void setOnlineCount(int onlineCount) {
            this.onlineCount = onlineCount;
        }

        public int getMemberCount() {
            return memberCount;
        }

        public String getExtra() {
            return extra;
        }

        public List<Avatar> getAvatars() {
            return avatars;
        }

        public void setAvatars(List<Avatar> avatars) {
            this.avatars = avatars;
        }

        public static class Avatar {
            private String avatarUrl;

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }
        }
    }
}
