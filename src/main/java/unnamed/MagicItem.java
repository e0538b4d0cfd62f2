package unnamed;

/** A song of the KTV list: its id, name or title, singer, length and lyric. */
public class MagicItem {
    public int id;
    public String name;
    public String title;
    public String singerName;
    /** Seconds. */
    public int duration;
    /** The path of the song's lyric file. */
    public String value;
}
