package unnamed;

import java.util.List;

/**
 * The result of one draw of the prize wheel: the wheel positions the draw stops at (prizes), and
 * the prize won - its picture and count.
 */
public class LotteryInfo {
    private List<Integer> prizes;
    private String image;
    private int count;

    public List<Integer> getPrizes() {
        return prizes;
    }

    /** The won prize's picture. */
    public String getImageResId() {
        return image;
    }

    public int getCount() {
        return count;
    }
}
