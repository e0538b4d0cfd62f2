/*
 * Immutable pair of start and end times in milliseconds, made directly or through a Builder whose
 * chainable setters default both values to 0; neither path checks that start precedes end.
 */
package unnamed;

public final class TimeRange {

    public final long startMillis;

    public final long endMillis;

    public static final class Builder {

        public long startMillis = 0;

        public long endMillis = 0;

        /**
         * Takes the current values, so the same Builder can be changed and built again for another
         * range.
         */
        public TimeRange build() {
            return new TimeRange(startMillis, endMillis);
        }

        public Builder setEndMillis(long endMillis) {
            this.endMillis = endMillis;
            return this;
        }

        public Builder setStartMillis(long startMillis) {
            this.startMillis = startMillis;
            return this;
        }
    }

    public TimeRange(long startMillis, long endMillis) {
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }

    public static Builder builder() {
        return new Builder();
    }

    @EncodedField

    public long getEndMillis() {
        return endMillis;
    }

    @EncodedField

    public long getStartMillis() {
        return startMillis;
    }

    static {
        new Builder().build();
    }
}
