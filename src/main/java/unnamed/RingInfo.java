/*
 * Parcelable record of one ring, mapped by Gson: eight strings under their serialized names, plus
 * isGlobal, a default color and a default title. writeToParcel and the Parcel constructor move the
 * same eleven values in the same order, and CREATOR sends parcel reads to that constructor.
 * accumulateDelay adds the two transient delays to its argument and passes the total to logDelay.
 * toString builds a text dump of the eight strings through the CommonUtils and StringUtils
 * helpers, ending with url. Most methods first keep only bits 1 to 3 of SelsaVex.SelsaVex by
 * masking with 0xe.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import selraren.greater.safely.MainApplication;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public final class RingInfo implements Parcelable {
    /**
     * These fields are transient, so Gson leaves them out of both JSON output and parsing, and the
     * parcel does not carry them.
     */
    public transient long baseDelay = 300;
    public transient long extraDelay = 400;
    @SerializedName("EA4GQwweBWcW=")
    public String id;
    @SerializedName("EA4FWgweFQ===")
    public String name;
    @SerializedName("BhIOXCAU=")
    public String price;
    @SerializedName("BhIOXCcRDEs==")
    public String color;
    @SerializedName("BwAZSQwEFF0XBjAX=")
    public String artist;
    @SerializedName("BwAZSQwEFF0XBjcSDA4==")
    public String album;
    @SerializedName("EBMOTx0VNUcfEQ===")
    public String duration;
    @SerializedName("BhIOXCATDkA==")
    public String url;
    /** 1 when the ring is shown with the global flash. */
    public int isGlobal;
    /**
     * Field initializers run in both constructors, so MainApplication must have an instance before
     * any RingInfo is built. The Parcel constructor then overwrites both values.
     */
    public int defaultColor = ResourceUtils.getColorRes(MainApplication.requireInstance(), R.color.iguana_gray);
    public String defaultTitle = ResourceUtils.getString(R.string.iguana_recovery);

    /**
     * The total is extraDelay + baseDelay + delay; for example, 400 + 300 + 50 gives 750, which is
     * logged before it is returned.
     */
    public long accumulateDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        long totalDelay = extraDelay + baseDelay + delay;
        logDelay(totalDelay);
        return totalDelay;
    }

    public void logDelay(long totalDelay) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringDecoder.decode("OiY+bycx=");

        Logger4.appendAndLog("IyAsayQRE0VP=", new StringBuilder(), totalDelay, tag);
    }


    /**
     * Reads must follow writeToParcel exactly: eight strings, then the int, the title and isGlobal. Any
     * change in order shifts every later field.
     */
    public RingInfo(Parcel in) {
        id = in.readString();
        name = in.readString();
        price = in.readString();
        color = in.readString();
        artist = in.readString();
        album = in.readString();
        duration = in.readString();
        url = in.readString();
        defaultColor = in.readInt();
        defaultTitle = in.readString();
        isGlobal = in.readInt();
    }

    /**
     * Parcelable requires this static CREATOR. createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array of the given size whose slots are all null.
     */
    public static final Creator<RingInfo> CREATOR = new Creator<RingInfo>() {
        @Override
        public RingInfo createFromParcel(Parcel in) {
            SelsaVex.SelsaVex &= 0xe;
            return new RingInfo(in);
        }

        @Override
        public RingInfo[] newArray(int size) {
            SelsaVex.SelsaVex &= 0xe;
            return new RingInfo[size];
        }
    };

    /**
     * This constructor leaves the eight strings null and isGlobal 0; only defaultColor and
     * defaultTitle get values, from their initializers.
     */
    public RingInfo() {
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    public int describeContents() {
        SelsaVex.SelsaVex &= 0xe;
        return 0;
    }

    public String toString() {
        SelsaVex.SelsaVex &= 0xe;
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("MA4GQwweBQ4pFxYeDA5ADTkFEw==="));
        CommonUtils.appendDecodedPair(sb, this.id, "X0EIQQcEBEAGSQ===");
        CommonUtils.appendDecodedPair(sb, this.name, "X0EeXQwCKEpP=");
        CommonUtils.appendDecodedPair(sb, this.price, "X0EeXQwCL08fEUQ==");
        CommonUtils.appendDecodedPair(sb, this.color, "X0EfTxsXBFoHBxwBKA8T=");
        CommonUtils.appendDecodedPair(sb, this.artist, "X0EfTxsXBFoHBxwBLwpDDE0==");
        CommonUtils.appendDecodedPair(sb, this.album, "X0EIXAwRFUsmHRQWXA===");
        CommonUtils.appendDecodedPair(sb, this.duration, "X0EeXQwCKE0dGkQ==");
        // url is appended through StringUtils.appendPair with "]" as its closing text, and that
        // call's result is the returned string.
        return StringUtils.appendPair(sb, this.url, "]");
    }

    /**
     * The write order must match the Parcel constructor field for field; flags is not used.
     */
    public void writeToParcel(Parcel dest, int flags) {
        SelsaVex.SelsaVex &= 0xe;
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.price);
        dest.writeString(this.color);
        dest.writeString(this.artist);
        dest.writeString(this.album);
        dest.writeString(this.duration);
        dest.writeString(this.url);
        dest.writeInt(this.defaultColor);
        dest.writeString(this.defaultTitle);
        dest.writeInt(this.isGlobal);
    }
}
