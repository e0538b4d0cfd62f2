package unnamed;

/**
 * A speaking volume report of the room: which user speaks and how loud (the seat's sound wave
 * shows from 28 up).
 */
public class RoomInfo3 {
    public int uid;
    public int volume;

    public int getUid() {
        return uid;
    }

    public int getUserId() {
        return uid;
    }

    public int getVolume() {
        return volume;
    }

    public int getYinboLevel() {
        return volume;
    }
}
