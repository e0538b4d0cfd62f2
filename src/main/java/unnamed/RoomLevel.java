package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import selsavex.SelsaVex;

/**
 * Fields are boxed Integer, so keys missing from the JSON stay null and the getters can return
 * null.
 */
public final class RoomLevel implements Serializable {

    @SerializedName("HxQIRRAvA0EKKw0KEQ4==")
    private Integer level;

    @SerializedName("HxQIRRAvA0EKKxocEh8==")
    private Integer rank;

    @SerializedName("FAgNWjYcCF0G=")
    private List<Object> items;

    public transient long shortDelay = 300L;
    public transient long longDelay = 400L;

    /**
     * Sum of both delays plus base. For example, base = 200 gives 900.
     */
    public long computeDelay(long base) {
        SelsaVex.SelsaVex &= 0xe;
        long total = shortDelay + longDelay + base;
        logDelay(total);
        return total;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String s = StringDecoder.decode("OiY+bycx=");
        Logger3.write("IyAsayQRE0VP=", new StringBuilder(), delay, s);
    }

    public Integer getRank() {
        SelsaVex.SelsaVex &= 0xe;
        return rank;
    }

    public Integer getLevel() {
        SelsaVex.SelsaVex &= 0xe;
        return level;
    }

    /** As the gift panel's lucky box: its tier (2 advanced, 3 super, else normal) is the level. */
    public int getTier() {
        return level == null ? 0 : level;
    }

    /** As the gift panel's lucky box: its price is the rank field, 0 when absent. */
    public int getPrice() {
        return rank == null ? 0 : rank;
    }
}
