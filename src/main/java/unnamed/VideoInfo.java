package unnamed;

import org.json.JSONObject;

/** A room as the lists, search, share and the room screen carry it: its number (codeNumber, or code as text), name (lastUpdated), owner (sizeBytes, ownerId), cover (signature), kind (roomType, viewCount, score), seats (pages) and counts. */
public class VideoInfo implements java.io.Serializable {
    private int id;
    private String code;
    private int codeNumber;
    private int roomNumber;
    private String title;
    private String lastUpdated;
    private String signature;
    private String author;
    private String channelName;
    private String durationText;
    private String info;
    private Badge badge;
    private String backgroundUrl;
    private String backgroundExtras;
    private int sizeBytes;
    private int ownerId;
    private int roomType;
    private int viewCount;
    private int score;
    private int rank;
    private int pages;
    private int applyMode;
    private int commentCount;
    private int likes;
    private int dislikes;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getCodeNumber() {
        return codeNumber;
    }

    public void setCodeNumber(int codeNumber) {
        this.codeNumber = codeNumber;
    }

    public int getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(int roomNumber) {
        this.roomNumber = roomNumber;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getDurationText() {
        return durationText;
    }

    public void setDurationText(String durationText) {
        this.durationText = durationText;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public Badge getBadge() {
        return badge;
    }

    public void setBadge(Badge badge) {
        this.badge = badge;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public String getBackgroundExtras() {
        return backgroundExtras;
    }

    public void setBackgroundExtras(String backgroundExtras) {
        this.backgroundExtras = backgroundExtras;
    }

    public int getSizeBytes() {
        return sizeBytes;
    }

    public void setSizeBytes(int sizeBytes) {
        this.sizeBytes = sizeBytes;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getApplyMode() {
        return applyMode;
    }

    public void setApplyMode(int applyMode) {
        this.applyMode = applyMode;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getDislikes() {
        return dislikes;
    }

    public void setDislikes(int dislikes) {
        this.dislikes = dislikes;
    }

    /** The room id: the room number where set, else the code. */
    public int getRoomId() {
        if (codeNumber != 0) {
            return codeNumber;
        }
        try {
            return code == null ? 0 : Integer.parseInt(code.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A room of a search answer; its keys are the field names. */
    public static VideoInfo parse(JSONObject json) {
        return GsonUtils.getGson().fromJson(json.toString(), VideoInfo.class);
    }

    // A record as RecordStore keeps it: the id as text, with its type, detail, count, note, extra,
    // label, state, level, time, source, flag and path.
    private String type;
    private String detail;
    private String count;
    private String note;
    private String extra;
    private String label;
    private String state;
    private String level;
    private int time;
    private String source;
    private int flag;
    private String path;

    /** The id as RecordStore stores it: its text, parsed; text that is not a number gives 0. */
    public void setId(String id) {
        try {
            this.id = id == null ? 0 : Integer.parseInt(id.trim());
        } catch (NumberFormatException e) {
            this.id = 0;
        }
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** The room's membership badge as the room lists show it: its name and icon. */
    public static class Badge implements java.io.Serializable {
        public String name;
        public String iconUrl;
    }

    /** The room lists' owner line and lock mark: the private marker, the owner's name, avatar, wealth level and medals. */
    private String cover;
    private String category;
    private String publishDate;
    private int flags;
    private java.util.List<String> tags;

    public String getCover() {
        return cover;
    }

    public String getCategory() {
        return category;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public int getFlags() {
        return flags;
    }

    public java.util.List<String> getTags() {
        return tags;
    }

    /** The room's mark that MyRoomFragment's long-press menu checks: 1 opens the menu. */
    private int rating;

    public int getRating() {
        return rating;
    }

    /** The host's state in the room, as the room's group attributes give it. */
    private int hostStatus;
    private final Settings settings = new Settings();

    public int hostId() {
        return ownerId;
    }

    public void setHostStatus(int hostStatus) {
        this.hostStatus = hostStatus;
    }

    public Settings settings() {
        return settings;
    }

    /** The room's settings that its group attributes carry: intro, notices, seats and game. */
    public static class Settings implements java.io.Serializable {
        private String intro;
        private String tagText;
        private String category;
        private String notice;
        private String noticeDetail;
        private int seatMode;
        private String seatList;
        private String currentSeatId;
        private int gameMode;
        private int gameOption;
        private int micNum;
        private int maxSeats;

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setTagText(String tagText) {
            this.tagText = tagText;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public void setNoticeDetail(String noticeDetail) {
            this.noticeDetail = noticeDetail;
        }

        public int getSeatMode() {
            return seatMode;
        }

        public void setSeatMode(int seatMode) {
            this.seatMode = seatMode;
        }

        public void setSeatList(String seatList) {
            this.seatList = seatList;
        }

        public String currentSeatId() {
            return currentSeatId;
        }

        public void setCurrentSeatId(String currentSeatId) {
            this.currentSeatId = currentSeatId;
        }

        public int getGameMode() {
            return gameMode;
        }

        public void setGameMode(int gameMode) {
            this.gameMode = gameMode;
        }

        /** The play the room's game attribute names (the mode the room switched to). */
        public int getGameOption() {
            return gameOption;
        }

        public void setGameOption(int gameOption) {
            this.gameOption = gameOption;
        }

        public int getMicNum() {
            return micNum;
        }

        public void setMicNum(int micNum) {
            this.micNum = micNum;
        }

        public int getMaxSeats() {
            return maxSeats;
        }

        public void setMaxSeats(int maxSeats) {
            this.maxSeats = maxSeats;
        }
    }

    /**
     * The room settings screen's fields: the country's name beside its flag (channelName), the
     * private switch (priority 1), the room's status, its level, the announcement (summary), the
     * number of guests and of waiting applications.
     */
    public String channelTitle;
    private int priority;
    private int status;
    private RoomInfo.Metrics levelInfo;
    private String summary;
    private int guestCount;
    private int applyCount;

    public int getPriority() {
        return priority;
    }

    public int getStatus() {
        return status;
    }

    public RoomInfo.Metrics getLevelInfo() {
        return levelInfo;
    }

    public String getSummary() {
        return summary;
    }

    public int getGuestCount() {
        return guestCount;
    }

    public int getApplyCount() {
        return applyCount;
    }
}
