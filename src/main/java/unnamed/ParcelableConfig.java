/*
 * Carries a configuration record that Gson maps by the annotated names and that Android moves
 * across a Parcel. The creator rebuilds instances through the Parcel constructor, which must read
 * fields in exactly the order writeToParcel writes them. The two transient delays are left out of
 * both paths, and every new instance starts them at 300 and 400.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import selsavex.SelsaVex;

public final class ParcelableConfig implements Parcelable {
    /**
     * createFromParcel and newArray delegate to the typed helpers, which build one instance or an
     * array of nulls of the given size.
     */
    public static final Parcelable.Creator<ParcelableConfig> CREATOR = new Parcelable.Creator() {

        public ParcelableConfig fromParcel(Parcel parcel) {
            SelsaVex.SelsaVex &= 14;
            return new ParcelableConfig(parcel);
        }

        public ParcelableConfig[] newArrayOf(int size) {
            SelsaVex.SelsaVex &= 14;
            return new ParcelableConfig[size];
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            SelsaVex.SelsaVex &= 14;
            return fromParcel(parcel);
        }

        @Override
        public Object[] newArray(int size) {
            SelsaVex.SelsaVex &= 14;
            return newArrayOf(size);
        }
    };
    public transient long initialDelay = 300L;
    @SerializedName("HQAGSw===")
    public String name;
    @SerializedName("GgwKSQw==")
    public String description;
    @SerializedName("GhInRw4YFQ===")
    public boolean enabled;
    @SerializedName("ABUKXA===")
    public int width;
    @SerializedName("AxMCTQw==")
    public int height;
    @SerializedName("EA4CQBo==")
    public int depth;
    @SerializedName("")
    public String label;
    @SerializedName("")
    public int count;
    @SerializedName("")
    public String uri;
    @SerializedName("")
    public String extra;
    public transient long retryDelay = 400L;

    /**
     * Adds both stored delays to the argument and logs the sum. With the defaults,
     * computeDelay(100) returns 400 + 300 + 100 = 800.
     */
    public long computeDelay(long jDelay) {
        SelsaVex.SelsaVex &= 14;
        long total = retryDelay + initialDelay + jDelay;
        logDelay(total);
        return total;
    }

    public void logDelay(long jDelay) {
        SelsaVex.SelsaVex &= 14;
        String tag = StringResolver.decode("");
        Logger4.buildMessage("", new StringBuilder(), jDelay, tag);
    }

    @Override
    public int describeContents() {
        SelsaVex.SelsaVex &= 14;
        return 0;
    }

    /**
     * Reads ten values in write order: name, description, enabled, width, height, depth, label,
     * count, uri, extra. A change to either side must be mirrored on the other, or later fields
     * will be misread.
     */
    public ParcelableConfig(Parcel parcel) {
        name = parcel.readString();
        description = parcel.readString();
        // Any nonzero byte reads as true, matching the 1 or 0 written for enabled.
        enabled = parcel.readByte() != 0;
        width = parcel.readInt();
        height = parcel.readInt();
        depth = parcel.readInt();
        label = parcel.readString();
        count = parcel.readInt();
        uri = parcel.readString();
        extra = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        SelsaVex.SelsaVex &= 14;
        parcel.writeString(name);
        parcel.writeString(description);
        parcel.writeByte((byte) (enabled ? 1 : 0));
        parcel.writeInt(width);
        parcel.writeInt(height);
        parcel.writeInt(depth);
        parcel.writeString(label);
        parcel.writeInt(count);
        parcel.writeString(uri);
        parcel.writeString(extra);
    }
}
