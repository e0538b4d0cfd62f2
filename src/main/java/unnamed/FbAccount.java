package unnamed;

/**
 * An app account that may be linked to the user's Facebook login: its user, picture and the name
 * it is bound under, its place in the list and its state (0: free to bind).
 */
public final class FbAccount {
    private int uid;
    private String avatarUrl;
    private String bindName;
    private int position;
    private int status;

    public int getUid() {
        return uid;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getBindName() {
        return bindName;
    }

    public int getPosition() {
        return position;
    }

    public int getStatus() {
        return status;
    }
}
