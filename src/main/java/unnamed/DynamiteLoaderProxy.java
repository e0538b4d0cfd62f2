/*
 * Client-side binder proxy for the IDynamiteLoaderV2 interface. Each method writes its arguments
 * into a parcel in a fixed order, sends it with its own transaction code, then reads a strong
 * binder from the reply and wraps it as an ObjectWrapper.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class DynamiteLoaderProxy extends BinderProxy {
	public DynamiteLoaderProxy(IBinder iBinder) {
		super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoaderV2");
	}

	/**
	 * Sends transaction code 3. The write order must match the order in which the remote side
	 * reads. The reply parcel is recycled once the binder has been read from it.
	 */
	public final ObjectWrapper loadModuleVersioned(ObjectWrapper objectWrapper, String string, int n, ObjectWrapper objectWrapper2) throws RemoteException {
		Parcel obtainParcel = obtainParcel();
		ParcelHelper.writeWrapper(obtainParcel, objectWrapper);
		obtainParcel.writeString(string);
		obtainParcel.writeInt(n);
		ParcelHelper.writeWrapper(obtainParcel, objectWrapper2);
		Parcel transact = transact(3, obtainParcel);
		ObjectWrapper objectWrapper3 = ObjectWrapper.ContextBinderHelper.asWrapper(transact.readStrongBinder());
		transact.recycle();
		return objectWrapper3;
	}

	/**
	 * Same parcel layout as loadModuleVersioned, but sent with transaction code 2.
	 */
	public final ObjectWrapper loadModule(ObjectWrapper objectWrapper, String string, int n, ObjectWrapper objectWrapper2) throws RemoteException {
		Parcel obtainParcel = obtainParcel();
		ParcelHelper.writeWrapper(obtainParcel, objectWrapper);
		obtainParcel.writeString(string);
		obtainParcel.writeInt(n);
		ParcelHelper.writeWrapper(obtainParcel, objectWrapper2);
		Parcel transact = transact(2, obtainParcel);
		ObjectWrapper objectWrapper3 = ObjectWrapper.ContextBinderHelper.asWrapper(transact.readStrongBinder());
		transact.recycle();
		return objectWrapper3;
	}
}
