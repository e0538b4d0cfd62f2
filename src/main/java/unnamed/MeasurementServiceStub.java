/*
 * Binder stub for the com.google.android.gms.measurement.internal.IMeasurementService interface.
 * dispatchTransaction reads each known transaction code's arguments from data in a fixed order and
 * checks that nothing is left over. It then calls the matching method on this object cast to
 * Loader2 and writes the no-exception header, plus any result, to reply. Codes it doesn't list
 * return false.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public abstract class MeasurementServiceStub
	extends BaseBinder implements ConsentService {
	public MeasurementServiceStub() {
		super("com.google.android.gms.measurement.internal.IMeasurementService");
	}

	@Override
	public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)
		throws RemoteException {
		// Codes 3 and 8, and any code outside 1..20, match no case and reach return false,
		// reporting the transaction as unhandled.
		switch (code) {
			// Every case casts this to Loader2, so a concrete subclass that doesn't implement
			// Loader2 fails with ClassCastException on its first transaction.
			case 1: {
			// Reads must follow the order in which the caller wrote the values; swapping these two
			// parcelable reads would misparse the parcel.
			ParcelableItem parcel = (ParcelableItem) ParcelReader.readParcelable(data, ParcelableItem.CREATOR);
			Callback2 callback = (Callback2) ParcelReader.readParcelable(data, Callback2.CREATOR);
			// Called after the last argument read and before the handler runs, so leftover bytes
			// are caught before any work is done.
			ParcelReader.enforceNoDataAvail(data);
			((Loader2)this).L(parcel, callback);
			// writeNoException must come before any result, because the reader expects the status
			// header first; void handlers write nothing after it.
			reply.writeNoException();
			return true;
			}
			case 2: {
			Response2 response = (Response2) ParcelReader.readParcelable(data, Response2.CREATOR);
			Callback2 callback = (Callback2) ParcelReader.readParcelable(data, Callback2.CREATOR);
			ParcelReader.enforceNoDataAvail(data);
			((Loader2)this).x(response, callback);
			reply.writeNoException();
			return true;
			}
			case 4: {
			Callback2 callback = (Callback2) ParcelReader.readParcelable(data, Callback2.CREATOR);
			ParcelReader.enforceNoDataAvail(data);
			((Loader2)this).D(callback);
			reply.writeNoException();
			return true;
			}
			case 5: {
			ParcelableItem in = (ParcelableItem) ParcelReader.readParcelable(data, ParcelableItem.CREATOR);
			String str = data.readString();
			String str1 = data.readString();
			ParcelReader.enforceNoDataAvail(data);
			((Loader2)this).Y(in, str, str1);
			reply.writeNoException();
			return true;
			}
			case 6: {
			Callback2 callback = (Callback2) ParcelReader.readParcelable(data, Callback2.CREATOR);
			ParcelReader.enforceNoDataAvail(data);
			((Loader2)this).B(callback);
			reply.writeNoException();
			return true;
			}
			case 7: {
			Callback2 callback2 = (Callback2) ParcelReader.readParcelable(data, Callback2.CREATOR);
			boolean bool = ParcelReader.readBoolean(data);
			ParcelReader.enforceNoDataAvail(data);
			// Code 7 reads its boolean after the callback, unlike code 14, where the boolean sits
			// between the strings and the callback.
			List list = ((Loader2)this).X(callback2, bool);
			reply.writeNoException();
			// writeTypedList writes the size and then each element, with -1 as the size for a null
			// list.
			reply.writeTypedList(list);
			return true;
			}
			case 9: {
			ParcelableItem item = (ParcelableItem) ParcelReader.readParcelable(data, ParcelableItem.CREATOR);
			String str2 = data.readString();
			ParcelReader.enforceNoDataAvail(data);
			byte[] bytes = ((Loader2)this).N(item, str2);
			reply.writeNoException();
			// writeByteArray writes -1 as the length for null, so the reader can tell null apart
			// from an empty array.
			reply.writeByteArray(bytes);
			return true;
			}
			case 10: {
			// Code 10 takes a long before three strings and carries no callback parcelable.
			long l = data.readLong();
			String str2 = data.readString();
			String str3 = data.readString();
			String str4 = data.readString();
			ParcelReader.enforceNoDataAvail(data);
			((Loader2)this).H(l, str2, str3, str4);
			reply.writeNoException();
			return true;
			}
			case 11: {
			Callback2 callback3 = (Callback2) ParcelReader.readParcelable(data, Callback2.CREATOR);
			ParcelReader.enforceNoDataAvail(data);
			String str5 = ((Loader2)this).o(callback3);
			reply.writeNoException();
			// A single string result is written after the status header; a null string is written
			// as null.
			reply.writeString(str5);
			return true;
			}
			case 12: {
			SubscriptionInfo subInfo = (SubscriptionInfo) ParcelReader.readParcelable(data, SubscriptionInfo.CREATOR);
			Callback2 callback4 = (Callback2) ParcelReader.readParcelable(data, Callback2.CREATOR);
			ParcelReader.enforceNoDataAvail(data);
			((Loader2)this).s(subInfo, callback4);
			reply.writeNoException();
			return true;
			}
			case 13: {
			SubscriptionInfo subInfo1 = (SubscriptionInfo) ParcelReader.readParcelable(data, SubscriptionInfo.CREATOR);
			ParcelReader.enforceNoDataAvail(data);
			((Loader2)this).Z(subInfo1);
			reply.writeNoException();
			return true;
			}
			case 14: {
			String arr = data.readString();
			String arr1 = data.readString();
			// The boolean here comes after two strings and before the callback, and that position
			// must match the writer.
			boolean bool1 = ParcelReader.readBoolean(data);
			Callback2 callback5 = (Callback2) ParcelReader.readParcelable(data, Callback2.CREATOR);
			ParcelReader.enforceNoDataAvail(data);
			List  list1 = ((Loader2)this).K(arr, arr1, bool1, callback5);
			reply.writeNoException();
			reply.writeTypedList(list1);
			return true;
			}
			case 15: {
			String mStr = data.readString();
			String s1 = data.readString();
			String s2 = data.readString();
			boolean bool2 = ParcelReader.readBoolean(data);
			ParcelReader.enforceNoDataAvail(data);
			// Code 15 takes three strings and a boolean with no callback, and returns a typed list
			// like codes 7, 14, 16 and 17.
			List list2 = ((Loader2)this).l(mStr, s1, s2, bool2);
			reply.writeNoException();
			reply.writeTypedList(list2);
			return true;
			}
			case 16: {
			String sstr = data.readString();
			String sstr1 = data.readString();
			Callback2 cal = (Callback2) ParcelReader.readParcelable(data, Callback2.CREATOR);
			ParcelReader.enforceNoDataAvail(data);
			List list3 = ((Loader2)this).t(sstr, sstr1, cal);
			reply.writeNoException();
			reply.writeTypedList(list3);
			return true;
			}
			case 17: {
			String strm = data.readString();
			String strm1 = data.readString();
			String strm2 = data.readString();
			ParcelReader.enforceNoDataAvail(data);
			List fl = ((Loader2)this).r(strm, strm1, strm2);
			reply.writeNoException();
			reply.writeTypedList(fl);
			return true;
			}
			case 18: {
			Callback2 cll = (Callback2) ParcelReader.readParcelable(data, Callback2.CREATOR);
			ParcelReader.enforceNoDataAvail(data);
			((Loader2)this).T(cll);
			reply.writeNoException();
			return true;
			}
			case 19: {
			// The Bundle is read through Bundle.CREATOR with the same null-aware helper as the
			// other parcelables.
			Bundle bun = (Bundle) ParcelReader.readParcelable(data, Bundle.CREATOR);
			Callback2 cll1 = (Callback2) ParcelReader.readParcelable(data, Callback2.CREATOR);
			ParcelReader.enforceNoDataAvail(data);
			((Loader2)this).i(bun, cll1);
			reply.writeNoException();
			return true;
			}
			case 20: {
			Callback2 cll2 = (Callback2) ParcelReader.readParcelable(data, Callback2.CREATOR);
			ParcelReader.enforceNoDataAvail(data);
			((Loader2)this).G(cll2);
			reply.writeNoException();
			return true;
			}
		}
		return false;
	}
}
