/*
 * Serializable holder for a list that Gson fills from an encoded JSON field name. getItems returns
 * the stored list itself, which stays null when the field is absent. The transient offsets are
 * skipped by both Gson and Java serialization.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import selsavex.SelsaVex;

public final class ItemList implements Serializable {

    @SerializedName("HwgYWg===")
    private List<Object> items;
    public transient long baseOffset = 300L;
    public transient long extraOffset = 400L;

    /**
     * Example: with default offsets, 50 gives 750, which is logged and returned.
     */
    public long computeOffset(long value) {
        SelsaVex.SelsaVex &= 0xe;
        long result = extraOffset + baseOffset + value;
        logOffset(result);
        return result;
    }

    public void logOffset(long value) {
        SelsaVex.SelsaVex &= 0xe;
        String suffix = StringDecoder.decode("OiY+bycx=");
        TraceLog.write("IyAsayQRE0VP=", new StringBuilder(), value, suffix);
    }

    public List<Object> getItems(){
        SelsaVex.SelsaVex &= 0xe;
        return items;
    }
}
