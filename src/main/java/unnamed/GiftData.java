package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The caller's customised gift cards, as getCustomizedGiftCards answers them. */
public class GiftData {
    private List<Card> list = new ArrayList<>();

    public List<Card> getList() {
        return list == null ? new ArrayList<>() : list;
    }

    public void setList(List<Card> list) {
        this.list = list;
    }

    /** The cards, as the gift card dialog lists them. */
    public List<Card> cards() {
        return getList();
    }

    /** One customised gift card: its state (status), counts, times and animation (svga_url, played at type 4 as a video). */
    public static class Card {
        public int cardId;
        public int type;
        public int status;
        public int jumpType;
        public int onlineCount;
        public int approvalCount;
        public int upgradeCost;
        public String name;
        public String label;
        public String imageUrl;
        public String svga_url;
        public String allowNonInfo;
        public String expireTime;
        public String offlineTime;

        public int cardId() {
            return cardId;
        }

        public int status() {
            return status;
        }

        public int jumpType() {
            return jumpType;
        }

        public int onlineCount() {
            return onlineCount;
        }

        public int approvalCount() {
            return approvalCount;
        }

        public int upgradeCost() {
            return upgradeCost;
        }

        public String name() {
            return name;
        }

        public String imageUrl() {
            return imageUrl;
        }

        public String allowNonInfo() {
            return allowNonInfo;
        }

        public String expireTime() {
            return expireTime;
        }

        public String offlineTime() {
            return offlineTime;
        }
    }

    /** A sender shown in a gift row: name holds the address of its avatar, which the row loads. */
    public static class Author {
        public String name;

        public String getName() {
            return name;
        }
    }
}
