/*
 * Immutable pair of a user agent string and a list of date strings, with equals, hashCode and
 * toString based on those values.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public final class HeartBeatResult extends AbstractHeartBeatResult {
    public final String userAgent;
    public final List<String> usedDates;

    /**
     * Both arguments must be non-null, or requireNonNull throws NullPointerException with the
     * given message. The list is stored as passed, so later changes by the caller show through.
     */
    public HeartBeatResult(String userAgent, List<String> usedDates) {
        Objects.requireNonNull(userAgent, "Null userAgent");
        this.userAgent = userAgent;
        Objects.requireNonNull(usedDates, "Null usedDates");
        this.usedDates = usedDates;
    }

    @Override // unnamed.AbstractHeartBeatResult
    public List<String> getUsedDates() {
        return this.usedDates;
    }

    @Override // unnamed.AbstractHeartBeatResult
    public String getUserAgent() {
        return this.userAgent;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Compares through the getters, so any AbstractHeartBeatResult with equal values matches,
        // not only this class.
        if (obj instanceof AbstractHeartBeatResult) {
            AbstractHeartBeatResult other = (AbstractHeartBeatResult) obj;
            if (this.userAgent.equals(other.getUserAgent()) && this.usedDates.equals(other.getUsedDates())) {
                return true;
            }
        }
        return false;
    }

    public int hashCode() {
        // Mixes both hashes with 1000003 in int arithmetic that may wrap; equal values always give
        // equal hashes, as equals requires.
        return ((this.userAgent.hashCode() ^ 1000003) * 1000003) ^ this.usedDates.hashCode();
    }

    public String toString() {
        return "HeartBeatResult{userAgent=" + this.userAgent + ", usedDates=" + this.usedDates + "}";
    }
}
