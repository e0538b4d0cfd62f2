/*
 * Parcelable pair of lists: a list of strings, and a list of parcelables rebuilt through the
 * CREATOR of androidx.fragment.app.b.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

@SuppressLint({"BanParcelableUsage"})
public final class ParcelableStringTypedList implements Parcelable {
    public static final Creator<ParcelableStringTypedList> CREATOR = new Creator<ParcelableStringTypedList>() {
        @Override
        public ParcelableStringTypedList createFromParcel(Parcel parcel) {
            return new ParcelableStringTypedList(parcel);
        }

        @Override
        public ParcelableStringTypedList[] newArray(int i) {
            return new ParcelableStringTypedList[i];
        }
    };
    public final ArrayList stringList;
    public final ArrayList typedList;

    @Override
    public int describeContents() {
        return 0;
    }

    public ParcelableStringTypedList(Parcel parcel) {
        // Reading order must match writeToParcel: the string list first, then the typed list.
        // Swapping either side would misread the parcel.
        this.stringList = parcel.createStringArrayList();
        // Each element comes back as an instance made by that CREATOR, so anything written into
        // typedList must be readable by it.
        this.typedList = parcel.createTypedArrayList(androidx.fragment.app.b.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeStringList(this.stringList);
        parcel.writeTypedList(this.typedList);
    }
}
