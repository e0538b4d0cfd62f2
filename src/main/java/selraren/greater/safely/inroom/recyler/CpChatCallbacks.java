/*
 * Relays ChatMessageManager events to the owning chat activity by reading and changing that
 * activity's public fields. Callbacks that touch the adapter or list are posted to the UI thread
 * with runOnUiThread, and the rest call the owner directly on whatever thread the manager uses.
 * Load completion is posted as an ActionRunnable2 carrying code 0 or 1. The static forward methods
 * let those helper runnables reach the private steps.
 */
package selraren.greater.safely.inroom.recyler;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.List;

import selsavex.SelsaVex;

import unnamed.ActionRunnable2;
import unnamed.Logger2;
import unnamed.GiftItem;
import unnamed.InfoCache;
import unnamed.StringResolver;
import unnamed.UserProfile;

/**
 * Holds only the owner, and every callback reads or writes the owner's state, so each instance
 * serves one activity.
 */
public final class CpChatCallbacks implements ChatMessageManager.ChatCallback {
    private final FxzoomblurparamsActivity owner;

    public CpChatCallbacks(FxzoomblurparamsActivity activity) {
        owner = activity;
    }

    @Override
    public UserProfile getUserProfile() {
        SelsaVex.SelsaVex &= 0xe;

        // Returns the owner's current profile, which is null until a load succeeds and again after
        // onNewIntent clears it.
        return owner.cpInfo;
    }

    @Override
    public void onMessageReceived(V2TIMMessage message) {
        SelsaVex.SelsaVex &= 0xe;

        Logger2.info(StringResolver.decode("OgYeTwcRIkYTADgQFQJYAAQY="), StringResolver.decode("HQ4fRw8JKFoXGTgXBShGCB4GS1IHDRITHw==="));
        // Adding to the adapter changes views, so the add is posted to the UI thread rather than
        // run on the caller's thread.
        Runnable m = () -> addMessageToList(message);
        owner.runOnUiThread(m);
    }

    @Override
    public void onMessageChanged(int position) {
        SelsaVex.SelsaVex &= 0xe;

        // Only redraws the row at position; no data is removed from the adapter.
        Runnable kg = () -> removeMessageAt(position);
        owner.runOnUiThread(kg);
    }

    @Override
    public void onGiftReceived(GiftItem sq) {
        SelsaVex.SelsaVex &= 0xe;

        // Runs on the caller's thread; playGiftEffect does nothing unless the gift has an effect
        // URL.
        owner.playGiftEffect(sq);
    }

    @Override
    public void onUserInfoChanged() {
        SelsaVex.SelsaVex &= 0xe;

        // The owner is the result callback, so a successful load lands in onResult, which replaces
        // cpInfo and redraws the CP views.
        InfoCache.getInstance().loadFresh(owner.targetUserId, owner, StringResolver.decode("BAgfRjsVDU8GHRYd="));
    }

    @Override
    public void onHistoryLoaded(List<V2TIMMessage> messages, int messageId) {
        SelsaVex.SelsaVex &= 0xe;

        // The page and its scroll target are captured in the lambda, and both are applied together
        // on the UI thread.
        Runnable l = () -> showMessageList(messages, messageId);
        owner.runOnUiThread(l);
    }

    @Override
    public void onTipMessage(String message, long timestamp) {
        SelsaVex.SelsaVex &= 0xe;

        // Uses the owner's target id and current profile, which may be null, and passes false as
        // the first argument.
        owner.tipSender.sendTextMessage(false, owner.targetUserId, owner.cpInfo, message, timestamp);
    }

    @Override
    public void onPlayAnimation() {
        SelsaVex.SelsaVex &= 0xe;

        // showLoadingDelayed restarts a 200 ms wait, so repeated calls play the animation once.
        owner.showLoadingDelayed();
    }

    @Override
    public void onQueryMessageStatus(V2TIMMessage message, int requestId) {
        SelsaVex.SelsaVex &= 0xe;

        // Starts a status query for requestId; onGiftResult later stores the mapped flag on
        // message and redraws its row.
        owner.sendGiftMessage(message, requestId);
    }

    @Override
    public void onLoadFinished() {
        SelsaVex.SelsaVex &= 0xe;

        // Posts the code-1 action so its step runs on the UI thread.
        Runnable q = new ActionRunnable2(this, 1);
        owner.runOnUiThread(q);
    }

    @Override
    public void onFirstPageLoaded() {
        SelsaVex.SelsaVex &= 0xe;

        Runnable q = new ActionRunnable2(this, 0);
        owner.runOnUiThread(q);
    }

    private void addMessageToList(V2TIMMessage message) {
        SelsaVex.SelsaVex &= 0xe;

        // Appends at the end of the adapter data, then logs that the add happened.
        owner.messageAdapter.addData(message);
        Logger2.info(StringResolver.decode("OgYeTwcRIkYTADgQFQJYAAQY="), StringResolver.decode("HQ4fRw8JKFoXGTgXBShGCB4GS1IRFxc=="));
    }

    private void removeMessageAt(int index) {
        SelsaVex.SelsaVex &= 0xe;

        owner.messageAdapter.notifyItemChanged(index);
    }

    private void refreshAfterLoad() {
        SelsaVex.SelsaVex &= 0xe;

        // The scroll is scheduled first, and onLoadFinished then queues the code-1 action on the
        // UI thread behind it.
        owner.scheduleScrollToBottom();
        onLoadFinished();
    }

    private void showMessageList(List dataList, int lastIndex) {
        SelsaVex.SelsaVex &= 0xe;

        // Inserting at index 0 puts the loaded page above the rows already shown, and lastIndex is
        // then used as a list position.
        owner.messageAdapter.addData(0, dataList);
        owner.messageList.scrollToPosition(lastIndex);
    }

    private void resetInputState() {
        SelsaVex.SelsaVex &= 0xe;

        // Undoes what onRefresh set up: touches reach the list again and the swipe spinner stops.
        owner.setTouchBlocked(false);
        owner.inputPanel.setRefreshing(false);
    }

    /** Adds a newly arrived message to the CP chat's list (see TaskRunnable). */
    public static void forwardAddMessage(CpChatCallbacks callbacks, V2TIMMessage message) {
        callbacks.addMessageToList(message);
    }

    /** Shows the first loaded page: scrolls to the bottom, then ends the load (see ActionRunnable2). */
    public static void forwardShowLoad(CpChatCallbacks callbacks) {
        callbacks.refreshAfterLoad();
    }

    /** Stops the list's refresh and unblocks touches (see ActionRunnable2). */
    public static void forwardHideList(CpChatCallbacks callbacks) {
        callbacks.resetInputState();
    }
}
