/*
 * Rebuilds a ParcelResult from a parcel block of tagged fields. createFromParcel reads field
 * headers until the block's end position and stores fields 1 to 4 by id. It skips any other id,
 * then closes the block and builds the result.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResultCreator2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.beginBlock(parcel);
        // A field missing from the parcel keeps its default here: false, null, 0 or 0.
        int errorCode = 0;
        int resolution = 0;
        String errorMessage = null;
        boolean isSuccess = false;

        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            int fieldId = ParcelReader.fieldId(header);

            switch (fieldId) {
                case 1:
                    isSuccess = ParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    errorMessage = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    errorCode = ParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    resolution = ParcelReader.readInt(parcel, header);
                    break;
                default:
                    // Skipping unknown ids lets a parcel with extra fields still be read.
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }

        ParcelReader.endBlock(parcel, end);
        return new ParcelResult(isSuccess, errorMessage, errorCode, resolution);
    }

    @Override
    public final Object[] newArray(int size) {
        // Uses the concrete element type, so the array can be cast to ParcelResult[].
        return new ParcelResult[size];
    }
}
