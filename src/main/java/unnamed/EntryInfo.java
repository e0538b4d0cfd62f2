package unnamed;

/**
 * A posted comment or reply as the server hands it back: its times, text, images and state.
 * parentId is the comment a reply belongs to, 0 for a top-level comment.
 */
public class EntryInfo {
    public long startTime;
    public long endTime;
    public String title;
    public int flags;
    public int retryCount;
    public StatsRecord primaryImage;
    public StatsRecord secondaryImage;
    public long totalBytes;
    public int status;
    public long parentId;
    /** The comment's own id. */
    public long id;
    /** Who posted it. */
    public UserInfo user;
}
