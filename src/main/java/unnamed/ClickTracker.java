package unnamed;

/** Reports a click event: the builder gets one more property (its hidden key, the given value). */
public final class ClickTracker {

    private ClickTracker() {
    }

    public static void track(String encodedKey, EventParams.TrackBuilder builder, String value) {
        builder.put(StringResolver.decode(encodedKey), value).build().report();
    }
}
