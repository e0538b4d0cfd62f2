package unnamed;

import java.util.List;

/**
 * A page of the party room list: the rooms, each with its host's profile (avatar, name, age,
 * gender, zone), its kind (roomType and subType), topic and how to enter it.
 */
public class RoomListData {
    public List<Item> items;

    public List<Item> getList() {
        return items;
    }

    public static class Item {
        public String avatar;
        public String nickname;
        public int age;
        public int gender;
        public String zone;
        public int roomId;
        public int roomType;
        public int subType;
        public String topic;
        /** The entrance the room is entered from, handed on to the room. */
        public int entryParams;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public int getAge() {
            return age;
        }

        public int getGender() {
            return gender;
        }

        public String getZone() {
            return zone;
        }

        public int getRoomId() {
            return roomId;
        }

        /** The room's id, by which a page's rooms are told apart. */
        public int getId() {
            return roomId;
        }

        public int getRoomType() {
            return roomType;
        }

        public int getSubType() {
            return subType;
        }

        public String getTopic() {
            return topic;
        }

        public int getEntryParams() {
            return entryParams;
        }
    }
}
