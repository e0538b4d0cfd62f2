/*
 * Gson-mapped ranking response whose nested entries can also be sent through Android Parcels.
 * RankResponse holds the caller's RankEntry and the list of RankEntry values. Each RankEntry
 * groups a Profile, points, position, streak, two Reward objects (badge and frame) and a Medal.
 * Parcel support relies on matched pairs: each writeToParcel writes fields in a fixed order, and
 * the matching Parcel constructor reads them back in that same order, with Reward and Medal
 * rebuilt through their own CREATOR by readParcelable. Every class repeats the same computeDelay
 * and logDelay pair over its own transient timeout fields, which Gson and Java serialization skip.
 */
package selraren.greater.presponse.student.bugly;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import selsavex.SelsaVex;

import unnamed.Logger4;
import unnamed.StringResolver;

public class RankResponse {
    @SerializedName("HhgYSwUW=")
    @Keep
    public RankEntry myself;
    @SerializedName("AQAFRQUZElo==")
    @Keep
    public List<RankEntry> ranklist;
    /**
     * Being transient, these values are never read from or written to JSON, so every instance
     * starts from 300 and 400 no matter what the server sends.
     */
    public transient long baseTimeout = 300L;
    public transient long extraTimeout = 400L;

    /**
     * Adds both timeouts to base, passes the total to logDelay, then returns it; with the
     * defaults, computeDelay(100) = 300 + 400 + 100 = 800. The sum uses plain long arithmetic, so
     * a base near Long.MAX_VALUE wraps to a negative value.
     */
    public long computeDelay(long base) {
        SelsaVex.SelsaVex &= 14;
        long delay = baseTimeout + extraTimeout + base;
        logDelay(delay);
        return delay;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 14;
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), delay, StringResolver.decode("OiY+bycx="));
    }

    public static final class RankEntry implements Parcelable {
        /**
         * Android finds this static CREATOR to rebuild RankEntry objects from a Parcel;
         * createFromParcel and newArray just forward to the typed create and createArray helpers,
         * so construction logic belongs in the RankEntry(Parcel) constructor.
         */
        public static final Parcelable.Creator<RankEntry> CREATOR = new Parcelable.Creator() {
            public RankEntry create(Parcel source) {
                SelsaVex.SelsaVex &= 14;
                return new RankEntry(source);
            }

            public RankEntry[] createArray(int size) {
                SelsaVex.SelsaVex &= 14;
                return new RankEntry[size];
            }

            @Override
            public Object createFromParcel(Parcel parcel) {
                SelsaVex.SelsaVex &= 14;
                return create(parcel);
            }

            @Override
            public Object[] newArray(int size) {
                SelsaVex.SelsaVex &= 14;
                return createArray(size);
            }
        };
        /**
         * Only Gson fills this field; the parcel methods leave it out, so a RankEntry rebuilt from
         * a Parcel has a null profile even if the sender had one.
         */
        @SerializedName("GwgPSgwePkccEhY==")
        public Profile profile;
        public transient long baseTimeout = 300L;
        public transient long extraTimeout = 400L;
        @SerializedName("EBE0Rw0==")
        public int points;
        @SerializedName("AQAFRQ===")
        public int position;
        @SerializedName("AAIEXAw==")
        public int streak;
        @SerializedName("BggFSAYvUQ===")
        public Reward badge;
        @SerializedName("BggFSAYvUA===")
        public Reward frame;
        @SerializedName("AQgFSTYZD0gd=")
        public Medal medal;

        /**
         * Reads in exactly the order writeToParcel writes: three ints, then badge, frame and
         * medal; reordering either side shifts every later field. Field initializers still run, so
         * the timeouts come back as 300 and 400.
         */
        public RankEntry(Parcel source) {
            points = source.readInt();
            position = source.readInt();
            streak = source.readInt();
            // Passing Reward's class loader lets the framework find Reward.CREATOR; a reward
            // written as null reads back as null.
            badge = (Reward) source.readParcelable(Reward.class.getClassLoader());
            frame = (Reward) source.readParcelable(Reward.class.getClassLoader());
            medal = (Medal) source.readParcelable(Medal.class.getClassLoader());
        }

        public long computeDelay(long base) {
            SelsaVex.SelsaVex &= 14;
            long delay = baseTimeout + extraTimeout + base;
            logDelay(delay);
            return delay;
        }

        public void logDelay(long delay) {
            SelsaVex.SelsaVex &= 14;
            Logger4.log("IyAsayQRE0VP=", new StringBuilder(), delay, StringResolver.decode("OiY+bycx="));
        }

        @Override
        public int describeContents() {
            SelsaVex.SelsaVex &= 14;
            // Zero means the flattened data carries no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            SelsaVex.SelsaVex &= 14;
            dest.writeInt(points);
            dest.writeInt(position);
            dest.writeInt(streak);
            // flags are passed on so nested Reward and Medal objects are written under the same
            // flags as this entry.
            dest.writeParcelable(badge, flags);
            dest.writeParcelable(frame, flags);
            dest.writeParcelable(medal, flags);
        }

        /**
         * Reward item used for both the badge and frame slots of a RankEntry.
         */
        public static final class Reward implements Parcelable {
            public static final Parcelable.Creator<Reward> CREATOR = new Parcelable.Creator() {
                public Reward create(Parcel source) {
                    SelsaVex.SelsaVex &= 14;
                    return new Reward(source);
                }

                public Reward[] createArray(int size) {
                    SelsaVex.SelsaVex &= 14;
                    return new Reward[size];
                }

                @Override
                public Object createFromParcel(Parcel parcel) {
                    SelsaVex.SelsaVex &= 14;
                    return create(parcel);
                }

                @Override
                public Object[] newArray(int size) {
                    SelsaVex.SelsaVex &= 14;
                    return createArray(size);
                }
            };
            /**
             * Gson maps amount, but the parcel methods skip it, so it is 0 after a Reward is
             * rebuilt from a Parcel.
             */
            @SerializedName("HQ4JQgwvDUsEERU==")
            public int amount;
            public transient long baseTimeout = 300L;
            public transient long extraTimeout = 400L;
            @SerializedName("BggP=")
            public int type;
            @SerializedName("HQgIRQ===")
            public String title;
            @SerializedName("EhcKWggC=")
            public String icon;
            @SerializedName("AAQT=")
            public int quantity;

            /**
             * Gson and hand-built rewards use this no-arg constructor; CREATOR uses the Parcel
             * constructor below.
             */
            public Reward() {
            }

            public long computeDelay(long base) {
                SelsaVex.SelsaVex &= 14;
                long delay = baseTimeout + extraTimeout + base;
                logDelay(delay);
                return delay;
            }

            public void logDelay(long delay) {
                SelsaVex.SelsaVex &= 14;
                Logger4.log("IyAsayQRE0VP=", new StringBuilder(), delay, StringResolver.decode("OiY+bycx="));
            }

            @Override
            public int describeContents() {
                SelsaVex.SelsaVex &= 14;
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                SelsaVex.SelsaVex &= 14;
                // Write order type, title, icon, quantity must match Reward(Parcel); null strings
                // are written as null and read back as null.
                dest.writeInt(type);
                dest.writeString(title);
                dest.writeString(icon);
                dest.writeInt(quantity);
            }

            /**
             * Mirrors writeToParcel field by field, in the same order.
             */
            public Reward(Parcel in) {
                type = in.readInt();
                title = in.readString();
                icon = in.readString();
                quantity = in.readInt();
            }
        }

        /**
         * Medal data whose three fields all go through the parcel, in the order level, label,
         * value.
         */
        public static final class Medal implements Parcelable {
            public static final Parcelable.Creator<Medal> CREATOR = new Parcelable.Creator() {
                public Medal create(Parcel source) {
                    SelsaVex.SelsaVex &= 14;
                    return new Medal(source);
                }

                public Medal[] createArray(int size) {
                    SelsaVex.SelsaVex &= 14;
                    return new Medal[size];
                }

                @Override
                public Object createFromParcel(Parcel parcel) {
                    SelsaVex.SelsaVex &= 14;
                    return create(parcel);
                }

                @Override
                public Object[] newArray(int size) {
                    SelsaVex.SelsaVex &= 14;
                    return createArray(size);
                }
            };
            public transient long baseTimeout = 300L;
            public transient long extraTimeout = 400L;
            @SerializedName("FAgP=")
            public int level;
            @SerializedName("BhMHcQ8CDkAG=")
            public String label;
            @SerializedName("GhI0SAUREkY==")
            public int value;

            public Medal() {
            }

            public long computeDelay(long base) {
                SelsaVex.SelsaVex &= 14;
                long delay = baseTimeout + extraTimeout + base;
                logDelay(delay);
                return delay;
            }

            public void logDelay(long delay) {
                SelsaVex.SelsaVex &= 14;
                Logger4.log("IyAsayQRE0VP=", new StringBuilder(), delay, StringResolver.decode("OiY+bycx="));
            }

            @Override
            public int describeContents() {
                SelsaVex.SelsaVex &= 14;
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                SelsaVex.SelsaVex &= 14;
                dest.writeInt(level);
                dest.writeString(label);
                dest.writeInt(value);
            }

            /**
             * Reads level, label and value in the order writeToParcel wrote them.
             */
            public Medal(Parcel in) {
                level = in.readInt();
                label = in.readString();
                value = in.readInt();
            }
        }

        /**
         * Profile is Serializable rather than Parcelable, which is why RankEntry cannot pass it
         * through a Parcel. Its fields are private and this class has no getters, so Gson fills
         * them by reflection.
         */
        public static final class Profile implements Serializable {
            /**
             * Unlike the other classes, these timeouts have no initializers, so they start at 0
             * and computeDelay(100) returns 100 until they are set.
             */
            public transient long baseTimeout;
            public transient long extraTimeout;
            @SerializedName("EhcKWggC=")
            private String nickname;
            @SerializedName("HQgIRQ===")
            private String avatarUrl;
            @SerializedName("EhcKWggCJ1wTGRw==")
            private String signature;

            public long computeDelay(long base) {
                SelsaVex.SelsaVex &= 14;
                long delay = baseTimeout + extraTimeout + base;
                logDelay(delay);
                return delay;
            }

            public void logDelay(long delay) {
                SelsaVex.SelsaVex &= 14;
                Logger4.log("IyAsayQRE0VP=", new StringBuilder(), delay, StringResolver.decode("OiY+bycx="));
            }
        }
    }
}
