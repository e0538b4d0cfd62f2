/*
 * A Parcelable model that Gson fills from JSON keys, with nested Badge and Reward Parcelables.
 * writeToParcel and the Parcel constructor must write and read the same fields in the same order,
 * with matching types. Every nested object goes through writeParcelable and readParcelable, and
 * each CREATOR rebuilds instances from a Parcel. Transient offset fields are neither parceled nor
 * serialized by Gson, so a rebuilt instance gets them back from their initializers: 300 and 400.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import selsavex.SelsaVex;

public final class ProfileData implements Parcelable {

    /**
     * Kept out of both Gson and the Parcel, so a round-trip always resets them to 300 and 400.
     */
    public transient long firstOffset = 300L;
    public transient long secondOffset = 400L;

    @SerializedName("EBE0Rw0==")
    public int rank ;

    @SerializedName("BggP=")
    public int type;

    @SerializedName("EBE0WwAU=")
    public int status;

    @SerializedName("EBE0WgAdBA===")
    public long startTime;

    @SerializedName("ABYOSx0vF08eARw==")
    public long endTime;

    @SerializedName("Fg8PcQoAPk0dBw0==")
    public long updateTime;

    @SerializedName("EBE0SggJEg===")
    public int grade;

    @SerializedName("GhI5TwcbKUcWEBwd=")
    public boolean enabled;

    @SerializedName("EA0ETQIvCEAtBw0SFR5d=")
    public int priority;

    @SerializedName("AQgFSTYZD0gd=")
    public RingInfo avatar;

    @SerializedName("HBYFSxs5D0gd=")
    public Badge frame;

    @SerializedName("EBEiQA8f=")
    public Badge badge;

    @SerializedName("EBE0QwYeFUYtBhgdCg===")
    public int score;

    @SerializedName("EBE0RgYFEkstFh4==")
    public String title;

    @SerializedName("EBE0RgYdBF4TExwsAww==")
    public String description;

    @SerializedName("EBE0TB0ZDEs==")
    public long createTime;

    @SerializedName("EBE0Qh8vCEAUGw===")
    public Reward reward;

    /**
     * The read order must match writeToParcel exactly: three ints, three longs, an int, a byte, an
     * int, three parcelables, an int, two strings, a long, and a parcelable. Any new field must go
     * in the same position in both methods.
     */
    public ProfileData(Parcel in) {
        rank = in.readInt();
        type = in.readInt();
        status = in.readInt();
        startTime = in.readLong();
        endTime = in.readLong();
        updateTime = in.readLong();
        grade = in.readInt();
        // Written as 1 or 0, so any nonzero byte reads back as true.
        enabled = in.readByte() != 0;
        priority = in.readInt();
        // Passing the nested class's loader lets readParcelable find its CREATOR. A null that was
        // written comes back as null.
        avatar = in.readParcelable(RingInfo.class.getClassLoader());
        frame = in.readParcelable(Badge.class.getClassLoader());
        badge = in.readParcelable(Badge.class.getClassLoader());
        score = in.readInt();
        title = in.readString();
        description = in.readString();
        createTime = in.readLong();
        reward = in.readParcelable(Reward.class.getClassLoader());
    }

    /**
     * Each CREATOR rebuilds an object through the Parcel constructor. newArray returns an array of
     * nulls.
     */
    public static final Creator<ProfileData> CREATOR = new Creator<ProfileData>() {
        @Override
        public ProfileData createFromParcel(Parcel in) {
            SelsaVex.SelsaVex &= 0xe;
            return new ProfileData(in);
        }

        @Override
        public ProfileData[] newArray(int size) {
            SelsaVex.SelsaVex &= 0xe;
            return new ProfileData[size];
        }
    };

    /**
     * With the defaults, addOffsets(5) returns 400 + 300 + 5 = 705.
     */
    public long addOffsets(long value) {
        SelsaVex.SelsaVex &= 0xe;
        long total = secondOffset + firstOffset + value;
        traceValue(total);
        return total;
    }

    public void traceValue(long value) {
        SelsaVex.SelsaVex &= 0xe;
        String decoded = StringDecoder.decode("OiY+bycx=");
        MiscUtils.buildWithValue("IyAsayQRE0VP=", new StringBuilder(), value, decoded);
    }

    @Override
    public int describeContents() {
        SelsaVex.SelsaVex &= 0xe;
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        SelsaVex.SelsaVex &= 0xe;
        dest.writeInt(rank);
        dest.writeInt(type);
        dest.writeInt(status);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeLong(updateTime);
        dest.writeInt(grade);
        // A Parcel has no boolean write here, so one byte carries the flag.
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeInt(priority);
        // The flags pass through to each nested object's own writeToParcel.
        dest.writeParcelable(avatar, flags);
        dest.writeParcelable(frame, flags);
        dest.writeParcelable(badge, flags);
        dest.writeInt(score);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeLong(createTime);
        dest.writeParcelable(reward, flags);
    }

    /**
     * Used by Gson and callers. Fields stay at their defaults until they are assigned.
     */
    public ProfileData() {

    }

    /**
     * A nested Parcelable written as an int followed by two strings.
     */
    public static final class Badge implements Parcelable{
        public transient long firstOffset = 300L;
        public transient long secondOffset = 400L;

        @SerializedName("BggP=")
        public int level;

        @SerializedName("HQgIRQ===")
        public String title;

        @SerializedName("EhcKWggC=")
        public String description;

        public Badge() {

        }

        /**
         * Reads in the same int, string, string order that writeToParcel writes.
         */
        public Badge(Parcel in) {
            level = in.readInt();
            title = in.readString();
            description = in.readString();
        }

        public static final Creator<Badge> CREATOR = new Creator<Badge>() {
            @Override
            public Badge createFromParcel(Parcel in) {
                SelsaVex.SelsaVex &= 0xe;
                return new Badge(in);
            }

            @Override
            public Badge[] newArray(int size) {
                SelsaVex.SelsaVex &= 0xe;
                return new Badge[size];
            }
        };

        public long addOffsets(long value) {
            SelsaVex.SelsaVex &= 0xe;
            long total = secondOffset + firstOffset + value;
            traceValue(total);
            return total;
        }

        public void traceValue(long value) {
            SelsaVex.SelsaVex &= 0xe;
            String decoded = StringDecoder.decode("OiY+bycx=");
            MiscUtils.buildWithValue("IyAsayQRE0VP=", new StringBuilder(), value, decoded);
        }

        @Override
        public int describeContents() {
            SelsaVex.SelsaVex &= 0xe;
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            SelsaVex.SelsaVex &= 0xe;
            dest.writeInt(level);
            dest.writeString(title);
            dest.writeString(description);
        }
    }

    /**
     * A nested Parcelable whose fields are private. Only amount has a getter.
     */
    public static final class Reward implements Parcelable {
        public transient long firstOffset = 300L;
        public transient long secondOffset = 400L;
        @SerializedName("Hxc==")
        private int amount;
        @SerializedName("AAIEXAw==")
        private long expireTime;
        @SerializedName("HQAGSw===")
        private String rewardName;
        @SerializedName("HQQTWjYDAkEAEQ===")
        private long count;

        public int getAmount() {
            SelsaVex.SelsaVex &= 0xe;
            return amount;
        }

        public Reward() {

        }

        /**
         * Reads in the order int, long, string, long, matching writeToParcel.
         */
        public Reward(Parcel in) {
            amount = in.readInt();
            expireTime = in.readLong();
            rewardName = in.readString();
            count = in.readLong();
        }

        public static final Creator<Reward> CREATOR = new Creator<Reward>() {
            @Override
            public Reward createFromParcel(Parcel in) {
                SelsaVex.SelsaVex &= 0xe;
                return new Reward(in);
            }

            @Override
            public Reward[] newArray(int size) {
                SelsaVex.SelsaVex &= 0xe;
                return new Reward[size];
            }
        };

        public long addOffsets(long value) {
            SelsaVex.SelsaVex &= 0xe;
            long total = secondOffset + firstOffset + value;
            traceValue(total);
            return total;
        }

        public void traceValue(long value) {
            SelsaVex.SelsaVex &= 0xe;
            String decoded = StringDecoder.decode("OiY+bycx=");
            MiscUtils.buildWithValue("IyAsayQRE0VP=", new StringBuilder(), value, decoded);
        }

        @Override
        public int describeContents() {
            SelsaVex.SelsaVex &= 0xe;
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            SelsaVex.SelsaVex &= 0xe;
            dest.writeInt(amount);
            dest.writeLong(expireTime);
            dest.writeString(rewardName);
            dest.writeLong(count);
        }
    }
}
