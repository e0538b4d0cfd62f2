package unnamed;

/** The song a KTV queue entry names: its id and its title, shown as the song's name. */
public class LyricEntry {
    public int songId;
    public String text;
}
