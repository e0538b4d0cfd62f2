package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class v55 extends c55 {
    public v55() {
        super("com.google.android.gms.auth.api.signin.internal.IRevocationService");
    }

    @Override
    public final boolean a(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Code 1 runs f() and code 2 runs d(). Any other code returns false, meaning the call was
        // not handled. The cast requires this object to be an a65.
        if (i == 1) {
            ((a65) this).f();
        } else if (i != 2) {
            return false;
        } else {
            ((a65) this).d();
        }
        return true;
    }
}
