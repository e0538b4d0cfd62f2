package unnamed;

/**
 * A user in the current room: the seat occupant, gift sender or receiver and chat author. The room
 * messages fill uid, nick and extra; the profile fields that IguanaUserInfo copies live in extra.
 * Roles: 500 owner, 200 admin, 1 member, 0 visitor.
 */
public class GiftUser implements ItemHolder {
    public static final int ROLE_OWNER = 500;
    public static final int ROLE_ADMIN = 200;
    public static final int ROLE_MEMBER = 1;

    private int uid;
    private String nick;
    private String displayNick;
    private int role;
    private int status;
    private int index;
    private int kind;
    private String name;
    private String description;
    private RoomMemberExtra extra;

    public static boolean isAdmin(int role) {
        return role == ROLE_ADMIN || role == ROLE_OWNER;
    }

    public static boolean isMemberRole(int role) {
        return role >= ROLE_MEMBER;
    }

    public static boolean isFollowerRole(int role) {
        return isMemberRole(role);
    }

    public static boolean isMemberUser(int role) {
        return isMemberRole(role);
    }

    /** Boss seats are the seat types above the plain one. */
    public static boolean isBossType(int type) {
        return type > 0;
    }

    public static boolean isOnMic(int status) {
        return status == 1;
    }

    public static boolean isVisible(int reason) {
        return reason != 0;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getUserId() {
        return uid;
    }

    public void setUserId(int userId) {
        this.uid = userId;
    }

    public int getUidValue() {
        return uid;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getDisplayNick() {
        return displayNick;
    }

    public void setDisplayNick(String displayNick) {
        this.displayNick = displayNick;
    }

    public void setDisplayName(String displayName) {
        this.displayNick = displayName;
    }

    /** The shown name: the display nick where set, else the nick. */
    public String getNickname() {
        return displayNick != null && !displayNick.isEmpty() ? displayNick : nick;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
        if (extra != null) {
            extra.role = role;
        }
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public RoomMemberExtra getExtra() {
        return extra;
    }

    public void setExtra(RoomMemberExtra extra) {
        this.extra = extra;
    }

    /** The callers name extra by the part of it they read. */
    public RoomMemberExtra getProfile() {
        return extra;
    }

    public RoomMemberExtra getUserInfo() {
        return extra;
    }

    public RoomMemberExtra getMicInfo() {
        return extra;
    }

    public RoomMemberExtra getSeatInfo() {
        return extra;
    }

    @Override
    public RoomMemberExtra getUser() {
        return extra;
    }

    @Override
    public RoomMemberExtra getPropers() {
        return extra;
    }

    /** The seat lists key a member by uid. */
    @Override
    public int getId() {
        return uid;
    }
    /** True while the user's full info is still being fetched (see sendRequest). */
    public boolean pending;

    /** Brings the role kept in extra in line with the user's, after uid, nick and role are set. */
    public void refresh() {
        if (extra != null) {
            extra.role = role;
            if (extra.nick == null) {
                extra.nick = nick;
            }
        }
    }

    public boolean isOwner() {
        return role == ROLE_OWNER;
    }

    public boolean isAdmin() {
        return isAdmin(role);
    }

    public boolean isManager() {
        return isAdmin(role);
    }

    public boolean isRoomManager() {
        return role == ROLE_ADMIN;
    }

    public boolean canLaunchEvent() {
        return isAdmin(role);
    }

    public boolean isOnSeat() {
        return extra != null && extra.seatIndex >= 0;
    }

    public boolean isSeated() {
        return isOnSeat();
    }

    public boolean isOnMic() {
        return isOnSeat() && extra.micState != 0;
    }

    /** Seat, mic and profile state of a room user. */
    /** The avatar as the room first gave it, kept apart from later changes. */
    private String originalAvatar;
    /** Set for a member the room's own attributes put in, not one that joined. */
    private boolean preset;

    public void setAvatar(String avatar) {
        if (extra != null) {
            extra.avatarUrl = avatar;
        }
    }

    public String avatar() {
        return extra != null ? extra.avatarUrl : null;
    }

    public void setOriginalAvatar(String originalAvatar) {
        this.originalAvatar = originalAvatar;
    }

    public boolean isPreset() {
        return preset;
    }

    public void setPreset(boolean preset) {
        this.preset = preset;
    }

    public static class RoomMemberExtra {
        public int seatIndex = -1;
        public int micMode;
        public int seatLevel;
        public int micState;
        public int micBanned;
        public int banState;
        public int micBanFlag;
        public int authFlag;
        public int micClosed;
        public int rank;
        public int role;
        public int frameType;
        public String label;
        public String nick;
        public String avatarUrl;
        public String avatarFrame;
        public String chatBubble;
        public String medal;
        public int nobleLevel;
        public int gender;
        public int symbol;
        public int rookieGiftId;
        public String entryShow;
        public String carDiyJson;
        public String carFrame;
        public int isFans;
        public String actTitles;
        public int coupleLv;
        public String coupleNick;
        public int coupleUid;
        public int familyLevel;
        public String familyTag;
        public String guildTag;
        public String guildTagUrl;
        public int uidLevel;
        public String prettyUid;
        public String vipMedalImg;
        public String vipName;
        public int wealthLv;

        public void setAvatar(String avatar) {
            this.avatarUrl = avatar;
        }

        public String sign;
        public String extraInfo;

        public void setName(String name) {
            this.nick = name;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getAvatar() {
            return avatarUrl;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        /** The seat the member holds, from 0. */
        public int getPosition() {
            return seatIndex;
        }

        public void setChatBubble(String chatBubble) {
            this.chatBubble = chatBubble;
        }

        public void setMedal(String medal) {
            this.medal = medal;
        }

        public void setNobleLevel(int nobleLevel) {
            this.nobleLevel = nobleLevel;
        }

        public void setSex(int sex) {
            this.gender = sex;
        }

        public int getGender() {
            return gender;
        }

        public void setSymbol(int symbol) {
            this.symbol = symbol;
        }

        public int getSeatIndex() {
            return seatIndex;
        }

        public int getSeatNumber() {
            return seatIndex;
        }

        public int getMicState() {
            return micState;
        }

        public int getMuteState() {
            return micState;
        }

        public int getMicClosed() {
            return micClosed;
        }

        public int getRank() {
            return rank;
        }

        public int getRole() {
            return role;
        }

        public int getCoupleLevel() {
            return coupleLv;
        }

        public int getLevel() {
            return uidLevel;
        }

        public int getLevelValue() {
            return uidLevel;
        }

        public String getFrameUrl() {
            return avatarFrame;
        }
    }
}
