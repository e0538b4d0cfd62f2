package unnamed;

import java.util.ArrayList;
import java.util.List;

/** One comment of a comment list, with its author, counts and the replies loaded so far. */
public class CommentItem {
    public long id;
    public long targetId;
    public int groupId;
    public UserInfo user;
    public String content;
    /** Seconds since the epoch. */
    public long timestamp;
    public int liked;
    public int likeState;
    public int likeCount;
    public int voteState;
    public int voteCount;
    public int replyCount;
    public List<ReplyItem> replies = new ArrayList<>();
    public StatsRecord stats;

    /** A comment just posted, as the server handed it back. */
    public static CommentItem fromEntry(EntryInfo entry) {
        CommentItem item = new CommentItem();
        item.id = entry.id;
        item.user = entry.user;
        item.content = entry.title;
        item.timestamp = entry.startTime;
        item.stats = entry.primaryImage;
        return item;
    }
}
