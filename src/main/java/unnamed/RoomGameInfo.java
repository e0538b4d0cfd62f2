package unnamed;

/**
 * The game running in the room (RoomController.getGameInfo): its status (2: running) and when it
 * ends, on the SystemClock.elapsedRealtime clock.
 */
public class RoomGameInfo {
    public int status;
    public long endTime;
}
