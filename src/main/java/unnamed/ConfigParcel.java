/*
 * Config record that Gson maps through the listed serialized names and that Android can carry in a
 * Parcel. The Parcel path writes and reads count, then the items list, then the enabled byte. Both
 * sides must keep that order, because Parcel reads fields by position. addDelay adds the two
 * transient delays to its argument and hands the total to logDelay.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import selsavex.SelsaVex;

public final class ConfigParcel implements Parcelable {

    /**
     * The framework-facing createFromParcel and newArray methods delegate to the typed create and
     * createArray methods.
     */
    public static final Creator<ConfigParcel> CREATOR = new Parcelable.Creator() {

        public ConfigParcel create(Parcel parcel) {
            SelsaVex.SelsaVex&=0xe;
            return new ConfigParcel(parcel);
        }


        public ConfigParcel[] createArray(int size) {
            SelsaVex.SelsaVex&=0xe;
            return new ConfigParcel[size];
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            SelsaVex.SelsaVex&=0xe;
            return create(parcel);
        }

        @Override
        public Object[] newArray(int size) {
            SelsaVex.SelsaVex&=0xe;
            return createArray(size);
        }
    };
    @SerializedName("EAAFfQERE0s==")
    public boolean enabled;
    @SerializedName("FAgNWho==")
    public List<ParcelableConfig> items;
    @SerializedName("HwQdSwUD=")
    public List<Integer> ids;
    @SerializedName("EA4eQB0==")
    public int count;
    /**
     * Being transient, these delays are skipped by Gson's default serialization and are not
     * parceled. An instance rebuilt from a Parcel gets 300 and 400 from these initializers.
     */
    public transient long shortDelay=300L;
    public transient long longDelay=400L;

    public ConfigParcel() {
    }

    /**
     * Reads in the same order writeToParcel writes: count, items, then enabled.
     */
    public ConfigParcel(Parcel parcel) {
        this.count = parcel.readInt();
        this.items = parcel.createTypedArrayList(ParcelableConfig.CREATOR);
        // Any nonzero byte reads as true, matching the 1 or 0 that writeToParcel stores.
        this.enabled = parcel.readByte() != 0;
    }

    public long addDelay(long delay){
        SelsaVex.SelsaVex&=0xe;

        // With the default delays, addDelay(100) returns 400 + 300 + 100 = 800, which is also what
        // gets logged.
        long result = longDelay+shortDelay+delay;
        logDelay(result);
        return result;
    }


    public void logDelay(long delay){
        SelsaVex.SelsaVex&=0xe;
        String tag = StringResolver.decode("OiY+bycx=");
        Logger4.formatValue("IyAsayQRE0VP=", new StringBuilder(), delay, tag);
    }

    @Override
    public int describeContents() {
        SelsaVex.SelsaVex&=0xe;
        // Zero signals that the parcel contains no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        SelsaVex.SelsaVex&=0xe;
        parcel.writeInt(this.count);
        parcel.writeTypedList(this.items);
        parcel.writeByte((byte) (this.enabled ? 1 : 0));
    }

}
