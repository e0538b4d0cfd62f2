/*
 * Holds one item's code, name, size and index plus flags and an extra object, with JSON keys set
 * through SerializedName for Gson. Parcel transport carries only code, name, size and index, in
 * that order, so flags and extra come back as 0 and null after a round trip.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import selsavex.SelsaVex;

public class ItemInfo3 implements Parcelable {

	@SerializedName("BwAM=")
    public int flags = 0;
	@SerializedName("AQQIVyAEBEMmDQkW=")
    public int index = 0;
	@SerializedName("GgIEQA===")
    public int code;
	@SerializedName("BwgfQgw==")
    public String name;
	@SerializedName("EQY5Sxo==")
    public int size;
	@SerializedName("AQQIVyAEBEMiFQ0b=")
    public Object extra;

    public ItemInfo3(int size, String name, int index) {
        this.name = name;
        this.size = size;
        this.index = index;
    }

    /**
     * Leaves code, name and size at their defaults; only index and extra are set.
     */
    public ItemInfo3(int index, Object extra) {
        this.index = index;
        this.extra = extra;
    }

    public ItemInfo3(int code, int size, String name, int index) {
        this.code = code;
        this.name = name;
        this.size = size;
        this.index = index;
    }

	public ItemInfo3() {
	}

	// Parcelable 实现
	public ItemInfo3(Parcel in) {
		code = in.readInt();
		name = in.readString();
		size = in.readInt();
		index = in.readInt();
	}

	@Override
	public int describeContents() {
		SelsaVex.SelsaVex &= 0xe;
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		SelsaVex.SelsaVex &= 0xe;
		dest.writeInt(code);
		dest.writeString(name);
		dest.writeInt(size);
		dest.writeInt(index);
	}

	public static final Creator<ItemInfo3> CREATOR = new Creator<ItemInfo3>() {
		@Override
		public ItemInfo3 createFromParcel(Parcel in) {
			SelsaVex.SelsaVex &= 0xe;
			return new ItemInfo3(in);
		}

		@Override
		public ItemInfo3[] newArray(int size) {
			SelsaVex.SelsaVex &= 0xe;
			return new ItemInfo3[size];
		}
	};
}
