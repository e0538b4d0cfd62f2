package unnamed;

/** Keys of the values that screens hand each other in a Bundle. */
public final class BundleKeys {
    public static final String ROOM_ID = "roomId";
    public static final String UID = "uid";
    /** The link that goes with a room id. */
    public static final String LINK_URL = "linkUrl";

    private BundleKeys() {
    }
}
