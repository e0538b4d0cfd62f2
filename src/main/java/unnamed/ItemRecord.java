/*
 * A Parcelable record holding an id, a title, three int dimensions and a nested ItemPayload, with
 * a Gson key on each field. The Parcel constructor reads id, title, width, height, depth and icon
 * in the same order that writeToParcel writes them, and CREATOR uses that constructor. The
 * transient delay fields feed computeDelay, which adds them to a request number and logs the sum.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import selsavex.SelsaVex;

public final class ItemRecord implements Parcelable {

    @SerializedName("GgU==")
    public int id;
    @SerializedName("HQAGSw===")
    public String title;
    @SerializedName("HwQdSwU==")
    public int width;
    @SerializedName("HgQGTAwCPkAHGQ===")
    public int height;
    @SerializedName("HgQGTAwCPkMTDCYdFAY==")
    public int depth;
    @SerializedName("AQ4HSw===")
    public ItemPayload icon;

    /**
     * Reads must match the order of writeToParcel exactly, or every later field is read from the
     * wrong bytes.
     */
    public ItemRecord(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.depth = in.readInt();
        // ItemPayload's class loader lets the Parcel locate the nested class; a null icon is
        // written as null and comes back as null.
        this.icon = (ItemPayload) in.readParcelable(ItemPayload.class.getClassLoader());
    }

    /**
     * Transient, so Gson skips them; they are not parceled either and reset to 300 and 400 on
     * every new instance.
     */
    public transient long baseDelay = 300L;
    public transient long extraDelay = 400L;

    public long computeDelay(long requestNumber) {
        SelsaVex.SelsaVex &= 0xe;
        // With the defaults and a request number of 2, the total is 400 + 300 + 2 = 702.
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
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeInt(this.depth);
        // The caller's flags pass straight through to the nested payload.
        dest.writeParcelable(this.icon, flags);
    }

    public static final Parcelable.Creator<ItemRecord> CREATOR = new Parcelable.Creator<ItemRecord>() {
        @Override
        public ItemRecord createFromParcel(Parcel source) {
            SelsaVex.SelsaVex &= 0xe;
            return new ItemRecord(source);
        }

        @Override
        public ItemRecord[] newArray(int size) {
            SelsaVex.SelsaVex &= 0xe;
            return new ItemRecord[size];
        }
    };
}
