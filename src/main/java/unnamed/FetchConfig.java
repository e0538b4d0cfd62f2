package unnamed;

/**
 * Fetch settings created by {@link Builder}.
 */
public final class FetchConfig {

    /**
     * Timeout in seconds, copied from the builder.
     */
    private final long fetchTimeoutInSeconds;

    private final long minimumFetchIntervalInSeconds;

    /**
     * Copies the builder's values at build time, so later builder changes do not affect this
     * instance.
     */
    private FetchConfig(Builder builder) {
        fetchTimeoutInSeconds = builder.fetchTimeout;
        minimumFetchIntervalInSeconds = builder.minimumFetchInterval;
    }

    /**
     * The builder of {@link FetchConfig} class.
     */
    public static final class Builder {

        /**
         * The default timeout is 60 seconds.
         */
        public long fetchTimeout = 60L;

        /**
         * The default interval comes from a constant in the remote config library.
         */
        public long minimumFetchInterval = com.google.firebase.remoteconfig.internal.c.j;

        /**
         * Sets the fetch connection timeout.
         *
         * @param fetchTimeoutInSeconds A non-negative number
         * @throws IllegalArgumentException if negative number is given
         */
        public Builder setFetchTimeout(long fetchTimeoutInSeconds) throws IllegalArgumentException {
            // Only negative values are rejected; zero is accepted.
            if (fetchTimeoutInSeconds < 0) {
                throw new IllegalArgumentException(
                        String.format(
                                "Fetch connection timeout has to be a non-negative number. %d is an invalid"
                                        + " argument",
                                fetchTimeoutInSeconds));
            }
            this.fetchTimeout = fetchTimeoutInSeconds;
            return this;
        }

        /**
         * Sets the minimum interval between fetches.
         *
         * @param minimumFetchIntervalInSeconds Any non-negative number
         * @throws IllegalArgumentException if negative number is given
         */
        public Builder setMinimumFetchInterval(long minimumFetchIntervalInSeconds) {
            // Only negative values are rejected; zero is accepted.
            if (minimumFetchIntervalInSeconds < 0) {
                throw new IllegalArgumentException(
                        "Minimum interval between fetches has to be a non-negative number. "
                                + minimumFetchIntervalInSeconds
                                + " is an invalid argument");
            }
            this.minimumFetchInterval = minimumFetchIntervalInSeconds;
            return this;
        }

        /** Creates the {@code FetchConfig} with the specified settings. */
        public FetchConfig build() {
            // The builder can be reused, and each build takes a fresh snapshot.
            return new FetchConfig(this);
        }
    }
}
