package unnamed;

import java.util.List;

/** The live-room tabs the server configures; the room list shows one tab a TabItem. */
public class TabConfig {
    private List<TabItem> items;

    public List<TabItem> getItems() {
        return items;
    }

    public void setItems(List<TabItem> items) {
        this.items = items;
    }

    /** One tab: its id, kind (0 hot) and title. */
    public static class TabItem {
        private int id;
        private int type;
        private String title;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }
}
