package unnamed;

import java.io.Serializable;

/** The party dress-up goods: each Item is one piece (wall, scene, frame or seat) a room can wear. */
public class GoodsList implements Serializable {

    public static class Item implements Serializable {
        public int id;
        public int price;
        public String resUrl;
        public boolean none;
        public boolean owned;
        public boolean checked;

        public int getId() {
            return id;
        }

        public int getPrice() {
            return price;
        }

        public String getResUrl() {
            return resUrl;
        }

        /** The "wear nothing" choice of its tab. */
        public boolean isNone() {
            return none;
        }

        public boolean isOwned() {
            return owned;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
