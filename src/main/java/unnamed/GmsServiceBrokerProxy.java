/*
 * Client-side Binder proxy for the IGmsServiceBroker interface. getService writes the interface
 * token, the callbacks binder, a 1/0 presence flag and then the request into a parcel, and sends
 * it to the remote broker.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class GmsServiceBrokerProxy implements GmsServiceBroker {

	public final IBinder remote;

	public GmsServiceBrokerProxy(IBinder iBinder) {
		remote = iBinder;
	}

	@Override
	public final void getService(ServiceCallbacks callbacks, ServiceRequest request) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.google.android.gms.common.internal.IGmsServiceBroker");
			data.writeStrongBinder(callbacks != null ? ((ServiceCallbacksStub) callbacks).asBinder() : null);
			if (request != null) {
				data.writeInt(1);
				ServiceRequestCreator.writeToParcel(request, data, 0);
			} else {
				data.writeInt(0);
			}
			remote.transact(0x2e, data, reply, 0);
			// readException rethrows any exception the remote side wrote into the reply. The
			// finally block recycles both parcels even when transact throws.
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public final IBinder asBinder() {
		return remote;
	}

}
