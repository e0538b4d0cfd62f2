package unnamed;

import android.os.Bundle;
import android.view.View;

import selraren.greater.presponse.documents.rotating.finders.GuildavinteractivegameviewprotocolView;

/**
 * View contract for the chat screen. It joins ListPageView and ChatCallback and adds UI callbacks
 * that return nothing. The index and range parameters are passed through as the caller gives them,
 * with no checks here.
 */
public interface ChatContext
        extends ListPageView, ChatCallback {
    public void showView(View view);

    public void showViewState(ItemHolder holder);

    public void showMessage(String content, boolean isSend);

    public void setResultListener(ListHelper.DialogListener dialogListener);

    public void setEnabled(boolean enabled);

    public void setItemVisible(int index, boolean visible);

    public void onRangeUpdated(int start, int end, int sort);

    public void onItemRangeChanged(ItemHolder holder, int start, int end);

    public void setRefreshing(boolean refreshing);

    public void onTabSelected(int position);

    public void onRefresh();

    public void onGuildEvent(GuildavinteractivegameviewprotocolView.ClickEvent event);

    public void onLoadStarted();

    public void onLoadFinished();

    public void onResult(ResultTypes.Result result);

    public void onExtras(int code, Bundle data);

    public void onProgress(int current, int total);

    public void showDialog(String title, String message);

    public void onShow();

    public void onHide();

    public void onViewAction(View view, int action);

    public void onItemUpdated(ImageConfig2 item, boolean updated);

    public void onPause2();

    public void onDismiss2();

    public void onRetry2();

    /** The seat area effects are played over; null where the screen has none. */
    default RoomSeatPanel getSeatPanel() {
        return null;
    }

    /** The current user takes the seat at position (an admin taking the host seat sets asAdmin). */
    default void takeSeat(int position, boolean asAdmin) {
        RoomActions.takeSeat(position, asAdmin ? 1 : 0);
    }

    /** Opens the card of the user uid, next to the anchor view. */
    default void showUserCard(View anchor, int uid) {
        RoomDialogManager.getInstance().showGiftPanel(uid);
    }

    /** Whether the room screen is resumed, in front of the user. */
    default boolean isForeground() {
        return getActivity() != null
                && getActivity().getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED);
    }

    /** Mentions the user of info in the room chat, in a message of the given type. */
    default void sendAit(AitInfo info, int type) {
        onMention(info, type);
    }

    /** The screen's way of mentioning a user in the room chat (sendAit). */
    void onMention(AitInfo info, int type);

    /** Shows RoomController's room messages anew, after the list changed as a whole. */
    void reloadMessages();

    /** Redraws the room message at index of RoomController's message list. */
    void refreshMessage(int index);

    /** Told when a game panel has built its views over the seats. */
    default void onGameViewReady() {
    }
}
