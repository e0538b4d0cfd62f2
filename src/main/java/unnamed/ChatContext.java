package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import sak.ipa.rty.R;
import selraren.greater.presponse.documents.rotating.finders.GuildavinteractivegameviewprotocolView;
import selraren.greater.safely.inroom.category.Adpgeven097viewActivity;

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

    /** Opens the card of a seated user. */
    default void showUserCard(GiftUser user) {
        showUserCard(null, user.getUid());
    }

    /** Asks before applying for the mic: from the seat the user holds (-1: none) to position. */
    default void applyForMic(int seatIndex, int position, int flag) {
        RoomDialogManager.getInstance().showMicApply(seatIndex, position, flag);
    }

    /** Collects the room (collect) or takes it off the collected rooms; the answer comes as event -502 / -503. */
    default void collectRoom(boolean collect) {
        int roomId = RoomController.getInstance().getRoomId();
        if (collect) {
            RoomRequests.getInstance().requestLockStatus(roomId);
        } else {
            RoomRequests.getInstance().requestLockRoom(roomId);
        }
    }

    /** Asks whether to leave the room. */
    default void exitRoom() {
        RoomDialogManager.getInstance().showRoomExitDialog();
    }

    /** The room's share popup. */
    default void shareRoom() {
        if (getActivity() != null) {
            RoomDialogManager.getInstance().showSharePopup(String.valueOf(RoomController.getInstance().getRoomId()),
                    getActivity().getWindow().getDecorView());
        }
    }

    /** The room's announcement, or the no-announcement text when it has none. */
    default void showBulletin(View anchor) {
        VideoInfo room = RoomController.getInstance().getOrCreateRoomInfo();
        if (room == null || Formatter.isBlank(room.getSummary())) {
            showText(ResourceUtils.getString(R.string.iguana_no_bulletin));
        } else {
            RoomDialogManager.getInstance().showConfirmMessage(room.getSummary(), false);
        }
    }

    /** The room's contribution ranking, from its top-three contributors. */
    default void showContributionRank() {
        if (getActivity() != null) {
            new ContributionRankDialog().show(getActivity().getSupportFragmentManager(), "");
        }
    }

    /** The daily ranking of rooms, where the room's daily rank stands (RankInRoomFragment). */
    default void showDailyRank() {
        if (getActivity() != null) {
            new DailyRankDialog().show(getActivity().getSupportFragmentManager(), "");
        }
    }

    /** The admin's menu for the empty seat at position. */
    default void showEmptySeatMenu(int position, boolean lock) {
        RoomDialogManager.getInstance().showSeatMenuOptions(position, lock);
    }

    /** The face panel; a tapped face goes to sendEmoji. */
    default void showExpressionPanel() {
        RoomDialogManager.getInstance().showBanner(this::sendEmoji);
    }

    /** Sends the face config of the group groupId to the room; whether it was sent. */
    boolean sendEmoji(String groupId, ConfigData config);

    /** The gift popup for the users of the mic index. */
    default void showGiftPanel(int index) {
        RoomDialogManager.getInstance().showGiftPopup(index);
    }

    /** The room's "more" menu. */
    default void showMoreMenu() {
        RoomDialogManager.getInstance().showSettings();
    }

    /** The room's info screen, for the current room. */
    default void showRoomInfo() {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), Adpgeven097viewActivity.class);
            intent.putExtra(Adpgeven097viewActivity.EXTRA_KEY, RoomController.getInstance().getRoomId());
            ActivityRouter.startActivitySafely(getActivity(), intent);
        }
    }
}
