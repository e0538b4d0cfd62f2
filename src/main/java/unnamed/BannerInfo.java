package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A family rank as the family page loads it: its entries, the first one on top. */
public class BannerInfo {
    private List<Item> list;

    public List<Item> getList() {
        return list == null ? new ArrayList<>() : list;
    }

    /** One entry: the picture it shows and the user id it opens, as text. */
    public static class Item {
        private String imageUrl;
        private String targetId;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getTargetId() {
            return targetId;
        }
    }
}
