/*
 * Collects items into one batch while they fall in the same hour since the epoch and stay under a
 * total size limit. Each item's key goes into a parallel list at the same index. tryAdd returns
 * false when it refuses the item, and also when it accepts the item but the batch has now reached
 * its item limit.
 */
package unnamed;

import java.util.ArrayList;

public final class EventBatcher {
    public Record record;
    public ArrayList keys;
    public ArrayList items;
    public long totalSize;
    public final SessionSource source;

    public EventBatcher(SessionSource sessionSource, EventBatcherMarker eventBatcherMarker) {
        this.source = sessionSource;
    }

    /**
     * Counts whole hours since the epoch; for example, 7,200,000 ms gives 2.
     */
    private static final long toHours(Item item) {
        return item.getTimestamp() / 1000L / 60L / 60L;
    }

    public final boolean tryAdd(long key, Item item) {
        Preconditions2.checkNotNull(item);
        if (this.items == null) {
            this.items = new ArrayList();
        }
        if (this.keys == null) {
            this.keys = new ArrayList();
        }
        if (!this.items.isEmpty() && toHours((Item) this.items.get(0)) != toHours(item)) {
            return false;
        }
        long serializedSize = this.totalSize + item.getSize();
        SessionSource sessionSource = this.source;
        sessionSource.refresh();
        // Reaching the size limit exactly also refuses the item, and a refused item leaves both
        // lists and totalSize unchanged.
        if (serializedSize >= ((long) Math.max(0, ((Integer) DefaultList.MAX_TOTAL_SIZE.get(null)).intValue()))) {
            return false;
        }
        this.totalSize = serializedSize;
        this.items.add(item);
        this.keys.add(Long.valueOf(key));
        int size = this.items.size();
        sessionSource.refresh();
        // The item limit is clamped to at least 1, so a setting of 0 or below ends the batch after
        // its first item.
        return size < Math.max(1, ((Integer) DefaultList.MAX_ITEMS.get(null)).intValue());
    }
}
