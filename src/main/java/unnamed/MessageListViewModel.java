/*
 * Holds a paged list of CommentItem for one group, loading pages and reply batches through
 * HttpClient2 and keeping the list in step with callbacks from ItemEventHub and EventDispatcher
 * code 3301. The constructor registers with both hubs and destroy unregisters, so destroy must run
 * to stop callbacks. The action methods never touch the list themselves; they only post
 * notifications to ItemEventHub, and the list is changed in the listener callbacks, which match
 * items by groupId and id. Single-item changes go out on itemsData, while removals and top-level
 * insertions signal on flagData.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import selraren.greater.presponse.sorting.regula.CommentRepliesResult;

import selsavex.SelsaVex;

public final class MessageListViewModel extends ListViewModel<CommentItem> implements ItemEventHub.ItemListener, EventDispatcher.Listener {
    /**
     * Carries the one CommentItem whose vote state was just changed by onVoteChanged or
     * onMuteChanged.
     */
    public final mg2<CommentItem> itemsData = new mg2<>();
    /**
     * Posted false after an item is removed and true after a new top-level comment is inserted at
     * index 0.
     */
    public final mg2<Boolean> flagData = new mg2<>();
    /**
     * computeDelay sums this, extraDelay and the caller's delay; for example 300 + 400 + 100 gives
     * 800.
     */
    public transient long baseDelay = 300L;
    public transient long extraDelay = 400L;
    /**
     * Selects which comments are requested and filters hub callbacks, so events for other groups
     * are ignored.
     */
    public final int groupId;

    public MessageListViewModel(int moduleId) {
        this.groupId = moduleId;
        // Both hubs hold this instance until destroy removes it.
        ItemEventHub.getInstance().addListener(this);
        EventDispatcher.getInstance().subscribe(this, 3301);
    }

    @Override
    public void loadPage(final boolean isBrofist, final int taskCode) {
        SelsaVex.SelsaVex &= 14;
        // taskCode is both the page in the request parameters and the page handed to HttpClient2;
        // onFailure reports the captured isBrofist and taskCode rather than the callback's page
        // argument.
        HttpClient2.send(ApiParams.Transfer.listComments(this.groupId, taskCode), taskCode, new ResponseConverter<ApiResponse<List<CommentItem>>>() {
            public void onSuccess(int code, ApiResponse<List<CommentItem>> response, int page, Object tag) {
                SelsaVex.SelsaVex &= 14;
                List<CommentItem> items = response.data;
                MessageListViewModel.this.onPageLoaded(isBrofist, page, items);
            }

            @Override
            public void onFailure(int code, String message, int page, Object tag) {
                SelsaVex.SelsaVex &= 14;
                boolean refresh = isBrofist;
                int requestedPage = taskCode;
                MessageListViewModel.this.onPageFailed(refresh, requestedPage, code, message);
            }

            @Override
            public void onResult(int code, ApiResponse<List<CommentItem>> result, int page, Object tag) {
                SelsaVex.SelsaVex &= 14;
                // Results are routed into onSuccess, so both callback paths apply the same
                // handling.
                onSuccess(code, result, page, tag);
            }
        });
    }

    @Override
    public void destroy() {
        SelsaVex.SelsaVex &= 14;
        super.destroy();
        ItemEventHub.getInstance().removeListener(this);
        EventDispatcher.getInstance().unsubscribe(this);
    }

    public void followUser(CommentItem item) {
        SelsaVex.SelsaVex &= 14;
        ItemEventHub hub = ItemEventHub.getInstance();
        // The long id is narrowed to int, so ids outside the int range wrap.
        int commentId = (int) item.id;
        // Posts a delete notification for this item; the list only shrinks when onDeleted is
        // called with a successful result.
        hub.notifyDeleted(this.groupId, commentId);
    }

    public void unfollowUser(CommentItem item) {
        SelsaVex.SelsaVex &= 14;
        ItemEventHub hub = ItemEventHub.getInstance();
        int commentId = (int) item.id;
        // Posts a vote-change notification; the count only changes in onVoteChanged.
        hub.notifyVoteChanged(this.groupId, commentId);
    }

    public void blockUser(CommentItem item) {
        SelsaVex.SelsaVex &= 14;
        ItemEventHub hub = ItemEventHub.getInstance();
        int commentId = (int) item.id;
        // Posts a mute-change notification; onMuteChanged is where the vote is undone.
        hub.notifyMuteChanged(this.groupId, commentId);
    }

    public void loadReplies(CommentItem item) {
        SelsaVex.SelsaVex &= 14;
        // The current reply count is both the offset and the tag returned as requestedSize: 2
        // replies ask for 3 more, 5 ask for 5, and 8 ask for 10.
        int size = item.replies.size();
        // The more replies are already shown, the larger the next batch.
        HttpClient2.send(ApiParams.Transfer.buildTransferSchedule(this.groupId, item.id, item.replies.size(), size <= 3 ? 3 : size <= 6 ? 5 : 10), item.replies.size(), new ResponseConverter<ApiResponse<CommentRepliesResult>>() {
            public void onSuccess(int code, ApiResponse<CommentRepliesResult> response, int requestedSize, Object tag) {
                CommentItem target = item;
                SelsaVex.SelsaVex &= 14;
                // For example, if onCommentPosted adds a reply while 3 replies are being loaded,
                // the size becomes 4, which no longer matches 3, so the batch is dropped; an
                // exception such as one from null data is printed and the list stays unchanged.
                try {
                    // Only append when the reply list did not change while loading.
                    if (response.data.ccList.size() <= 0 || target.replies.size() != requestedSize) {
                        return;
                    }
                    target.replies.addAll(response.data.ccList);
                    mg2<List<CommentItem>> listData = MessageListViewModel.this.listData;
                    // Re-posts the same list reference so observers see the replies that were
                    // appended in place.
                    listData.postValue(listData.getValue());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String message, int requestedSize, Object tag) {
                // A failed batch leaves the replies unchanged.
                SelsaVex.SelsaVex &= 14;
            }

            @Override
            public void onResult(int code, ApiResponse<CommentRepliesResult> result, int requestedSize, Object tag) {
                SelsaVex.SelsaVex &= 14;
                onSuccess(code, result, requestedSize, tag);
            }
        });
    }

    public long computeDelay(long delay) {
        SelsaVex.SelsaVex &= 14;
        long total = this.extraDelay + this.baseDelay + delay;
        logDelay(total);
        return total;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 14;
        // Passes the total and a decoded suffix to TextHelper.appendValue with a fresh
        // StringBuilder; the built text is not kept.
        String suffix = StringDecoder.decode("OiY+bycx=");
        TextHelper.appendValue("IyAsayQRE0VP=", new StringBuilder(), delay, suffix);
    }

    @Override
    public void onEvent(EventDispatcher.Event event) {
        SelsaVex.SelsaVex &= 14;
        try {
            // Only cancelable events with code 3301 are handled; the payload must be an Integer
            // stats id, and 0 means there is nothing to remove. A failed cast is swallowed by the
            // catch below.
            if (event.code == 3301 && event.cancelable) {
                int intValue = ((Integer) event.payload).intValue();
                if (intValue == 0) {
                    return;
                }
                List<CommentItem> e = this.listData.getValue();
                if (e != null) {
                    Iterator<CommentItem> it = e.iterator();
                    while (it.hasNext()) {
                        StatsRecord stats = it.next().stats;
                        if (stats != null && stats.id == intValue) {
                            // Removal goes through the iterator, so the loop can continue safely,
                            // and only the first match is removed.
                            it.remove();
                            this.flagData.postValue(false);
                            return;
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onVoteChanged(boolean success, int group, int itemId, String message) {
        SelsaVex.SelsaVex &= 14;
        // Needs success, a matching group, and an item whose groupId and id both match.
        if (success && group == this.groupId) {
            List<CommentItem> e = this.listData.getValue();
            if (e != null) {
                for (CommentItem item : e) {
                    if (item.groupId == group && item.id == itemId) {
                        // Marks the item voted and raises its count, for example from 5 to 6;
                        // onMuteChanged reverses both steps.
                        item.voteState = 1;
                        item.voteCount++;
                        this.itemsData.postValue(item);
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onMuteChanged(boolean success, int group, int itemId, String message) {
        SelsaVex.SelsaVex &= 14;
        if (success && group == this.groupId) {
            List<CommentItem> e = this.listData.getValue();
            if (e != null) {
                for (CommentItem item : e) {
                    if (item.groupId == group && item.id == itemId) {
                        // Clears the vote state and lowers the count, for example from 6 back to
                        // 5.
                        item.voteState = 0;
                        item.voteCount--;
                        this.itemsData.postValue(item);
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onDeleted(boolean success, int group, int itemId, String message) {
        SelsaVex.SelsaVex &= 14;
        List<CommentItem> e = this.listData.getValue();
        // Only the first item with a matching group and id is removed.
        if (success && group == this.groupId && e != null) {
            Iterator<CommentItem> it = e.iterator();
            while (it.hasNext()) {
                CommentItem item = it.next();
                if (item.groupId == group && item.id == itemId) {
                    it.remove();
                    this.flagData.postValue(false);
                    return;
                }
            }
        }
    }

    @Override
    public void onReported(boolean success, int group, int itemId, String message) {
        SelsaVex.SelsaVex &= 14;
    }

    @Override
    public void onFavoriteChanged(boolean success, int group, int itemId, String message) {
        SelsaVex.SelsaVex &= 14;
    }

    @Override
    public void onCommentPosted(boolean success, int group, EntryInfo entry, String message) {
        SelsaVex.SelsaVex &= 14;
        // Only successful, non-null entries for this group are applied.
        if (success && entry != null && group == this.groupId) {
            mg2<List<CommentItem>> listData = this.listData;
            List<CommentItem> items = listData.getValue();
            // With no list loaded yet, a reload is done instead of patching the list.
            if (items == null) {
                refresh(false);
                return;
            }
            // A positive parentId marks a reply; otherwise the entry becomes a new top-level
            // comment.
            if (entry.parentId > 0L) {
                // A reply: keep at most three preview replies on the parent comment.
                for (CommentItem item : items) {
                    if (item.id != entry.parentId) {
                        continue;
                    }
                    if (item.replies == null) {
                        item.replies = new ArrayList<>();
                    }
                    List<ReplyItem> list = item.replies;
                    // For example, [a,b,c] becomes [r,a,b,c] and then [r,a,b]; replyCount still
                    // counts every reply.
                    list.add(0, ReplyItem.fromRecord(entry));
                    if (list.size() > 3) {
                        list.remove(list.size() - 1);
                    }
                    item.replyCount++;
                    break;
                }
                // Re-sets the list to notify observers even when no parent matched; replies post
                // nothing on flagData.
                listData.setValue(listData.getValue());
                return;
            }
            items.add(0, CommentItem.fromEntry(entry));
            this.flagData.postValue(true);
        }
    }

    /** Shields comment commentId on targetId from this user; the hub tells the listeners. */
    public void shield(boolean shield, int targetId, int commentId, String reason) {
        // Only shield = true posts a report notification; false does nothing, and reason is not
        // used.
        if (shield) {
            ItemEventHub.getInstance().notifyReported(targetId, commentId);
        }
    }
}
