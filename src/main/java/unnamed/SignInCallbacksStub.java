/*
 * Binder stub for the Google sign-in callback interface. dispatchTransaction decodes transaction
 * codes 101, 102 and 103 and calls onSignInResult, onSignOutResult or onRevokeAccessResult, which
 * subclasses supply.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public abstract class SignInCallbacksStub extends BinderStub implements SignInCallbacks
{
    public SignInCallbacksStub() {
        super("com.google.android.gms.auth.api.signin.internal.ISignInCallbacks");
    }

    @Override
    public final boolean dispatchTransaction(final int n, final Parcel parcel, final Parcel parcel2, final int n2) throws RemoteException {
        switch (n) {
            default: {
                return false;
            }
            case 103: {
                final Status status = (Status) ParcelHelper.readTypedObject(parcel, Status.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                this.onRevokeAccessResult(status);
                break;
            }
            case 102: {
                final Status status = (Status) ParcelHelper.readTypedObject(parcel, Status.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                this.onSignOutResult(status);
                break;
            }
            case 101: {
                // The account must be read before the status, matching the order in the incoming
                // parcel.
                final GoogleSignInAccount account = (GoogleSignInAccount) ParcelHelper.readTypedObject(parcel, GoogleSignInAccount.CREATOR);
                final Status status = (Status) ParcelHelper.readTypedObject(parcel, Status.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                this.onSignInResult(account, status);
                break;
            }
        }
        parcel2.writeNoException();
        return true;
    }
}
