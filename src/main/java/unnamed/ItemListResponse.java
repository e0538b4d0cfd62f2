/*
 * Gson-mapped response holding an item count and a list of ResourceConfig items, both exposed
 * through getters. Deserialization fills the fields through their serialized names. The transient
 * delay fields are left out of both Java and Gson serialization.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import selsavex.SelsaVex;

public final class ItemListResponse implements Serializable {

    @SerializedName("FQgFRxoYPk8eGA===")
    private int itemCount;
    @SerializedName("HwgYWg===")
    private List<ResourceConfig> items;
    public transient long baseDelay = 300;
    public transient long extraDelay = 400;

    public int getItemCount() {
        SelsaVex.SelsaVex &= 0xe;
        return itemCount;
    }

    public List<ResourceConfig> getItems() {
        SelsaVex.SelsaVex &= 0xe;
        return items;
    }

    /**
     * Returns baseDelay + extraDelay + x and logs it; with the defaults, x = 5 gives 705.
     */
    public long computeDelay(long x) {
        SelsaVex.SelsaVex &= 0xe;
        long y = baseDelay + extraDelay + x;
        logDelay(y);
        return y;
    }

    public void logDelay(long y) {
        SelsaVex.SelsaVex &= 0xe;
        String suffix = StringResolver.decode("OiY+bycx=");
        Block3.appendValue("IyAsayQRE0VP=", new StringBuilder(), y, suffix);
    }
}
