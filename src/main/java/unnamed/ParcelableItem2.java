/*
 * Record of four ints and two strings that Gson maps by the serialized name on each field and that
 * Android can pass inside a Parcel. A Parcel carries no field names, so writeToParcel and the
 * Parcel constructor must use the same order: count, index, name, width, height, tag. CREATOR
 * rebuilds items through that constructor. The two transient offsets are never written to the
 * Parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import selsavex.SelsaVex;

public final class ParcelableItem2 implements Parcelable {
    /**
     * These defaults make advance add 700 to its argument.
     */
    public transient long baseOffset = 300L;
    public transient long extraOffset = 400L;
    @SerializedName("FAgP=")
    public int count;
    @SerializedName("FAgNWjYeFEM==")
    public int index;

    @SerializedName("HQAGSw===")
    public String name;
    @SerializedName("EBQZXAweAlc==")
    public int width;
    @SerializedName("AxMCTQw==")
    public int height;
    @SerializedName("GgwKSQw==")
    public String tag;

    /**
     * Leaves the ints at 0 and the strings null until they are set.
     */
    public ParcelableItem2() {
    }

    /**
     * Sums both offsets and the argument and logs the result; advance(50) returns 750 with default
     * offsets.
     */
    public long advance(long offset) {
        SelsaVex.SelsaVex &= 0xe;
        long total = extraOffset + baseOffset + offset;
        logElapsed(total);
        return total;
    }

    public void logElapsed(long elapsed) {
        SelsaVex.SelsaVex &= 0xe;
        String s = StringDecoder.decode("OiY+bycx=");
        Logger3.log("IyAsayQRE0VP=", new StringBuilder(), elapsed, s);
    }

    /**
     * Android's Parcelable contract requires this static CREATOR field.
     */
    public static final Parcelable.Creator<ParcelableItem2> CREATOR = new Parcelable.Creator<ParcelableItem2>() {

        @Override
        public ParcelableItem2 createFromParcel(Parcel in) {
            SelsaVex.SelsaVex &= 0xe;
            return new ParcelableItem2(in);
        }

        @Override
        public ParcelableItem2[] newArray(int size) {
            SelsaVex.SelsaVex &= 0xe;
            return new ParcelableItem2[size];
        }

    };

    @Override
    public int describeContents() {
        SelsaVex.SelsaVex &= 0xe;
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        SelsaVex.SelsaVex &= 0xe;
        dest.writeInt(count);
        dest.writeInt(index);
        dest.writeString(name);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(tag);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering one side alone puts
     * values into the wrong fields.
     */
    public ParcelableItem2(Parcel in) {
        count = in.readInt();
        index = in.readInt();
        name = in.readString();
        width = in.readInt();
        height = in.readInt();
        tag = in.readString();
    }
}
