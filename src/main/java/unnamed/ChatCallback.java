package unnamed;

import android.util.SparseArray;
import android.view.View;

import java.util.List;

/**
 * The room screen as the room's controllers call it back. The calls themselves are declared by
 * the screens that take part (ChatContext and the seat controller); the room's state changes are
 * told through the calls below, which do nothing where a screen has no part to update.
 */
public interface ChatCallback {
    /** The room's play mode changed. */
    default void onRoomModeChanged(RoomMode<?> mode) {
    }

    /** The number of users applying for the mic changed. */
    default void onApplyCountChanged(int count) {
    }

    /** The room's message list is to be pulled fully open. */
    default void expandMessageList() {
    }

    /** The room was entered anew: its state starts over. */
    default void onRoomReset() {
    }

    /** The current user sent count of gift from sender to receiver. */
    default void onGiftSent(GiftUser sender, GiftUser receiver, GiftBean gift, int count) {
    }

    /** The room's chat connection failed with code. */
    default void onImError(int code, String message, boolean flag) {
    }

    /** The user is mentioned (ait) in a message to write, for seat (0: none); ChatContext.sendAit. */
    default void onMention(AitInfo ait, int seat) {
    }

    /** The room's level changed. */
    default void onRoomLevelChanged(RoomLevel level) {
    }

    /** The room's daily rank, its top senders and its popularity total changed. */
    default void onRankChanged(VideoInfo room, List<GiftUser> list, int total) {
    }

    /** The speakers' states changed (the seat mode, each speaker's state, every seat or not). */
    default void onVolumeChanged(int seat, SparseArray<SeatConfig> volumes, boolean flag) {
    }

    /** A gift flies from sender to receiver (the seat gift animation). */
    default void showGiftAnimation(GiftUser sender, GiftUser receiver, GiftBean gift, int count) {
    }

    /** A user moved from seat from to seat to. */
    default void onSeatMove(int from, int to) {
    }

    /** The short card of the seated user uid is to show under view. */
    default void showUserPopup(View view, int uid) {
    }

    /** The current user's profile changed. */
    default void onUserProfileChanged(UserProfile profile) {
    }

    /** The text input opens to write a barrage. */
    default void showBarrageInput() {
    }

    /** The current user's seat changed (null: off the seats). */
    default void onSelfSeatChanged(GiftUser seat) {
    }

    /** The room's info changed. */
    default void onRoomInfoChanged(VideoInfo room) {
    }

    /** The current user joined (or left) the room's members. */
    default void onMembershipChanged(boolean joined) {
    }

    /** The current user's role in the room changed. */
    default void onRoleChanged(int role) {
    }

    /** The room's talk state changed (1: only admins may write). */
    default void onTalkStateChanged(int talkState) {
    }

    /** The users waiting for the mic changed (the first ones, and how many wait). */
    default void updateWaitingQueue(List<GiftUser> list, int count) {
    }

    /** A message joined the room's message list. */
    default void onMenuItemChanged(MenuItemData message, boolean flag) {
    }

    /** The room's views are to show the room's state anew. */
    default void refreshViews() {
    }

    /** The room's gathering for a game changed. */
    default void onGatherChanged(GatherInfo gather) {
    }

    /** The seats changed: RoomController's mic list (users, locks), seat mode, seat count or the seats' users. */
    default void onSeatsChanged() {
    }

    /** The room's play changed: its presenter (RoomController.getRoomInfoState) is to be bound. */
    default void onPlayPresenterChanged(ChatPresenter<?> presenter) {
    }

    /** The room's views are to show (they stay hidden until the room is entered). */
    default void showRoom() {
    }

    /** The seat shows an emoji (the emoji's images; which of them the result is). */
    default void showEmoji(int seat, ConfigData emoji, int duration) {
    }
}
