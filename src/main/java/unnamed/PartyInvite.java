package unnamed;

import java.util.List;

/** An invitation to a party room, as PartyInvitationDialog shows it. */
public final class PartyInvite {

    /** The room invited to: its picture, id and topic, who is in it, and the invitation's id. */
    public static final class Room {
        public String avatar;
        public int roomId;
        public String topic;
        public List<Member> members;
        public int inviteId;

        public String getAvatar() {
            return avatar;
        }

        public int getRoomId() {
            return roomId;
        }

        public String getTopic() {
            return topic;
        }

        public List<Member> getMembers() {
            return members;
        }

        public int getInviteId() {
            return inviteId;
        }
    }

    /** A user in the room. */
    public static final class Member {
        public int userId;
        public String avatar;
        public String name;

        public int getUserId() {
            return userId;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }
    }
}
