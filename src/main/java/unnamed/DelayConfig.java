/*
 * A Parcelable settings holder whose fields are also mapped by Gson through SerializedName keys.
 * Title, width, level and the enabled flag travel through a Parcel in a fixed order, and the
 * nested creator rebuilds the object from that order. The settings field and the two transient
 * delays are never written to the Parcel, so after a round trip settings is null and the delays
 * are back at their initial values.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import selsavex.SelsaVex;

public final class DelayConfig implements Parcelable {

    public static final Parcelable.Creator<DelayConfig> CREATOR = new DelayConfigCreator();

    @SerializedName("GDMEQQQ==")
    public VideoInfo settings;
    @SerializedName("FwQYTQ===")
    public String title;
    @SerializedName("BxgbSw===")
    public int width;
    @SerializedName("AQ4EQz0JEUs==")
    public int level;
    @SerializedName("GhI4RgYHIlwXFQ0W=")
    public boolean enabled;

    public DelayConfig() {
    }

    /**
     * Reads must follow writeToParcel's order exactly: string, int, int, then a byte in which any
     * nonzero value means enabled.
     */
    public DelayConfig(Parcel parcel) {
        this.title = parcel.readString();
        this.width = parcel.readInt();
        this.level = parcel.readInt();
        this.enabled = parcel.readByte() != 0;
    }

    public long computeDelay(long extra) {
        SelsaVex.SelsaVex &= 14;
        // With the default delays of 400 and 300, an extra of 100 gives a total of 800.
        long total = this.endDelay + this.startDelay + extra;
        logDelay(total);
        return total;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 14;
        String suffix = StringResolver.decode("OiY+bycx=");
        StringBuilderUtil.appendWithSuffix("IyAsayQRE0VP=", new StringBuilder(), delay, suffix);
    }

    /**
     * Marked transient, so Gson skips these two fields, and the Parcel does not carry them either.
     */
    public transient long startDelay = 300;
    public transient long endDelay = 400;

    public int describeContents() {
        SelsaVex.SelsaVex &= 14;
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        SelsaVex.SelsaVex &= 14;
        parcel.writeString(this.title);
        parcel.writeInt(this.width);
        parcel.writeInt(this.level);
        // The boolean is stored as a single byte, 1 or 0, which matches the != 0 test in the
        // parcel constructor.
        parcel.writeByte(this.enabled ? (byte) 1 : (byte) 0);
    }

    static class DelayConfigCreator implements Parcelable.Creator<DelayConfig> {
        DelayConfigCreator() {
        }

        public DelayConfig createFromParcel(Parcel parcel) {
            SelsaVex.SelsaVex &= 14;
            return new DelayConfig(parcel);
        }

        public DelayConfig[] newArray(int size) {
            SelsaVex.SelsaVex &= 14;
            return new DelayConfig[size];
        }
    }
}
