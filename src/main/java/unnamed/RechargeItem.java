package unnamed;

/** One tab of the first-recharge offer, as the server lists it: its title. */
public class RechargeItem {
    public String title;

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
