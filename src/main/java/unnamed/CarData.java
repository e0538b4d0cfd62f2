package unnamed;

import java.io.Serializable;
import java.util.List;

/** The user's cars, as the car list shows them. */
public class CarData implements Serializable {
    public List<CarInfo> cars;

    /** One car: its picture, its name, the days it has left and how many the user holds. */
    public static class CarInfo implements Serializable {
        private String image;
        private String name;
        private int leftDays;
        private int count;

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public int getLeftDays() {
            return leftDays;
        }

        public int getCount() {
            return count;
        }
    }
}
