package unnamed;

import java.io.Serializable;

/** The room's dress-up goods (wall, scene, frame, seat), as the server lists them. */
public class GoodsList {

    /** One good: its id, the address of its resource, whether the user owns it and whether it is picked. */
    public static class Item implements Serializable {
        private int id;
        private String resUrl;
        private boolean owned;
        private boolean checked;

        public int getId() {
            return id;
        }

        public String getResUrl() {
            return resUrl;
        }

        public boolean isOwned() {
            return owned;
        }

        /** The empty choice (no good, id 0). */
        public boolean isNone() {
            return id == 0;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
