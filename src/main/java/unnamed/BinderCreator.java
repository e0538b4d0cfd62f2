/*
 * Rebuilds a BinderProxy from a parcel by reading the strong binder stored in it. It also
 * allocates typed BinderProxy arrays when the Parcelable framework asks for them.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class BinderCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        IBinder binder = parcel.readStrongBinder();
        return new BinderProxy(binder);
    }

    @Override
    public final Object[] newArray(int i) {
        return new BinderProxy[i];
    }

}
