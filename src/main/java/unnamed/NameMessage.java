/*
 * Message with count, name and mode fields whose presence is tracked in bitField0. Each static
 * setter writes its field and marks its bit. dispatch answers the base class's requests for the
 * default instance, a new instance, a builder or the field schema.
 */
package unnamed;

public final class NameMessage extends ProtoBaseMessage implements MessageOrBuilder2 {
    private static final NameMessage DEFAULT_INSTANCE;
    /**
     * Presence bits: 1 count, 2 name, 4 mode.
     */
    private int bitField0;
    private int count;
    private int mode;
    private String name = "";
    private String tag = "";

    private NameMessage() {
    }

    public static void setName(NameMessage vq, String str) {
        // A null name throws NullPointerException here, before any field or bit changes.
        str.getClass();
        vq.bitField0 |= 2;
        vq.name = str;
    }

    public static void setMode(NameMessage vq, int value) {
        // Stored one less than given, e.g. 3 is kept as 2.
        vq.mode = value - 1;
        vq.bitField0 |= 4;
    }

    public static RequestBuilder2 newBuilder() {
        return (RequestBuilder2) DEFAULT_INSTANCE.createBuilder();
    }

    public static NameMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setCount(NameMessage vq, int value) {
        vq.bitField0 |= 1;
        vq.count = value;
    }

    @Override
    public final Object dispatch(int method, Object obj, Object obj2) {
        // Codes are 1-based: 1 returns 1 as a byte, 3 the schema, 4 a new message, 5 a builder and
        // 6 the shared default; 2 and any other code return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return ProtoBaseMessage.newMessageInfo(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[]{
                                "",
                                "",
                                "",
                                "",
                                ModeVerifier.INSTANCE,
                                ""
                        }
                );
            case 3:
                return new NameMessage();
            case 4:
                return new RequestBuilder2(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        NameMessage vq = new NameMessage();
        DEFAULT_INSTANCE = vq;
        ProtoBaseMessage.registerDefaultInstance(NameMessage.class, vq);
    }
}
