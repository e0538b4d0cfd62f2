package unnamed;

/**
 * One conversation of the message list: who it is with (userId, peerId, targetUid, groupId),
 * its last message (content, text, time, timestamp), the unread count, the peer's card (nick,
 * avatar, badges, level) and the list row's state (pinned, highlighted, blacklisted, the action
 * button). Types 2000, 2456 and 3000 and user 10000 are the app's system conversations.
 */
public class ChatMessage {
    public int id;
    public int userId;
    public int peerId;
    public int targetUid;
    public int targetUserId;
    public int sourceId;
    public int groupId;
    public int group;
    public int type;
    public int subType;
    public int kind;
    public int level;
    public int flag;
    public int unreadCount;
    public int fansCount;
    public int noticeCount;
    public int actionType;
    public int actionState;
    public String actionText;
    public String content;
    public String text;
    public String lastMessage;
    public String nick;
    public String nickName;
    public String nickname;
    public String avatar;
    public String avatarUrl;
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
    public long timestamp;
    public long lastTime;
    public long lastUpdated;
    public long updateTime;
    public long updatedAt;
    public long noticeTime;
    public boolean blacklisted;
    public boolean pinned;
    public boolean highlighted;
    public boolean moveSelfToTop;

    public boolean isCourting() {
        return courtingFlag != 0;
    }

    public double getValue() {
        return value;
    }
}
