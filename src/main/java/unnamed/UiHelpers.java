package unnamed;

/** Analytics shorthand used by the screens. */
public final class UiHelpers {
    private UiHelpers() {
    }

    /** Reports the event with one more property: key set to the hidden text value. */
    public static void sendMessage(String value, EventParams.TrackBuilder builder, String key) {
        builder.put(key, StringResolver.decode(value)).build().report();
    }
}
