package unnamed;

import java.util.List;

/** A page of the guardian list: its entries and the total the server reports. */
public class GameStateInfo {
    private List<GameStateItem> items;
    private int total;

    public List<GameStateItem> getItems() {
        return items;
    }

    public void setItems(List<GameStateItem> items) {
        this.items = items;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /** One guardian entry; tapping it opens the chat with its user. */
    public static class GameStateItem {
        private int uid;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public int targetId() {
            return uid;
        }
    }
}
