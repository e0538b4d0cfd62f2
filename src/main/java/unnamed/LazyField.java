/*
 * Wraps a lazily resolved message so that equality, hashing and text all come from the resolved
 * message. getMessage resolves it through getOrSetValue(null) on every call. The iterator passes
 * plain entries through and wraps entries whose value is a LazyField in a LazyFieldEntry. That
 * entry's getValue yields the message and its setValue replaces it.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class LazyField extends LazyFieldHolder {

    @Override
    public boolean equals(Object obj) {
        return getMessage().equals(obj);
    }

    public SerializableMessage getMessage() {
        return getOrSetValue(null);
    }

    @Override
    public int hashCode() {
        return getMessage().hashCode();
    }

    @Override
    public String toString() {
        return getMessage().toString();
    }

    public static final class LazyFieldIterator<K> implements Iterator<Map.Entry<K, Object>> {
        public final Iterator<Map.Entry<K, Object>> iterator;

        public LazyFieldIterator(Iterator<Map.Entry<K, Object>> it) {
            this.iterator = it;
        }

        @Override
        public Map.Entry<K, Object> next() {
            Map.Entry<K, Object> entry = this.iterator.next();
            // The wrapper keeps the original entry, so getKey and getValue read through to it.
            return entry.getValue() instanceof LazyField ? new LazyFieldEntry(entry, null) : entry;
        }

        @Override
        public boolean hasNext() {
            return iterator.hasNext();
        }

        @Override
        public void remove() {
            // Removal is delegated, so it deletes from the backing collection when the underlying
            // iterator supports that.
            iterator.remove();
        }
    }

    public static final class LazyFieldEntry<K> implements Map.Entry<K, Object> {
        public final Map.Entry<K, LazyField> entry;

        private LazyFieldEntry(Map.Entry<K, LazyField> mapEntry) {
            this.entry = mapEntry;
        }

        public LazyField getField() {
            return this.entry.getValue();
        }

        @Override
        public K getKey() {
            return this.entry.getKey();
        }

        @Override
        public Object getValue() {
            LazyField lazyField = this.entry.getValue();
            // A null field gives a null value rather than an exception.
            if (lazyField == null) {
                return null;
            }
            return lazyField.getMessage();
        }

        @Override
        public Object setValue(Object obj) {
            // Any value other than a SerializableMessage, null included, throws
            // IllegalArgumentException; otherwise the result is whatever replaceValue returns.
            if (obj instanceof SerializableMessage) {
                return this.entry.getValue().replaceValue((SerializableMessage) obj);
            }
            throw new IllegalArgumentException("LazyField now only used for MessageSet, and the value of MessageSet must be an instance of MessageLite");
        }

        /**
         * LazyFieldIterator.next uses this constructor and passes null for the marker.
         */
        public LazyFieldEntry(Map.Entry mapEntry, LazyFieldMarker marker) {
            this(mapEntry);
        }
    }
}
