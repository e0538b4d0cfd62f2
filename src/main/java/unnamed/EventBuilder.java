package unnamed;

/** Other names its callers use for EventParams' builders. */
public final class EventBuilder {
    private EventBuilder() {
    }

    public static class TrackBuilder extends EventParams.TrackBuilder {
        public TrackBuilder(String name) {
            super(name);
        }
    }

    public static class Builder extends EventParams.TrackBuilder {
        public Builder(String name) {
            super(name);
        }
    }

    public static class Params extends EventParams.TrackBuilder {
        public Params(String name) {
            super(name);
        }
    }

    public static class Event extends EventParams.TrackBuilder {
        public Event(String name) {
            super(name);
        }
    }
}
