package unnamed;

import java.util.List;

/**
 * A gift of the gift panel (paid, free, backpack and custom gifts): what it is (giftId, type,
 * categoryId, name, icon), what it costs (price, currency, charm), how many the user owns
 * (backpackCount, owned, count, remainDays, expireTime), how it may be sent (countOptions,
 * countMode, variants) and its banner, tags, levels and owner for custom and upgrade gifts.
 * Type 10001 is the custom-gift kind.
 */
public class GiftItem {
    public int id;
    public int giftId;
    public int type;
    public int categoryId;
    public String name;
    public String giftName;
    public String icon;
    public String iconUrl;
    public String imageUrl;
    public String label;
    public String tag;
    public String mark;
    public int price;
    public String currency;
    public int charm;
    public int count;
    public int num;
    public int backpackCount;
    public int owned;
    public int remainDays;
    public long expireTime;
    public int[] countOptions;
    public int countMode;
    public int variantMode;
    public List<GiftItem> variants;
    public boolean enabled = true;
    public boolean selected;
    public int position;
    /** The effect played when the gift is given: its address, kind (3, 10000 ...) and the data it is filled with. */
    public String effectUrl;
    public int effectType;
    public String effectData;
    public int status;
    public int broadcast;
    public String desc;
    public int descType;
    public String descUrl;
    public String bannerUrl;
    public String customBanner;
    public String barLabelUrl;
    public String leftTagUrl;
    public String rightTagUrl;
    public String linkUrl;
    public String resourceUrl;
    public int prizePoolFlag;
    public int identifierId;
    public int ownerId;
    public String ownerName;
    public String ownerAvatar;
    public String level;
    public String currentLevel;
    public String upgradeProgress;
    public int upgradeFlag;
    public List<GiftItem> upgradeList;

    public String getIcon() {
        return icon;
    }

    public String getIconUrl() {
        return iconUrl != null ? iconUrl : icon;
    }

    public String getLabel() {
        return label;
    }

    public int getNum() {
        return num;
    }

    public int getStatus() {
        return status;
    }

    /** A gift the room is told about when sent. */
    public boolean needsBroadcast() {
        return broadcast == 1;
    }
}
