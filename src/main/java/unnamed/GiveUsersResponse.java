package unnamed;

import java.util.List;

/**
 * One page of the users a gift can be given to, as the give dialog loads it. Gson fills the fields
 * from the response body under their own names.
 */
public final class GiveUsersResponse {
    public List<User> users;

    public List<User> getUsers() {
        return users;
    }

    /** A user row: the give dialog and its adapter show the avatar and name and pass on the id. */
    public static final class User {
        public int id;
        public String avatar;
        public String name;

        public int getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }
    }
}
