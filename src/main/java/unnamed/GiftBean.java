package unnamed;

import java.util.List;

import selraren.greater.presponse.documents.rotating.finders.mapping.CoinConfig;

/**
 * A gift sent in the room, as the gift messages carry it: what was sent (giftId, giftName, its
 * icon and animation), how many (giftNum, count), to whom (uids, comma-separated), and how it
 * plays (type, playType, duration in seconds, playSeconds, coinList). Gifts of one combo share
 * uniqueId.
 */
public class GiftBean {
    public int giftId;
    public String giftName;
    public String title;
    public String extra;
    public int type;
    public int status;
    public int playType;
    public long duration;
    public float playSeconds;
    public String giftNum;
    public int count;
    public int sequence;
    public String uids = "";
    public String uniqueId;
    public String icon;
    public String imageUrl;
    public List<CoinConfig> coinList;

    public String iconUrl() {
        return icon;
    }

    public String title() {
        return title;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getUids() {
        return uids == null ? "" : uids;
    }
}
