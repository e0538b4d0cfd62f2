/*
 * Implements the MapSchemaOps operations over ProtoMap values: creating an empty mutable map
 * field, merging, freezing, reporting mutability and summing serialized size. Every argument
 * arrives as Object and is cast to ProtoMap or ProtoMapEntry, so passing any other type throws
 * ClassCastException.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

public final class MapSchema implements MapSchemaOps {
    private static <K, V> int getSerializedSize(int i, Object obj, Object obj2) {
        final ProtoMap entries = (ProtoMap) obj;

        ProtoMapEntry mapEntryLite = (ProtoMapEntry) obj2;
        int size = 0;
        // An empty map contributes 0; otherwise the size of each entry is computed by the
        // ProtoMapEntry with i, and the results are summed.
        if (entries.isEmpty()) {
            return 0;
        }
        for (Map.Entry entry : (Set<Map.Entry>) entries.entrySet()) {
            size += mapEntryLite.computeSerializedSize(i, entry.getKey(), entry.getValue());
        }
        return size;
    }

    private static <K, V> ProtoMap<K, V> mergeMaps(Object obj, Object obj2) {
        ProtoMap target = (ProtoMap) obj;
        ProtoMap source = (ProtoMap) obj2;
        if (!source.isEmpty()) {
            // An immutable target is copied before the merge, so a frozen map is never changed in
            // place, and callers must use the returned map. An empty source returns the target as
            // it is, even when that target is immutable.
            ProtoMap<K, V> target2 = ! target.isMutable() ? target.mutableCopy() : target;
            target2.mergeFrom(source);
            return target2;
        }
        return target;
    }

    @Override
    public final Object mergeFrom(Object obj, Object obj2) {
        return mergeMaps(obj, obj2);
    }

    @Override
    public final Object makeImmutable(Object obj) {
        ((ProtoMap) obj).makeImmutable();
        return obj;
    }

    @Override
    public final ProtoMapEntry.Metadata<?, ?> getMetadata(Object obj) {
        return ((ProtoMapEntry) obj).getMetadata();
    }

    @Override
    public final int computeSerializedSize(int i, Object obj, Object obj2) {
        return getSerializedSize(i, obj, obj2);
    }

    @Override
    public final Map<?, ?> getMapData(Object obj) {
        return (ProtoMap) obj;
    }

    @Override
    public final Map<?, ?> getMutableMapData(Object obj) {
        return (ProtoMap) obj;
    }

    @Override
    public final Object newMapField(Object obj) {
        // The argument is ignored; each call returns a mutable copy of ProtoMap's empty map.
        return ProtoMap.emptyMap().mutableCopy();
    }

    @Override
    public final boolean isImmutable(Object obj) {
        return !((ProtoMap) obj).isMutable();
    }
}
