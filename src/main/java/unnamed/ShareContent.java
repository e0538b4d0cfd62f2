package unnamed;

import java.io.Serializable;

/**
 * What is shared into a chat: a game (name, icon, its type as extra, its id and the target it
 * opens) or a room (id, name, type as extra, number, name, viewers), with the link, the app id
 * and the tips line sent with it. Serializable, since it travels as an intent extra to
 * ShareToFriendsActivity.
 */
public class ShareContent implements Serializable {
    private String gameName;
    private String gameIcon;
    private int gameExtra;
    private int target;
    private String roomId;
    private String roomName;
    private int roomExtra;
    private String shareUrl;
    private int appId;
    private int codeNumber;
    private String lastUpdated;
    private int viewCount;
    private String tips;

    public String getGameName() {
        return gameName;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public int getGameExtra() {
        return gameExtra;
    }

    /** The game's type, as set by setGameType: the chat's open action branches on it (the .4 copy reads it as getGameType). */
    public int getGameId() {
        return gameExtra;
    }

    public int getTarget() {
        return target;
    }

    /** The room id as a number; 0 when none is set or it is not a number. */
    public int getRoomId() {
        return StringFormatter.toInt(roomId);
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getRoomExtra() {
        return roomExtra;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setCodeNumber(int codeNumber) {
        this.codeNumber = codeNumber;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }

    /** The game's type, kept as its extra. */
    public void setGameType(int gameType) {
        this.gameExtra = gameType;
    }

    public void setRoomId(int roomId) {
        this.roomId = String.valueOf(roomId);
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    /** The room's type, kept as its extra. */
    public void setRoomType(int roomType) {
        this.roomExtra = roomType;
    }

    /** The hint line shown with a share is its tips line. */
    public String getHint() {
        return tips;
    }

    public void setHint(String hint) {
        this.tips = hint;
    }
}
