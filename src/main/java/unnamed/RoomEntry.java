package unnamed;

/** The room the server picks for a quick join (Router's room route): its code, 0 when there is none. */
public class RoomEntry {
    private int code;

    public int getCode() {
        return code;
    }
}
