/*
 * Parcelable response that carries a version code, a ConnectionResult and a ConnectionResolution.
 * writeToParcel writes them as fields 1 to 3 inside one object header, and CREATOR builds
 * instances back from a parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;

public final class ResolveAccountResponse extends AbstractSafeParcelable {
  /**
   * The Parcelable system looks up this field by name to recreate instances.
   */
  public static final Parcelable.Creator<ResolveAccountResponse> CREATOR = new ResolveAccountCreator();
  public final int versionCode;
  public final ConnectionResult connectionResult;
  public final ConnectionResolution accountAccessor;

  public ResolveAccountResponse(
      int versionCode,
      ConnectionResult connectionResult,
      ConnectionResolution accountAccessor) {
    this.versionCode = versionCode;
    this.connectionResult = connectionResult;
    this.accountAccessor = accountAccessor;
  }

  public final ConnectionResult getConnectionResult() {
    return connectionResult;
  }

  public final ConnectionResolution getAccountAccessor() {
    return accountAccessor;
  }

  @Override
  public final void writeToParcel( Parcel parcel, int paramInt) {
    // The header position returned here must be passed to finishObjectHeader after every field has
    // been written.
    int begin = ParcelWriter.beginObjectHeader(parcel);
    // Field ids 1, 2 and 3 tag each value in the parcel. The reading side matches on these ids, so
    // they must not change.
    ParcelWriter.writeInt(parcel, 1, this.versionCode);
    ParcelWriter.writeParcelable(parcel, 2, this.connectionResult, paramInt, false);
    ParcelWriter.writeParcelable(parcel, 3, this.accountAccessor, paramInt, false);
    // Closes the object opened at begin, so the header covers all three fields.
    ParcelWriter.finishObjectHeader(parcel, begin);
  }
}
