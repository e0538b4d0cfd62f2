package unnamed;

/**
 * The room's seat area, where an effect can be played over a given spot of the screen.
 */
public interface RoomSeatPanel {

    /** Plays the effect of info centred on the spot at x, y (screen pixels), width wide. */
    void playEffect(TimeSource2 info, int x, int y, int width);
}
