package unnamed;

/**
 * The game running in the room (RoomController.getGameInfo): its status (2: running) and when it
 * ends, on the SystemClock.elapsedRealtime clock. As an entry of the room's banner list it opens its page.
 */
public class RoomGameInfo {
    public int status;
    public long endTime;
    /** The game's page, shown in the room's web dialog when its banner is tapped. */
    public String url;
}
