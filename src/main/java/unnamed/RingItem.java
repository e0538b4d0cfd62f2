package unnamed;

import java.util.List;

/** The ring store's list as the server answers it. */
public class RingItem {
    public List<Info> list;

    public List<Info> getList() {
        return list;
    }

    /**
     * One ring on sale: its id, name, picture (imageUrl for the list, url for the detail), price
     * and validity, its type, its description and effect, how many the user holds (count) and how
     * long it stays in store (storeTime).
     */
    public static class Info {
        public String id;
        public String name;
        public String url;
        public String imageUrl;
        public long price;
        public long validity;
        public int type;
        public String description;
        public String effect;
        public String storeTime;
        public int count;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public long getPrice() {
            return price;
        }

        public long getValidity() {
            return validity;
        }

        public int getType() {
            return type;
        }

        public String getDescription() {
            return description;
        }

        public String getEffect() {
            return effect;
        }

        public String getStoreTime() {
            return storeTime;
        }

        public int getCount() {
            return count;
        }
    }
}
