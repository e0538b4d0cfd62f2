package unnamed;

import java.util.List;

/** The gifts a first-charge gift box rewards. */
public class GiftBoxRewardData {
    public List<GiftItem> items;

    public List<GiftItem> getItems() {
        return items;
    }

    /** One rewarded gift: its icon and how many. */
    public static class GiftItem {
        public String icon;
        public int num;

        public String getIcon() {
            return icon;
        }

        public int getNum() {
            return num;
        }
    }
}
