/*
 * Client-side binder proxy for the Play Store in-app billing interface. obtainParcel starts a
 * request parcel stamped with the service descriptor, and transact sends it, checks the reply for
 * a remote exception and returns the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InAppBillingProxy implements IInterface {
   public final IBinder binder;
   public final String descriptor;

   public InAppBillingProxy(IBinder remote, String interfaceDescriptor) {
      this.binder = remote;
      this.descriptor = "com.android.vending.billing.IInAppBillingService";
   }

   @Override
   public final IBinder asBinder() {
      return this.binder;
   }

   public final Parcel obtainParcel() {
      Parcel parcel = Parcel.obtain();
      parcel.writeInterfaceToken(this.descriptor);
      return parcel;
   }

   /**
    * The request parcel is always recycled here. On a RuntimeException the reply is recycled too,
    * while a returned reply is left for the caller to recycle.
    */
   public final Parcel transact(int code, Parcel parcel) throws RemoteException {
      Parcel reply = Parcel.obtain();

      try {
         this.binder.transact(code, parcel, reply, 0);
         reply.readException();
      } catch (RuntimeException e) {
         reply.recycle();
         throw e;
      } finally {
         parcel.recycle();
      }

      return reply;
   }
}
