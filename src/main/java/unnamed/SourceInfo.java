package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A party (a planned room event) as the dynamic pages show it: who holds it, when and where, its
 * state and who has joined. Some pages read the same values under other names (users and
 * userCount are joinUsers and joinCount; status and state likewise).
 */
public class SourceInfo {
    private int id;
    private int partyId;
    private int status;
    private String statusText;
    private int joinState;
    private boolean joined;
    private boolean reserved;
    private String nickName;
    private String avatarUrl;
    private String content;
    private String area;
    private String age;
    private String startTime;
    private String endTime;
    private String startDate;
    private String endDate;
    private int trackValue;
    private int level;
    private boolean vip;
    private int joinCount;
    private List<JoinUser> joinUsers = new ArrayList<>();

    public int getId() {
        return id;
    }

    public int getPartyId() {
        return partyId;
    }

    public int getStatus() {
        return status;
    }

    public int getState() {
        return status;
    }

    public String getStatusText() {
        return statusText;
    }

    public int getJoinState() {
        return joinState;
    }

    public boolean isJoined() {
        return joined;
    }

    public boolean isReserved() {
        return reserved;
    }

    public String getNickName() {
        return nickName;
    }

    public String getNickname() {
        return nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getAvatar() {
        return avatarUrl;
    }

    public String getContent() {
        return content;
    }

    public String getArea() {
        return area;
    }

    public String getAge() {
        return age;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getLevel() {
        return level;
    }

    public boolean isVip() {
        return vip;
    }

    public int getTrackValue() {
        return trackValue;
    }

    public int getJoinCount() {
        return joinCount;
    }

    public int getUserCount() {
        return joinCount;
    }

    public List<JoinUser> getJoinUsers() {
        return joinUsers;
    }

    public List<JoinUser> getUsers() {
        return joinUsers;
    }

    /** One user who joined the party. */
    public static class JoinUser {
        private int uid;
        private String avatar;

        public int getUid() {
            return uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getUrl() {
            return avatar;
        }
    }
}
