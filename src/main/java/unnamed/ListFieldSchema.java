/*
 * Reads, grows, freezes and merges list-valued fields of a message stored at raw memory offsets.
 * It offers two strategies: one for ordinary lists and one where each field holds a GrowableList.
 * Callers pick a strategy through the static getters, then pass the message object and the field
 * offset. Each method reads the list with MemoryAccess.getObject and, when it replaces the list,
 * writes the new one back with putObject so later reads see it. mutableListAt hands out a list
 * that accepts adds, clearField freezes the field, and mergeField appends another message's list
 * to this one.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ListFieldSchema {
    public static final ProtobufListSchema PROTOBUF_SCHEMA = new ProtobufListSchema();
    public static final ArrayListSchema ARRAY_LIST_SCHEMA = new ArrayListSchema();

    public static ListFieldSchema getProtobufListSchema() {
        return PROTOBUF_SCHEMA;
    }

    public static ListFieldSchema getArrayListSchema() {
        return ARRAY_LIST_SCHEMA;
    }

    public abstract <L> void mergeField(Object message, Object another, long field);

    public abstract <L> List<L> mutableListAt(Object message, long offset);

    public abstract void clearField(Object message, long offset);

    /**
     * A private constructor limits subclasses to the two nested ones.
     */
    private ListFieldSchema() {
    }

    public static final class ArrayListSchema extends ListFieldSchema {
        /**
         * Runtime class of the JDK unmodifiable wrapper, used to spot lists that must be copied
         * before any add.
         */
        public static final Class<?> UNMODIFIABLE_LIST_CLASS = Collections.unmodifiableList(Collections.emptyList()).getClass();

        public static <E> List<E> listAt(Object message, long offset) {
            return (List<E>) MemoryAccess.getObject(message, offset);
        }

        private ArrayListSchema() {
            super();
        }

        @Override
        public void clearField(Object message, long offset) {
            List<?> list = listAt(message, offset);
            // A SortableList is replaced by its sortedCopy, which is written back at the end.
            if (list instanceof SortableList) {
                list = ((SortableList) list).sortedCopy();
            } else if (UNMODIFIABLE_LIST_CLASS.isAssignableFrom(list.getClass())) {
                return;
            } else if (list instanceof PrimitiveBackedList && (list instanceof ListSupport.GrowableList<?>)) {
                ListSupport.GrowableList<?> protoList = (ListSupport.GrowableList<?>) list;
                if (protoList.isModifiable()) {
                    protoList.makeImmutable();
                }
                return;
            } else {
                // Any other list is wrapped, so later adds through the field throw
                // UnsupportedOperationException.
                list = Collections.unmodifiableList(list);
            }
            MemoryAccess.putObject(message, offset, list);
        }

        @Override
        public <E> void mergeField(Object message, Object another, long offset) {
            List<E> theirs = listAt(another, offset);

            // Reserves room for the other list's size. This also stores a fresh mutable list when
            // mine was empty or read-only, so addAll cannot fail on a wrapper.
            List<E> mine = ensureMutableList(message, offset, theirs.size());
            final int sizeA = mine.size();
            final int sizeB = theirs.size();
            // addAll runs only when both lists are non-empty. If mine is empty, the other
            // message's list object itself is stored here. Examples: mine [a] and theirs [b, c]
            // gives [a, b, c]; mine [] and theirs [b] stores theirs.
            if (sizeA > 0 && sizeB > 0) {
                mine.addAll(theirs);
            }
            List<E> merged = sizeA > 0 ? mine : theirs;
            MemoryAccess.putObject(message, offset, merged);
        }

        @Override
        public <L> List<L> mutableListAt(Object message, long offset) {
            // Capacity 10 is used when an empty field gets a new list; for a read-only non-empty
            // list it is added to the current size.
            return ensureMutableList(message, offset, 10);
        }

        /** Ensures that the list is mutable and of at least the requested capacity. */
        private static <L> List<L> ensureMutableList(Object message, long offset, int minCapacity) {
            List<L> current = listAt(message, offset);
            // An empty field is replaced by a new list of the matching kind with capacity
            // minCapacity, and that list is written back.
            if (current.isEmpty()) {
                if (current instanceof SortableList) {
                    current = new FieldEntryCopy(minCapacity);
                } else if ((current instanceof PrimitiveBackedList) && (current instanceof ListSupport.GrowableList)) {
                    @SuppressWarnings(
                            "unchecked")
                    ListSupport.GrowableList<L> protoList = (ListSupport.GrowableList<L>) current;
                    current = protoList.mutableCopyWithCapacity(minCapacity);
                } else {
                    current = new ArrayList<>(minCapacity);
                }
                MemoryAccess.putObject(message, offset, current);
            } else {
                Class<?> listClass = current.getClass();
                // A non-empty unmodifiable wrapper is copied into an ArrayList with room for
                // minCapacity more; size 3 with minCapacity 10 gives capacity 13.
                if (UNMODIFIABLE_LIST_CLASS.isAssignableFrom(listClass)) {
                    List<L> newList = new ArrayList<>(current.size() + minCapacity);
                    newList.addAll(current);
                    current = newList;
                    MemoryAccess.putObject(message, offset, current);
                } else if (current instanceof ReadOnlyEntryList) {
                    FieldEntryCopy lazyList = new FieldEntryCopy(current.size() + minCapacity);
                    lazyList.addAll((ReadOnlyEntryList) current);
                    current = lazyList;
                    MemoryAccess.putObject(message, offset, current);
                } else if ((current instanceof PrimitiveBackedList) && (current instanceof ListSupport.GrowableList)) {
                    @SuppressWarnings(
                            "unchecked")
                    ListSupport.GrowableList<L> protoList = (ListSupport.GrowableList<L>) current;
                    // A frozen growable list is copied with capacity size + minCapacity; a
                    // modifiable one is returned without a copy.
                    if (!protoList.isModifiable()) {
                        int newSize = current.size() + minCapacity;
                        current = protoList.mutableCopyWithCapacity(newSize);
                        MemoryAccess.putObject(message, offset, current);
                    }
                }
            }
            // Lists of any other kind come back unchanged, with no write-back.
            return current;
        }
    }

    public static final class ProtobufListSchema extends ListFieldSchema {
        private ProtobufListSchema() {
            super();
        }

        @Override
        public void clearField(Object message, long offset) {
            // Freezes the stored list in place, so no write-back is needed.
            ListSupport.GrowableList<?> list = mutableList(message, offset);
            list.makeImmutable();
        }

        @Override
        public <E> void mergeField(Object message, Object another, long offset) {
            ListSupport.GrowableList<E> mine = mutableList(message, offset);
            ListSupport.GrowableList<E> theirs = mutableList(another, offset);
            int size = mine.size();
            int otherSize = theirs.size();
            if (size > 0 && otherSize > 0) {
                // A frozen list is copied first, sized to hold both lists, since adding to it
                // would fail.
                if (!mine.isModifiable()) {
                    mine = mine.mutableCopyWithCapacity(size + otherSize);
                }
                mine.addAll(theirs);
            }
            // As in the other schema, an empty mine means the other message's list object is
            // stored as is.
            ListSupport.GrowableList<E> merged = size > 0 ? mine : theirs;
            MemoryAccess.putObject(message, offset, merged);
        }

        @Override
        public <L> List<L> mutableListAt(Object message, long offset) {
            ListSupport.GrowableList<L> list = mutableList(message, offset);
            // A frozen list is replaced by a mutable copy that is written back. An empty list gets
            // capacity 10, any other list double its size; 6 becomes 12.
            if (!list.isModifiable()) {
                final int size = list.size();
                final int newSize = size == 0
                        ? 10
                        : size * 2;
                list = list.mutableCopyWithCapacity(newSize);
                MemoryAccess.putObject(message, offset, list);
            }
            return list;
        }

        @SuppressWarnings(
                "unchecked")
        public static <E> ListSupport.GrowableList<E> mutableList(Object message, long offset) {
            // Unchecked cast; a field holding a non-GrowableList makes this throw
            // ClassCastException.
            return (ListSupport.GrowableList<E>) MemoryAccess.getObject(message, offset);
        }
    }
}
