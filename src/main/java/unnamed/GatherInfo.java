package unnamed;

/**
 * The room's gathering for a game (RoomController.getGatherInfo): its status (1: gathering),
 * whether the current user joined (1) and how many joined.
 */
public class GatherInfo {
    public int status;
    public int joined;
    public int count;
}
