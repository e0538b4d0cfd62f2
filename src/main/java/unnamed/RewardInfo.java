package unnamed;

/**
 * One reward of the noble birthday list as the server sends it: its picture, its name and for how
 * many days it is given.
 */
public class RewardInfo {
    public String avatarUrl;
    public String name;
    public int day;
}
