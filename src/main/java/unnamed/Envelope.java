/*
 * Wraps one PayloadData in a final field, built either directly or through Builder. A Builder
 * whose withPayload was never called builds an Envelope with a null payload, as the static
 * initializer does once when the class loads and then discards.
 */
package unnamed;

public final class Envelope {

    public final PayloadData payload;

    static {
        new Builder().build();
    }

    public Envelope(PayloadData payload) {
        this.payload = payload;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @PublicApi
    public PayloadData getPayload() {
        return this.payload;
    }

    /**
     * 创建者
     */
    public static final class Builder {
        public PayloadData payload = null;

        public Envelope build() {
            return new Envelope(this.payload);
        }

        public Builder withPayload(PayloadData payload) {
            this.payload = payload;
            return this;
        }
    }
}
