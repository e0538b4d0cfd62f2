package unnamed;

/** Gives the signed-in user's profile in the form web pages read (see PageInfo). */
public final class UserProfileHolder {

    private static final UserProfileHolder INSTANCE = new UserProfileHolder();

    public static UserProfileHolder getInstance() {
        return INSTANCE;
    }

    /** Null while InfoCache holds no info of the signed-in user. */
    public PageInfo getProfile() {
        UserProfile user = InfoCache.getInstance().getCurrentInfo();
        if (user == null) {
            return null;
        }
        PageInfo info = new PageInfo();
        info.setName(user.getNick());
        info.setUid(user.getUidValue());
        info.setNickname(user.getNick());
        info.setAvatar(user.getAvatar());
        info.setAge(user.age);
        info.setLevel(user.level);
        info.setGender(user.sex);
        return info;
    }
}
