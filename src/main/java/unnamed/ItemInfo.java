package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** An event's params: a Bundle carried across a Parcel (see PendingEvent, MapKeyIterator). */
public final class ItemInfo implements Parcelable {
    public static final Parcelable.Creator<ItemInfo> CREATOR = new Parcelable.Creator<ItemInfo>() {
        @Override
        public ItemInfo createFromParcel(Parcel parcel) {
            return new ItemInfo(parcel.readBundle(ItemInfo.class.getClassLoader()));
        }

        @Override
        public ItemInfo[] newArray(int size) {
            return new ItemInfo[size];
        }
    };

    private final Bundle values;

    public ItemInfo(Bundle values) {
        this.values = values;
    }

    public static Bundle getValues(ItemInfo itemInfo) {
        return itemInfo.values;
    }

    /** A copy, so the caller's changes do not reach these params. */
    public final Bundle toBundle() {
        return new Bundle(values);
    }

    @Override
    public final String toString() {
        return values.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeBundle(values);
    }
}
