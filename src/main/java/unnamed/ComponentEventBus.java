/*
 * Routes events to handlers registered for each event type, and runs each handler on the executor
 * given when it subscribed. Subscriptions are kept in a map from event class to a
 * ConcurrentHashMap of handler to executor. Until flushPending() is called, publish only queues
 * events in pendingEvents. After that, publish looks up the handlers for event.getType() and
 * submits one TaskDispatchRunnable per handler. subscribe, getHandlers and the queue checks all
 * lock on the bus instance.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class ComponentEventBus implements EventSubscriber, EventPublisher {

    public final HashMap handlersByType = new HashMap();

    // Events published before flushPending() are queued here; null once flushed
    public ArrayDeque pendingEvents = new ArrayDeque();

    public final Executor defaultExecutor;

    public ComponentEventBus(Executor executor) {
        this.defaultExecutor = executor;
    }

    /**
     * Calls onComplete on the handler stored as the entry's key, passing it the event.
     */
    public static void dispatch(Map.Entry entry, ComponentEvent event) {
        notifyHandler(entry, event);
    }

    private static void notifyHandler(Map.Entry entry, ComponentEvent event) {
        ((Completable) entry.getKey()).onComplete(event);
    }

    private synchronized Set<Map.Entry<Completable<Object>, Executor>> getHandlers(ComponentEvent<?> event) {
        Map map;
        map = (Map) this.handlersByType.get(event.getType());
        // An event type with no subscribers yields an empty set, so publish dispatches nothing.
        // The entrySet view is returned and then iterated after the lock is released.
        return map == null ? Collections.emptySet() : map.entrySet();
    }

    @Override
    public synchronized <T> void subscribe(Class<T> cls, Executor executor, Completable<? super T> completable) {
        Preconditions3.requireNonNull(cls);
        Preconditions3.requireNonNull(completable);
        Preconditions3.requireNonNull(executor);
        // The per-type map is created only on the first subscription for a class. Subscribing the
        // same handler again replaces its executor and adds no second entry.
        if (!this.handlersByType.containsKey(cls)) {
            this.handlersByType.put(cls, new ConcurrentHashMap());
        }
        ((ConcurrentHashMap) this.handlersByType.get(cls)).put(completable, executor);
    }

    @Override
    public <T> void subscribe(Class<T> cls, Completable<? super T> completable) {
        subscribe(cls, this.defaultExecutor, completable);
    }

    public void flushPending() {
        ArrayDeque<ComponentEvent<?>> queue;
        synchronized (this) {
            queue = this.pendingEvents;
            // Setting the queue to null while holding the lock switches publish to direct
            // dispatch. A second flushPending call then finds null and does nothing.
            if (queue != null) {
                this.pendingEvents = null;
            } else {
                queue = null;
            }
        }
        if (queue != null) {
            // Queued events are replayed in order outside the lock; because pendingEvents is
            // already null, publish dispatches each one instead of queueing it again.
            for (ComponentEvent<?> event : queue) {
                publish(event);
            }
        }
    }

    public void publish(ComponentEvent<?> event) {
        Preconditions3.requireNonNull(event);
        synchronized (this) {
            ArrayDeque queue = this.pendingEvents;
            if (queue != null) {
                queue.add(event);
                return;
            }
        }
        // Iteration happens outside the lock; the ConcurrentHashMap view allows subscribe to add
        // entries concurrently without failing the loop.
        for (Map.Entry<Completable<Object>, Executor> entry : getHandlers(event)) {
            entry.getValue().execute(new TaskDispatchRunnable(entry, event, 27));
        }
    }
}
