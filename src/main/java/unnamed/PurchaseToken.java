/*
 * Holds a purchase token string built through Builder, which refuses to build without a token.
 */
package unnamed;

public final class PurchaseToken {

    public String token;

    public String getToken() {
        return this.token;
    }

    public static Builder newBuilder() {
        return new Builder(null);
    }

    public static final class Builder {
        public String token;

        public Builder(BuilderMarker builderMarker) {
        }

        public Builder setToken(String str) {
            this.token = str;
            return this;
        }

        /**
         * Only null is checked, so an empty string is accepted while a missing token throws
         * IllegalArgumentException.
         */
        public PurchaseToken build() {
            String value = this.token;
            if (value != null) {
                PurchaseToken purchaseToken = new PurchaseToken(null);
                PurchaseToken.setToken(purchaseToken, value);
                return purchaseToken;
            }
            throw new IllegalArgumentException("Purchase token must be set");
        }
    }

    /**
     * Static setter that build uses to fill in the new instance.
     */
    public static void setToken(PurchaseToken purchaseToken, String str) {
        purchaseToken.token = str;
    }

    public PurchaseToken(InitMarker initMarker) {
    }
}
