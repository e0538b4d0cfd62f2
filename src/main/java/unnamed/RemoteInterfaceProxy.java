/*
 * Client-side helper for Binder calls. newRequestParcel starts a request with the interface token,
 * and both transact methods send it as a blocking call, rethrow any exception the remote side
 * wrote into the reply, and recycle the request parcel.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteInterfaceProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public RemoteInterfaceProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    public final Parcel newRequestParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(this.descriptor);
        return parcel;
    }
    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    /**
     * The caller receives the reply and must recycle it after reading; the request parcel is
     * recycled here on every path.
     */
    public final Parcel transactForResult(int transactionCode, Parcel parcel) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(transactionCode, parcel, reply, 0);
            // readException throws the runtime exception the remote side recorded; the catch then
            // recycles the reply before rethrowing it.
            reply.readException();
            return reply;
        } catch (RuntimeException exception) {
            reply.recycle();
            throw exception;
        } finally {
            parcel.recycle();
        }
    }
    public final void transactVoid(int transactionCode, Parcel parcel) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(transactionCode, parcel, reply, 0);
            reply.readException();
        } finally {
            parcel.recycle();
            reply.recycle();
        }
    }
}
