/*
 * Plain mutable holder of five long timing values, with no behaviour.
 */
package unnamed;

public final class TimingStats {
    public long getMinimumMillis;
    public long getMaximumMillis;
    public long getAverageMillis;
    public long getRecentSamples;
    public long getTotalMillis;
}
