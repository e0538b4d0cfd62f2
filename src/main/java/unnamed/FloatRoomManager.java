package unnamed;

/**
 * The floating room: shown while the user stays in a room whose screen is closed (minimized), and
 * dismissed when the room is left.
 */
public final class FloatRoomManager {
    private static final FloatRoomManager instance = new FloatRoomManager();
    private boolean showing;

    public static FloatRoomManager getInstance() {
        return instance;
    }

    public void show() {
        showing = true;
    }

    public void dismiss() {
        showing = false;
    }
}
