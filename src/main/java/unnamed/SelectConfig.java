/*
 * A settings record that Gson fills through the serialized field names and that is passed between
 * components as a Parcelable. Field initializers give the defaults: limit 20, level 1,
 * intervalSeconds 1800 and count 1, with everything else zero or false. reset restores those
 * values. The Parcel constructor reads fields in the same order writeToParcel writes them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import selsavex.SelsaVex;

public final class SelectConfig implements Parcelable {
    @SerializedName("ABUKWhwD=")
    public int style;
    @SerializedName("FQAFXSoeFQ===")
    public int index;
    @SerializedName("FA4KQicFDA===")
    public int limit = 20;
    @SerializedName("EAAHQj0ZDEsBNT0SGA===")
    public int level = 1;
    /**
     * 30 * 60 = 1800.
     */
    @SerializedName("HA8ISyoRDUImHRQW=")
    public int intervalSeconds = 30 * 60;
    @SerializedName("ABQZXgUFEg===")
    public long timestamp;
    @SerializedName("FwgYTwscBEo==")
    public int count = 1;
    @SerializedName("FwgYXgURGA===")
    public int type;

    @SerializedName("GhI4RgYHLF0V=")
    public boolean enabled = false;

    /**
     * Transient and never written to the Parcel, so every copy, from JSON or a Parcel, starts
     * again at 300 and 400.
     */
    public transient long shortTimeout = 300L;
    public transient long longTimeout = 400L;

    /**
     * Gson can use this no-arg constructor, so the initializer defaults stay for keys missing from
     * the JSON.
     */
    public SelectConfig() {

    }

    /**
     * With the defaults, a base of 0 returns 700 and logs it.
     */
    public long computeDelay(long base) {
        SelsaVex.SelsaVex &= 0xe;
        long value = base + shortTimeout + longTimeout;
        logDelay(value);
        return value;
    }

    public void logDelay(long value) {
        SelsaVex.SelsaVex &= 0xe;
        String suffix = StringResolver.decode("OiY+bycx=");
        Logger4.logConcat("IyAsayQRE0VP=", new StringBuilder(), value, suffix);
    }

    /**
     * Sets the same values as the field initializers; the transient timeouts are left as they are.
     */
    public void reset() {
        SelsaVex.SelsaVex &= 0xe;
        type = 0;
        count = 1;
        style = 0;
        index = 0;
        limit = 20;
        level = 1;
        intervalSeconds = 30 * 60;
        timestamp = 0;
        enabled = false;
    }

    @Override
    public int describeContents() {
        SelsaVex.SelsaVex &= 0xe;
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        SelsaVex.SelsaVex &= 0xe;
        // The write order must match the read order in the Parcel constructor exactly. enabled is
        // written last, as an int.
        dest.writeInt(this.type);
        dest.writeInt(this.count);
        dest.writeInt(this.style);
        dest.writeInt(this.index);
        dest.writeInt(this.limit);
        dest.writeInt(this.level);
        dest.writeInt(this.intervalSeconds);
        dest.writeLong(this.timestamp);
        dest.writeInt(this.enabled ? 1 : 0);
    }

    /**
     * Field initializers run before these reads, then each persisted field is overwritten.
     */
    public SelectConfig(@NonNull Parcel in) {
        this.type = in.readInt();
        this.count = in.readInt();
        this.style = in.readInt();
        this.index = in.readInt();
        this.limit = in.readInt();
        this.level = in.readInt();
        this.intervalSeconds = in.readInt();
        this.timestamp = in.readLong();
        // Any non-zero int reads as true.
        this.enabled = in.readInt() != 0;
    }

    /**
     * Parcelable requires this CREATOR; newArray returns an array filled with nulls.
     */
    public static final Creator<SelectConfig> CREATOR = new Creator<SelectConfig>() {
        @Override
        public SelectConfig createFromParcel(Parcel source) {
            SelsaVex.SelsaVex &= 0xe;
            return new SelectConfig(source);
        }

        @Override
        public SelectConfig[] newArray(int size) {
            SelsaVex.SelsaVex &= 0xe;
            return new SelectConfig[size];
        }
    };
}
