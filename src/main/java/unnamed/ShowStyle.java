package unnamed;

/** The image slots of a party dress-up animation that a chosen piece fills. */
public final class ShowStyle {
    public static final String STYLE_TABLE = "table";
    public static final String STYLE_FIRST_SEAT = "first_seat";
    public static final String STYLE_SEAT = "seat";

    private ShowStyle() {
    }
}
