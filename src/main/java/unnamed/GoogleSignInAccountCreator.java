/*
 * Rebuilds a GoogleSignInAccount from a Parcel written in the tagged-field layout read by
 * ParcelReader. The object header yields the end position, and each field header carries an id
 * that picks which constructor argument to fill. Fields may arrive in any order. Absent ones keep
 * their defaults: null for objects, 0 for the version code and the expiration time. Unknown ids
 * are passed to skipUnknownField. ParcelReader.ensureAtEnd is then called with the end position
 * before the account is built.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

public final class GoogleSignInAccountCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned position bounds the loop below, so reading stops at this object's fields
        // and never runs into data that follows it.
        int end = ParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        String id = null;
        String idToken = null;
        String email = null;
        String displayName = null;
        Uri photoUrl = null;
        String serverAuthCode = null;
        String obfuscatedIdentifier = null;
        ArrayList grantedScopes = null;
        String givenName = null;
        String familyName = null;
        long expirationTime = 0L;
        while (parcel.dataPosition() < end) {
            // The same header goes both to getFieldId, which chooses the case, and to the typed
            // reader, which reads that field's value.
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    id = ParcelReader.createString(parcel, header);
                    break;
                case 3:
                    idToken = ParcelReader.createString(parcel, header);
                    break;
                case 4:
                    email = ParcelReader.createString(parcel, header);
                    break;
                case 5:
                    displayName = ParcelReader.createString(parcel, header);
                    break;
                case 6:
                    photoUrl = ParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 7:
                    serverAuthCode = ParcelReader.createString(parcel, header);
                    break;
                case 8:
                    // Field 8 is the only long field; it stays 0L when the parcel omits it.
                    expirationTime = ParcelReader.readLong(parcel, header);
                    break;
                case 9:
                    obfuscatedIdentifier = ParcelReader.createString(parcel, header);
                    break;
                case 10:
                    grantedScopes = ParcelReader.createTypedList(parcel, header, Scope.CREATOR);
                    break;
                case 11:
                    givenName = ParcelReader.createString(parcel, header);
                    break;
                case 12:
                    familyName = ParcelReader.createString(parcel, header);
                    break;
                default:
                    // Skipping keeps the parcel position aligned with the next header, so an
                    // unrecognised id does not derail the fields after it.
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // The arguments follow field ids 1 through 12 in order, with expirationTime placed eighth.
        return new GoogleSignInAccount(versionCode, id, idToken, email, displayName, photoUrl, serverAuthCode, expirationTime, obfuscatedIdentifier, grantedScopes, givenName, familyName);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns a typed array of the requested length with every slot null.
        return new GoogleSignInAccount[size];
    }
}
