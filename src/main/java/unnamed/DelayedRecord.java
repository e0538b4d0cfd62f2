package unnamed;

/**
 * One notice kept in ImageTableSchema's table: who did what to which of the user's posts, works
 * or gifts. category is the notice list it shows in (1 comments, 2 likes, 3 follows, 4 works,
 * 5 gifts); title and content make its action line, extraType and extraText the quoted item.
 */
public final class DelayedRecord {
    public int category;
    public int noticeType;
    public int fromUid;
    public int toUid;
    public String nickName;
    public String avatar;
    public long time;
    public String title;
    public String content;
    public int targetId;
    public int refId;
    public int extraType;
    public String extraText;
    public String caption;
    public int amount;
    public int quantity;
    public int value;
    public boolean followed;
    public int intFieldD;
    public int intFieldI;
    public String stringFieldM;
    public int intFieldO;
}
