/*
 * Writes and reads ServiceRequest objects in a tagged Parcel format: an object header, then each
 * field as a numbered entry. writeToParcel emits fields 1 to 8 and 10 to 15 in order.
 * createFromParcel starts from defaults and reads entries until the header's end position,
 * assigning each by its number and skipping numbers it does not know. The collected values go to
 * the ServiceRequest constructor in field order.
 */
package unnamed;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

public final class ServiceRequestCreator implements Parcelable.Creator {
    public static void writeToParcel(ServiceRequest request, Parcel parcel, int flags) {
        // The returned position is handed to finishObjectHeader after the last field, so every
        // field must be written between these two calls.
        int headerPosition = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, request.version);
        ParcelWriter.writeInt(parcel, 2, request.callerFlags);
        ParcelWriter.writeInt(parcel, 3, request.serviceId);
        ParcelWriter.writeString(parcel, 4, request.packageName, false);
        ParcelWriter.writeIBinder(parcel, 5, request.serviceBinder, false);
        ParcelWriter.writeTypedArray(parcel, 6, request.scopes, flags, false);
        ParcelWriter.writeBundle(parcel, 7, request.extras, false);
        ParcelWriter.writeParcelable(parcel, 8, request.account, flags, false);
        // Number 9 is never written; a reader that meets it takes the default branch.
        ParcelWriter.writeTypedArray(parcel, 10, request.features, flags, false);
        ParcelWriter.writeTypedArray(parcel, 11, request.optionalFeatures, flags, false);
        ParcelWriter.writeBoolean(parcel, 12, request.prefetch);
        ParcelWriter.writeInt(parcel, 13, request.callingUid);
        ParcelWriter.writeBoolean(parcel, 14, request.enabled);
        ParcelWriter.writeString(parcel, 15, request.getAttributionTag(), false);
        ParcelWriter.finishObjectHeader(parcel, headerPosition);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the offset where this object stops; the loop reads entries until dataPosition
        // reaches it.
        int end = ParcelReader.validateObjectHeader(parcel);
        // These defaults stand for any absent field: empty scope and feature arrays, an empty
        // Bundle, null strings, binder and account, zeros and false.
        Scope[] scopes = ServiceRequest.EMPTY_SCOPES;
        Bundle bundle = new Bundle();
        FeatureVersion[] features = ServiceRequest.EMPTY_FEATURES;
        // This copies the default array before any reading, so optionalFeatures stays
        // EMPTY_FEATURES unless field 11 is present, even when field 10 replaces features.
        FeatureVersion[] optionalFeatures = features;
        String packageName = null;
        IBinder serviceBinder = null;
        Account account = null;
        String attributionTag = null;

        int version = 0;
        int callerFlags = 0;
        int serviceId = 0;
        boolean prefetch = false;
        int callingUid = 0;
        boolean enabled = false;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            // Entries may come in any order; a repeated number overwrites the earlier value.
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    version = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    callerFlags = ParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    serviceId = ParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    packageName = ParcelReader.createString(parcel, header);
                    break;
                case 5:
                    serviceBinder = ParcelReader.readIBinder(parcel, header);
                    break;
                case 6:
                    scopes = ParcelReader.createTypedArray(parcel, header, Scope.CREATOR);
                    break;
                case 7:
                    bundle = ParcelReader.createBundle(parcel, header);
                    break;
                case 8:
                    account = ParcelReader.createParcelable(parcel, header, Account.CREATOR);
                    break;
                case 10:
                    features = ParcelReader.createTypedArray(parcel, header, FeatureVersion.CREATOR);
                    break;
                case 11:
                    optionalFeatures = ParcelReader.createTypedArray(parcel, header, FeatureVersion.CREATOR);
                    break;
                case 12:
                    prefetch = ParcelReader.readBoolean(parcel, header);
                    break;
                case 13:
                    callingUid = ParcelReader.readInt(parcel, header);
                    break;
                case 14:
                    enabled = ParcelReader.readBoolean(parcel, header);
                    break;
                case 15:
                    attributionTag = ParcelReader.createString(parcel, header);
                    break;
                default:
                    // Unknown numbers, such as 9, are skipped so reading continues with the next
                    // entry.
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checks the final read position against end once all entries are consumed.
        ParcelReader.ensureAtEnd(parcel, end);
        return new ServiceRequest(version, callerFlags, serviceId, packageName, serviceBinder, scopes, bundle, account, features, optionalFeatures, prefetch, callingUid, enabled, attributionTag);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an array of length i with all slots null, as Parcelable.Creator requires.
        return new ServiceRequest[i];
    }
}
