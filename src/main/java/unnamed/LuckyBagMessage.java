package unnamed;

/** The payload of a lucky bag's chat message: the bag's id and the tip shown under it once opened. */
public class LuckyBagMessage {
    public int bagId;
    public String tip;
}
