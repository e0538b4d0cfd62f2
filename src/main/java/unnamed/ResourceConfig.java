/*
 * Gson-serializable record of a name, size, level, URL, timestamp, count and two flags, with
 * getters for all eight and setters only for name, count and the two flags. The two delay fields
 * are transient: Java deserialization leaves them at 0, while Gson skips transient fields by
 * default and builds through the no-argument constructor, leaving them at 300 and 400.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import selsavex.SelsaVex;

public final class ResourceConfig implements Serializable {

    @SerializedName("")
    private String name;

    @SerializedName("")
    private int size;

    @SerializedName("")
    private int level;

    @SerializedName("")
    private String url;

    @SerializedName("")
    private long timestamp;

    @SerializedName("")
    private int count;

    @SerializedName("")
    private boolean enabled;

    @SerializedName("")
    private boolean visible;
    public transient long baseDelay = 300L;
    public transient long maxDelay = 400L;

    /**
     * Adds both transient delays to userDelay: 400 + 300 + 50 gives 750, which is logged before it
     * is returned.
     */
    public long calculateDelay(long userDelay) {
        SelsaVex.SelsaVex &= 0xe;
        long totalDelay = maxDelay + baseDelay + userDelay;
        logDelay(totalDelay);
        return totalDelay;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String delayStr = StringDecoder.decode("");
        StringBuilder sb = new StringBuilder();
        Logger4.log("", sb, delay, delayStr);
    }

    public String getName() {
        SelsaVex.SelsaVex &= 0xe;
        return name;
    }

    public int getSize() {
        SelsaVex.SelsaVex &= 0xe;
        return size;
    }

    public long getTimestamp() {
        SelsaVex.SelsaVex &= 0xe;
        return timestamp;
    }

    public String getUrl() {
        SelsaVex.SelsaVex &= 0xe;
        return url;
    }

    public int getLevel() {
        SelsaVex.SelsaVex &= 0xe;
        return level;
    }

    public int getCount() {
        SelsaVex.SelsaVex &= 0xe;
        return count;
    }

    public boolean isEnabled() {
        SelsaVex.SelsaVex &= 0xe;
        return enabled;
    }

    public boolean isVisible() {
        SelsaVex.SelsaVex &= 0xe;
        return visible;
    }

    /**
     * Setters exist only for name, enabled, visible and count; size, level, url and timestamp
     * change only through deserialization.
     */
    public void setName(String name) {
        SelsaVex.SelsaVex &= 0xe;
        this.name = name;
    }

    public void setEnabled(boolean enabled) {
        SelsaVex.SelsaVex &= 0xe;
        this.enabled = enabled;
    }

    public void setVisible(boolean visible) {
        SelsaVex.SelsaVex &= 0xe;
        this.visible = visible;
    }

    public void setCount(int count) {
        SelsaVex.SelsaVex &= 0xe;
        this.count = count;
    }
}
