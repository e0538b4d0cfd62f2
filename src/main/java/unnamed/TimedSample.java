/*
 * Serializable sample holding a label and timestamp, and optionally a count. The delay and ratio
 * fields are left for callers, since neither constructor sets them. Gson maps fields by their
 * serialized names. The transient offsets are left out of Java serialization and, by default, out
 * of Gson.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import selsavex.SelsaVex;

public final class TimedSample implements Serializable {
    /**
     * A fixed serialVersionUID lets stored instances deserialize as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 2222786057012622462L;

    @SerializedName("ABUKXB0kCEMX=")
    public long delay;
    @SerializedName("BxkfYgweBloa=")
    public float ratio;
    public transient long baseOffset = 300L;
    public transient long extraOffset = 400L;

    @SerializedName("HwgFSz0ZDEs==")
    public long timestamp;
    @SerializedName("BA4ZSg===")
    public String label;
    @SerializedName("Fg8PegAdBA===")
    public long count;

    public TimedSample(String label, long timestamp) {
        this.timestamp = timestamp;
        this.label = label;
    }

    /**
     * With default offsets, advance(50) returns 750 after logging it.
     */
    public long advance(long offset) {
        SelsaVex.SelsaVex &= 0xe;
        long total = extraOffset + baseOffset + offset;
        logElapsed(total);
        return total;
    }

    public void logElapsed(long elapsed) {
        SelsaVex.SelsaVex &= 0xe;
        String s = StringDecoder.decode("OiY+bycx=");
        Logger3.log("IyAsayQRE0VP=", new StringBuilder(), elapsed, s);
    }

    /**
     * Also sets count; the two-argument constructor leaves it 0.
     */
    public TimedSample(String label, long count, long timestamp) {
        this.count = count;
        this.timestamp = timestamp;
        this.label = label;
    }
}
