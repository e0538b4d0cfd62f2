/*
 * Final stage of comment submission. It reports the server's answer to the comment post to every
 * listener on the ItemEventHub, which it reaches through the CommentPoster and the
 * CommentSubmitHandler that started it. It then shows a success or failure toast. Success passes
 * the returned entry with a null message, and failure passes a null entry with the server's
 * message.
 */
package unnamed;

import java.util.List;

import selraren.greater.safely.Strategycentertadvappinfo;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public final class CommentPostCallback extends ResponseConverter<ApiResponse<EntryInfo>> {
    /**
     * Poster whose handler supplies the item id and, one level further, the hub whose listeners
     * are notified.
     */
    public final CommentPoster this$0;

    public CommentPostCallback(CommentPoster commentPoster) {
        this.this$0 = commentPoster;
    }

    public void onSuccess(int code, ApiResponse<EntryInfo> response, int requestId, Object extra) {
        SelsaVex.SelsaVex &= 14;
        CommentPoster commentPoster = this.this$0;
        // commentPoster.this$0 is the CommentSubmitHandler and its this$0 is the hub; listeners
        // run in registration order, before the toast appears.
        for (ItemEventHub.ItemListener listener : (List<ItemEventHub.ItemListener>) ItemEventHub.access$getListeners$p(commentPoster.this$0.this$0)) {
            listener.onCommentPosted(true, commentPoster.this$0.$itemId, response.data, null);
        }
        ToastHelper.show(Strategycentertadvappinfo.requireInstance(), ResourceUtils.getString(R.string.iguana_comment_successful));
    }

    @Override
    public void onFailure(int code, String message, int requestId, Object extra) {
        SelsaVex.SelsaVex &= 14;
        CommentPoster commentPoster = this.this$0;
        for (ItemEventHub.ItemListener listener : (List<ItemEventHub.ItemListener>) ItemEventHub.access$getListeners$p(commentPoster.this$0.this$0)) {
            listener.onCommentPosted(false, commentPoster.this$0.$itemId, null, message);
        }
        ToastHelper.show(Strategycentertadvappinfo.requireInstance(), ResourceUtils.getString(R.string.iguana_comment_failed));
    }

    @Override
    public void onResponse(int code, ApiResponse<EntryInfo> result, int requestId, Object extra) {
        SelsaVex.SelsaVex &= 14;
        // Every result is routed into onSuccess.
        onSuccess(code, result, requestId, extra);
    }
}
