/*
 * Parcelable record, also mapped for Gson by @SerializedName, holding a title, creation time, url,
 * summary, count and label. CREATOR's createFromParcel goes through create to the Parcel
 * constructor, which reads the fields in exactly the order writeToParcel writes them. The two
 * transient offset fields travel by neither route and only feed addOffsets, which adds them to an
 * argument and hands the total to report.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import selsavex.SelsaVex;

public final class MemberInfo implements Parcelable {
    public static final Parcelable.Creator<MemberInfo> CREATOR = new Parcelable.Creator() {
        public MemberInfo create(Parcel parcel) {
            SelsaVex.SelsaVex &= 0xe;
            return new MemberInfo(parcel);
        }

        public MemberInfo[] createArray(int size) {
            SelsaVex.SelsaVex &= 0xe;
            return new MemberInfo[size];
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            SelsaVex.SelsaVex &= 0xe;
            return create(parcel);
        }

        @Override
        public Object[] newArray(int size) {
            SelsaVex.SelsaVex &= 0xe;
            return createArray(size);
        }
    };
    /**
     * Transient keeps both offsets out of Java serialization and out of Gson, which skips
     * transient fields by default.
     */
    public transient long baseOffset = 300L;
    public transient long extraOffset = 400L;
    @SerializedName("BggP=")
    public String title;
    @SerializedName("EBUCQww==")
    public long createdAt;
    @SerializedName("EhcKWggC=")
    public String url;
    @SerializedName("HQgIRQ===")
    public String summary;
    @SerializedName("GhI0XRwSEk0AHRsW=")
    public int count;
    @SerializedName("Bxkf=")
    public String label;

    /**
     * Leaves the mapped fields at null or zero, and the offsets at 300 and 400.
     */
    public MemberInfo() {}

    /**
     * With the default offsets, 100 gives 400 + 300 + 100 = 800, which is reported and then
     * returned.
     */
    public long addOffsets(long value) {
        SelsaVex.SelsaVex &= 0xe;
        long total = extraOffset + baseOffset + value;
        report(total);
        return total;
    }

    public void report(long value) {
        SelsaVex.SelsaVex &= 0xe;
        // Resolves the stored key through StringResolver and passes it, the value and a fresh
        // builder to MiscUtils.logValue.
        String decoded = StringResolver.decode("OiY+bycx=");
        MiscUtils.logValue("IyAsayQRE0VP=", new StringBuilder(), value, decoded);
    }

    @Override
    public int describeContents() {
        SelsaVex.SelsaVex &= 0xe;
        // 0 flags no special objects, such as file descriptors, among the written contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        SelsaVex.SelsaVex &= 0xe;
        // The write order must match the Parcel constructor's read order: title, createdAt, url,
        // summary, count, label. Reordering either side misaligns every later field.
        parcel.writeString(this.title);
        parcel.writeLong(this.createdAt);
        parcel.writeString(this.url);
        parcel.writeString(this.summary);
        parcel.writeInt(this.count);
        parcel.writeString(this.label);
    }

    /**
     * The field initializers run before this body, so parcelled objects carry offsets of 300 and
     * 400.
     */
    public MemberInfo(Parcel parcel) {
        this.title = parcel.readString();
        this.createdAt = parcel.readLong();
        this.url = parcel.readString();
        this.summary = parcel.readString();
        this.count = parcel.readInt();
        this.label = parcel.readString();
    }
}
