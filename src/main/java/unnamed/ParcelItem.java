/*
 * A Parcelable reply item that adds a count to the fields of its parent class. Gson can fill it
 * from JSON, and Android rebuilds it from a Parcel through CREATOR and the Parcel constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import selsavex.SelsaVex;

public final class ParcelItem extends ParcelableStatus {

    /**
     * Android looks up this public static CREATOR to unparcel the class; createFromParcel and
     * newArray forward to typed helpers.
     */
    public static final Parcelable.Creator<ParcelItem> CREATOR = new Parcelable.Creator() {
        public ParcelItem fromParcel(final Parcel source) {
            SelsaVex.SelsaVex &= 0xe;
            return new ParcelItem(source);
        }

        public ParcelItem[] newItemArray(final int size) {
            SelsaVex.SelsaVex &= 0xe;
            return new ParcelItem[size];
        }

        @Override
        public Object createFromParcel(final Parcel source) {
            SelsaVex.SelsaVex &= 0xe;
            return fromParcel(source);
        }

        @Override
        public Object[] newArray(final int size) {
            SelsaVex.SelsaVex &= 0xe;
            return newItemArray(size);
        }
    };
    /**
     * Transient fields are skipped by Gson by default and are not written to the Parcel.
     */
    public transient long baseOffset = 300L;
    public transient long extraOffset = 400L;

    public ParcelItem() {
    }

    /**
     * Gson maps this field to the JSON key given in the annotation, not to the field's name.
     */
    @SerializedName("EhIAcQAU=")
    public int count;

    /** The reply's result code (1: the request went through). */
    public int code;

    public long addOffsets(long value) {
        SelsaVex.SelsaVex &= 0xe;
        // The sum is 400 + 300 + value, so a value of 50 gives 750.
        long total = extraOffset + baseOffset + value;
        recordOffset(total);
        return total;
    }

    public void recordOffset(long value) {
        SelsaVex.SelsaVex &= 0xe;
        String decoded = StringResolver.decode("OiY+bycx=");
        StringBuilderUtils.build("IyAsayQRE0VP=", new StringBuilder(), value, decoded);
    }

    @Override
    public int describeContents() {
        SelsaVex.SelsaVex &= 0xe;
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        SelsaVex.SelsaVex &= 0xe;
        // The parent's data is written before count; the Parcel constructor must read them back in
        // this same order.
        super.writeToParcel(dest, flags);
        dest.writeInt(count);
    }

    public ParcelItem(final Parcel in) {
        super(in);
        count = in.readInt();
    }
}
