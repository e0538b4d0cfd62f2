/*
 * Binder interface for a remote service that takes a Bundle and returns a Bundle. Stub.asInterface
 * turns an IBinder into this interface, and RemoteProxy implements the call by marshalling it
 * across the binder.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface InstallReferrerService extends IInterface {

    public abstract Bundle sendBundle(Bundle bundle)
        throws RemoteException;

    public static abstract class Stub extends StubBinder implements InstallReferrerService {

        /**
         * A null binder gives null. A binder in the same process whose local interface for the
         * descriptor implements this type is returned directly, without a proxy. Any other binder
         * is wrapped in a RemoteProxy.
         */
        public static InstallReferrerService asInterface(IBinder iBinder) {
            InstallReferrerService service = null;
            if (iBinder != null) {
                IInterface iinterface = iBinder
                    .queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
                if (iinterface instanceof InstallReferrerService) {
                    service = (InstallReferrerService) iinterface;
                } else {
                    service = new RemoteProxy(iBinder);
                }
            }
            return service;
        }

        public static final class RemoteProxy extends BinderProxyBase implements InstallReferrerService {

            public RemoteProxy(IBinder iBinder) {
                super(iBinder);
            }

            /**
             * Writes the request bundle as a typed object, runs the transaction, and reads the
             * reply bundle using Bundle.CREATOR. The reply may be null if a null typed object was
             * written on the other side. A RemoteException from the transaction passes straight to
             * the caller.
             */
            @Override
            public final Bundle sendBundle(Bundle bundle)
                throws RemoteException {
                Parcel parcel = obtainParcel();
                ParcelHelper.writeTypedObject(parcel, bundle);
                parcel = transactAndRead(parcel);
                bundle = ParcelHelper.readTypedObject(parcel, Bundle.CREATOR);
                // Recycles the parcel returned by transactAndRead after the bundle has been read
                // from it.
                parcel.recycle();
                return bundle;
            }
        }
    }
}
