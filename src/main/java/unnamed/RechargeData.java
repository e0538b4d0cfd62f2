package unnamed;

import java.util.List;

/**
 * The first-charge gift box as the server answers it: seconds left on the offer, the golds its tip
 * and description name, and the rewards it holds.
 */
public class RechargeData {
    public int countdown;
    public int tipGolds;
    public int descGolds;
    public List<RechargeItem> items;

    public int getCountdown() {
        return countdown;
    }

    public int getTipGolds() {
        return tipGolds;
    }

    public int getDescGolds() {
        return descGolds;
    }

    public List<RechargeItem> getItems() {
        return items;
    }

    /** One reward of the box, shown like any rewarded gift. */
    public static class RechargeItem extends GiftBoxRewardData.GiftItem {
    }
}
