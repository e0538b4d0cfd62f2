/*
 * Rebuilds a SignInAccount from a Parcel by reading tagged fields until the end position. Field 4
 * sets id, field 7 the GoogleSignInAccount and field 8 idToken, and any other field is skipped.
 * The three values go to the SignInAccount constructor as id, account and idToken.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.SignInAccount;

public final class SignInAccountCreator implements Parcelable.Creator {
    @Override 
    public final Object createFromParcel(Parcel parcel) {
        int endPosition = ParcelReader.readObjectEnd(parcel);
        GoogleSignInAccount account = null;
        String id = "";
        // idToken starts as the same empty string as id, so it stays empty when field 8 is absent
        // even if field 4 was read. A missing field 7 leaves account null.
        String idToken = id;
        while (parcel.dataPosition() < endPosition) {
            int parcelHeader = ParcelReader.readHeader(parcel);
            int fieldId = ParcelReader.getFieldId(parcelHeader);
            if (fieldId != 4) {
                if (fieldId != 7) {
                    if (fieldId != 8) {
                        ParcelReader.skipField(parcel, parcelHeader);
                    } else {
                        idToken = ParcelReader.readString(parcel, parcelHeader);
                    }
                } else {
                    account = ParcelReader.readParcelable(parcel, parcelHeader, GoogleSignInAccount.CREATOR);
                }
            } else {
                id = ParcelReader.readString(parcel, parcelHeader);
            }
        }
        ParcelReader.checkEnd(parcel, endPosition);
        return new SignInAccount(id, account, idToken);
    }

    @Override 
    public final Object[] newArray(int size) {
        // Arrays are typed as SignInAccount, matching what createFromParcel returns.
        return new SignInAccount[size];
    }
}
