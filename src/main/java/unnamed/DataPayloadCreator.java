/*
 * Rebuilds a DataPayload from a Parcel holding a tagged-field object. ParcelReader first yields
 * the object's end offset, then each field header is read and routed by its id until the data
 * position reaches that end. Ids 1 to 4 fill the text, the binder and two flags, and any other id
 * is skipped, so fields this reader does not know are passed over rather than misread. Fields
 * absent from the parcel keep their starting values of null or false.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class DataPayloadCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectEnd(parcel);
        boolean firstFlag = false;
        String text = null;
        IBinder binder = null;
        boolean secondFlag = false;

        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            // Id 1 is the text, 2 the binder, 3 the first flag and 4 the second flag. Fields may
            // come in any order, and a repeated id overwrites the value read earlier.
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        if (fieldId != 4) {
                            ParcelReader.skipField(parcel, header);
                        } else {
                            secondFlag = ParcelReader.readBoolean(parcel, header);
                        }
                    } else {
                        firstFlag = ParcelReader.readBoolean(parcel, header);
                    }
                } else {
                    binder = ParcelReader.readStrongBinder(parcel, header);
                }
            } else {
                text = ParcelReader.readString(parcel, header);
            }
        }

        // Called with the same end offset taken before the loop, which closes reading of this
        // object.
        ParcelReader.finishObject(parcel, end);
        return new DataPayload(text, binder, firstFlag, secondFlag);
    }

    @Override
    public final Object[] newArray(int size) {
        // Array of the requested size with every slot null, as Parcelable.Creator requires.
        return new DataPayload[size];
    }
}
