/*
 * Binds to the measurement service through the ConnectionCallbacks base. The subclass supplies the
 * service descriptor, the start action, a minimum APK version and the conversion of the returned
 * IBinder into a ConsentService.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class MeasurementServiceClient extends ConnectionCallbacks {
    public MeasurementServiceClient(Context context, Looper looper, ConnectionCallbacks.ConnectionListener connectionListener, ConnectionCallbacks.FailureListener failureListener) {
        super(context, looper, 93, connectionListener, failureListener, null);
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.measurement.internal.IMeasurementService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.measurement.START";
    }

    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // A binder in the same process returns its local object, which is used directly when it is
        // a ConsentService. Otherwise calls go through a ConsentServiceProxy that wraps the
        // binder.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.measurement.internal.IMeasurementService");
        if (queryLocalInterface instanceof ConsentService) {
            return (ConsentService) queryLocalInterface;
        }
        return new ConsentServiceProxy(iBinder);
    }
}
