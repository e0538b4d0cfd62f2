/*
 * First stage of comment submission. It holds the ids and source captured by
 * ItemEventHub.submitComment. When the word-list check calls back, it either moves on to the
 * word-status check through a CommentPoster, or reports failure to the hub's listeners without
 * sending any request.
 */
package unnamed;

import java.util.List;

import selsavex.SelsaVex;

public final class CommentSubmitHandler implements BiCallback {
    public final int $itemId;
    public final int $replyCommentId;
    public final int $sourceNull;
    /**
     * Hub whose listener list receives the failure notice; later stages reach the hub through this
     * field.
     */
    public final ItemEventHub this$0;

    public CommentSubmitHandler(ItemEventHub itemEventHub, int itemId, int replyCommentId, int source) {
        this.this$0 = itemEventHub;
        this.$itemId = itemId;
        this.$replyCommentId = replyCommentId;
        this.$sourceNull = source;
    }

    @Override
    public Object invoke(Object first, Object second) {
        SelsaVex.SelsaVex &= 14;
        return handle((String) first, (Boolean) second);
    }

    // Continues posting only when the comment contains no sensitive words.
    public final VoidResult handle(String comment, Boolean sensitive) {
        SelsaVex.SelsaVex &= 14;
        // Unboxing the Boolean means a null flag throws NullPointerException.
        if (!sensitive) {
            WordFilter.fetchWordStatus(comment, new CommentPoster(this));
        } else {
            // Failure is reported with a null entry and an empty message, not a null one.
            for (ItemEventHub.ItemListener listener : (List<ItemEventHub.ItemListener>) ItemEventHub.access$getListeners$p(this.this$0)) {
                listener.onCommentPosted(false, this.$itemId, null, "");
            }
        }
        return null;
    }
}
