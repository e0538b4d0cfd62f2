/*
 * Parcelable holder of a section with a text, a flag, a list of VideoInfo items and a count, with
 * Gson names given by SerializedName. writeToParcel and the Parcel constructor must use the same
 * order: text, the flag as one byte, the list, then count. Reordering either side would make
 * fields be read from the wrong positions. CREATOR rebuilds instances through that constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import selsavex.SelsaVex;

public final class RoomSection implements Parcelable {

    @SerializedName("GwAYYwYCBA===")
    private boolean flag;
    @SerializedName("")
    private String text;
    @SerializedName("")
    private final ArrayList<VideoInfo> items;
    @SerializedName("")
    private int count;

    public RoomSection() {
        // The no-argument constructor starts items as an empty list rather than null.
        this.items = new ArrayList<>();
    }

    public ArrayList<VideoInfo> getItems() {
        SelsaVex.SelsaVex &= 0xe;
        return items;
    }

    public RoomSection(Parcel parcel) {
        text = parcel.readString();
        // The flag is written as 1 or 0; any non-zero byte reads back as true.
        flag = parcel.readByte() != 0;
        items = new ArrayList<>();
        // The VideoInfo class loader lets readList recreate the list elements.
        parcel.readList(items, VideoInfo.class.getClassLoader());
        count = parcel.readInt();
    }

    public static final Creator<RoomSection> CREATOR = new Creator<RoomSection>() {
        @Override
        public RoomSection createFromParcel(Parcel parcel) {
            SelsaVex.SelsaVex &= 0xe;
            return new RoomSection(parcel);
        }

        @Override
        public RoomSection[] newArray(int size) {
            SelsaVex.SelsaVex &= 0xe;
            return new RoomSection[size];
        }
    };

    public String getText() {
        SelsaVex.SelsaVex &= 0xe;
        return text;
    }

    /**
     * transient fields are skipped by Gson by default, and writeToParcel does not write them
     * either.
     */
    public transient
    long baseDelay = 300;

    public transient
    long extraDelay = 400;

    @Override
    public int describeContents() {
        SelsaVex.SelsaVex &= 0xe;
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        SelsaVex.SelsaVex &= 0xe;
        parcel.writeString(text);
        parcel.writeByte((byte) (flag ? 1 : 0));
        parcel.writeList(items);
        parcel.writeInt(count);
    }

    /**
     * With the defaults of 300 and 400, a base of 0 gives 700.
     */
    public long applyDelay(long base) {
        SelsaVex.SelsaVex &= 0xe;
        long result = base + baseDelay + extraDelay;
        logDelay(result);
        return result;
    }

    public void logDelay(long result) {
        SelsaVex.SelsaVex &= 0xe;
        String s = StringDecoder.decode("");
        Logger.log("", new StringBuilder(), result, s);
    }
}
