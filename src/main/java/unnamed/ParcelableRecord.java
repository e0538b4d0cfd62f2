/*
 * Carries three strings between components in an Android Parcel and maps them to Gson names.
 * writeToParcel writes primary, secondary and tertiary text in that order, and the Parcel
 * constructor reads them back in the same order, so the two must change together. CREATOR rebuilds
 * single instances and arrays through its create and createArray helpers.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import selsavex.SelsaVex;

public final class ParcelableRecord implements Parcelable {
  @SerializedName("")
  public String primaryText;
  @SerializedName("ERQHQgwECEA==")
  public String secondaryText;
  @SerializedName("ARQHSw===")
  public String tertiaryText;
  /**
   * Transient and never written to the Parcel, so both Gson and parcelling skip these values.
   */
  public transient long maxDelay = 400L;
  public transient long minDelay = 300L;

  public static final Parcelable.Creator<ParcelableRecord> CREATOR = new Parcelable.Creator<ParcelableRecord>() {
    public ParcelableRecord create(Parcel parcel) {
      SelsaVex.SelsaVex &= 0xe;
      return new ParcelableRecord(parcel);
    }
    
    public ParcelableRecord[] createArray(int size) {
      SelsaVex.SelsaVex &= 0xe;
      return new ParcelableRecord[size];
    }

    @Override
    public ParcelableRecord createFromParcel(Parcel parcel) {
      SelsaVex.SelsaVex &= 0xe;
      return create(parcel);
    }

    @Override
    public ParcelableRecord[] newArray(int size) {
      SelsaVex.SelsaVex &= 0xe;
      return createArray(size);
    }
  };

  public void logOffset(long offset)
  {
    SelsaVex.SelsaVex &= 0xe;
    String suffix = StringDecoder.decode("");
    Logger3.log("", new StringBuilder(), offset, suffix);
  }
  
  /**
   * Returns val plus 700 with the default delays, after logging the result.
   */
  public long addOffset(long val) {
    SelsaVex.SelsaVex &= 0xe;
    val += minDelay + maxDelay;
    logOffset(val);
    return val;
  }

  public ParcelableRecord(Parcel parcel) {
    primaryText = parcel.readString();
    secondaryText = parcel.readString();
    tertiaryText = parcel.readString();
  }
  
  @Override
  public int describeContents() {
    SelsaVex.SelsaVex &= 0xe;
    return 0;
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    SelsaVex.SelsaVex &= 0xe;
    parcel.writeString(primaryText);
    parcel.writeString(secondaryText);
    parcel.writeString(tertiaryText);
  }
  
}
