package unnamed;

/**
 * One conversation of the message list: who it is with (userId, groupId), its last message
 * (content, time), the unread count, the peer's card (nick, avatar, badges, container level) and
 * the list row's state (pinned, highlighted, blacklisted, the action button). Types 2000, 2456 and
 * 3000 and user 10000 are the app's system conversations. The Kotlin callers name some values
 * otherwise: the getters and setters below stand for the same fields.
 */
public class ChatMessage {
    public int userId;
    public int targetUserId;
    public int groupId;
    public int group;
    public int type;
    public int flag;
    public int unreadCount;
    public int fansCount;
    public int noticeCount;
    public int actionType;
    public int actionState;
    public String actionText;
    public String content;
    public String nick;
    public String avatar;
    public String tag;
    public String tagUrl;
    public String spanSource;
    public String subtitle;
    public String badgeText;
    public String category;
    public String noticeLabel;
    public String noticeText;
    public String displayValue;
    public double value;
    public int courtingFlag;
    public int courtingValue;
    public String courtingText;
    public int containerLevel;
    public boolean cpVisible;
    public int[] badges;
    public int[] iconFlags;
    public long time;
    public long lastUpdated;
    public long noticeTime;
    public boolean blacklisted;
    public boolean pinned;
    public boolean highlighted;


    /** The peer's uid (MessageListFragment's item.id). */
    public int getId() {
        return userId;
    }

    public void setId(int id) {
        userId = id;
    }

    /** The row's type (UpdateTypeCoroutine's kind). */
    public int getKind() {
        return type;
    }

    public void setKind(int kind) {
        type = kind;
    }

    /** The last message (UpdateTypeCoroutine's text, NewMessagesContinuation's lastMessage). */
    public String getText() {
        return content;
    }

    public void setText(String text) {
        content = text;
    }

    public String getLastMessage() {
        return content;
    }

    public void setLastMessage(String lastMessage) {
        content = lastMessage;
    }

    /** The unread count (UpdateTypeCoroutine's level: the notice count that sendNotice hands). */
    public int getLevel() {
        return unreadCount;
    }

    public void setLevel(int level) {
        unreadCount = level;
    }

    /** The last message's time (NewMessagesContinuation's timestamp, the fans row's lastTime). */
    public long getTimestamp() {
        return time;
    }

    public void setTimestamp(long timestamp) {
        time = timestamp;
    }

    public long getLastTime() {
        return time;
    }

    public void setLastTime(long lastTime) {
        time = lastTime;
    }

    /** The peer's nick (MessageListFragment's nickName). */
    public String getNickName() {
        return nick;
    }

    public void setNickName(String nickName) {
        nick = nickName;
    }

    /** When the peer's card was last refreshed (updateTime, UpdateSessionInfoCoroutine's updatedAt). */
    public long getUpdateTime() {
        return lastUpdated;
    }

    public long getUpdatedAt() {
        return lastUpdated;
    }

    public void setUpdatedAt(long updatedAt) {
        lastUpdated = updatedAt;
    }

    public boolean isCourting() {
        return courtingFlag != 0;
    }

    public double getValue() {
        return value;
    }
}
