/*
 * Holds a car response of one CarDetail and a list of CarItem, and can be filled by Gson through
 * the SerializedName keys or passed through an Android Parcel. Each class's writeToParcel writes
 * its fields in exactly the order its Parcel constructor reads them back, and its CREATOR rebuilds
 * instances through that constructor. A field added to one side must go at the same place on the
 * other, or every later field is read from the wrong bytes. The transient long fields are not
 * parcelled and are left out by Gson.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import selsavex.SelsaVex;

public final class CarResponse implements Parcelable {

    public transient long firstValue = 300L;
    public transient long secondValue = 400L;
    @SerializedName("FQAGRwUJ=")
    public CarDetail info;
    @SerializedName("HwgYWg===")
    public List<CarItem> items;

    /**
     * Reads items, then info, the same order writeToParcel writes them. A null list written by
     * writeTypedList comes back as null here.
     */
    public CarResponse(Parcel in) {
        items = in.createTypedArrayList(CarItem.CREATOR);
        // CarDetail's class loader is used to find CarDetail.CREATOR; a null info that was written
        // comes back as null.
        info = in.readParcelable(CarDetail.class.getClassLoader());
    }

    public long sumWith(long value) {
        SelsaVex.SelsaVex &= 0xe;
        long sum = secondValue + firstValue + value;
        record(sum);
        return sum;
    }

    public void record(long value) {
        SelsaVex.SelsaVex &= 0xe;
        String text = StringResolver.resolve("OiY+bycx=");
        TextJoiner.join("IyAsayQRE0VP=", new StringBuilder(), value, text);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        SelsaVex.SelsaVex &= 0xe;
        dest.writeTypedList(items);
        dest.writeParcelable(info, flags);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        SelsaVex.SelsaVex &= 0xe;
        return 0;
    }

    /**
     * Parcel finds this static CREATOR field by name when it rebuilds a CarResponse; it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<CarResponse> CREATOR = new Creator<CarResponse>() {
        @Override
        public CarResponse createFromParcel(Parcel in) {
            SelsaVex.SelsaVex &= 0xe;
            return new CarResponse(in);
        }

        @Override
        public CarResponse[] newArray(int size) {
            SelsaVex.SelsaVex &= 0xe;
            return new CarResponse[size];
        }
    };

    /**
     * Detail block of the response: id, label and version, parcelled as int, String, int.
     */
    public static final class CarDetail implements Parcelable {
        public transient long firstValue = 300L;
        public transient long secondValue = 400L;
        @SerializedName("GgU==")
        public int id;
        @SerializedName("HQAGSw===")
        public String label;
        @SerializedName("ABQZXgUFEnEcARQ==")
        public int version;

        /**
         * Read order id, label, version must match writeToParcel below.
         */
        public CarDetail(Parcel in) {
            id = in.readInt();
            label = in.readString();
            version = in.readInt();
        }

        public static final Creator<CarDetail> CREATOR = new Creator<CarDetail>() {
            @Override
            public CarDetail createFromParcel(Parcel in) {
                SelsaVex.SelsaVex &= 0xe;
                return new CarDetail(in);
            }

            @Override
            public CarDetail[] newArray(int size) {
                SelsaVex.SelsaVex &= 0xe;
                return new CarDetail[size];
            }
        };

        public long sumWith(long value) {
            SelsaVex.SelsaVex &= 0xe;
            long sum = secondValue + firstValue + value;
            record(sum);
            return sum;
        }

        public void record(long value) {
            SelsaVex.SelsaVex &= 0xe;
            String text = StringResolver.resolve("OiY+bycx=");
            TextJoiner.join("IyAsayQRE0VP=", new StringBuilder(), value, text);
        }

        @Override
        public int describeContents() {
            SelsaVex.SelsaVex &= 0xe;
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            SelsaVex.SelsaVex &= 0xe;
            dest.writeInt(id);
            dest.writeString(label);
            dest.writeInt(version);
        }

    }

    /**
     * One car entry with ten parcelled fields. Its transient fields get 300 and 400 in the Parcel
     * constructor rather than at their declarations.
     */
    public static final class CarItem implements Parcelable {
        public transient long firstValue;
        public transient long secondValue;
        @SerializedName("BggP=")
        public int level;
        @SerializedName("FQAGRwUJPkcW=")
        public int leftDays;
        @SerializedName("Hw4MRwcECEMX=")
        public long expireTime;
        @SerializedName("HQgIRQ===")
        public String name;
        @SerializedName("EhcKWggC=")
        public String desc;
        @SerializedName("AAQT=")
        public int seats;
        @SerializedName("HgQPTwU==")
        public List<String> tags;
        @SerializedName("BAQKQh0YPkIE=")
        public int rank;
        @SerializedName("HQ4JQgwvDUsEERU==")
        public int sortOrder;
        /**
         * A Parcel has no boolean slot, so writeToParcel stores this as byte 1 or 0, and the
         * constructor treats any nonzero byte as true.
         */
        @SerializedName("AAQHSwoEIkIbERcH=")
        public boolean available = false;

        public CarItem(Parcel in) {
            firstValue = 300L;
            secondValue = 400L;
            level = in.readInt();
            leftDays = in.readInt();
            expireTime = in.readLong();
            name = in.readString();
            desc = in.readString();
            seats = in.readInt();
            // Comes back as null if a null list was written with writeStringList.
            tags = in.createStringArrayList();
            rank = in.readInt();
            sortOrder = in.readInt();
            available = in.readByte() != 0;
        }

        public long sumWith(long value) {
            SelsaVex.SelsaVex &= 0xe;
            long sum = secondValue + firstValue + value;
            record(sum);
            return sum;
        }

        public void record(long value) {
            SelsaVex.SelsaVex &= 0xe;
            String text = StringResolver.resolve("OiY+bycx=");
            TextJoiner.join("IyAsayQRE0VP=", new StringBuilder(), value, text);
        }

        /**
         * Writes level, leftDays, expireTime, name, desc, seats, tags, rank, sortOrder, available:
         * the same ten fields, in the same order, that the constructor reads.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            SelsaVex.SelsaVex &= 0xe;
            dest.writeInt(level);
            dest.writeInt(leftDays);
            dest.writeLong(expireTime);
            dest.writeString(name);
            dest.writeString(desc);
            dest.writeInt(seats);
            dest.writeStringList(tags);
            dest.writeInt(rank);
            dest.writeInt(sortOrder);
            dest.writeByte((byte) (available ? 1 : 0));
        }

        @Override
        public int describeContents() {
            SelsaVex.SelsaVex &= 0xe;
            return 0;
        }

        public static final Creator<CarItem> CREATOR = new Creator<CarItem>() {
            @Override
            public CarItem createFromParcel(Parcel in) {
                SelsaVex.SelsaVex &= 0xe;
                return new CarItem(in);
            }

            @Override
            public CarItem[] newArray(int size) {
                SelsaVex.SelsaVex &= 0xe;
                return new CarItem[size];
            }
        };

    }
}
