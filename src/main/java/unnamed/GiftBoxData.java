package unnamed;

import java.util.List;

/** A gift box message: the items in the box and the gold that comes with them. */
public final class GiftBoxData {
    private List<RechargeData.RechargeItem> items;
    private int extra;

    public List<RechargeData.RechargeItem> getItems() {
        return items;
    }

    public int getExtra() {
        return extra;
    }
}
