package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A user's avatar frames as the full list page shows them: the same answer the profile's frame
 * section reads (AvatarFrameListResult), so the picture comes under its "icon" name.
 */
public class AvatarsData implements Serializable {
    public List<Item> list;

    /** One avatar frame: its picture, its name, the days it has left and how many the user holds. */
    public static class Item implements Serializable {
        @SerializedName("icon")
        private String image;
        private String name;
        private int leftDays;
        private Integer count = 0;

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public int getLeftDays() {
            return leftDays;
        }

        public Integer getCount() {
            return count == null ? 0 : count;
        }
    }
}
