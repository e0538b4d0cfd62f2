package unnamed;

/**
 * The state of the event running in the room, as the room's banner shows it: state 0, 1 and 2
 * are the event's stages while it is on, 3 means none (or over); mode 13 keeps it out of the
 * banner. imageUrl is the event's banner picture.
 */
public class ActivityStatus {
    public int state = 3;
    public int mode;
    public String imageUrl;

    /** Whether the room's event notice shows: an event is on and kept in the banner. */
    public boolean isActNoticeEnabled() {
        return state != 3 && mode != 13;
    }
}
