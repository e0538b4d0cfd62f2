package unnamed;

import java.util.List;

/**
 * A room seat mode's seat row over the game frame (the boss seats), as the play presenter that
 * built it drives it: created and destroyed with the mode, its users, sound waves, gifts and the
 * boss label for the user's own seat type.
 */
public interface SeatModeView extends MagicViewHolder {
    void onCreate();

    void release();

    void clearSeats();

    void updateVisibility(int type);

    void bindSeat(RoomInfo3 room);

    void updateUsers(List<GiftUser> users);

    void onSeatStatusChanged(int userId, BaseGiftInfo gift, int continuityId);

    void onGiftReceived(int userId, TimeSource2 gift);
}
