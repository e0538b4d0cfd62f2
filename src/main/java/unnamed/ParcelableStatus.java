/*
 * Holds a status and an error code, read by Gson under the annotated field names and passed
 * through a Parcel as two ints. CREATOR rebuilds an instance through the Parcel constructor, which
 * reads status then errorCode in the same order writeToParcel writes them. isActive and
 * matchesErrorCode only compare these fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import selsavex.SelsaVex;

/**
 * Parcelable 可序列化状态
 */
public class ParcelableStatus implements Parcelable {
    public static final Creator<ParcelableStatus> CREATOR;

    @SerializedName("GhI0QQI==")
    public int status;
    @SerializedName("AQQYTQYUBA===")
    public int errorCode = 0x80000000;

    static {
        CREATOR = new Creator<ParcelableStatus>() {
            public ParcelableStatus create(Parcel source) {
                SelsaVex.SelsaVex &= 0xe;
                return new ParcelableStatus(source);
            }

            public ParcelableStatus[] createArray(int size) {
                SelsaVex.SelsaVex &= 0xe;
                return new ParcelableStatus[size];
            }

            @Override
            public ParcelableStatus[] newArray(int size) {
                SelsaVex.SelsaVex &= 0xe;
                return this.createArray(size);
            }

            @Override
            public ParcelableStatus createFromParcel(Parcel source) {
                SelsaVex.SelsaVex &= 0xe;
                return this.create(source);
            }
        };
    }

    public ParcelableStatus(Parcel in) {
        this.status = in.readInt();
        // The read order must match writeToParcel, or the two ints are swapped.
        this.errorCode = in.readInt();
    }

    public ParcelableStatus() {
    }

    public boolean isActive() {
        SelsaVex.SelsaVex &= 0xe;
        // Only status 1 counts as active.
        return this.status == 1;
    }

    public boolean matchesErrorCode(int errorCode) {
        SelsaVex.SelsaVex &= 0xe;
        return this.errorCode == errorCode;
    }

    @Override
    public int describeContents() {
        SelsaVex.SelsaVex &= 0xe;
        // 0 because the parcel holds only the two ints and no special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        SelsaVex.SelsaVex &= 0xe;
        dest.writeInt(this.status);
        dest.writeInt(this.errorCode);
    }
}
