/*
 * Merges and freezes list fields of messages at a field offset, reading and writing the fields
 * through MemoryUtil.
 */
package unnamed;

import java.util.List;

public final class ListFieldMerger extends FieldMerger {
    public ListFieldMerger(ListFieldMarker listFieldMarker) {
        super(null);
    }

    @Override
    public final void makeImmutable(Object message, long offset) {
        ((MergeableList) MemoryUtil.readObject(message, offset)).makeImmutable();
    }

    @Override
    public final void mergeList(Object message, Object other, long offset) {
        MergeableList targetList = (MergeableList) MemoryUtil.readObject(message, offset);
        List sourceList = (MergeableList) MemoryUtil.readObject(other, offset);
        // The source is appended only when both lists have entries, after an immutable target is
        // first copied with room for both. Otherwise the field ends up holding whichever list is
        // non-empty. For example, sizes 0 and 3 leave the source's own list instance in the field.
        int size = targetList.size();
        int size2 = sourceList.size();
        if (size > 0 && size2 > 0) {
            if (!targetList.isMutable()) {
                targetList = targetList.mutableCopyWithCapacity(size2 + size);
            }
            targetList.addAll(sourceList);
        }
        MemoryUtil.writeObject(message, offset, size > 0 ? targetList : sourceList);
    }
}
