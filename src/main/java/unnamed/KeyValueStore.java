/*
 * Closeable store of StoredEntry groups keyed by Item2, with a timeout per key read by getTimeout
 * and set by setTimeout.
 */
package unnamed;

import java.io.Closeable;

public interface KeyValueStore extends Closeable {
    StoredEntry add(Item2 item2, EntryValue value);
    boolean contains(Item2 item2);
    int size();
    void addAll(Iterable<StoredEntry> iterable);
    void setTimeout(Item2 item2, long j);
    Iterable<StoredEntry> get(Item2 item2);
    void removeAll(Iterable<StoredEntry> iterable);
    Iterable<Item2> keys();
    long getTimeout(Item2 item2);
}
