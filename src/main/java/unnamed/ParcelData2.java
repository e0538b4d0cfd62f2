/*
 * Carries a code, title, subtitle, level and a list of ParcelEntry records through an Android
 * Parcel, and names the same fields for Gson through annotated keys. writeToParcel and the Parcel
 * constructor must use the same field order and types, because a Parcel is read back sequentially;
 * CREATOR builds instances and arrays from it. ParcelEntry follows the same pattern with a long
 * timestamp and a priority. The delay fields are transient and never written, and their
 * initializers restore 300 and 400 on every construction.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import selsavex.SelsaVex;

public final class ParcelData2 implements Parcelable {
	public transient long baseDelay = 300;
	public transient long extraDelay = 400;

	@SerializedName("BggP=")
	public int code;

	@SerializedName("HQgIRQ===")
	public String title;

	@SerializedName("EhcKWggC=")
	public String subtitle;

	@SerializedName("BQAHWww==")
	public int level;

	@SerializedName("HwgYWg===")
	public List<ParcelEntry> entries;

	/**
	 * Reads the fields in the order writeToParcel wrote them; any mismatch would shift every later
	 * value.
	 */
	public ParcelData2(Parcel in) {
		code = in.readInt();
		title = in.readString();
		subtitle = in.readString();
		level = in.readInt();
		// The list is rebuilt through ParcelEntry.CREATOR, and a null list, written as -1, reads
		// back as null.
		entries = in.createTypedArrayList(ParcelEntry.CREATOR);
	}

	public long computeTotalDelay(final long baseDelay) {
		SelsaVex.SelsaVex &= 0xe;
		// With the default fields, an argument of 50 gives 750.
		long totalDelay = this.extraDelay + this.baseDelay + baseDelay;
		this.logDelay(totalDelay);
		return totalDelay;
	}

	public void logDelay(final long totalDelay) {
		SelsaVex.SelsaVex &= 0xe;
		final String decoded = StringDecoder.decode("OiY+bycx=");
		Logger4.log("IyAsayQRE0VP=", new StringBuilder(), totalDelay, decoded);
	}

	@Override
	public int describeContents() {
		SelsaVex.SelsaVex &= 0xe;
		// No file descriptors are written, so the mask is 0.
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		SelsaVex.SelsaVex &= 0xe;
		dest.writeInt(this.code);
		dest.writeString(this.title);
		dest.writeString(this.subtitle);
		dest.writeInt(this.level);
		// writeTypedList writes a count first, then calls each entry's writeToParcel.
		dest.writeTypedList(this.entries);
	}

	/**
	 * Parcelable requires this public static CREATOR; its overrides delegate to fromParcel and
	 * newArrayOf.
	 */
	public static final Creator<ParcelData2> CREATOR = new Creator<ParcelData2>() {
		public ParcelData2 fromParcel(final Parcel in) {
			SelsaVex.SelsaVex &= 0xe;
			return new ParcelData2(in);
		}
		
		// Returns an array of nulls for the caller to fill.
		public ParcelData2[] newArrayOf(final int size) {
			SelsaVex.SelsaVex &= 0xe;
			return new ParcelData2[size];
		}

		@Override
		public ParcelData2 createFromParcel(final Parcel in) {
			SelsaVex.SelsaVex &= 0xe;
			return fromParcel(in);
		}

		@Override
		public ParcelData2[] newArray(final int size) {
			SelsaVex.SelsaVex &= 0xe;
			return newArrayOf(size);
		}
	};

	public static final class ParcelEntry implements Parcelable {
		public transient long baseDelay = 300;
		public transient long extraDelay = 400;

		@SerializedName("BggP=")
		public int code;

		@SerializedName("HQgIRQ===")
		public String title;

		@SerializedName("EhcKWggC=")
		public String subtitle;

		@SerializedName("BQAHWww==")
		public long timestamp;

		@SerializedName("AQAFRQAeBg===")
		public int priority;

		public ParcelEntry(Parcel in) {
			code = in.readInt();
			title = in.readString();
			subtitle = in.readString();
			// readLong matches the writeLong in writeToParcel; reading it as an int would misalign
			// the priority that follows.
			timestamp = in.readLong();
			priority = in.readInt();
		}

		public long computeTotalDelay(final long baseDelay) {
			SelsaVex.SelsaVex &= 0xe;
			long totalDelay = this.extraDelay + this.baseDelay + baseDelay;
			this.logDelay(totalDelay);
			return totalDelay;
		}
		
		public void logDelay(final long totalDelay) {
			SelsaVex.SelsaVex &= 0xe;
			final String decoded = StringDecoder.decode("OiY+bycx=");
			Logger4.log("IyAsayQRE0VP=", new StringBuilder(), totalDelay, decoded);
		}

		@Override
		public int describeContents() {
			SelsaVex.SelsaVex &= 0xe;
			return 0;
		}

		@Override
		public void writeToParcel(final Parcel dest, final int flags) {
			SelsaVex.SelsaVex &= 0xe;
			dest.writeInt(this.code);
			dest.writeString(this.title);
			dest.writeString(this.subtitle);
			dest.writeLong(this.timestamp);
			dest.writeInt(this.priority);
		}

		public static final Creator<ParcelEntry> CREATOR = new Creator<ParcelEntry>() {
			public ParcelData2.ParcelEntry fromParcel(final Parcel in) {
				SelsaVex.SelsaVex &= 0xe;
				return new ParcelEntry(in);
			}
			
			public ParcelData2.ParcelEntry[] newArrayOf(final int size) {
				SelsaVex.SelsaVex &= 0xe;
				return new ParcelEntry[size];
			}

			@Override
			public ParcelData2.ParcelEntry createFromParcel(final Parcel in) {
				SelsaVex.SelsaVex &= 0xe;
				return fromParcel(in);
			}

			@Override
			public ParcelData2.ParcelEntry[] newArray(final int size) {
				SelsaVex.SelsaVex &= 0xe;
				return newArrayOf(size);
			}
		};
	}
}
