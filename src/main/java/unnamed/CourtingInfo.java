package unnamed;

/** The courting text the server suggests for a partner. */
public class CourtingInfo {
    public String text;

    public String getText() {
        return text;
    }
}
