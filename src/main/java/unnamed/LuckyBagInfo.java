package unnamed;

/**
 * A lucky bag as the server answers its opening (LuckyBagDialogFragment): who sent it, on which
 * occasion (1 and 2 are birthdays) and what it gave (gold, or a reward with its icon and detail).
 */
public class LuckyBagInfo {
    private int senderId;
    private String senderName;
    private String senderAvatar;
    private int occasion;
    private int gold;
    private String giftIcon;
    private int rewardType;
    private String rewardName;
    private String rewardDetail;
    private int rewardNum;

    public int getSenderId() {
        return senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSenderAvatar() {
        return senderAvatar;
    }

    public int getOccasion() {
        return occasion;
    }

    public int getGold() {
        return gold;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public int getRewardType() {
        return rewardType;
    }

    public String getRewardName() {
        return rewardName;
    }

    public String getRewardDetail() {
        return rewardDetail;
    }

    public int getRewardNum() {
        return rewardNum;
    }
}
