/*
 * Sorted map that keeps up to listCapacity of the smallest keys in an ArrayList searched by binary
 * search and puts the rest in a TreeMap overflow. put evicts the list's last entry into the
 * overflow when the list is full, and removeAt pulls the overflow's smallest entry back into the
 * list, so overflow keys sort after list keys and the overflow holds entries only while the list
 * is full. Iteration walks the list then the overflow, or the overflow's descending view then the
 * list backwards. Both containers start as shared empty collections and are allocated on first
 * write; after makeImmutable the mutating methods throw UnsupportedOperationException.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public class SmallSortedMap2<K extends Comparable<K>, V> extends AbstractMap<K, V> {
    /**
     * Most entries held in entryList before new or displaced entries go to overflowMap.
     */
    public final int listCapacity;
    /**
     * Entries in ascending key order; starts as the shared empty list and becomes an ArrayList on
     * the first insert.
     */
    public List<Entry> entryList;
    public Map<K, V> overflowMap;
    public boolean immutable;
    /**
     * Created on first request and cached, so repeated calls return the same view object.
     */
    public volatile EntrySet entrySetView;
    /**
     * Descending view over the same TreeMap as overflowMap, so it follows its changes without
     * copying.
     */
    public Map<K, V> descendingOverflow;
    public volatile DescendingEntrySet descendingEntrySetView;

    private SmallSortedMap2(int listCapacity) {
        this.listCapacity = listCapacity;
        entryList = Collections.emptyList();
        overflowMap = Collections.emptyMap();
        descendingOverflow = Collections.emptyMap();
    }

    /**
     * Returns the key's list index, or -(insertionPoint + 1) when absent. Checking the last entry
     * first makes appends of ever larger keys cost one compare. E.g. keys [2, 5, 9]: 9 gives 2, 12
     * gives -4, 7 ends the search with l = 2 and gives -3; an empty list gives -1.
     */
    private int findIndex(K key) {
        int l = entryList.size();
        int h = l - 1;
        if (h >= 0) {
            int comp = key.compareTo(entryList.get((int) h).getKey());
            if (comp > 0) {
                return -(l + 1);
            } else if (comp == 0) {
                return h;
            }
        }
        l = 0;
        int middle;
        while (l <= h) {
            middle = (l + h) / 2;
            int comp = key.compareTo((K) entryList.get((int) middle).getKey());
            if (comp < 0) {
                h = middle - 1;
            } else if (comp > 0) {
                l = middle + 1;
            } else {
                return middle;
            }
        }
        return -(l + 1);
    }

    private void throwIfImmutable() {
        if (immutable) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Swaps the shared empty list for an ArrayList sized to listCapacity; the instanceof check
     * keeps a cleared ArrayList from being replaced again.
     */
    private void ensureEntryListAllocated() {
        throwIfImmutable();
        if (entryList.isEmpty() && !(entryList instanceof ArrayList)) {
            entryList = new ArrayList(listCapacity);
        }
    }

    /**
     * Same lazy swap for the overflow, also pointing descendingOverflow at the new TreeMap's
     * descending view.
     */
    private SortedMap<K, V> ensureOverflowAllocated() {
        throwIfImmutable();
        if (overflowMap.isEmpty() && !(overflowMap instanceof TreeMap)) {
            overflowMap = new TreeMap();
            descendingOverflow = ((TreeMap<K, V>) overflowMap).descendingMap();
        }
        return (SortedMap) overflowMap;
    }

    /**
     * The returned map starts mutable; its makeImmutable override first wraps the List value of
     * every repeated key, in the list and in the overflow, in an unmodifiable list, then freezes
     * the map.
     */
    public static <FieldDescriptorType extends FieldTable.FieldSpec<FieldDescriptorType>> SmallSortedMap2<FieldDescriptorType, Object> newImmutableMap(int listCapacity) {
        return new SmallSortedMap2<FieldDescriptorType, Object>(listCapacity) {
            @Override
            public void makeImmutable() {
                // Values are wrapped before super.makeImmutable because Entry.setValue throws once
                // the map is immutable.
                if (!isImmutable()) {
                    for (int i = 0; i < getEntryCount(); i++) {
                        Map.Entry<FieldDescriptorType, Object> entry = getEntry(i);
                        if (entry.getKey().isRepeated()) {
                            entry.setValue(Collections.unmodifiableList((List) entry.getValue()));
                        }
                    }
                    for (Map.Entry<FieldDescriptorType, Object> entry : getOverflowEntries()) {
                        if (entry.getKey().isRepeated()) {
                            entry.setValue(Collections.unmodifiableList((List) entry.getValue()));
                        }
                    }
                }
                super.makeImmutable();
            }
        };
    }

    /**
     * Keeps the list full and ordered: after removing, the overflow's smallest entry moves to the
     * list's end. E.g. capacity 2, list [1, 3], overflow {5, 8}: removing index 0 gives list [3,
     * 5], overflow {8}.
     */
    private V removeAt(int index) {
        throwIfImmutable();
        V removedValue = entryList.remove(index).getValue();
        if (!overflowMap.isEmpty()) {
            Iterator<Map.Entry<K, V>> iterator = ensureOverflowAllocated().entrySet().iterator();
            entryList.add(new SmallSortedMap2.Entry(iterator.next()));
            iterator.remove();
        }
        return removedValue;
    }

    /**
     * Containers are emptied in place, so an allocated TreeMap stays linked to descendingOverflow.
     */
    public void clear() {
        throwIfImmutable();
        if (!entryList.isEmpty()) {
            entryList.clear();
        }
        if (!overflowMap.isEmpty()) {
            overflowMap.clear();
        }
    }

    public boolean containsKey(Object key) {
        // A key that is not Comparable fails this cast with ClassCastException.
        Comparable<K> k = (Comparable<K>) key;
        return findIndex((K) k) >= 0 || overflowMap.containsKey(k);
    }

    public Set<Map.Entry<K, V>> entrySet() {
        if (entrySetView == null) {
            entrySetView = new EntrySet();
        }
        return entrySetView;
    }

    /**
     * Maps of equal size with the same list count compare list entries pair by pair, as both lists
     * are sorted, then overflows only if any; differing list counts fall back to entry-set
     * equality, and other map types to AbstractMap.equals.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SmallSortedMap2)) {
            return super.equals(object);
        }
        SmallSortedMap2 smallSortedMap2 = (SmallSortedMap2) object;
        int i = size();
        if (i != smallSortedMap2.size()) {
            return false;
        }
        int entryCount = getEntryCount();
        if (entryCount != smallSortedMap2.getEntryCount()) {
            return entrySet().equals(smallSortedMap2.entrySet());
        }
        for (int i2 = 0; i2 < entryCount; i2++) {
            if (!getEntry(i2).equals(smallSortedMap2.getEntry(i2))) {
                return false;
            }
        }
        if (entryCount != i) {
            return overflowMap.equals(smallSortedMap2.overflowMap);
        }
        return true;
    }

    public V get(Object key) {
        Comparable<K> k = (Comparable<K>) key;
        int index = findIndex((K) k);
        if (index >= 0) {
            return (V) entryList.get((int) index).getValue();
        }
        return overflowMap.get(k);
    }

    public Set<Map.Entry<K, V>> descendingEntrySet() {
        if (descendingEntrySetView == null) {
            descendingEntrySetView = new DescendingEntrySet();
        }
        return descendingEntrySetView;
    }

    /**
     * Sums each entry's key^value hash and adds the overflow's hash, itself a sum of entry hashes,
     * matching the total the Map contract gives for any map with these entries.
     */
    public int hashCode() {
        int h = 0;
        int entryCount = getEntryCount();
        for (int i = 0; i < entryCount; i++) {
            h += entryList.get((int) i).hashCode();
        }
        return getOverflowCount() > 0 ? h + overflowMap.hashCode() : h;
    }

    public Map.Entry<K, V> getEntry(int index) {
        return entryList.get(index);
    }

    public int getEntryCount() {
        return entryList.size();
    }

    public int getOverflowCount() {
        return overflowMap.size();
    }

    public Iterable<Map.Entry<K, V>> getOverflowEntries() {
        return overflowMap.isEmpty() ? EmptyIterables.getEmptyIterable() : overflowMap.entrySet();
    }

    public boolean isImmutable() {
        return immutable;
    }

    /**
     * The overflow maps are wrapped in unmodifiable views, while entryList is left as is and
     * relies on the throwIfImmutable checks.
     */
    public void makeImmutable() {
        if (!immutable) {
            overflowMap = overflowMap.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(overflowMap);
            descendingOverflow = descendingOverflow.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(descendingOverflow);
            immutable = true;
        }
    }

    public V remove(Object key) {
        throwIfImmutable();
        Comparable<K> k = (Comparable<K>) key;
        int index = findIndex((K) k);
        if (index >= 0) {
            return removeAt(index);
        } else if (overflowMap.isEmpty()) {
            return null;
        } else {
            return overflowMap.remove(key);
        }
    }

    public int size() {
        return entryList.size() + overflowMap.size();
    }

    /**
     * An existing list key is updated in place. A new key whose insertion point reaches the
     * capacity goes to the overflow, which also updates keys already there; otherwise a full list
     * first evicts its last entry. E.g. capacity 2, list [1, 3]: put 2 moves 3 to the overflow and
     * leaves [1, 2]; put 5 then goes straight to the overflow.
     */
    public V put(K key, V value) {
        throwIfImmutable();
        int index = findIndex(key);
        if (index >= 0) {
            return (V) entryList.get((int) index).setValue(value);
        }
        ensureEntryListAllocated();
        int insertionPoint = -(index + 1);
        if (insertionPoint >= listCapacity) {
            return ensureOverflowAllocated().put(key, value);
        }
        if (entryList.size() == listCapacity) {
            Entry lastEntryInList = entryList.remove(listCapacity - 1);
            ensureOverflowAllocated().put(lastEntryInList.getKey(), lastEntryInList.getValue());
        }
        entryList.add(insertionPoint, new SmallSortedMap2.Entry(key, value));
        return null;
    }

    /**
     * pos is the list index of the last entry returned, starting at -1; past the list, entries
     * come from an overflow iterator made on first need.
     */
    public final class AscendingIterator implements Iterator<Map.Entry<K, V>> {
        public int pos;
        public Iterator<Map.Entry<K, V>> lazyOverflowIterator;
        public boolean nextCalledBeforeRemove;

        private AscendingIterator() {
            pos = -1;
        }

        public Map.Entry<K, V> next() {
            nextCalledBeforeRemove = true;
            int i = ++pos;
            return i < entryList.size() ? (Entry) entryList.get(pos) : getOverflowIterator().next();
        }

        public boolean hasNext() {
            int i = pos;
            // The emptiness check avoids creating an overflow iterator when the overflow holds
            // nothing.
            return (i + 1 < entryList.size()) || (!overflowMap.isEmpty() && getOverflowIterator().hasNext());
        }

        public void remove() {
            if (!nextCalledBeforeRemove) {
                throw new IllegalStateException("remove() was called before next()");
            }
            nextCalledBeforeRemove = false;
            throwIfImmutable();
            // Stepping pos back makes next() return the entry that shifted into the removed slot,
            // including one pulled up from the overflow. E.g. list [1, 2], overflow {3}: removing
            // 1 leaves [2, 3] and next() returns 2.
            if (pos < entryList.size()) {
                removeAt(pos--);
            } else {
                getOverflowIterator().remove();
            }
        }

        private Iterator<Map.Entry<K, V>> getOverflowIterator() {
            if (lazyOverflowIterator == null) {
                lazyOverflowIterator = overflowMap.entrySet().iterator();
            }
            return lazyOverflowIterator;
        }
    }

    /**
     * Returns overflow entries from largest to smallest first, then the list from its end down;
     * pos is one above the next list index to return.
     */
    public final class DescendingIterator implements Iterator<Map.Entry<K, V>> {
        public Iterator<Map.Entry<K, V>> lazyOverflowIterator;
        public int pos;
        private DescendingIterator() {
            pos = entryList.size();
        }

        public Map.Entry<K, V> next() {
            return getOverflowIterator().hasNext() ? getOverflowIterator().next()
                    : entryList.get(--pos);
        }

        public boolean hasNext() {
            return (pos > 0 && pos <= entryList.size())
                    || getOverflowIterator().hasNext();
        }

        public void remove() {
            throw new UnsupportedOperationException();
        }

        private Iterator<Map.Entry<K, V>> getOverflowIterator() {
            if (lazyOverflowIterator == null) {
                lazyOverflowIterator = descendingOverflow.entrySet().iterator();
            }
            return lazyOverflowIterator;
        }
    }

    /**
     * Shared empty iterator and iterable returned while the overflow is empty; the iterator's next
     * throws NoSuchElementException.
     */
    public static final class EmptyIterables {
        public static final Iterator<Object> EMPTY_ITERATOR = new Iterator<Object>() {
            public boolean hasNext() {
                return false;
            }

            public Object next() {
                throw new NoSuchElementException();
            }

            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
        public static final Iterable<Object> EMPTY_ITERABLE = new Iterable<Object>() {
            public Iterator<Object> iterator() {
                return EmptyIterables.getEmptyIterator();
            }
        };

        public static <T> Iterator<T> getEmptyIterator() {
            return (Iterator) EMPTY_ITERATOR;
        }

        public static <T> Iterable<T> getEmptyIterable() {
            return (Iterable) EMPTY_ITERABLE;
        }
    }

    public class EntrySet extends AbstractSet<Map.Entry<K, V>> {
        private EntrySet() {
        }

        public Iterator<Map.Entry<K, V>> iterator() {
            return new AscendingIterator();
        }

        public int size() {
            return SmallSortedMap2.this.size();
        }

        /**
         * A mapping counts as present when the key's current value equals the entry's value,
         * compared null-safely.
         */
        public boolean contains(Object o) {
            Map.Entry<?, ?> entry = (Map.Entry<?, ?>) o;
            Object existing = get(entry.getKey());
            Object value = entry.getValue();
            return existing == value || (existing != null && existing.equals(value));
        }

        /**
         * Returns false only when the same key-value pair is present; a different value for an
         * existing key is replaced through put and counts as added.
         */
        public boolean add(Map.Entry<K, V> entry) {
            if (!contains(entry)) {
                K key = entry.getKey();
                V value = entry.getValue();
                put(key, value);
                return true;
            }
            return false;
        }

        /**
         * Removes by key only when the current value matches the entry's value.
         */
        public boolean remove(Object o) {
            Map.Entry<?, ?> entry = (Map.Entry<?, ?>) o;
            if (contains(entry)) {
                SmallSortedMap2.this.remove(entry.getKey());
                return true;
            }
            return false;
        }

        public void clear() {
            SmallSortedMap2.this.clear();
        }
    }

    /**
     * Same size, membership and mutation as EntrySet, iterated from largest key to smallest.
     */
    public final class DescendingEntrySet extends EntrySet {
        private DescendingEntrySet() {
            super();
        }

        public Iterator<Map.Entry<K, V>> iterator() {
            return new DescendingIterator();
        }
    }

    /**
     * List entry ordered by key; setValue honours the map's immutable flag, and equals and
     * hashCode follow the Map.Entry rules so entries match those of other maps.
     */
    public final class Entry implements Map.Entry<K, V>,
            Comparable<Entry> {
        public final K key;
        public V value;

        public Entry(Map.Entry<K, V> copy) {
            this((K) copy.getKey(), copy.getValue());
        }

        public Entry(K key, V value) {
            this.key = key;
            this.value = value;
        }

        public int compareTo(Entry other) {
            return getKey().compareTo(other.getKey());
        }

        public K getKey() {
            return key;
        }

        public V getValue() {
            return value;
        }

        public V setValue(V newValue) {
            throwIfImmutable();
            V oldValue = value;
            value = newValue;
            return oldValue;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Map.Entry)) {
                return false;
            } else {
                Map.Entry<?, ?> other = (Map.Entry<?, ?>) o;
                return objectsEqual(this.key, other.getKey()) && objectsEqual(this.value, other.getValue());
            }
        }

        public int hashCode() {
            int keyHashCode = key == null ? 0 : key.hashCode();
            int valueHashCode = value == null ? 0 : value.hashCode();
            return keyHashCode ^ valueHashCode;
        }

        public String toString() {
            return key + "=" + value;
        }

        private boolean objectsEqual(Object a, Object b) {
            return a == null ? b == null : a.equals(b);
        }
    }
}
