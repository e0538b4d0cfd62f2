package unnamed;

import java.util.List;

/** One tab of the first-recharge offer, as the server lists it: its title and its gifts. */
public class RechargeItem {
    public String title;
    public List<GiftItem> gifts;

    public String getTitle() {
        return title;
    }

    /** A gift shown in the recharge list: its label and the address of its icon. */
    public static class GiftItem {
        public String label;
        public String iconUrl;

        public String getLabel() {
            return label;
        }

        public String getIconUrl() {
            return iconUrl;
        }
    }
}
