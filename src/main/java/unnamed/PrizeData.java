package unnamed;

import java.util.List;

/**
 * The recharge offer's prizes as the server answers them: the time left, the amount to recharge
 * and the prizes that come with it.
 */
public class PrizeData {
    private long remainingSeconds;
    private int amount;
    private List<Item> prizes;

    public long getRemainingSeconds() {
        return remainingSeconds;
    }

    public int getAmount() {
        return amount;
    }

    public List<Item> getPrizes() {
        return prizes;
    }

    /** One prize: its image, how many, its label, and whether it is already taken. */
    public static class Prize {
        public String image;
        public int count;
        public String label;
        public boolean selected;

        public String getImageUrl() {
            return image;
        }

        public int getCount() {
            return count;
        }

        public String getLabel() {
            return label;
        }

        public boolean isSelected() {
            return selected;
        }
    }

    /** A prize of the offer list. */
    public static class Item extends Prize {
    }
}
