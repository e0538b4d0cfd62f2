/*
 * Product record that Gson fills from the SerializedName keys and that travels between components
 * as a Parcelable. writeToParcel and the Parcel constructor move the six data fields in one fixed
 * order, and CREATOR connects the Parcel constructor to the framework. The transient offsets are
 * neither serialized by Gson nor parcelled.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import selsavex.SelsaVex;

public final class ProductInfo implements Parcelable {

    /**
     * Each instance, including one rebuilt from a Parcel, starts with these defaults, since
     * constructors run field initializers.
     */
    public transient long firstOffset = 300L;
    public transient long secondOffset = 400L;
    @SerializedName("GgU==")
    public int type;
    @SerializedName("Hw4MRwckGF4X=")
    public int count;
    @SerializedName("EA4eQB0CGG0dEBw==")
    public int level;
    @SerializedName("HRQGTAwC=")
    public String title;
    @SerializedName("Hw4MRwckCEMXBw0SDBs==")
    public long timestamp;
    @SerializedName("AwAYXR4fE0o==")
    public String imageUrl;

    /**
     * No-argument constructor, which Gson can use, so the initializers run there too.
     */
    public ProductInfo() {}

    /**
     * Adds both offsets to value: with the defaults, value 5 gives 705, which is also handed to
     * formatSum.
     */
    public long sumOffsets(long value) {
        SelsaVex.SelsaVex &= 0xe;
        long total = secondOffset + firstOffset + value;
        formatSum(total);
        return total;
    }

    public void formatSum(long value) {
        SelsaVex.SelsaVex &= 0xe;
        String suffix = StringDecoder.decode("OiY+bycx=");
        ValueFormatter.format("IyAsayQRE0VP=", new StringBuilder(), value, suffix);
    }

    @Override
    public int describeContents() {
        SelsaVex.SelsaVex &= 0xe;
        // 0 means the parcelled content holds no file descriptors.
        return 0;
    }

    @Override
    public String toString() {
        SelsaVex.SelsaVex &= 0xe;
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("OgYeTwcRJnozFxocFAVaSSsISk8=="));
        sb.append(type);
        sb.append(StringDecoder.decode("X0EHQQ4ZD3oLBBxO="));
        sb.append(count);
        sb.append(StringDecoder.decode("X0EIQRweFVwLNxYXBFY=="));
        sb.append(level);
        sb.append(StringDecoder.decode("X0EFWwQSBFxP="));
        CommonUtils.appendDecodedPair(sb, this.title, "X0EHQQ4ZD3obGRwAFQpDGU0==");
        sb.append(this.timestamp);
        sb.append(StringDecoder.decode("X0EbTxoDFkEAEEQ=="));
        return StringUtils.appendPair(sb, this.imageUrl, "]");
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        SelsaVex.SelsaVex &= 0xe;
        // Order must match the Parcel constructor: swapping count and level here would silently
        // exchange them, as both are ints.
        parcel.writeInt(this.type);
        parcel.writeInt(this.count);
        parcel.writeInt(this.level);
        parcel.writeString(this.title);
        parcel.writeLong(this.timestamp);
        parcel.writeString(this.imageUrl);
    }

    public ProductInfo(Parcel parcel) {
        this.type = parcel.readInt();
        this.count = parcel.readInt();
        this.level = parcel.readInt();
        this.title = parcel.readString();
        this.timestamp = parcel.readLong();
        this.imageUrl = parcel.readString();
    }

    /**
     * Found by the framework when unparcelling; newArray serves typed arrays of this class.
     */
    public static final Parcelable.Creator<ProductInfo> CREATOR = new Parcelable.Creator<ProductInfo>() {
        @Override
        public ProductInfo createFromParcel(Parcel parcel) {
            SelsaVex.SelsaVex &= 0xe;
            return new ProductInfo(parcel);
        }

        @Override
        public ProductInfo[] newArray(int size) {
            // Returns an array of length size whose slots are all null.
            SelsaVex.SelsaVex &= 0xe;
            return new ProductInfo[size];
        }
    };
}
