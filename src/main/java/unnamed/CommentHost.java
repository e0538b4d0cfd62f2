package unnamed;

/** What a comment list hands on to its host page. */
public final class CommentHost {

    private CommentHost() {
    }

    /** Taps in a comment row: its author, its like button and its replies. */
    public interface CommentHandler {
        default void onUserClick(String commentId, String userId, String url) {
        }

        default void onLikeClick(CommentItem item) {
        }

        default void onLoadReplies(CommentItem item) {
        }

        /** The "show more" row under a comment's replies: loads more of them. */
        default void onCommentClick(CommentItem item) {
            onLoadReplies(item);
        }
    }
}
