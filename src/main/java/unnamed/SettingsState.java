/*
 * Settings model with two flags, enabled and visible, that Gson annotations map to JSON names and
 * a Parcel carries as one byte each. uid is not parcelled, and profile is transient, so Gson skips
 * it. The Parcel constructor restores only the two flags, in the order writeToParcel writes them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import selsavex.SelsaVex;

public final class SettingsState extends JsonModel implements Parcelable {
    /**
     * createFromParcel and newArray delegate to readFromParcel and createArray, which build
     * through the Parcel constructor and a plain array.
     */
    public static final Creator<SettingsState> CREATOR = new Creator<SettingsState>() {
        public final SettingsState[] createArray(int size) {
            SelsaVex.SelsaVex &= 14;
            return new SettingsState[size];
        }

        public final SettingsState readFromParcel(Parcel in) {
            SelsaVex.SelsaVex &= 14;
            return new SettingsState(in);
        }

        @Override
        public SettingsState createFromParcel(Parcel in) {
            SelsaVex.SelsaVex &= 14;
            return readFromParcel(in);
        }

        @Override
        public SettingsState[] newArray(int size) {
            SelsaVex.SelsaVex &= 14;
            return createArray(size);
        }
    };
    @SerializedName("GhIuTwoYJ0ERAQo==")
    public boolean enabled;

    @SerializedName("GhItQQoFEg===")
    public boolean visible;

    /** The user the row stands for, and the profile it was built from. */
    public int uid;
    public transient UserProfile profile;

    public SettingsState() {
    }

    public SettingsState(Parcel in) {
        // Reads must follow the order writeToParcel writes, enabled then visible. Any nonzero byte
        // means true.
        this.enabled = in.readByte() != 0;
        this.visible = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        SelsaVex.SelsaVex &= 14;
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        SelsaVex.SelsaVex &= 14;
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.visible ? (byte) 1 : (byte) 0);
    }

    public transient long timeoutShort = 300;
    public transient long timeoutLong = 400;
    /**
     * Adds both values to last. With the defaults, 1000 becomes 1700, which is then logged.
     */
    public long nextTimeout(long last) {
        SelsaVex.SelsaVex &= 14;
        last = this.timeoutLong + this.timeoutShort + last;
        logTimeout(last);
        return last; }

    public void logTimeout(long last) {
        SelsaVex.SelsaVex &= 14;
        String tag = StringResolver.decode("OiY+bycx=");
        Logger4.logWithValue("IyAsayQRE0VP=", new StringBuilder(), last, tag);  }

}
