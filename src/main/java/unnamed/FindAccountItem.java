package unnamed;

/**
 * One account found for binding, as the server lists it: the user's avatar and uid, the name of
 * the account it is bound to, its status (0 is listed) and its position in the server's list.
 */
public class FindAccountItem {
    private String avatarUrl;
    private String bindName;
    private int uid;
    private int status;
    private int position;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getBindName() {
        return bindName;
    }

    public int getUid() {
        return uid;
    }

    public int getStatus() {
        return status;
    }

    public int getPosition() {
        return position;
    }
}
