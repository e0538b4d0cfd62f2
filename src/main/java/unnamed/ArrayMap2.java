package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * ArrayMap 实现 Map
 */
public class ArrayMap2<K, V> extends SimpleArrayMap2<K, V> implements Map<K, V> {

    public ArrayMap2() {
        super();
    }

    public ArrayMap2(int capacity) {
        super(capacity);
    }

    public ArrayMap2(SimpleArrayMap2 map) {
        super(map);
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        // Reserves room for the case where every incoming key is new. Keys already present are
        // overwritten and do not add entries.
        ensureCapacity(mSize + map.size());
        for (Entry<? extends K, ? extends V> entry : map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        return getCollection().getEntrySet();
    }

    @Override
    public Set<K> keySet() {
        return getCollection().getKeySet();
    }

    @Override
    public Collection<V> values() {
        return getCollection().getValues();
    }

    MapCollections2<K, V> mCollections;

    /**
     * Created once and reused. The key, value and entry views write back to this map through the
     * callbacks below.
     */
    private MapCollections2<K, V> getCollection() {
        if (mCollections == null) {
            mCollections = new MapCollections2<K, V>() {
                @Override
                public int colGetSize() {
                    return mSize;
                }

                @Override
                public Object colGetEntry(int index, int offset) {
                    // Two slots per index. For example, index 3 with offset 1 reads mArray[7].
                    return mArray[(index << 1) + offset];
                }

                @Override
                public int colIndexOfKey(Object key) {
                    return indexOfKey(key);
                }

                @Override
                public int colIndexOfValue(Object value) {
                    return indexOfValue(value);
                }

                @Override
                public Map<K, V> colGetMap() {
                    return ArrayMap2.this;
                }

                @Override
                public void colPut(K key, V value) {
                    put(key, value);
                }

                @Override
                public V colSetValue(int index, V value) {
                    return setValueAt(index, value);
                }

                @Override
                public void colRemoveAt(int index) {
                    removeAt(index);
                }

                @Override
                public void colClear() {
                    clear();
                }

            };
        }
        return mCollections;
    }

    public boolean containsAll(Collection<?> collection) {
        return MapCollections2.containsAllHelper(this, collection);
    }

    public boolean removeAll(Collection<?> collection) {
        return MapCollections2.removeAllHelper(this, collection);
    }

    public boolean retainAll(Collection<?> collection) {
        return MapCollections2.retainAllHelper(this, collection);
    }
}
