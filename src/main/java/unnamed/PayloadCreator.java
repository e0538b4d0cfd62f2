/*
 * Rebuilds a SubscriptionInfo from a parcel written as a sequence of tagged fields. The object
 * header gives the end position. Each field header is then read and dispatched by its id to the
 * matching reader, and unknown ids are skipped. ensureAtEnd checks that reading stopped at that
 * end before the eleven values are passed to the constructor in id order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class PayloadCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = ParcelReader.validateObjectHeader(parcel);
        String firstString = null;
        String secondString = null;
        Response2 response = null;
        String thirdString = null;
        ParcelableItem firstItem = null;
        ParcelableItem secondItem = null;
        ParcelableItem thirdItem = null;
        long firstLong = 0;
        long secondLong = 0;
        long thirdLong = 0;
        boolean flag = false;
        // Fields may appear in any order and any may be missing; absent ones keep their defaults
        // of null, 0 or false, and a repeated id overwrites the earlier value.
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(readHeader)) {
                case 2:
                    firstString = ParcelReader.createString(parcel, readHeader);
                    break;
                case 3:
                    secondString = ParcelReader.createString(parcel, readHeader);
                    break;
                case 4:
                    response = ParcelReader.createParcelable(parcel, readHeader, Response2.CREATOR);
                    break;
                case 5:
                    firstLong = ParcelReader.readLong(parcel, readHeader);
                    break;
                case 6:
                    flag = ParcelReader.readBoolean(parcel, readHeader);
                    break;
                case 7:
                    thirdString = ParcelReader.createString(parcel, readHeader);
                    break;
                case 8:
                    firstItem = ParcelReader.createParcelable(parcel, readHeader, ParcelableItem.CREATOR);
                    break;
                case 9:
                    secondLong = ParcelReader.readLong(parcel, readHeader);
                    break;
                case 10:
                    secondItem = ParcelReader.createParcelable(parcel, readHeader, ParcelableItem.CREATOR);
                    break;
                case 11:
                    thirdLong = ParcelReader.readLong(parcel, readHeader);
                    break;
                case 12:
                    thirdItem = ParcelReader.createParcelable(parcel, readHeader, ParcelableItem.CREATOR);
                    break;
                default:
                    // Skipping by header keeps the parcel aligned for the following fields, so
                    // parcels carrying ids outside 2 to 12 still parse.
                    ParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new SubscriptionInfo(firstString, secondString, response, firstLong, flag, thirdString, firstItem, secondLong, secondItem, thirdLong, thirdItem);
    }

    @Override
    public final Object[] newArray(int i) {
        // Creates a SubscriptionInfo array of the requested length, matching the type
        // createFromParcel returns.
        return new SubscriptionInfo[i];
    }
}
