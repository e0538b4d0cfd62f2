/*
 * Rebuilds a StatusResponse from a Parcel by reading tagged fields until the position returned by
 * ParcelReader.readObjectEnd. Field 1 is the int result code, field 2 is a ResponsePayload, and
 * every other field is skipped. Absent fields keep 0 and null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResultCreator implements Parcelable.Creator {
    @Override 
    public final Object createFromParcel(Parcel parcel) {
        int endPosition = ParcelReader.readObjectEnd(parcel);
        int resultCode = 0;
        ResponsePayload signedInUser = null;
        while (parcel.dataPosition() < endPosition) {
            int field = ParcelReader.readHeader(parcel);
            int fieldId = ParcelReader.getFieldId(field);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    ParcelReader.skipField(parcel, field);
                } else {
                    signedInUser = ParcelReader.readParcelable(parcel, field, ResponsePayload.CREATOR);
                }
            } else {
                resultCode = ParcelReader.readInt(parcel, field);
            }
        }
        // checkEnd runs once, after the loop, against the same endPosition the loop used.
        ParcelReader.checkEnd(parcel, endPosition);
        return new StatusResponse(resultCode, signedInUser);
    }

    @Override 
    public final Object[] newArray(int size) {
        // Arrays are typed as StatusResponse, the type createFromParcel builds.
        return new StatusResponse[size];
    }
}
