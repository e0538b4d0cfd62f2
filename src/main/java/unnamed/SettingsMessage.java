/*
 * Holds two string fields with presence bits, in the message-class pattern defined by
 * ProtoBaseMessage. A single default instance is created and registered when the class loads;
 * newBuilder and dynamicMethod hand out that instance, new instances or new builders. The static
 * setters are the only writers of the fields, each setting its own presence bit.
 */
package unnamed;

public final class SettingsMessage extends ProtoBaseMessage
        implements MessageOrBuilder2 {
    private SettingsMessage() {
        firstText_ = "";
        secondText_ = "";
    }

    /**
     * Presence bits: 0x1 marks firstText_ as set and 0x2 marks secondText_ as set.
     */
    private int bitField0;

    private String firstText_;

    private String secondText_;

    private static final SettingsMessage DEFAULT_INSTANCE;

    static {
        SettingsMessage defaultInstance = new SettingsMessage();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoBaseMessage.registerDefaultInstance(SettingsMessage.class, defaultInstance);
    }

    public static void setFirstText(SettingsMessage instance, String value) {
        // Calling getClass() throws NullPointerException for a null value before any state
        // changes, so a rejected call leaves the bit and the field untouched.
        value.getClass();
        instance.bitField0 |= 0x1;
        instance.firstText_ = value;
    }

    public static void setSecondText(SettingsMessage instance, String value) {
        value.getClass();
        instance.bitField0 |= 0x2;
        instance.secondText_ = value;
    }

    public static SettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SettingsMessageBuilder newBuilder() {
        // Builders always start from the shared default instance, so they begin with both fields
        // empty and no presence bits set.
        return (SettingsMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(
            int method, Object arg0, Object arg1) {
        // Dispatch on the 1-based operation index.
        switch (method - 1) {
            // Operation 1 returns byte 1, and operation 2 falls to default and returns null.
            case 0:
                return (byte) 1;
            case 2: {
                Object[] fields =
                        new Object[] {
                                "",
                                "",
                                ""
                        };
                // Operation 3 builds the message info from the default instance, the empty info
                // string and the three field names.
                return ProtoBaseMessage.newMessageInfo(
                        DEFAULT_INSTANCE,
                        "",
                        fields);
            }
            // Operations 4, 5 and 6 return a new message, a new builder and the shared default
            // instance; any other index returns null.
            case 3:
                return new SettingsMessage();
            case 4:
                return new SettingsMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
