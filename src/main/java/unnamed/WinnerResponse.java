package unnamed;

import java.util.List;

/**
 * The prize wheel's state: seconds until the draws reset (countdown), the gold a recharge earns
 * (rechargeGolds), the draws left (lotteryCount) and the recent winners, whose prizes also fill
 * the wheel.
 */
public class WinnerResponse {
    private long countdown;
    private int rechargeGolds;
    private int lotteryCount;
    private List<WinnerItem> winnerList;

    /** One prize as won: its name, picture and how many were won. */
    public static class WinnerItem {
        private String name;
        private String image;
        private int count;

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public int getCount() {
            return count;
        }
    }

    public long getCountdown() {
        return countdown;
    }

    public int getRechargeGolds() {
        return rechargeGolds;
    }

    public int getLotteryCount() {
        return lotteryCount;
    }

    public List<WinnerItem> getWinnerList() {
        return winnerList;
    }
}
