package unnamed;

/**
 * A room member as the seat and team lists show one (GiftUser is the one kind): id, name, role and
 * the profile part that holds the avatar and seat.
 */
public interface ItemHolder {
    int getId();

    String getNickname();

    int getRole();

    GiftUser.RoomMemberExtra getUser();

    GiftUser.RoomMemberExtra getPropers();
}
