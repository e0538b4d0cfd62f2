/*
 * Lite protocol buffer message with a repeated entries field and an optional metadata message. A
 * single default instance is built and registered when the class loads, and dynamicMethod serves
 * the generated-code operations.
 */
package unnamed;

import java.util.List;

public final class DefaultMessage extends GeneratedMessageLite implements DefaultMessageOrBuilder {
    private static final DefaultMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private ProtobufList entries_ = GeneratedMessageLite.emptyProtobufList();
    private Metadata metadata_;

    static {
        DefaultMessage defaultMessage = new DefaultMessage();
        DEFAULT_INSTANCE = defaultMessage;
        GeneratedMessageLite.registerDefaultInstance(DefaultMessage.class, defaultMessage);
    }

    private DefaultMessage() {
    }

    public static DefaultMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // The operation index is shifted down by one: 0 reports initialized, 2 builds the message
        // info, 3 a new instance, 4 a builder, 5 the default instance; anything else yields null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", RawEntity.class, ""};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new DefaultMessage();
            case 4:
                return new DefaultMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final Metadata getMetadata() {
        Metadata metadata = this.metadata_;
        // An unset metadata field reads as the default Metadata instance, never null.
        return metadata == null ? Metadata.getDefaultInstance() : metadata;
    }

    public final List getEntriesList() {
        return this.entries_;
    }
}
