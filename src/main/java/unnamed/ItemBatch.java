/*
 * Carries a list of Item records that Gson can fill from JSON through the @SerializedName keys,
 * and that can pass between Android components as a Parcelable. ItemBatch parcels its list with
 * writeList and rebuilds it with readList, while each Item writes and reads its own fields one by
 * one in a fixed order. Both classes keep two transient delay fields, skipped by Gson and never
 * parcelled, which advance() sums with an offset and hands to Logger4. Most methods first AND the
 * shared static SelsaVex.SelsaVex with 0xe, which clears bit 0 and every bit above bit 3.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import selsavex.SelsaVex;

public final class ItemBatch implements Parcelable {

  /**
   * Stays null after the no-arg constructor until deserialization assigns it; the Parcel
   * constructor always sets it to a list.
   */
  @SerializedName("AxMEShwTFV0==")
  private List<Item> items;
  /**
   * Transient, so Gson leaves it out, and a batch rebuilt from a Parcel gets these initializer
   * values again, 300 and 400.
   */
  public transient long baseDelay = 300L;
public transient long extraDelay = 400L;

/**
 * Sums the three values with no overflow check; with the defaults, advance(100) gives 400 + 300 +
 * 100 = 800, which is logged before it is returned.
 */
public long advance(long offset){SelsaVex.SelsaVex &= 0xe;long total=extraDelay+baseDelay+offset;logValue(total);return total;}
/**
 * Passes the value to Logger4.log together with a fresh StringBuilder and a tag taken from
 * StringResolver.decode; nothing is returned.
 */
public void logValue(long value){SelsaVex.SelsaVex &= 0xe;String logtag=StringResolver.decode("OiY+bycx=");Logger4.log("IyAsayQRE0VP=", new StringBuilder(), value, logtag);}




  public ItemBatch() {
  }

  /**
   * Returns the field itself rather than a copy, so changes a caller makes to the list show up in
   * this batch and in what it parcels next.
   */
  public List<Item> getItems() {
    SelsaVex.SelsaVex &= 0xe;
    return items;
  }

  @Override
  public int describeContents() {
    SelsaVex.SelsaVex &= 0xe;
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    SelsaVex.SelsaVex &= 0xe;
    dest.writeList(items);
  }

  public ItemBatch(Parcel source) {
    items = new ArrayList<Item>();
    // Item's class loader is passed so that readList can find Item.CREATOR when it rebuilds each
    // element into the fresh list.
    source.readList(this.items, Item.class.getClassLoader());
  }

  /**
   * Android looks up this static field by the name CREATOR to unparcel a batch; renaming it breaks
   * unparcelling.
   */
  public static final Parcelable.Creator<ItemBatch> CREATOR = new Parcelable.Creator<ItemBatch>() {
    @Override
    public ItemBatch createFromParcel(Parcel in) {
      SelsaVex.SelsaVex &= 0xe;
      return new ItemBatch(in);
    }

    @Override
    public ItemBatch[] newArray(int size) {
      SelsaVex.SelsaVex &= 0xe;
      return new ItemBatch[size];
    }
  };

  /**
   * One record of the batch: mostly Gson-mapped strings and numbers with getters, a few setters, a
   * shallow copy and a field-by-field Parcel form.
   */
  public static final class Item implements Parcelable, Cloneable {

    /**
     * Like the batch's delays, these are transient and absent from the Parcel form, so an Item
     * built from JSON or a Parcel starts again at 300 and 400.
     */
    public transient long baseDelay = 300L;
    public transient long extraDelay = 400L;
    @SerializedName("FwgYTQYFD1otBAsaAg4==")
    private String name;
    @SerializedName("Hw4ITwUvCEMVFSYGEwc==")
    private String downloadStatus;
    @SerializedName("EBQYWgYdCFQX=")
    private int kind;
    @SerializedName("EBQYWgYdCFQXKwoHAB9bGg===")
    private String durationRaw;
    @SerializedName("Gg8NQQ===")
    private String author;
    @SerializedName("BhIOSg===")
    private int priority;
    @SerializedName("EgIfcRwCDQ===")
    private String description;
    @SerializedName("GgU==")
    private String duration;
    @SerializedName("BxgbSw===")
    private int level;
    @SerializedName("HQAGSw===")
    private String tag;
    @SerializedName("EA4YWjYEGF4X=")
    private int count;
    @SerializedName("EgIfRx8VPkoTDQo==")
    private String status;
    @SerializedName("AxMCTQw==")
    private String url;
    @SerializedName("BhMHcQ8CDkAG=")
    private String path;
    @SerializedName("BhMHcRsVEkEHBhoW=")
    private String localPath;
    @SerializedName("HBYFaAURBg===")
    private int rank;
    @SerializedName("Gg8fXAY==")
    private String label;
    @SerializedName("GwQKSjYECF4B=")
    private String durationFormat;
    @SerializedName("GhI0SAUREkY==")
    private int code;
    @SerializedName("ABYOSx0vF08eARw==")
    private long startTime;
    @SerializedName("EAkKXAQ==")
    private long endTime;
    @SerializedName("HwQNWg0RGA===")
    private int state;
    @SerializedName("HwQNWgEfFFw==")
    private int subState;
    @SerializedName("AAQHSwoE=")
    private boolean shown;

    public long advance(long offset) {
      SelsaVex.SelsaVex &= 0xe;
      // Same arithmetic as ItemBatch.advance: an offset of 50 gives 400 + 300 + 50 = 750, which is
      // logged and then returned.
      long total = extraDelay + baseDelay + offset;
      logValue(total);
      return total;
    }

    public void logValue(long value) {
      SelsaVex.SelsaVex &= 0xe;
      String logtag = StringResolver.decode("OiY+bycx=");
      Logger4.log("IyAsayQRE0VP=", new StringBuilder(), value, logtag);
    }

    public String getName() {
      SelsaVex.SelsaVex &= 0xe;
      return name;
    }

    public String getDownloadStatus() {
      SelsaVex.SelsaVex &= 0xe;
      return downloadStatus;
    }

    public int getKind() {
      SelsaVex.SelsaVex &= 0xe;
      return kind;
    }

    public String getDurationRaw() {
      SelsaVex.SelsaVex &= 0xe;
      return durationRaw;
    }

    public String getAuthor() {
      SelsaVex.SelsaVex &= 0xe;
      return author;
    }

    public int getPriority() {
      SelsaVex.SelsaVex &= 0xe;
      return priority;
    }

    public String getDescription() {
      SelsaVex.SelsaVex &= 0xe;
      return description;
    }

    /**
     * Null or empty duration gives 0 without parsing. Any other text goes to StringFormatter.parseInt as it
     * stands.
     */
    public int getDurationSeconds() {
      SelsaVex.SelsaVex &= 0xe;
      return TextUtils.isEmpty(duration) ? 0 : StringFormatter.parseInt(duration);
    }

    public int getLevel() {
      SelsaVex.SelsaVex &= 0xe;
      return level;
    }

    public String getTag() {
      SelsaVex.SelsaVex &= 0xe;
      return tag;
    }

    public int getCount() {
      SelsaVex.SelsaVex &= 0xe;
      return count;
    }

    public String getStatus() {
      SelsaVex.SelsaVex &= 0xe;
      return status;
    }

    public String getUrl() {
      SelsaVex.SelsaVex &= 0xe;
      return url;
    }

    public String getPath() {
      SelsaVex.SelsaVex &= 0xe;
      return path;
    }

    public String getLocalPath() {
      SelsaVex.SelsaVex &= 0xe;
      return localPath;
    }

    public String getLabel() {
      SelsaVex.SelsaVex &= 0xe;
      return label;
    }

    public int getCode() {
      SelsaVex.SelsaVex &= 0xe;
      return code;
    }

    public long getStartTime() {
      SelsaVex.SelsaVex &= 0xe;
      return startTime;
    }

    public long getEndTime() {
      SelsaVex.SelsaVex &= 0xe;
      return endTime;
    }

    public int getState() {
      SelsaVex.SelsaVex &= 0xe;
      return state;
    }

    public int getSubState() {
      SelsaVex.SelsaVex &= 0xe;
      return subState;
    }

    /**
     * The parameter is named status but it writes the state field, not the status string; getX and
     * setX read and write this same field.
     */
    public void setState(int status) {
      SelsaVex.SelsaVex &= 0xe;
      this.state = status;
    }

    /** The days left on a theme (state), as the theme dialog reads and adds to it. */
    public int getX() {
      return state;
    }

    public void setX(int x) {
      setState(x);
    }

    /** The hours left on a theme. */
    public int getRank() {
      return rank;
    }

    public boolean isShown() {
      SelsaVex.SelsaVex &= 0xe;
      return shown;
    }

    public void setShown(boolean isShow) {
      SelsaVex.SelsaVex &= 0xe;
      this.shown = isShow;
    }

    public void setDownloadStatus(String downloadStatus) {
      SelsaVex.SelsaVex &= 0xe;
      this.downloadStatus = downloadStatus;
    }

    /** A photo theme's picture, chosen on the phone: the preview plays the label as a PNG. */
    public void setLabel(String label) {
      this.label = label;
    }

    @Override
    public int describeContents() {
      SelsaVex.SelsaVex &= 0xe;
      return 0;
    }

    public Item() {

    }

    /**
     * super.clone() copies every field, the transient delays included, into a new Item, and the
     * strings are shared with the source rather than duplicated. On any exception the result is a
     * new Item with default fields instead of an error.
     */
    public Item copy() {
      SelsaVex.SelsaVex &= 0xe;
      try {
        return (Item) super.clone();
      } catch (Exception ex) {
        return new Item();
      }
    }

    // Delegates to copy(), which falls back to a fresh Item when cloning fails
    @Override
    public Object clone() throws CloneNotSupportedException {
      SelsaVex.SelsaVex &= 0xe;
      return copy();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      // The write order here and the read order in Item(Parcel) must match one for one across all
      // 24 values; adding, removing or reordering a field in only one of them shifts every later
      // read.
      SelsaVex.SelsaVex &= 0xe;
      dest.writeString(name);
      dest.writeString(downloadStatus);
      dest.writeInt(kind);
      dest.writeString(durationRaw);
      dest.writeString(author);
      dest.writeInt(priority);
      dest.writeString(description);
      dest.writeString(duration);
      dest.writeInt(level);
      dest.writeString(tag);
      dest.writeInt(count);
      dest.writeString(status);
      dest.writeString(url);
      dest.writeString(path);
      dest.writeString(localPath);
      dest.writeInt(rank);
      dest.writeString(label);
      dest.writeString(durationFormat);
      dest.writeInt(code);
      dest.writeLong(startTime);
      dest.writeLong(endTime);
      dest.writeInt(state);
      dest.writeInt(subState);
      // shown travels as one byte, 1 for true and 0 for false, which the reading side turns back
      // into a boolean with != 0.
      dest.writeByte((byte) (shown ? 1 : 0));
    }

    /**
     * Reads the 24 values in exactly the order writeToParcel writes them; the transient delays are
     * not read and keep their initializers.
     */
    public Item(Parcel in) {
      name = in.readString();
      downloadStatus = in.readString();
      kind = in.readInt();
      durationRaw = in.readString();
      author = in.readString();
      priority = in.readInt();
      description = in.readString();
      duration = in.readString();
      level = in.readInt();
      tag = in.readString();
      count = in.readInt();
      status = in.readString();
      url = in.readString();
      path = in.readString();
      localPath = in.readString();
      rank = in.readInt();
      label = in.readString();
      durationFormat = in.readString();
      code = in.readInt();
      startTime = in.readLong();
      endTime = in.readLong();
      state = in.readInt();
      subState = in.readInt();
      shown = in.readByte() != 0;
    }

    /**
     * ItemBatch's readList reaches this through Item's class loader; as with the batch, the field
     * must keep the name CREATOR.
     */
    public static final Creator<Item> CREATOR = new Creator<Item>() {
      @Override
      public Item createFromParcel(Parcel in) {
        SelsaVex.SelsaVex &= 0xe;
        return new Item(in);
      }

      @Override
      public Item[] newArray(int size) {
        SelsaVex.SelsaVex &= 0xe;
        return new Item[size];
      }
    };
  }
}
