/*
 * Settings object read and written by Gson under the encoded key names on its fields, and also
 * Java-serializable. The two delay fields are transient, so Java serialization and Gson's default
 * rules both leave them out. After Java deserialization they are 0, since field initializers do
 * not run for a Serializable class.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import selsavex.SelsaVex;

public final class RemoteSettings implements Serializable {
    @SerializedName("BxgbSw===")
    private int versionCode;

    @SerializedName("BwgfQgw==")
    private String title;

    @SerializedName("ABQJcR0ZFUIX=")
    private String subtitle;

    @SerializedName("GgwKSQw==")
    private String iconUrl;

    @SerializedName("HgYZZxk==")
    private String linkUrl;

    @SerializedName("HgYZfgYCFQ===")
    private int priority;

    @SerializedName("EhQPRwY5EQ===")
    private String category;

    @SerializedName("EhQPRwYgDlwG=")
    private int level;

    @SerializedName("AAQHSwoE=")
    private boolean enabled;

    @SerializedName("HgYZbQYeD3oLBBw==")
    private int limit;

    public transient long startDelay = 300;
    public transient long endDelay = 400;

    /**
     * Returns startDelay + endDelay + countDelay and logs it, e.g. 300 + 400 + 0 = 700 with the
     * defaults.
     */
    public long computeDelay(long countDelay) {
        SelsaVex.SelsaVex &= 0xe;
        long delay = (this.startDelay + this.endDelay) + countDelay;
        logDelay(delay);
        return delay;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        final String tag = StringResolver.decode("OiY+bycx=");
        Logger.logValue("IyAsayQRE0VP=", new StringBuilder(), delay, tag);
    }
}
