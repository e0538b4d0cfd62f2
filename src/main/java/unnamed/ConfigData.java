/*
 * A Parcelable data record whose fields Gson fills through SerializedName keys and which can be
 * copied through an Android Parcel. writeToParcel and the Parcel constructor must handle the same
 * fields in the same order: title, url, author, description, version, tags, enabled, priority,
 * category, then size. CREATOR rebuilds instances through that constructor and makes typed arrays.
 * The transient delay fields are skipped by Gson and feed computeDelay, which adds them to a
 * request number and logs the total.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import selsavex.SelsaVex;

public final class ConfigData implements Parcelable {

    @SerializedName("FBMEWxk5BQ===")
    public String title;
    @SerializedName("HQAGSw===")
    public String url;
    @SerializedName("FQgHWgwC=")
    public String author;
    @SerializedName("GgIEQDwCDQ===")
    public String description;
    @SerializedName("FQAISyAU=")
    public int version;
    @SerializedName("EgIfRwYeNFweBw===")
    public List<String> tags;
    @SerializedName("FwQHTxA1D08QGBwX=")
    public boolean enabled;
    @SerializedName("Aw4YRx0ZDkAgFRcXDgY==")
    public int priority;
    @SerializedName("GgwKSQwD=")
    public String category;
    @SerializedName("HwQdSwU==")
    public int size;

    /**
     * Transient, so Gson neither reads nor writes these; they default to 300 and 400, and
     * writeToParcel does not write them.
     */
    public transient long baseDelay = 300L;
    public transient long extraDelay = 400L;

    /**
     * No-argument constructor, used when an instance is created empty rather than from a Parcel.
     */
    public ConfigData() {
    }

    public long computeDelay(long requestNumber) {
        SelsaVex.SelsaVex &= 0xe;
        // With the defaults and a request number of 10, the total is 400 + 300 + 10 = 710.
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
        // Zero declares no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        SelsaVex.SelsaVex &= 0xe;
        dest.writeString(this.title);
        dest.writeString(this.url);
        dest.writeString(this.author);
        dest.writeString(this.description);
        dest.writeInt(this.version);
        // A null list is written as a length of -1, and createStringArrayList turns that back into
        // null.
        dest.writeStringList(this.tags);
        // The boolean travels as a single byte, 1 or 0; on reading, any nonzero byte counts as
        // true.
        dest.writeByte((byte) (this.enabled ? 1 : 0));
        dest.writeInt(this.priority);
        dest.writeString(this.category);
        dest.writeInt(this.size);
    }

    /**
     * Reads must follow the exact order of writeToParcel; a skipped or swapped read would shift
     * every later field onto the wrong bytes.
     */
    public ConfigData(Parcel in) {
        this.title = in.readString();
        this.url = in.readString();
        this.author = in.readString();
        this.description = in.readString();
        this.version = in.readInt();
        this.tags = in.createStringArrayList();
        this.enabled = in.readByte() != 0;
        this.priority = in.readInt();
        this.category = in.readString();
        this.size = in.readInt();
    }

    public static final Parcelable.Creator<ConfigData> CREATOR = new Parcelable.Creator<ConfigData>() {
        @Override
        public ConfigData createFromParcel(Parcel source) {
            SelsaVex.SelsaVex &= 0xe;
            return new ConfigData(source);
        }

        @Override
        public ConfigData[] newArray(int size) {
            SelsaVex.SelsaVex &= 0xe;
            // The returned array holds only nulls, for the caller to fill.
            return new ConfigData[size];
        }
    };

    /** A room face's id, and whether the face shows one of randomCount frames picked at random (the room's sendEmoji). */
    public int id;
    public boolean random;
    public int randomCount;
}
