/*
 * Parcelable list of TimedRecord entries, also annotated for Gson. The list and every record
 * travel through a parcel as typed data, field by field. computeTotal adds two fixed delays to a
 * value and passes the sum to reportTotal. Every method applies the mask 0xe to the shared static
 * SelsaVex.SelsaVex field.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import selsavex.SelsaVex;

public final class TimedRecordList implements Parcelable {
  /**
   * Used by Parcel to rebuild lists. createFromParcel reads with the constructor below, and
   * newArray returns an array of nulls of the requested size.
   */
  public static final Creator<TimedRecordList> CREATOR = new Creator<TimedRecordList>() {
    @Override
    public TimedRecordList createFromParcel( Parcel in) {
      SelsaVex.SelsaVex &= 0xe;
      return new TimedRecordList(in);
    }

    @Override
    public TimedRecordList[] newArray(int size) {
      SelsaVex.SelsaVex &= 0xe;
      return new TimedRecordList[size];
    }
  };
  /**
   * Transient fields are skipped by Gson and never written to the parcel, so each recreated object
   * starts again at 300 and 400.
   */
  public transient long baseDelay = 300L;
  public transient long extraDelay = 400L;
  /**
   * The serialized JSON key is the given string, not the field name.
   */
  @SerializedName("HwgYWg===")
  public List<TimedRecord> records;

  public TimedRecordList( Parcel in) {
    // Reads the list with TimedRecord.CREATOR. It must match writeTypedList in writeToParcel, or
    // the entries will be misread.
    records = in.createTypedArrayList(TimedRecord.CREATOR);
  }

  /**
   * Returns extraDelay + baseDelay + value. For example, with the defaults and value 100 the
   * result is 800, and it is passed to reportTotal first.
   */
  public long computeTotal(long value) {
    SelsaVex.SelsaVex &= 0xe;
    long total = extraDelay + baseDelay + value;
    reportTotal(total);
    return total;
  }

  /**
   * Builds a string from the fixed parts and the total, and does not return it.
   */
  public void reportTotal(long total) {
    SelsaVex.SelsaVex &= 0xe;
    String s = StringDecoder.decode("OiY+bycx=");
    StringBuilderUtils.appendParts("IyAsayQRE0VP=", new StringBuilder(), total, s);
  }

  @Override
  public int describeContents() {
    SelsaVex.SelsaVex &= 0xe;
    // Zero means the parcel holds no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    SelsaVex.SelsaVex &= 0xe;
    // Writes only the list. The delay fields are not written.
    dest.writeTypedList(records);
  }

  /**
   * A single record with a timestamp, eight int counters and eight string labels. Each one is
   * parcelled field by field in one fixed order.
   */
  public static final class TimedRecord implements Parcelable {
    public static final Creator<TimedRecord> CREATOR = new Creator<TimedRecord>() {
      @Override
      public TimedRecord createFromParcel( Parcel in) {
        SelsaVex.SelsaVex &= 0xe;
        return new TimedRecord(in);
      }

      @Override
      public TimedRecord[] newArray(int size) {
        // Returns an empty array of the requested size. Parcel fills it later.
        SelsaVex.SelsaVex &= 0xe;
        return new TimedRecord[size];
      }
    };
    /**
     * Transient like the outer class's fields, so they are excluded from JSON and parcels.
     */
    public transient long baseDelay = 300L;
    public transient long extraDelay = 400L;
    /**
     * Each field has a fixed JSON key, independent of its Java name.
     */
    @SerializedName("FhkbRxsVPlobGRw==")
    public long timestampMillis;
    @SerializedName("FAgP=")
    public int countA;
    @SerializedName("BhIOSg===")
    public int countB;
    @SerializedName("HQAGSw===")
    public String labelA;
    @SerializedName("EA4YWjYEGF4X=")
    public int countC;
    @SerializedName("EgIfcRwCDQ===")
    public String labelB;
    @SerializedName("AxMCTQw==")
    public int countD;
    @SerializedName("BhMHcQ8CDkAG=")
    public String labelC;
    @SerializedName("BxgbSw===")
    public int countE;
    @SerializedName("Gg8fXAY==")
    public String labelD;
    @SerializedName("Gg8NQQ===")
    public String labelE;
    @SerializedName("GhI0SAUREkY==")
    public int countF;
    @SerializedName("GwQKSjYECF4B=")
    public String labelF;
    @SerializedName("EBE0RgYFEkstFh4==")
    public String labelG;
    @SerializedName("EBE0RgYdBF4TExwsAww==")
    public String labelH;
    @SerializedName("HwQNWg0RGA===")
    public int countG;
    @SerializedName("HwQNWgEfFFw==")
    public int countH;

    /**
     * The read order must match writeToParcel exactly, type by type: one long, then ints and
     * strings interleaved. Swapping two lines would shift every later field.
     */
    public TimedRecord( Parcel in) {
      timestampMillis = in.readLong();
      countA = in.readInt();
      countB = in.readInt();
      labelA = in.readString();
      countC = in.readInt();
      labelB = in.readString();
      countD = in.readInt();
      labelC = in.readString();
      countE = in.readInt();
      labelD = in.readString();
      labelE = in.readString();
      countF = in.readInt();
      labelF = in.readString();
      labelG = in.readString();
      labelH = in.readString();
      countG = in.readInt();
      countH = in.readInt();
    }

    /**
     * Same arithmetic as the outer class. For example, a value of 0 gives 700.
     */
    public long computeTotal(long value) {
      SelsaVex.SelsaVex &= 0xe;
      long total = extraDelay + baseDelay + value;
      reportTotal(total);
      return total;
    }

    public void reportTotal(long total) {
      SelsaVex.SelsaVex &= 0xe;
      String s = StringDecoder.decode("OiY+bycx=");
      StringBuilderUtils.appendParts("IyAsayQRE0VP=", new StringBuilder(), total, s);
    }

    @Override
    public int describeContents() {
      SelsaVex.SelsaVex &= 0xe;
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      SelsaVex.SelsaVex &= 0xe;
      // Written in the same order the constructor reads them. Adding a field means adding it at
      // the same position in both places.
      dest.writeLong(timestampMillis);
      dest.writeInt(countA);
      dest.writeInt(countB);
      dest.writeString(labelA);
      dest.writeInt(countC);
      dest.writeString(labelB);
      dest.writeInt(countD);
      dest.writeString(labelC);
      dest.writeInt(countE);
      dest.writeString(labelD);
      dest.writeString(labelE);
      dest.writeInt(countF);
      dest.writeString(labelF);
      dest.writeString(labelG);
      dest.writeString(labelH);
      dest.writeInt(countG);
      dest.writeInt(countH);
    }
  }
}
