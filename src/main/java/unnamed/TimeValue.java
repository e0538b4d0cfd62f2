/*
 * Holds an immutable time setting of hour, minute, interval and mode that can be passed through a
 * Parcel and compared by value. The no-argument and one-argument constructors give 0:00 with an
 * interval of 10. Two static helpers format numeric text using the configuration locale.
 */
package unnamed;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class TimeValue implements Parcelable {
	public final int hour;
	public final int minute;
	public final int interval;
	public final int mode;

	public TimeValue() {
		this(0);
	}

	public TimeValue(int mode) {
		this(0, 0, 10, mode);
	}

	public TimeValue(int hour, int minute, int interval, int mode) {
		this.hour = hour;
		this.minute = minute;
		this.interval = interval;
		this.mode = mode;
		getAmPmIndex(hour);
		new MaxValueInputFilter(59);
		new MaxValueInputFilter(mode == 1 ? 23 : 12);
	}

	/**
	 * Java evaluates arguments left to right, so the reads match writeToParcel's order: hour,
	 * minute, interval, mode.
	 */
	public TimeValue(Parcel parcel) {
		this(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt());
	}

	public static String formatTwoDigits(Resources res, CharSequence value) {
		return formatNumber(res, value, "%02d");
	}

	/**
	 * Returns null when value is not an integer; e.g. "7" with "%02d" gives "07".
	 */
	public static String formatNumber(Resources res, CharSequence value, String pattern) {
		String format;
		try {
			format = String.format(res.getConfiguration().locale, pattern,
					Integer.parseInt(String.valueOf(value)));
		} catch (NumberFormatException ex) {
			format = null;
		}
		return format;
	}

	private static int getAmPmIndex(int hour) {
		// Hours 12 and up give 1, lower ones 0, e.g. 13 gives 1 and 9 gives 0.
		return (hour >= 12) ? 1 : 0;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		checkP:{
			if (obj instanceof TimeValue) {
				break checkP;
			}
			return false;
		}
		TimeValue timeValue = (TimeValue) obj;
		// All four fields must match, the same set hashCode mixes, so equal values hash alike.
		return hour == timeValue.hour && minute == timeValue.minute && mode == timeValue.mode && interval == timeValue.interval;
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(new Object[]{Integer.valueOf(mode),
				Integer.valueOf(hour), Integer.valueOf(minute), Integer.valueOf(interval)});
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(hour);
		parcel.writeInt(minute);
		parcel.writeInt(interval);
		parcel.writeInt(mode);
	}

	public static final Creator<TimeValue> CREATOR = new Creator<TimeValue>() {
		@Override
		public TimeValue createFromParcel(Parcel parcel) {
			return new TimeValue(parcel);
		}

		@Override
		public TimeValue[] newArray(int size) {
			return new TimeValue[size];
		}
	};

}
