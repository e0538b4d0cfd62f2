package unnamed;

import java.util.List;

/** The room types a party can be opened with. */
public class RoomTypeResponse {
    public List<RoomType> types;

    public List<RoomType> getTypes() {
        return types;
    }

    public static class RoomType {
        public int typeId;
        public int modeId;
        public String name;
        /** 1 while this type is the one picked, else 0. */
        public int selected;

        public int getTypeId() {
            return typeId;
        }

        public int getModeId() {
            return modeId;
        }

        public String getName() {
            return name;
        }

        public int getSelected() {
            return selected;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }
    }
}
