package unnamed;

/** One logged event: its name, params, origin and time (see PendingEvent). */
public final class UserProperty {
    public final String name;
    public final ItemInfo params;
    public final String origin;
    public final long timestamp;

    public UserProperty(String name, ItemInfo params, String origin, long timestamp) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timestamp = timestamp;
    }
}
