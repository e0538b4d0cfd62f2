package unnamed;

/**
 * One entry of a KTV room's song queue: the user who queued it (uid) on mic position
 * (position), the song (songId, 0 for singing without a backing track) and its state (2 ready,
 * 4 singing).
 */
public class Seat {
    public int uid;
    public int position;
    public int songId;
    public int state;
}
