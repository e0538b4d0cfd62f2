/*
 * Protobuf-lite style message holding a timestamp, a priority, a flag, several strings and five
 * repeated fields, with one shared default instance that newBuilder and both default getters start
 * from. Getters read the fields directly, presence of name and timestamp is read from bitField,
 * and A maps an integer code to the default instance, a builder, a new message, a field table or
 * the byte 1.
 */
package unnamed;

import java.util.List;

public final class ProtoRecord extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final ProtoRecord DEFAULT_INSTANCE = new ProtoRecord();
    private int bitField;
    private long timestamp;
    private int priority;
    private boolean flagged;
    private String name = "";
    private z46 tags = GeneratedMessageLite.q();
    private z46 items = GeneratedMessageLite.q();
    private z46 ids = GeneratedMessageLite.q();
    private String label = "";
    private z46 values = GeneratedMessageLite.q();
    private z46 extras = GeneratedMessageLite.q();
    private String subtitle = "";
    private String summary = "";
    private String note = "";
    private String extra = "";

    static {
        GeneratedMessageLite.w(ProtoRecord.class, DEFAULT_INSTANCE);
    }

    /**
     * Private, so new records come only from the default instance and from A with code 4.
     */
    private ProtoRecord() {
    }

    public static ProtoRecordBuilder newBuilder() {
        return (ProtoRecordBuilder) DEFAULT_INSTANCE.j();
    }

    public static ProtoRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ProtoRecord getDefaultRecord() {
        return DEFAULT_INSTANCE;
    }

    public static void setItem(ProtoRecord protoRecord, int i, StatusMessage statusMessage) {
        // getClass on a null message throws NullPointerException, so null is refused before items
        // is touched.
        statusMessage.getClass();
        z46 list = protoRecord.items;
        // When c() returns false, items is first swapped for r(list), and the element at index i
        // is then set on that returned list, not the old one.
        if (!list.c()) {
            protoRecord.items = GeneratedMessageLite.r(list);
        }
        protoRecord.items.set(i, statusMessage);
    }

    public static void clearIds(ProtoRecord protoRecord) {
        // ids gets a fresh q() list instead of being emptied in place, so a list obtained earlier
        // through getIdList is not changed by this call.
        protoRecord.ids = GeneratedMessageLite.q();
    }

    @Override
    public final Object A(int i, Object obj, Object obj2) {
        // The code is shifted down by one: i of 1 yields the byte 1, 3 the t result for the
        // default instance and its field table, 4 a new empty record, 5 a new builder, 6 the
        // default instance, and 2 or any other code null.
        int action = i - 1;
        if (action != 0) {
            if (action != 2) {
                if (action != 3) {
                    if (action != 4) {
                        if (action != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new ProtoRecordBuilder(null);
                }
                return new ProtoRecord();
            }
            return GeneratedMessageLite.t(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", TagMessage.class, "", StatusMessage.class, "", ConfigMessage2.class, "", "", "", DefaultMessage.class, "", ExtraMessage.class, "", "", "", ""});
        }
        return (byte) 1;
    }

    /**
     * Counts the values list, not items; getCount below counts items.
     */
    public final int getItemCount() {
        return this.values.size();
    }

    public final int getCount() {
        return this.items.size();
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final StatusMessage getItem(int i) {
        return (StatusMessage) this.items.get(i);
    }

    public final String getNameValue() {
        return this.name;
    }

    public final String getNote() {
        return this.note;
    }

    public final String getSummary() {
        return this.summary;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final List getIdList() {
        return this.ids;
    }

    public final List getExtrasList() {
        return this.extras;
    }

    public final List getValuesList() {
        return this.values;
    }

    public final List getTagList() {
        return this.tags;
    }

    public final boolean isFlagged() {
        return this.flagged;
    }

    public final boolean hasTimestamp() {
        // Bit 2 of bitField marks the timestamp and bit 1 the name: bitField 3 makes both true,
        // bitField 2 only this one.
        return (this.bitField & 2) != 0;
    }

    public final boolean hasName() {
        return (this.bitField & 1) != 0;
    }
}
