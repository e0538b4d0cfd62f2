/*
 * Process-wide singleton that sends item actions (delete, vote, mute, report, favorite and comment
 * submission) to the server and fans each outcome out to registered ItemListener objects. Each
 * notify method enqueues a request through ApiClient with an anonymous ResponseConverter. Its
 * success or failure branch loops over the shared listener list, passing the item and comment ids,
 * a success flag and a message. Comment submission runs in stages: submitComment starts a
 * word-list check, then CommentSubmitHandler, CommentPoster and CommentPostCallback carry it on
 * and report through the same list. Listeners stay registered until removeListener is called.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import selraren.greater.safely.Strategycentertadvappinfo;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public final class ItemEventHub {
    /**
     * Created eagerly when the class loads; the private constructor leaves this as the only
     * instance.
     */
    public static final ItemEventHub INSTANCE = new ItemEventHub();

    /**
     * Raw list shared with the comment-stage classes through access$getListeners$p; its insertion
     * order is the order in which listeners are notified.
     */
    public final ArrayList listeners = new ArrayList<>();

    /**
     * Added to baseDelay and the caller's offset in calculateDelay.
     */
    public transient long extraDelay = 300L;

    /**
     * With the defaults, the fixed part of every delay is 400 + 300 = 700 before the offset is
     * added.
     */
    public transient long baseDelay = 400L;

    private ItemEventHub() {
    }

    /**
     * Returns the live list itself, not a copy, so callers that change it change what the hub
     * notifies.
     */
    public static final List access$getListeners$p(ItemEventHub itemEventHub) {
        SelsaVex.SelsaVex &= 14;
        return itemEventHub.listeners;
    }

    public static final ItemEventHub getInstance() {
        SelsaVex.SelsaVex &= 14;
        return INSTANCE;
    }

    /**
     * The sum is logged before it is returned; for example, an offset of 100 gives 400 + 300 + 100
     * = 800.
     */
    public final long calculateDelay(long offset) {
        SelsaVex.SelsaVex &= 14;
        long delay = baseDelay + extraDelay + offset;
        logDelay(delay);
        return delay;
    }

    /**
     * Null is ignored, and contains filters duplicates by equals, so registering the same listener
     * twice still notifies it only once.
     */
    public final void addListener(ItemListener itemListener) {
        SelsaVex.SelsaVex &= 14;
        if (itemListener != null) {
            ArrayList listeners = this.listeners;
            if (!listeners.contains(itemListener)) {
                listeners.add(itemListener);
            }
        }
    }

    /**
     * Success notifies with a null message and shows the deletion toast; failure passes the server
     * message and shows no toast.
     */
    public final void notifyDeleted(int itemId, int commentId) {
        SelsaVex.SelsaVex &= 14;
        ApiClient.enqueue(ApiParams.Transfer.buildTransferRefund(itemId, commentId), new ResponseConverter<ApiResponse<Object>>() {
            @Override
            public void onFailure(int code, String message, int requestId, Object extra) {
                SelsaVex.SelsaVex &= 14;
                for (ItemListener listener : (List<ItemListener>) ItemEventHub.access$getListeners$p(ItemEventHub.this)) {
                    listener.onDeleted(false, itemId, commentId, message);
                }
            }

            public void onSuccess(int code, ApiResponse<Object> response, int requestId, Object extra) {
                SelsaVex.SelsaVex &= 14;
                for (ItemListener listener : (List<ItemListener>) ItemEventHub.access$getListeners$p(ItemEventHub.this)) {
                    listener.onDeleted(true, itemId, commentId, null);
                }
                ToastHelper.show(Strategycentertadvappinfo.requireInstance(), ResourceUtils.getString(R.string.iguana_deleted_success));
            }

            @Override
            public void onResponse(int code, ApiResponse<Object> result, int requestId, Object extra) {
                SelsaVex.SelsaVex &= 14;
                // Every result is routed into onSuccess.
                onSuccess(code, result, requestId, extra);
            }
        });
    }

    /**
     * Unlike delete, success notifies only when the response data is non-null and its status is
     * active. A missing or inactive status notifies nobody. Failure notifies with false and the
     * server message.
     */
    public final void notifyVoteChanged(int itemId, int commentId) {
        SelsaVex.SelsaVex &= 14;
        ApiClient.enqueue(ApiParams.Transfer.buildTransferStatus(itemId, commentId), new ResponseConverter<ApiResponse<ParcelableStatus>>() {
            public void onSuccess(int code, ApiResponse<ParcelableStatus> response, int requestId, Object extra) {
                SelsaVex.SelsaVex &= 14;
                Object data = response.data;
                if (data != null && ((ParcelableStatus) data).isActive()) {
                    for (ItemListener listener : (List<ItemListener>) ItemEventHub.access$getListeners$p(ItemEventHub.this)) {
                        listener.onVoteChanged(true, itemId, commentId, "");
                    }
                }
            }

            @Override
            public void onFailure(int code, String message, int requestId, Object extra) {
                SelsaVex.SelsaVex &= 14;
                for (ItemListener listener : (List<ItemListener>) ItemEventHub.access$getListeners$p(ItemEventHub.this)) {
                    listener.onVoteChanged(false, itemId, commentId, message);
                }
            }

            @Override
            public void onResponse(int code, ApiResponse<ParcelableStatus> result, int requestId, Object extra) {
                SelsaVex.SelsaVex &= 14;
                // Every result goes through onSuccess, so the active-status check decides whether
                // listeners hear anything.
                onSuccess(code, result, requestId, extra);
            }
        });
    }

    /**
     * Success notifies with an empty message rather than null, unlike notifyDeleted, and neither
     * branch shows a toast.
     */
    public final void notifyReported(int itemId, int commentId) {
        SelsaVex.SelsaVex &= 14;
        ApiClient.enqueue(ItemRequests.buildReportRequest(itemId, commentId), new ResponseConverter<ApiResponse<Object>>() {
            @Override
            public void onFailure(int code, String message, int requestId, Object extra) {
                SelsaVex.SelsaVex &= 14;
                for (ItemListener listener : (List<ItemListener>) ItemEventHub.access$getListeners$p(ItemEventHub.this)) {
                    listener.onReported(false, itemId, commentId, message);
                }
            }

            public void onSuccess(int code, ApiResponse<Object> response, int requestId, Object extra) {
                SelsaVex.SelsaVex &= 14;
                for (ItemListener listener : (List<ItemListener>) ItemEventHub.access$getListeners$p(ItemEventHub.this)) {
                    listener.onReported(true, itemId, commentId, "");
                }
            }

            @Override
            public void onResponse(int code, ApiResponse<Object> result, int requestId, Object extra) {
                SelsaVex.SelsaVex &= 14;
                onSuccess(code, result, requestId, extra);
            }
        });
    }

    /**
     * Null is ignored; ArrayList.remove drops only the first equal entry, which is enough because
     * addListener keeps entries unique.
     */
    public final void removeListener(ItemListener itemListener) {
        SelsaVex.SelsaVex &= 14;
        if (itemListener != null) {
            listeners.remove(itemListener);
        }
    }

    /**
     * Nothing is returned; the ids travel inside the CommentSubmitHandler, and the result arrives
     * later through onCommentPosted.
     */
    public final void submitComment(int itemId, int replyCommentId, String content, int source) {
        SelsaVex.SelsaVex &= 14;
        WordFilter.fetchWordList(content, new CommentSubmitHandler(this, itemId, replyCommentId, source));
    }

    /**
     * Same pattern as notifyVoteChanged, built from the history transfer params and reporting
     * through onMuteChanged; only an active, non-null status notifies on success.
     */
    public final void notifyMuteChanged(int itemId, int commentId) {
        SelsaVex.SelsaVex &= 14;
        ApiClient.enqueue(ApiParams.Transfer.buildTransferHistory(itemId, commentId), new ResponseConverter<ApiResponse<ParcelableStatus>>() {
            public void onSuccess(int code, ApiResponse<ParcelableStatus> response, int requestId, Object extra) {
                SelsaVex.SelsaVex &= 14;
                Object data = response.data;
                if (data != null && ((ParcelableStatus) data).isActive()) {
                    for (ItemListener listener : (List<ItemListener>) ItemEventHub.access$getListeners$p(ItemEventHub.this)) {
                        listener.onMuteChanged(true, itemId, commentId, "");
                    }
                }
            }

            @Override
            public void onFailure(int code, String message, int requestId, Object extra) {
                SelsaVex.SelsaVex &= 14;
                for (ItemListener listener : (List<ItemListener>) ItemEventHub.access$getListeners$p(ItemEventHub.this)) {
                    listener.onMuteChanged(false, itemId, commentId, message);
                }
            }

            @Override
            public void onResponse(int code, ApiResponse<ParcelableStatus> result, int requestId, Object extra) {
                SelsaVex.SelsaVex &= 14;
                onSuccess(code, result, requestId, extra);
            }
        });
    }

    /**
     * Same shape as notifyReported, reporting through onFavoriteChanged with an empty message on
     * success and no toast in either branch.
     */
    public final void notifyFavoriteChanged(int itemId, int commentId) {
        SelsaVex.SelsaVex &= 14;
        ApiClient.enqueue(ItemRequests.buildFavoriteRequest(itemId, commentId), new ResponseConverter<ApiResponse<Object>>() {
            @Override
            public void onFailure(int code, String message, int requestId, Object extra) {
                SelsaVex.SelsaVex &= 14;
                for (ItemListener listener : (List<ItemListener>) ItemEventHub.access$getListeners$p(ItemEventHub.this)) {
                    listener.onFavoriteChanged(false, itemId, commentId, message);
                }
            }

            public void onSuccess(int code, ApiResponse<Object> response, int requestId, Object extra) {
                SelsaVex.SelsaVex &= 14;
                for (ItemListener listener : (List<ItemListener>) ItemEventHub.access$getListeners$p(ItemEventHub.this)) {
                    listener.onFavoriteChanged(true, itemId, commentId, "");
                }
            }

            @Override
            public void onResponse(int code, ApiResponse<Object> result, int requestId, Object extra) {
                SelsaVex.SelsaVex &= 14;
                onSuccess(code, result, requestId, extra);
            }
        });
    }

    /**
     * Called from calculateDelay with the final sum; the label is resolved through StringResolver
     * again on every call.
     */
    public final void logDelay(long delay) {
        SelsaVex.SelsaVex &= 14;
        String decoded = StringResolver.decode("OiY+bycx=");
        Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), delay, decoded);
    }

    /**
     * Each callback receives a success flag. On failure the server message is passed, except that
     * a sensitive-word rejection passes an empty one. On success the message is null for delete
     * and comment posting, and empty for the other actions. onCommentPosted gets the created entry
     * in place of a comment id.
     */
    public interface ItemListener {
        void onCommentPosted(boolean success, int itemId, EntryInfo entry, String message);

        void onDeleted(boolean success, int itemId, int commentId, String message);

        void onFavoriteChanged(boolean success, int itemId, int commentId, String message);

        void onMuteChanged(boolean success, int itemId, int commentId, String message);

        void onReported(boolean success, int itemId, int commentId, String message);

        void onVoteChanged(boolean success, int itemId, int commentId, String message);
    }
}
