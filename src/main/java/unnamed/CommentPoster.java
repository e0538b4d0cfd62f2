/*
 * Second stage of comment submission. After the word-status check it enqueues the post request,
 * built from the handler's item id, reply comment id and $sourceNull value plus the text. The
 * request carries a CommentPostCallback that reports the outcome.
 */
package unnamed;

import selsavex.SelsaVex;

public final class CommentPoster implements BiCallback {
    public final CommentSubmitHandler this$0;

    public CommentPoster(CommentSubmitHandler commentSubmitHandler) {
        this.this$0 = commentSubmitHandler;
    }

    @Override
    public Object invoke(Object first, Object second) {
        SelsaVex.SelsaVex &= 14;
        return handle((String) first, (Boolean) second);
    }

    /**
     * Returns null; the outcome reaches listeners through the enqueued callback instead.
     */
    public final VoidResult handle(String text, Boolean flag) {
        SelsaVex.SelsaVex &= 14;
        CommentSubmitHandler commentSubmitHandler = this.this$0;
        ApiClient.enqueue(ApiParams.Transfer.buildTransfer(commentSubmitHandler.$itemId, commentSubmitHandler.$replyCommentId, text, commentSubmitHandler.$sourceNull), new CommentPostCallback(this));
        return null;
    }
}
