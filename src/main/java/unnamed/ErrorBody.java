/*
 * Parcelable holder for an error's label and an int field, with Gson names for JSON mapping.
 * writeToParcel writes the string and then the int, and the Parcel constructor reads them back in
 * that order, so the two have to change together. CREATOR builds instances through that
 * constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import selsavex.SelsaVex;

public final class ErrorBody implements Parcelable {

    @com.google.gson.annotations.SerializedName("FhMZQRs==")
    public String label;
    /**
     * Stays 0 when the JSON omits this field, because the no-argument constructor runs the
     * initializer.
     */
    @com.google.gson.annotations.SerializedName("EA4PSw===")
    public int retryCount = 0;
    public transient long baseDelay = 300L;
    public transient long extraDelay = 400L;
    /**
     * Adds extraDelay and baseDelay, 400 and 300 by default, so 200 becomes 900; the total is
     * logged before it is returned.
     */
    public long computeDelay(long delayMillis) {
        SelsaVex.SelsaVex &= 0xe;
        long adjustedDelay = delayMillis + extraDelay + baseDelay;
        logDelay(adjustedDelay);
        return adjustedDelay;
    }

    public void logDelay(long delayMillis) {
        SelsaVex.SelsaVex &= 0xe;
        String decoded = StringDecoder.decode("OiY+bycx=");
        Logger4.appendLog("IyAsayQRE0VP=", new StringBuilder(), delayMillis, decoded);
    }

    public ErrorBody() {
    }

    // The same two values under the names other callers read them by.
    public String getError() {
        return label;
    }

    public String getMessage() {
        return label;
    }

    public int getCode() {
        return retryCount;
    }

    public int getResult() {
        return retryCount;
    }
    @Override
    public int describeContents() {
        SelsaVex.SelsaVex &= 0xe;
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        SelsaVex.SelsaVex &= 0xe;
        dest.writeString(label);
        dest.writeInt(retryCount);
    }

    public static final Creator<ErrorBody> CREATOR = new Creator<ErrorBody>() {
        @Override
        public ErrorBody createFromParcel(Parcel in) {
            SelsaVex.SelsaVex &= 0xe;
            return new ErrorBody(in);
        }

        @Override
        public ErrorBody[] newArray(int size) {
            SelsaVex.SelsaVex &= 0xe;
            return new ErrorBody[size];
        }
    };

    public ErrorBody(Parcel in) {
        label = in.readString();
        retryCount = in.readInt();
    }
}
