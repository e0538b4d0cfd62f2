/*
 * Holds request and response fields for sending across a Parcel, and each field carries a Gson
 * serialized name. Many getter and setter pairs alias the same few fields. For example,
 * setHttpCode, setResponseCode and setCount1 all overwrite the single code field, and all three
 * getters return the last write. The parcel carries ten fields in a fixed order that writeToParcel
 * and the Parcel constructor must keep in step. flag and timestamp are not parcelled, so they come
 * back as false and 0. advance adds two offsets to a time and logs the sum.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import selsavex.SelsaVex;

public final class BillingParcelable implements Parcelable {
    /**
     * Parcelable requires this static CREATOR so the platform can rebuild instances with the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<BillingParcelable> CREATOR;
    /**
     * Transient, so Gson skips both offsets, and they are not parcelled either; every constructor
     * resets them to 300 and 400 through these initializers.
     */
    public transient long offsetA = 300L;
    public transient long offsetB = 400L;
    /**
     * Gson writes and reads this field under the annotation's name rather than under duration.
     */
    @SerializedName("FxQZTx0ZDkA==")
    public long duration;
    @SerializedName("Fg8IXBAAFQ===")
    public boolean flag;
    @SerializedName("GxUfXgofBUs==")
    public int code;
    @SerializedName("GxUfXgQDBg===")
    public String label;
    @SerializedName("FhMZQxoX=")
    public String detail;
    @SerializedName("AQQYTQYUBA===")
    public int level;
    @SerializedName("AQQGQR0VPk8WEAs==")
    public String note;
    @SerializedName("EA4FQAwTFXEWAQsSFQJBBw===")
    public int status;
    @SerializedName("Hw4ITwUvFUcfEQ===")
    public String title;
    @SerializedName("EgIfRwYe=")
    public String text;
    @SerializedName("Fw8YcQUfDkUHBA===")
    public long count;
    @SerializedName("BwgGSzoEAFwG=")
    public long timestamp;

    static {
        // A raw Creator whose Object-returning overrides delegate to the typed helpers fromParcel
        // and newArrayOf.
        CREATOR = new Parcelable.Creator() {
            public BillingParcelable fromParcel(Parcel parcel) {
                SelsaVex.SelsaVex &= 14;
                return new BillingParcelable(parcel);
            }

            // The new array's slots are all null; the platform fills them.
            public BillingParcelable[] newArrayOf(int i) {
                SelsaVex.SelsaVex &= 14;
                return new BillingParcelable[i];
            }

            @Override // android.os.Parcelable.Creator
            public Object createFromParcel(Parcel parcel) {
                SelsaVex.SelsaVex &= 14;
                return fromParcel(parcel);
            }

            @Override // android.os.Parcelable.Creator
            public Object[] newArray(int i) {
                SelsaVex.SelsaVex &= 14;
                return newArrayOf(i);
            }
        };
    }

    /**
     * Leaves every serialized field at its Java default of 0, false or null.
     */
    public BillingParcelable() {
    }

    // The record's fields under the names other callers use: the HTTP code and message, the
    // server's code and message, the time taken, the start time and the report flag.
    public int getHttpCode() { return code; }
    public void setHttpCode(int value) { code = value; }
    public int getCount1() { return code; }
    public void setCount1(int value) { code = value; }
    public int getBizCode() { return level; }
    public void setBizCode(int value) { level = value; }
    public int getCount2() { return level; }
    public void setCount2(int value) { level = value; }
    /**
     * label backs four names, ErrorMessage, HttpMessage, ResponseMessage and Payload, so setting
     * one replaces what all four return.
     */
    public String getErrorMessage() { return label; }
    public void setErrorMessage(String value) { label = value; }
    public String getHttpMessage() { return label; }
    public void setHttpMessage(String value) { label = value; }
    /**
     * detail backs six names: ServerMessage, ResultMessage, BizMessage, LatencyMs, Body and
     * Message.
     */
    public String getServerMessage() { return detail; }
    public void setServerMessage(String value) { detail = value; }
    public String getResultMessage() { return detail; }
    public void setResultMessage(String value) { detail = value; }
    public long getCostTime() { return duration; }
    public void setCostTime(long value) { duration = value; }
    public long getLatency() { return duration; }
    public void setLatency(long value) { duration = value; }
    /**
     * timestamp is not written to the parcel, so the start time is lost across a Parcel round
     * trip.
     */
    public long getStartTime() { return timestamp; }
    public void setStartTime(long value) { timestamp = value; }
    /**
     * flag backs nine names (NeedReport, Bool1, LoggedIn, Sign, RequestFlag, Quit, WithSign,
     * AutoRetry, Wrapped), so they cannot hold separate values, and none of them survives
     * parcelling.
     */
    public boolean getNeedReport() { return flag; }
    public void setNeedReport(boolean value) { flag = value; }
    public boolean getBool1() { return flag; }
    public void setBool1(boolean value) { flag = value; }
    public boolean getLoggedIn() { return flag; }
    public void setLoggedIn(boolean value) { flag = value; }
    public boolean isSign() { return flag; }
    public void setSign(boolean value) { flag = value; }
    public String getBizMessage() { return detail; }
    public void setBizMessage(String value) { detail = value; }
    public boolean getRequestFlag() { return flag; }
    public void setRequestFlag(boolean value) { flag = value; }
    public boolean getQuit() { return flag; }
    public void setQuit(boolean value) { flag = value; }
    public int getResponseCode() { return code; }
    public void setResponseCode(int value) { code = value; }
    public String getResponseMessage() { return label; }
    public void setResponseMessage(String value) { label = value; }
    public int getLatencyTolerance() { return level; }
    public void setLatencyTolerance(int value) { level = value; }
    public String getLatencyMs() { return detail; }
    public void setLatencyMs(String value) { detail = value; }
    public boolean getWithSign() { return flag; }
    public void setWithSign(boolean value) { flag = value; }
    public boolean getAutoRetry() { return flag; }
    public void setAutoRetry(boolean value) { flag = value; }
    public String getPayload() { return label; }
    public void setPayload(String value) { label = value; }
    public String getBody() { return detail; }
    public void setBody(String value) { detail = value; }
    public boolean getWrapped() { return flag; }
    public void setWrapped(boolean value) { flag = value; }
    public String getMessage() { return detail; }
    public void setMessage(String value) { detail = value; }

    @Override // android.os.Parcelable
    public int describeContents() {
        SelsaVex.SelsaVex &= 14;
        // 0 declares that the content holds no file descriptors.
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        SelsaVex.SelsaVex &= 14;
        // The order is text, count, code, label, detail, level, note, duration, title, status. A
        // new field must go in at the same position here and in the Parcel constructor.
        parcel.writeString(this.text);
        parcel.writeLong(this.count);
        parcel.writeInt(this.code);
        parcel.writeString(this.label);
        parcel.writeString(this.detail);
        parcel.writeInt(this.level);
        parcel.writeString(this.note);
        parcel.writeLong(this.duration);
        parcel.writeString(this.title);
        parcel.writeInt(this.status);
    }

    public BillingParcelable(Parcel parcel) {
        // Reads must mirror writeToParcel exactly. A different order would silently shift values
        // between fields of the same type, or misread the stream.
        this.text = parcel.readString();
        this.count = parcel.readLong();
        this.code = parcel.readInt();
        this.label = parcel.readString();
        this.detail = parcel.readString();
        this.level = parcel.readInt();
        this.note = parcel.readString();
        this.duration = parcel.readLong();
        this.title = parcel.readString();
        this.status = parcel.readInt();
    }

    public long advance(long timestampMs) {
        SelsaVex.SelsaVex &= 14;
        // With the default offsets, an input of 1000 gives 300 + 400 + 1000 = 1700, which is
        // logged and returned.
        long j = offsetA + offsetB + timestampMs;
        logTime(j);
        return j;
    }

    public void logTime(long millisTimestamp) {
        SelsaVex.SelsaVex &= 14;
        String decoded = StringResolver.decode("OiY+bycx=");
        Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), millisTimestamp, decoded);
    }
}
