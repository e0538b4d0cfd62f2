/*
 * Rebuilds an IntentResult from a Parcel by reading tagged fields until the recorded end: fields 1
 * and 2 are ints and field 3 is an Intent, passed to the constructor in that order.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class IntentResultCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = ParcelReader.validateObjectHeader(parcel);
        int j = 0;
        Intent intent = null;
        int k = 0;
        // Fields may arrive in any order; a missing one keeps 0 or null, and unknown ids are
        // skipped rather than failing.
        while (parcel.dataPosition() < i) {
            int l = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(l)) {
                case 1:
                    j = ParcelReader.readInt(parcel, l);
                    break;
                case 2:
                    k = ParcelReader.readInt(parcel, l);
                    break;
                case 3:
                    intent = ParcelReader.createParcelable(parcel, l, Intent.CREATOR);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, l);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, i);
        return new IntentResult(j, k, intent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new IntentResult[size];
    }
}
