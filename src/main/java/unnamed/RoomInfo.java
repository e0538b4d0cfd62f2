/*
 * Room descriptor holding a title, type and subtitle, mapped by Gson from the JSON keys named in
 * its SerializedName annotations and passed between components as a Parcelable. The platform
 * CREATOR methods delegate to create and createArray. The Parcel constructor and writeToParcel
 * must handle the same fields in the same order: title as a String, type as an int, subtitle as a
 * String.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import selsavex.SelsaVex;

public final class RoomInfo implements Parcelable {

    public static final Creator<RoomInfo> CREATOR = new Creator<RoomInfo>() {
        public RoomInfo create(Parcel in) {
            SelsaVex.SelsaVex &= 0xe;
            return new RoomInfo(in);
        }

        public RoomInfo[] createArray(int size) {
            SelsaVex.SelsaVex &= 0xe;
            return new RoomInfo[size];
        }

        @Override
        public RoomInfo createFromParcel(Parcel in) {
            SelsaVex.SelsaVex &= 0xe;
            return create(in);
        }

        @Override
        public RoomInfo[] newArray(int size) {
            SelsaVex.SelsaVex &= 0xe;
            return createArray(size);
        }
    };

    /**
     * transient keeps both offsets out of Java serialization, and Gson skips transient fields by
     * default, so they never reach the JSON.
     */
    public transient long firstOffset = 300L;
    public transient long secondOffset = 400L;
    @SerializedName("HQAGSw===")
    public String title;
    @SerializedName("HRQG=")
    public int type;
    @SerializedName("GgwKSQw==")
    public String subtitle;

    /**
     * Reads in exactly the order writeToParcel writes; changing one side without the other shifts
     * values into the wrong fields.
     */
    public RoomInfo(Parcel in) {
        title = in.readString();
        type = in.readInt();
        subtitle = in.readString();
    }

    /**
     * With the default offsets, the total is 700 + value before it is recorded.
     */
    public long addOffsets(long value) {
        SelsaVex.SelsaVex &= 0xe;
        long total = secondOffset + firstOffset + value;
        recordValue(total);
        return total;
    }

    public void recordValue(long value) {
        SelsaVex.SelsaVex &= 0xe;
        String suffix = StringDecoder.decode("OiY+bycx=");
        InlineOps.appendValue("IyAsayQRE0VP=", new StringBuilder(), value, suffix);
    }

    @Override
    public int describeContents() {
        SelsaVex.SelsaVex &= 0xe;
        // Returns 0 because none of the written fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        SelsaVex.SelsaVex &= 0xe;
        dest.writeString(title);
        dest.writeInt(type);
        dest.writeString(subtitle);
    }

    /** A room's level as the room settings screen shows it: the level (count) and its icon (label). */
    public static final class Metrics implements java.io.Serializable {
        private int count;
        public String label;

        public int getCount() {
            return count;
        }
    }
}
