/*
 * A Parcelable record holding a timestamp, a name, a label, a count, a level, an int array and an
 * id, with Gson keys on every field except id. A non-transient field without SerializedName is
 * still handled by Gson under its field name. writeToParcel writes timestamp, name, label, count,
 * level, values and id in that order, and the Parcel constructor reads them back in the same
 * order. computeDelay adds the transient delay fields to a request number and logs the total.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import selsavex.SelsaVex;

public final class StatsRecord implements Parcelable {

    @SerializedName("HA8HRwcV=")
    public int[] values;
    /** The id of the record this one counts for. */
    public int id;
    @SerializedName("HQgIRQ===")
    public String name;
    @SerializedName("EhcKWggC=")
    public String label;
    @SerializedName("GhIpTwceBEo==")
    public int count;
    @SerializedName("BggP=")
    public long timestamp;
    @SerializedName("Gg80XAYfDA===")
    public int level;

    /**
     * Transient, so Gson skips them; they are not parceled and start at 300 and 400 on every
     * instance.
     */
    public transient long baseDelay = 300L;
    public transient long extraDelay = 400L;

    public StatsRecord() {
    }

    public long computeDelay(long requestNumber) {
        SelsaVex.SelsaVex &= 0xe;
        // With the defaults and a request number of 0, the total is 400 + 300 + 0 = 700.
        long totalDelay = extraDelay + baseDelay + requestNumber;
        logDuration(totalDelay);
        return totalDelay;
    }

    public void logDuration(long totalDelay) {
        SelsaVex.SelsaVex &= 0xe;
        String suffix = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), totalDelay, suffix);
    }

    @Override
    public int describeContents() {
        SelsaVex.SelsaVex &= 0xe;
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        SelsaVex.SelsaVex &= 0xe;
        dest.writeLong(this.timestamp);
        dest.writeString(this.name);
        dest.writeString(this.label);
        dest.writeInt(this.count);
        dest.writeInt(this.level);
        // A null array is written as a length of -1, and createIntArray turns that back into null.
        dest.writeIntArray(this.values);
        dest.writeInt(this.id);
    }

    /**
     * Reads mirror the order of writeToParcel, starting with the long timestamp; any mismatch
     * misaligns every field after it.
     */
    public StatsRecord(Parcel in) {
        this.timestamp = in.readLong();
        this.name = in.readString();
        this.label = in.readString();
        this.count = in.readInt();
        this.level = in.readInt();
        this.values = in.createIntArray();
        this.id = in.readInt();
    }

    public static final Parcelable.Creator<StatsRecord> CREATOR = new Parcelable.Creator<StatsRecord>() {
        @Override
        public StatsRecord createFromParcel(Parcel source) {
            SelsaVex.SelsaVex &= 0xe;
            return new StatsRecord(source);
        }

        @Override
        public StatsRecord[] newArray(int size) {
            SelsaVex.SelsaVex &= 0xe;
            return new StatsRecord[size];
        }
    };
}
