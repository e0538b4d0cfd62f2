/*
 * Data record carried both as JSON, through Gson field names, and between Android components as a
 * Parcelable; fromRecord builds one from an EntryInfo. writeToParcel and the Parcel constructor
 * must handle the same fields in the same order, because a Parcel stores values by position. The
 * transient delay fields take part in neither and only feed advance.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import selsavex.SelsaVex;

public final class ReplyItem implements Parcelable {
    /**
     * The creator's two typed helpers back the raw Object-returning overrides that the framework
     * calls.
     */
    public static final Parcelable.Creator<ReplyItem> CREATOR = new Parcelable.Creator() {


        public ReplyItem fromParcel(Parcel parcel) {
            SelsaVex.SelsaVex &= 0xe;
            return new ReplyItem(parcel);
        }

        public ReplyItem[] newArrayOf(int size) {
            SelsaVex.SelsaVex &= 0xe;
            return new ReplyItem[size];
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            SelsaVex.SelsaVex &= 0xe;
            return fromParcel(parcel);
        }

        @Override
        public Object[] newArray(int size) {
            SelsaVex.SelsaVex &= 0xe;
            return newArrayOf(size);
        }
    };

    @com.google.gson.annotations.SerializedName("")
    public long startTime;
    @com.google.gson.annotations.SerializedName("")
    public long endTime;
    @com.google.gson.annotations.SerializedName("")
    public String title;
    @com.google.gson.annotations.SerializedName("AAI0WgAdBA===")
    public long totalBytes;
    @com.google.gson.annotations.SerializedName("BxgbSw===")
    public int flags;
    @com.google.gson.annotations.SerializedName("")
    public int retryCount;
    @com.google.gson.annotations.SerializedName("")
    public int status;
    @com.google.gson.annotations.SerializedName("")
    public StatsRecord primaryImage;
    @com.google.gson.annotations.SerializedName("")
    public StatsRecord secondaryImage;
    /**
     * Gson skips transient fields, and these are not parceled either, so a recreated item gets the
     * 300 and 400 defaults back.
     */
    public transient long baseDelay = 300L;
    public transient long maxDelay = 400L;

    /**
     * Copies all nine data fields; the two image records are shared by reference, not copied.
     */
    public static final ReplyItem fromRecord(EntryInfo error) {
        SelsaVex.SelsaVex &= 0xe;
        ReplyItem replyItem = new ReplyItem();
        replyItem.startTime = error.startTime;
        replyItem.endTime = error.endTime;
        replyItem.title = error.title;
        replyItem.flags = error.flags;
        replyItem.retryCount = error.retryCount;
        replyItem.primaryImage = error.primaryImage;
        replyItem.secondaryImage = error.secondaryImage;
        replyItem.totalBytes = error.totalBytes;
        replyItem.status = error.status;
        return replyItem;
    }

    public long advance(long value) {
        SelsaVex.SelsaVex &= 0xe;
        // With the defaults, value 100 gives 400 + 300 + 100 = 800, which is logged and returned.
        long total = maxDelay + baseDelay + value;
        logElapsed(total);
        return total;
    }

    public void logElapsed(long value) {
        SelsaVex.SelsaVex &= 0xe;
        String decoded = StringResolver.decode("");
        Logger4.appendLog("", new StringBuilder(), value, decoded);
    }

    @Override
    public int describeContents() {
        SelsaVex.SelsaVex &= 0xe;
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        SelsaVex.SelsaVex &= 0xe;
        // This order is the parcel layout: longs, string, long, three ints, then two nested
        // parcelables. Any change must be mirrored in ReplyItem(Parcel).
        parcel.writeLong(this.startTime);
        parcel.writeLong(this.endTime);
        parcel.writeString(this.title);
        parcel.writeLong(this.totalBytes);
        parcel.writeInt(this.flags);
        parcel.writeInt(this.retryCount);
        parcel.writeInt(this.status);
        parcel.writeParcelable(this.primaryImage, flags);
        parcel.writeParcelable(this.secondaryImage, flags);
    }

    public ReplyItem() {
    }

    public ReplyItem(Parcel parcel) {
        this.startTime = parcel.readLong();
        this.endTime = parcel.readLong();
        this.title = parcel.readString();
        this.totalBytes = parcel.readLong();
        this.flags = parcel.readInt();
        this.retryCount = parcel.readInt();
        this.status = parcel.readInt();
        // StatsRecord's class loader is needed to instantiate the nested parcelable; a null image
        // written earlier reads back as null.
        this.primaryImage = (StatsRecord) parcel.readParcelable(StatsRecord.class.getClassLoader());
        this.secondaryImage = (StatsRecord) parcel.readParcelable(StatsRecord.class.getClassLoader());
    }
}
