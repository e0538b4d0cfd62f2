package unnamed;

import java.util.List;

/**
 * Reply of the CP friend list request: the current CP's nickname and the friends that can be
 * picked, as OfassetloaderActivity and CpSelectAdapter read them.
 */
public class CpFriendList {
    public String nickname;
    public List<Friend> friends;

    /** One friend row: id and name go on to the next screen, avatar and sex are shown. */
    public static class Friend {
        public int id;
        public String name;
        public String avatar;
        public int sex;
    }
}
