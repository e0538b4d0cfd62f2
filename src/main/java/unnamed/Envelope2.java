/*
 * Immutable message holding one EnvelopeContent, built through Builder and encoded to bytes by
 * ProtoCodec, which reads the content through the @ProtoField getter. Builder starts with null
 * content, so build without setContent gives an envelope whose content is null. The static block
 * builds one such empty envelope when the class loads.
 */
package unnamed;

public final class Envelope2 {
    public final EnvelopeContent content;

    public static Builder newBuilder() {
        return new Builder();
    }

    public Envelope2(EnvelopeContent content) {
        this.content = content;
    }

    @ProtoField
    public EnvelopeContent getContent() {
        return content;
    }

    public byte[] toBytes() {
        return ProtoCodec.encode(this);
    }

    public static final class Builder {
        public EnvelopeContent content;

        public Builder() {
            content = null;
        }

        public Builder setContent(EnvelopeContent content) {
            this.content = content;
            return this;
        }

        public Envelope2 build() {
            return new Envelope2(content);
        }
    }

    static {
        new Builder().build();
    }
}
