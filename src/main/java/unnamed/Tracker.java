package unnamed;

/** Another name its callers use for EventParams' builders (the page and panel events). */
public final class Tracker {
    private Tracker() {
    }

    public static class EventBuilder extends EventParams.TrackBuilder {
        public EventBuilder(String name) {
            super(name);
        }
    }

    public static class TrackBuilder extends EventParams.TrackBuilder {
        public TrackBuilder(String name) {
            super(name);
        }
    }
}
