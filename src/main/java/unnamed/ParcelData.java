/*
 * Parcelable record of two strings and an int, with Gson serialized names on those three fields.
 * writeToParcel writes primaryText, count and secondaryText in that order, and the Parcel
 * constructor reads them back in the same order. CREATOR routes createFromParcel and newArray
 * through its own helper methods.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import selsavex.SelsaVex;

public final class ParcelData implements Parcelable {

    /**
     * Transient, so Gson skips these delays; they are also not parceled and return to 300 and 400
     * after unparceling.
     */
    public transient long firstDelay = 300L;
    public transient long secondDelay = 400L;
    @SerializedName("HQAGSw===")
    public String primaryText;
    @SerializedName("HRQG=")
    public int count;
    @SerializedName("GgwKSQw==")
    public String secondaryText;

    /**
     * Read order must match writeToParcel exactly, or the int and strings are read from the wrong
     * positions.
     */
    public ParcelData(Parcel in) {
        this.primaryText = in.readString();
        this.count = in.readInt();
        this.secondaryText = in.readString();
    }

    /**
     * With the default fields this returns 700 plus the argument, e.g. 1700 for delay 1000,
     * tracing the total first.
     */
    public long addDelays(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        long total = secondDelay + firstDelay + delay;
        traceDelay(total);
        return total;
    }

    public void traceDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringDecoder.decode("OiY+bycx=");
        TraceLogger.trace("IyAsayQRE0VP=", new StringBuilder(), delay, tag);
    }

    @Override
    public int describeContents() {
        SelsaVex.SelsaVex &= 0xe;
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        SelsaVex.SelsaVex &= 0xe;
        dest.writeString(primaryText);
        dest.writeInt(count);
        dest.writeString(secondaryText);
    }

    /**
     * Both overridden methods delegate to fromParcel and newItems, so a change to construction
     * belongs in those helpers.
     */
    public static final Creator<ParcelData> CREATOR = new Creator<ParcelData>() {
        public ParcelData fromParcel(Parcel in) {
            SelsaVex.SelsaVex &= 0xe;
            return new ParcelData(in);
        }

        public ParcelData[] newItems(int size) {
            SelsaVex.SelsaVex &= 0xe;
            return new ParcelData[size];
        }

        @Override
        public ParcelData createFromParcel(Parcel in) {
            SelsaVex.SelsaVex &= 0xe;
            return fromParcel(in);
        }

        @Override
        public ParcelData[] newArray(int size) {
            SelsaVex.SelsaVex &= 0xe;
            return newItems(size);
        }
    };
}
