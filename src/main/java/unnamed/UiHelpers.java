package unnamed;

/**
 * Small helpers of the screens.
 */
public final class UiHelpers {

    private UiHelpers() {
    }

    /** Sends the builder's event with the decoded value put under key. */
    public static void sendMessage(String staticValue, EventParams.TrackBuilder builder, String key) {
        builder.put(key, StringDecoder.decode(staticValue)).build().send();
    }
}
