/*
 * Holds a message's field values in a SortedFieldMap keyed by RankedItem descriptors, and checks
 * each value's Java type against the descriptor's payload before storing it. setField checks and
 * stores a value. makeImmutable freezes nested ProtoBaseMessage values first and then the map.
 * clone builds a fresh set through setField, so copied values pass the same checks. Equality and
 * hashing depend only on the map contents, not on the immutable flag.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 对象信息映射
 */
public final class FieldSet
{
    static
    {
        new FieldSet(true);
    }

    public final SortedFieldMap fields;
    public boolean immutable;

    private FieldSet()
    {
        this.fields = new SortedFieldMap(16);
    }

    private FieldSet(boolean z)
    {
        this.fields = new SortedFieldMap(0);
        makeImmutable();
        makeImmutable();
    }

    public static FieldSet getDefaultInstance()
    {
        throw null;
    }

    /**
     * The accepted value class is chosen from the ordinal of the payload's Java type. Ordinals 0
     * and 7 both accept Integer, 6 accepts a ByteString or a raw byte array, and any ordinal past
     * 8 rejects every value. A mismatch throws IllegalArgumentException naming the rank, the
     * expected type and the actual class.
     */
    private static final void checkFieldType(RankedItem descriptor, Object obj)
    {
        Payload2 liteType = descriptor.getPayload();
        Charset charset = ByteStringHelper.UTF8;
        // Calling getClass here makes a null value fail with NullPointerException before any type
        // test runs.
        obj.getClass();
        boolean isValid;
        switch (liteType.getJavaType().ordinal())
        {
            case 0:
                isValid = obj instanceof Integer;
                break;
            case 1:
                isValid = obj instanceof Long;
                break;
            case 2:
                isValid = obj instanceof Float;
                break;
            case 3:
                isValid = obj instanceof Double;
                break;
            case 4:
                isValid = obj instanceof Boolean;
                break;
            case 5:
                isValid = obj instanceof String;
                break;
            case 6:
                isValid = (obj instanceof ByteString) || (obj instanceof byte[]);
                break;
            case 7:
                isValid = obj instanceof Integer;
                break;
            case 8:
                isValid = obj instanceof MessageLite;
                break;
            default:
                isValid = false;
                break;
        }
        if (!isValid)
        {
            throw new IllegalArgumentException(String.format("Wrong object type used with protocol message reflection.\nField number: %d, field java type: %s, value type: %s\n", Integer.valueOf(descriptor.getRank()), descriptor.getPayload().getJavaType(), obj.getClass().getName()));
        }
    }

    /**
     * The flag turns repeat calls into no-ops. Nested message values are frozen before the map
     * itself, so nothing reachable from the map is left mutable once the flag is set.
     */
    public final void makeImmutable()
    {
        if (!this.immutable)
        {
            for (int i = 0; i < this.fields.size(); i++)
            {
                Map.Entry entry = (Map.Entry) this.fields.getEntry(i);
                if (entry.getValue() instanceof ProtoBaseMessage) {
                    ((ProtoBaseMessage) entry.getValue()).makeImmutable();
                }
            }
            this.fields.makeImmutable();
            this.immutable = true;
        }
    }

    /**
     * For an active descriptor the value must be a List. It is copied into a new ArrayList, every
     * element is type-checked, and the copy is what gets stored, so later changes to the caller's
     * list do not reach this set. An empty list passes and is stored as an empty copy. Any
     * non-List value for an active descriptor throws. For an inactive descriptor the value itself
     * is checked.
     */
    public final void setField(RankedItem descriptor, Object obj)
    {
        if (descriptor.isActive())
        {
            if (obj instanceof List)
            {
                ArrayList arrayList = new ArrayList();
                arrayList.addAll((List) obj);
                int size = arrayList.size();
                for (int i = 0; i < size; i++)
                {
                    Object obj2 = arrayList.get(i);
                    checkFieldType(descriptor, obj2);
                }
                obj = arrayList;
            }
            else {
                throw new IllegalArgumentException("Wrong object type used with protocol message reflection.");
            }
        }
        else {
            checkFieldType(descriptor, obj);
        }
        this.fields.put(descriptor, obj);
    }

    /**
     * The copy starts from the mutable constructor with capacity 16, so it is mutable even when
     * this set is immutable.
     */
    public final Object clone()
            throws CloneNotSupportedException
    {
        FieldSet fieldSet = new FieldSet();
        for (int i = 0; i < this.fields.size(); i++)
        {
            Map.Entry entry = (Map.Entry) this.fields.getEntry(i);
            RankedItem entryKey = (RankedItem) entry.getKey();
            Object entryValue = entry.getValue();
            fieldSet.setField(entryKey, entryValue);
        }
        for (Map.Entry entry2 : this.fields.entrySet())
        {
            RankedItem entry2Key = (RankedItem) entry2.getKey();
            Object entry2Value = entry2.getValue();
            fieldSet.setField(entry2Key, entry2Value);
        }
        return fieldSet;
    }

    public final boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (!(obj instanceof FieldSet))
        {
            return false;
        }
        FieldSet fieldSet = (FieldSet) obj;
        // Two sets compare equal whenever their maps do, even if only one of them has been made
        // immutable.
        return this.fields.equals(fieldSet.fields);
    }

    public final int hashCode()
    {
        return this.fields.hashCode();
    }
}
