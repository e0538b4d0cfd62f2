package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A family's member row as the family page loads it: the members shown and the count of pending
 * applications, as text.
 */
public class FamilyNotice {
    private List<Member> users;
    private String text;

    public List<Member> getUsers() {
        return users == null ? new ArrayList<>() : users;
    }

    public String getText() {
        return text;
    }

    /** One member of the row. */
    public static class Member {
        private int uid;
        private String avatar;

        public int getUid() {
            return uid;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
