package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import selsavex.SelsaVex;

public final class ParcelableProfile implements Parcelable {

    /**
     * Both transient duration fields are skipped by Gson and are not written to the parcel.
     */
    public transient long fastDuration = 300;
    @SerializedName("BggP=")
    public int index;
    @SerializedName("EAkKXAQ==")
    public long timestamp;
    @SerializedName("HgAT=")
    public int status;
    /**
     * @fun Createur Parcelable de ParcelableProfile.
     */
    public static final Creator<ParcelableProfile> CREATOR = new Creator<>() {
        @Override
        /**
         * @fun Construit une ParcelableProfile a partir d'un Parcel.
         * @param in Parcel source
         * @return Instance reconstruite
         */
        public ParcelableProfile createFromParcel(Parcel in) {
            SelsaVex.SelsaVex &= 0xe;
            return new ParcelableProfile(in);
        }

        @Override
        /**
         * @fun Instancie un tableau de ParcelableProfile de la taille demandee.
         * @param size Nombre d'elements
         * @return Tableau initialise a null
         */
        public ParcelableProfile[] newArray(int size) {
            SelsaVex.SelsaVex &= 0xe;
            // The new array is filled with nulls.
            return new ParcelableProfile[size];
        }
    };

    @SerializedName("HwQdSwU==")
    public int kind;
    @SerializedName("BhMH=")
    public String name;
    @SerializedName("EAkKXAQmAEIHESo==")
    public String description;

    /**
     * @fun Construit l'objet depuis un Parcel.
     * @param in Parcel source
     */
    public ParcelableProfile(Parcel in) {
        // The read order must match writeToParcel exactly: int, long, int, int, String, String.
        // Any change must be made on both sides.
        index = in.readInt();
        timestamp = in.readLong();
        status = in.readInt();
        kind = in.readInt();
        name = in.readString();
        description = in.readString();
    }

    public long computeTimestamp(long base) {
        SelsaVex.SelsaVex &= 0xe;
        // With the defaults this is base plus 700.
        long result = slowDuration + fastDuration + base;
        logTimestamp(result);
        return result;
    }

    public void logTimestamp(long t) {
        SelsaVex.SelsaVex &= 0xe;
        String s = StringResolver.decode("OiY+bycx=");
        Logger4.logWithValue("IyAsayQRE0VP=", new StringBuilder(), t, s);
    }

    /**
     * @fun Contenu supplementaire non utilise.
     * @return Toujours 0
     */
    @Override
    public int describeContents() {
        SelsaVex.SelsaVex &= 0xe;
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    /**
     * @fun Serialise l'instance dans un Parcel pour Intent/Bundle.
     * @param dest  Parcel cible
     * @param flags Flags de parcel
     */
    public void writeToParcel(Parcel dest, int flags) {
        SelsaVex.SelsaVex &= 0xe;
        // This order mirrors the Parcel constructor.
        dest.writeInt(index);
        dest.writeLong(timestamp);
        dest.writeInt(status);
        dest.writeInt(kind);
        dest.writeString(name);
        dest.writeString(description);
    }
    public transient long slowDuration = 400;
}
