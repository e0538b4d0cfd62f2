/*
 * Protobuf-lite message with one shared default instance, registered when the class loads.
 * dynamicMethod answers the runtime's requests by number: it reports initialization state,
 * supplies message info, and creates new instances, builders or the default.
 */
package unnamed;

/**
 * Protobuf-lite message.
 */
public final class ProtoMessage extends
        ProtoBaseMessage
        implements MessageOrBuilder2 {
    private ProtoMessage() {
    }

    private int zzd;
    private int zze;

    public static ProtoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(
            int method,
            Object arg0, Object arg1) {
        // method - 1 selects the protobuf-lite operation to perform
        switch (method - 1) {
            // method 1 returns the byte 1; method 2 falls to default and returns null, as do 7 and
            // above.
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] objects = new Object[]{
                        "",
                        "",
                        FieldVerifier.INSTANCE,
                };
                String info =
                        "";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case 3: {
                return new ProtoMessage();
            }
            case 4: {
                return new ProtoBuilder(null);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            default: {
                return null;
            }
        }
    }

    private static final ProtoMessage DEFAULT_INSTANCE;

    static {
        // Registration pairs the class with DEFAULT_INSTANCE, which both getDefaultInstance and
        // case 5 return.
        DEFAULT_INSTANCE = new ProtoMessage();
        ProtoBaseMessage.registerDefaultInstance(
                ProtoMessage.class, DEFAULT_INSTANCE);
    }
}
