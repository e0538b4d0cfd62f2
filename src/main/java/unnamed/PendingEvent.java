/*
 * Immutable snapshot of an event's name, origin, parameter bundle and timestamp. fromEvent builds
 * one from a UserProperty, and toEvent turns it back into one. toEvent wraps a new Bundle built
 * from params, so changes to the returned event's parameters do not reach this snapshot's bundle.
 */
package unnamed;

import android.os.Bundle;

public final class PendingEvent {

    public final String name;

    public final String origin;

    public final Bundle params;

    public final long timestamp;

    public PendingEvent(String name, String origin, Bundle params, long timestamp) {
        this.name = name;
        this.origin = origin;
        this.params = params;
        this.timestamp = timestamp;
    }

    public static PendingEvent fromEvent(UserProperty event) {
        return new PendingEvent(event.name, event.origin, event.params.toBundle(), event.timestamp);
    }

    public final UserProperty toEvent() {
        return new UserProperty(name, new ItemInfo(new Bundle(params)), origin, timestamp);
    }

    @Override
    public final String toString() {
        // The timestamp is left out of the text.
        return "origin=" + origin + ",name=" + name + ",params=" + params.toString();
    }
}
