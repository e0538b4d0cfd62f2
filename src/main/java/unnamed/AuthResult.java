/*
 * An immutable AutoValue holding a Status, a message and a retry delay. Instances come only from
 * newBuilder() and the generated Builder.
 */
package unnamed;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class AuthResult {

    public enum Status {
        OK,
        BAD_CONFIG,
        AUTH_ERROR
    }

    public abstract Status getStatus();

    public abstract String getMessage();

    public abstract long getRetryDelay();

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setStatus(Status status);

        public abstract Builder setMessage(String str);

        public abstract Builder setRetryDelay(long j);

        public abstract AuthResult build();
    }

    public static Builder newBuilder() {
        // Presets the retry delay to 0. Status and message have no default, so build() throws if
        // either is left unset.
        return new AutoValue_AuthResult.Builder().setRetryDelay(0L);
    }
}
