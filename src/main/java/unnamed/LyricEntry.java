package unnamed;

/** The song a KTV queue entry names: its id and its title, shown as the song's name. */
public class LyricEntry {
    public int songId;
    public String text;

    /** As a timed lyric line (LyricParser): its start and length in ms, its words and headers. */
    public long startTime;
    public long duration;
    public java.util.List<TimedSample> words = new java.util.ArrayList<>();
    public float weight;
    public boolean marked;
    public boolean wholeLine;
    public String headerName;
    public String headerLine;

    /** The line lasts as long as its words together. */
    public void recalculate() {
        long total = 0L;
        for (TimedSample word : words) {
            total += word.timestamp;
        }
        duration = total;
    }

    /** As a song of the server's song list: where its lyric, cover and file are, and its singer. */
    public String lyricUrl;
    public String cover;
    public String singer;
    public String songUrl;
}
