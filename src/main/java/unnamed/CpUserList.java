package unnamed;

import java.util.List;

/** A list of users offered for a CP, as the server sends it. */
public class CpUserList {
    public List<Item> list;

    /** One user: avatar, nickname, and type 1 for a confession, else a private message. */
    public static class Item {
        public int uid;
        public int type;
        public String avatar;
        public String nickname;
    }
}
