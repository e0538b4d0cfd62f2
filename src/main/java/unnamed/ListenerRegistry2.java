/*
 * Keeps one event listener and, while constructing, registers a ListenerAdapter2 wrapping this
 * registry with the given EventHost. subscriptions is assigned only after that registration call.
 * getListener exposes the stored listener.
 */
package unnamed;

import java.util.HashSet;

public final class ListenerRegistry2 {
    public final EventCenter.EventListener listener;
    public final HashSet subscriptions;

    public ListenerRegistry2(EventHost eventHost, EventCenter.EventListener eventListener) {
        this.listener = eventListener;
        eventHost.register(new ListenerAdapter2(this));
        this.subscriptions = new HashSet<>();
    }

    public static EventCenter.EventListener getListener(ListenerRegistry2 registry) {
        return registry.listener;
    }
}
