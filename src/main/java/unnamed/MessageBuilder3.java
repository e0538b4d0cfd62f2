/*
 * Builder that starts from LayoutConfig's default instance and writes child and index values into
 * it through LayoutConfig's static writers.
 */
package unnamed;

public final class MessageBuilder3 extends AbstractBuilder<LayoutConfig, MessageBuilder3>
        implements MessageOrBuilder2 {
    private MessageBuilder3() {
        super(LayoutConfig.defaultInstance());
    }


    public final MessageBuilder3 setChild(final RequestBuilder2 builder) {
        // Runs before each write to the shared instance; each setter returns this for chaining.
        ensureMutable();
        LayoutConfig.writeChild((LayoutConfig) instance, (NameMessage) builder.build());
        return this;
    }


    public final MessageBuilder3 setIndex(final int value) {
        ensureMutable();
        LayoutConfig.writeIndex((LayoutConfig) instance, value);
        return this;
    }


    public MessageBuilder3(BuilderAccess access) {
        super(LayoutConfig.defaultInstance());
    }
}
