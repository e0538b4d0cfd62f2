package unnamed;

/** The lucky bags waiting in the room (RoomController.luckyBag): the newest bag's id and how many wait. */
public class RoomLuckyBag {
    public int bagId;
    public int count;
}
