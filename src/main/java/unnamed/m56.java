/*
 * A random-access list of strings whose backing list may hold String, ByteSeq or byte[] entries,
 * converted to String lazily on read. get decodes a raw entry and writes the String back only when
 * the bytes were valid text, so later reads skip decoding. rawAt and rawElements expose the stored
 * form. Mutators check mutability through GuardedList first, and copyWithCapacity returns a new
 * mutable instance over a new ArrayList.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class m56 extends GuardedList implements RandomAccess, RawStringList {
    public final List list;

    static {
        new m56(false);
    }

    public m56() {
        this(10);
    }

    /**
     * Turns a stored entry of any of the three forms into a String without writing it back; it is
     * used for values returned by remove and set.
     */
    private static String asString(Object obj) {
        if (obj instanceof String) {
            return (String) obj;
        }
        if (obj instanceof ByteSeq) {
            return ((ByteSeq) obj).decode(ByteHasher.TEXT_CHARSET);
        }
        return ByteHasher.toText((byte[]) obj);
    }

    @Override
    public final void add(int i, Object obj) {
        // The cast comes before the mutability check, so a non-String argument fails with
        // ClassCastException even on an immutable list.
        String str = (String) obj;
        ensureMutable();
        this.list.add(i, str);
        modCount++;
    }

    @Override
    public final boolean addAll(int i, Collection collection) {
        ensureMutable();
        if (collection instanceof RawStringList) {
            // Unwrapping another RawStringList copies its stored entries as they are, so byte
            // entries stay undecoded instead of being forced to String through its get.
            collection = ((RawStringList) collection).rawElements();
        }
        boolean addAll = this.list.addAll(i, collection);
        modCount++;
        return addAll;
    }

    @Override
    public final void clear() {
        ensureMutable();
        this.list.clear();
        modCount++;
    }

    @Override
    public final RawStringList readOnlyView() {
        // A mutable list is wrapped in a ReadOnlyList view; an immutable one is returned as
        // itself.
        return isMutable() ? new ReadOnlyList(this) : this;
    }

    @Override
    public final String get(int i) {
        Object obj2 = this.list.get(i);
        if (obj2 instanceof String) {
            return (String) obj2;
        }
        if (obj2 instanceof ByteSeq) {
            ByteSeq byteSeq = (ByteSeq) obj2;
            String text = byteSeq.decode(ByteHasher.TEXT_CHARSET);
            // A ByteSeq whose decoding is not valid text stays in place, so each read decodes it
            // again and the original bytes are kept.
            if (byteSeq.isValidText()) {
                this.list.set(i, text);
            }
            return text;
        }
        byte[] bArr = (byte[]) obj2;
        String text = ByteHasher.toText(bArr);
        // The same rule applies to byte arrays: only valid UTF-8 is replaced by its String.
        if (Utf8Utils.isValidUtf8(bArr)) {
            this.list.set(i, text);
        }
        return text;
    }

    @Override
    public final List rawElements() {
        return Collections.unmodifiableList(this.list);
    }

    @Override
    public final ResizableList copyWithCapacity(int i) {
        // Example: with 3 elements, capacity 10 gives a copy holding those 3 entries in an
        // ArrayList of capacity 10, while capacity 2 throws IllegalArgumentException.
        if (i >= size()) {
            ArrayList arrayList = new ArrayList(i);
            arrayList.addAll(this.list);
            return new m56(arrayList);
        }
        throw new IllegalArgumentException();
    }

    @Override
    public final Object rawAt(int i) {
        return this.list.get(i);
    }

    @Override
    public final Object remove(int i) {
        ensureMutable();
        Object remove = this.list.remove(i);
        modCount++;
        return asString(remove);
    }

    @Override
    public final void addBytes(ByteSeq bytes) {
        ensureMutable();
        // The ByteSeq is appended raw and becomes a String only when get reads it.
        this.list.add(bytes);
        modCount++;
    }

    @Override
    public final Object set(int i, Object obj) {
        String str = (String) obj;
        ensureMutable();
        Object obj2 = this.list.set(i, str);
        return asString(obj2);
    }

    @Override
    public final int size() {
        return this.list.size();
    }

    public m56(int i) {
        super(true);
        this.list = new ArrayList(i);
    }

    private m56(ArrayList arrayList) {
        super(true);
        this.list = arrayList;
    }

    @Override
    public final boolean addAll(Collection collection) {
        return addAll(size(), collection);
    }

    private m56(boolean z) {
        super(false);
        // Passes false to GuardedList and backs the list with Collections.emptyList(), so this
        // instance holds no elements.
        this.list = Collections.emptyList();
    }
}
