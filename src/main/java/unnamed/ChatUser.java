package unnamed;

/**
 * A user as the account store hands it out for chats and lists: the user's profile (nick, avatar,
 * cp info).
 */
public class ChatUser extends UserProfile {
}
