/*
 * Record that travels both through a Parcel and through Gson, which takes its field names from the
 * SerializedName keys. createFromParcel reads fields in exactly the order writeToParcel writes
 * them: two ints, two longs, the flag int, two strings, then rank. Any change to one side must be
 * mirrored in the other. accumulate adds the two transient delays to a total and logs the sum.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import selsavex.SelsaVex;

public final class DelayedRecord2 implements Parcelable {
    public static final Creator CREATOR = new Creator() {
        @Override
        public DelayedRecord2 createFromParcel(Parcel parcel) {
            SelsaVex.SelsaVex &= 0xe;
            return new DelayedRecord2(parcel);
        }

        @Override
        public DelayedRecord2[] newArray(int size) {
            SelsaVex.SelsaVex &= 0xe;
            return new DelayedRecord2[size];
        }
    };
    @SerializedName("BggP=")
    public int countA;
    @SerializedName("AQ4HSw===")
    public int countB;
    /**
     * The -1 default comes only from the field initializer; the Parcel constructor always
     * overwrites it with the stored value.
     */
    @SerializedName("Aw4YRx0ZDkA==")
    public int rank = -1;
    @SerializedName("HA8HRwcV=")
    public int flagCode;

    @SerializedName("HQgIRQ===")
    public String labelA;
    @SerializedName("EhcKWggC=")
    public String labelB;

    @SerializedName("FBMEWR0YPlgTGAwW=")
    public long totalA;
    @SerializedName("Hw4MRwcECEMX=")
    public long totalB;

    /**
     * Being transient, these delays are skipped by Gson's default serialization and are not
     * written to the Parcel, so a copy rebuilt from a Parcel gets 300 and 400 again from the
     * initializers.
     */
    public transient long baseDelay = 300;
    public transient long extraDelay = 400;

    public DelayedRecord2(Parcel parcel) {
        this.countA = parcel.readInt();
        this.countB = parcel.readInt();
        this.totalA = parcel.readLong();
        this.totalB = parcel.readLong();
        this.flagCode = parcel.readInt();
        this.labelA = parcel.readString();
        this.labelB = parcel.readString();
        this.rank = parcel.readInt();
    }

    @Override
    public int describeContents() {
        SelsaVex.SelsaVex &= 0xe;
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        SelsaVex.SelsaVex &= 0xe;
        parcel.writeInt(this.countA);
        parcel.writeInt(this.countB);
        parcel.writeLong(this.totalA);
        parcel.writeLong(this.totalB);
        parcel.writeInt(this.flagCode);
        parcel.writeString(this.labelA);
        parcel.writeString(this.labelB);
        parcel.writeInt(this.rank);
    }

    public long accumulate(long total) {
        SelsaVex.SelsaVex &= 0xe;
        long delay = total + baseDelay + extraDelay;
        logElapsed(delay);
        return delay;
    }

    public void logElapsed(long value) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringResolver.decode("OiY+bycx=");
        Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), value, tag);
    }
}
