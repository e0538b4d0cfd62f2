/*
 * Passes ChatMessageManager callbacks on to a PrivateChatFragment, reading and changing its public
 * fields directly. Most callbacks go through fragment.postToView, so adapter and list changes run
 * on the view's thread and are skipped once the view is gone. Sent messages are appended, history
 * pages are inserted at the top with a scroll to the given position, and the empty or refreshed
 * signals end the pull-to-refresh and restore touches on the list.
 */
package selraren.greater.safely.inroom.recyler;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.List;

import unnamed.GiftItem;
import unnamed.InfoCache;
import unnamed.StringResolver;
import unnamed.UserProfile;

public final class PrivateChatListener implements ChatMessageManager.ChatCallback {

    private final PrivateChatFragment fragment;

    public PrivateChatListener(PrivateChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public UserProfile getOppositeUserInfo() {
        // May be null until the fragment's profile has loaded.
        return fragment.peerUser;
    }

    @Override
    public void onSentMessage(V2TIMMessage message) {
        fragment.postToView(() -> addMessage(message));
    }

    @Override
    public void onItemChanged(int position) {
        fragment.postToView(() -> notifyItemChangedAt(position));
    }

    @Override
    public void onGiftReceived(GiftItem gift) {
    }

    @Override
    public void showLoading() {
        // Requests a fresh peer profile; the result arrives in the fragment's onResult.
        InfoCache.getInstance().loadFresh(fragment.peerUserId, fragment,
                StringResolver.decode("BAgfRjsVDU8GHRYd="));
    }

    @Override
    public void onHistoryLoaded(List<V2TIMMessage> messages, int scrollTo) {
        fragment.postToView(() -> applyHistory(messages, scrollTo));
    }

    @Override
    public void onLatestMessageUpdated(String text, long time) {
        // Not posted: the text and time go straight into the fragment's tip queue.
        fragment.giftTipQueue.enqueueGift(false, fragment.peerUserId, fragment.peerUser, text, time);
    }

    private void addMessage(V2TIMMessage message) {
        fragment.chatAdapter.addData(message);
    }

    private void notifyItemChangedAt(int position) {
        fragment.chatAdapter.notifyItemChanged(position);
    }

    @Override
    public void onInsertComplete() {
    }

    private void finishLoading() {
        // Undoes the touch blocking that onRefresh turned on, then stops the refresh spinner.
        fragment.setTouchEnabled(false);
        fragment.refreshLayout.setRefreshing(false);
    }

    private void applyHistory(List list, int scrollTo) {
        // Inserted at index 0 because older history belongs above the messages already shown.
        fragment.chatAdapter.addData(0, list);
        fragment.recyclerView.scrollToPosition(scrollTo);
    }

    @Override
    public void onSpecialTip(V2TIMMessage message, int action) {
        // The action value is passed as the delay argument of postMessageAction.
        fragment.postMessageAction(message, action);
    }

    @Override
    public void onListEmpty() {
        fragment.postToView(this::finishLoading);
    }

    @Override
    public void onListRefreshed() {
        fragment.postToView(this::finishLoadingPrivate);
    }

    private void finishLoadingPrivate() {
        // Scrolls to the bottom, then finishes loading through onListEmpty, which posts
        // finishLoading for a later pass.
        fragment.scrollToBottom();
        onListEmpty();
    }

    /** Adds a newly arrived message to the listener's chat (see TaskRunnable). */
    public static void dispatchNewMessage(PrivateChatListener listener, V2TIMMessage message) {
        listener.addMessage(message);
    }
}
