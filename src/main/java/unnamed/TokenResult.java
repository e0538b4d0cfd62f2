/*
 * An immutable AuthResult holding a token string, a long and a status, built through the nested
 * builder. The AuthResult accessors map onto differently named fields: getMessage returns the
 * token and getRetryDelay returns tokenExpirationTimestamp. equals compares against any AuthResult
 * through those accessors, and hashCode mixes the same three values, which keeps the two
 * consistent.
 */
package unnamed;

public final class TokenResult extends AuthResult {
    public final String token;
    public final long tokenExpirationTimestamp;
    public final Status2 responseCode;

    /**
     * Private, so instances come only from TokenResultBuilder.build.
     */
    private TokenResult(String str, long j, Status2 status) {
        this.token = str;
        this.tokenExpirationTimestamp = j;
        this.responseCode = status;
    }

    @Override // unnamed.AuthResult
    public Status2 getStatus() {
        return this.responseCode;
    }

    @Override // unnamed.AuthResult
    public String getMessage() {
        return this.token;
    }

    @Override // unnamed.AuthResult
    public long getRetryDelay() {
        return this.tokenExpirationTimestamp;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != this) {
            if (!(obj instanceof AuthResult)) {
                return false;
            }
            AuthResult auth = (AuthResult) obj;
            String str = this.token;
            // A null token matches only an AuthResult whose getMessage is also null.
            if (str != null ? !str.equals(auth.getMessage()) : auth.getMessage() != null) {
                return false;
            }
            if (this.tokenExpirationTimestamp != auth.getRetryDelay()) {
                return false;
            }
            Status2 status = this.responseCode;
            return status != null ? status.equals(auth.getStatus()) : auth.getStatus() == null;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int i;
        String str = this.token;
        int hashCode = str == null ? 0 : str.hashCode();
        long j = this.tokenExpirationTimestamp;
        // Each step XORs a field's hash into the running value and multiplies by 1000003. The long
        // is folded to an int by XORing its high and low halves, so 1L << 32 and 1 both fold to 1.
        int i2 = (((hashCode ^ 1000003) * 1000003) ^ ((int) (j ^ (j >>> 32)))) * 1000003;
        Status2 status = this.responseCode;
        if (status == null) {
            i = 0;
        } else {
            i = status.hashCode();
        }
        return i2 ^ i;
    }

    @Override
    public String toString() {
        return "TokenResult{token=" + this.token + ", tokenExpirationTimestamp=" + this.tokenExpirationTimestamp + ", responseCode=" + this.responseCode + "}";
    }

    public static final class TokenResultBuilder extends unnamed.AuthResult.Builder {
        public String token;
        /**
         * Boxed so that an unset value can be told apart from 0.
         */
        public Long tokenExpirationTimestamp;
        public Status2 responseCode;

        @Override // unnamed.AuthResult.Builder
        public unnamed.AuthResult.Builder setMessage(String str) {
            this.token = str;
            return this;
        }

        @Override // unnamed.AuthResult.Builder
        public unnamed.AuthResult.Builder setRetryDelay(long j) {
            this.tokenExpirationTimestamp = Long.valueOf(j);
            return this;
        }

        @Override // unnamed.AuthResult.Builder
        public AuthResult.Builder setStatus(Status2 status) {
            this.responseCode = status;
            return this;
        }

        /**
         * Only the expiration is required, and token and status may stay null. If the expiration
         * is missing, this throws IllegalStateException with a message ending in "
         * tokenExpirationTimestamp".
         */
        @Override // unnamed.AuthResult.Builder
        public AuthResult build() {
            String str = "";
            if (this.tokenExpirationTimestamp == null) {
                str = " tokenExpirationTimestamp";
            }
            if (str.isEmpty()) {
                return new TokenResult(this.token, this.tokenExpirationTimestamp.longValue(), this.responseCode);
            }
            throw new IllegalStateException("Missing required properties:".concat(str));
        }
    }
}
