/*
 * Chained builder for GiftConfigMessage, starting from the message's default instance. Each setter
 * calls copyOnWrite before writing one field through a static setter on the message, then returns
 * this.
 */
package unnamed;

public final class MessageBuilder2 extends BaseBuilder<GiftConfigMessage, MessageBuilder2> implements MessageOrBuilder {
    private MessageBuilder2() {
        super(GiftConfigMessage.getDefaultInstance());
    }

    public final MessageBuilder2 setEnabled(boolean z) {
        copyOnWrite();
        GiftConfigMessage.setEnabled((GiftConfigMessage) this.instance, z);
        return this;
    }

    /**
     * The registry argument is ignored; both constructors start from the same default instance.
     */
    public MessageBuilder2(ExtensionRegistry extensionRegistry) {
        super(GiftConfigMessage.getDefaultInstance());
    }

    /**
     * setCount writes through setVersion, so the value ends up in the version field.
     */
    public final MessageBuilder2 setCount(int i) {
        copyOnWrite();
        GiftConfigMessage.setVersion((GiftConfigMessage) this.instance, i);
        return this;
    }

    /**
     * The given builder is built at call time and cast, and the result is stored as the primary
     * config; setDetail below stores an already built message as the secondary config.
     */
    public final MessageBuilder2 setPayload(PayloadMessage payloadMessage) {
        copyOnWrite();
        GiftConfigMessage.setPrimaryConfig((GiftConfigMessage) this.instance, (ConfigMessage3) payloadMessage.build());
        return this;
    }

    public final MessageBuilder2 setDetail(ConfigMessage3 configMessage) {
        copyOnWrite();
        GiftConfigMessage.setSecondaryConfig((GiftConfigMessage) this.instance, configMessage);
        return this;
    }
}
