package unnamed;

import java.util.Arrays;
import java.util.Map;
import java.util.Objects;

/**
 * A small map kept in one array: key i at mArray[2i], its value at mArray[2i + 1], in the order
 * the keys were first put. Lookups scan the keys, which suits the few entries it is meant for.
 */
public class SimpleArrayMap2<K, V> {
    protected Object[] mArray;
    protected int mSize;

    public SimpleArrayMap2() {
        this(0);
    }

    public SimpleArrayMap2(int capacity) {
        mArray = new Object[Math.max(0, capacity) << 1];
        mSize = 0;
    }

    public SimpleArrayMap2(SimpleArrayMap2<K, V> map) {
        this(map == null ? 0 : map.mSize);
        if (map != null) {
            System.arraycopy(map.mArray, 0, mArray, 0, map.mSize << 1);
            mSize = map.mSize;
        }
    }

    public void ensureCapacity(int minimumCapacity) {
        if (mArray.length < (minimumCapacity << 1)) {
            mArray = Arrays.copyOf(mArray, minimumCapacity << 1);
        }
    }

    public int indexOfKey(Object key) {
        for (int i = 0; i < mSize; i++) {
            if (Objects.equals(mArray[i << 1], key)) {
                return i;
            }
        }
        return -1;
    }

    public int indexOfValue(Object value) {
        for (int i = 0; i < mSize; i++) {
            if (Objects.equals(mArray[(i << 1) + 1], value)) {
                return i;
            }
        }
        return -1;
    }

    public boolean containsKey(Object key) {
        return indexOfKey(key) >= 0;
    }

    public boolean containsValue(Object value) {
        return indexOfValue(value) >= 0;
    }

    @SuppressWarnings("unchecked")
    public V get(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? (V) mArray[(index << 1) + 1] : null;
    }

    @SuppressWarnings("unchecked")
    public K keyAt(int index) {
        return (K) mArray[index << 1];
    }

    @SuppressWarnings("unchecked")
    public V valueAt(int index) {
        return (V) mArray[(index << 1) + 1];
    }

    @SuppressWarnings("unchecked")
    public V setValueAt(int index, V value) {
        V old = (V) mArray[(index << 1) + 1];
        mArray[(index << 1) + 1] = value;
        return old;
    }

    public boolean isEmpty() {
        return mSize == 0;
    }

    public int size() {
        return mSize;
    }

    public V put(K key, V value) {
        int index = indexOfKey(key);
        if (index >= 0) {
            return setValueAt(index, value);
        }
        if (mArray.length < ((mSize + 1) << 1)) {
            ensureCapacity(Math.max(4, mSize * 2));
        }
        mArray[mSize << 1] = key;
        mArray[(mSize << 1) + 1] = value;
        mSize++;
        return null;
    }

    public void putAll(SimpleArrayMap2<? extends K, ? extends V> map) {
        for (int i = 0; i < map.mSize; i++) {
            put(map.keyAt(i), map.valueAt(i));
        }
    }

    public V remove(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? removeAt(index) : null;
    }

    /** Removes entry index; the later entries move down by one. */
    @SuppressWarnings("unchecked")
    public V removeAt(int index) {
        V old = (V) mArray[(index << 1) + 1];
        System.arraycopy(mArray, (index + 1) << 1, mArray, index << 1, (mSize - index - 1) << 1);
        mSize--;
        mArray[mSize << 1] = null;
        mArray[(mSize << 1) + 1] = null;
        return old;
    }

    public void clear() {
        Arrays.fill(mArray, null);
        mSize = 0;
    }

    /** Equal to any map (this kind or a java.util.Map) with the same entries. */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof SimpleArrayMap2) {
            SimpleArrayMap2<?, ?> other = (SimpleArrayMap2<?, ?>) object;
            if (other.mSize != mSize) {
                return false;
            }
            for (int i = 0; i < mSize; i++) {
                int j = other.indexOfKey(keyAt(i));
                if (j < 0 || !Objects.equals(valueAt(i), other.valueAt(j))) {
                    return false;
                }
            }
            return true;
        }
        if (object instanceof Map) {
            Map<?, ?> other = (Map<?, ?>) object;
            if (other.size() != mSize) {
                return false;
            }
            for (int i = 0; i < mSize; i++) {
                Object key = keyAt(i);
                if (!other.containsKey(key) || !Objects.equals(valueAt(i), other.get(key))) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /** The sum of the entries' hashes, as java.util.Map defines it. */
    @Override
    public int hashCode() {
        int hash = 0;
        for (int i = 0; i < mSize; i++) {
            hash += Objects.hashCode(keyAt(i)) ^ Objects.hashCode(valueAt(i));
        }
        return hash;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("{");
        for (int i = 0; i < mSize; i++) {
            if (i > 0) {
                builder.append(", ");
            }
            builder.append(keyAt(i) == this ? "(this Map)" : keyAt(i)).append('=')
                    .append(valueAt(i) == this ? "(this Map)" : valueAt(i));
        }
        return builder.append('}').toString();
    }
}
