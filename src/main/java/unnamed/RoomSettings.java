/*
 * Room data read from JSON by Gson using the serialized field names, and passed between Android
 * components as a Parcelable. The nested OwnerProfile is Serializable and the nested SettingsItem
 * is Parcelable. writeToParcel and the Parcel constructor must list fields in the same order. Only
 * createdAt, status, title, subtitle, iconUrl, level, badge and themeId cross a parcel, so a copy
 * made from one has capacity 0 and null tags and owner.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import selsavex.SelsaVex;

public final class RoomSettings implements Parcelable {
    @SerializedName("Aw4bWwUREw===")
    public long createdAt;

    @SerializedName("AQAFRQ===")
    public int status;

    @SerializedName("AwgIcRwCDQ===")
    public String title;

    @SerializedName("AQ8KQww==")
    public String subtitle;

    @SerializedName("HQgIRQ===")
    public String iconUrl;

    @SerializedName("AQgP=")
    public int level;

    /**
     * Written and read as a nested Parcelable, using SettingsItem's class loader on the read side.
     */
    @SerializedName("HwQdSwU5D0gd=")
    public SettingsItem badge;

    @SerializedName("HQ4JQgwvDUsEERU==")
    public int capacity;

    @SerializedName("HQAfRwYeAEI0GBgU=")
    public String themeId;

    @SerializedName("HgQPTwU==")
    public List<String> tags;

    @SerializedName("GwgPSgwePkccEhY==")
    public OwnerProfile owner;

    /**
     * Transient fields are skipped by Gson and by Java serialization, so JSON never sets these
     * delays.
     */
    public transient long firstDelay = 300L;
    public transient long secondDelay = 400L;

    /**
     * With the defaults, addDelays(0) gives 700.
     */
    public long addDelays(long value) {
        SelsaVex.SelsaVex &= 0xe;
        long total = secondDelay + firstDelay + value;
        logDelay(total);
        return total;
    }

    public void logDelay(long value) {
        SelsaVex.SelsaVex &= 0xe;
        String suffix = StringResolver.decode("OiY+bycx=");
        Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), value, suffix);
    }

    public SettingsItem getBadge() {
        SelsaVex.SelsaVex &= 0xe;
        return badge;
    }

    @Override
    public int describeContents() {
        SelsaVex.SelsaVex &= 0xe;
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        SelsaVex.SelsaVex &= 0xe;
        // This order must match RoomSettings(Parcel) field by field; a new field goes in both
        // places at the same position.
        dest.writeLong(createdAt);
        dest.writeInt(status);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(iconUrl);
        dest.writeInt(level);
        // A null badge is written as null and read back as null.
        dest.writeParcelable(badge, flags);
        dest.writeString(themeId);
    }

    /**
     * Gson calls this no-arg constructor, so field initializers run and parsed rooms start with
     * delays of 300 and 400.
     */
    public RoomSettings() {

    }

    /**
     * Reads fields in the order writeToParcel writes them; any field it does not write keeps its
     * default value.
     */
    public RoomSettings(Parcel in) {
        createdAt = in.readLong();
        status = in.readInt();
        title = in.readString();
        subtitle = in.readString();
        iconUrl = in.readString();
        level = in.readInt();
        badge = in.readParcelable(SettingsItem.class.getClassLoader());
        themeId = in.readString();
    }

    /**
     * Its delays have no initializers and are transient, so they are 0 both after Gson parsing and
     * after deserialization; addDelays(100) gives 100. handle uses the same serialized name as
     * RoomSettings.subtitle.
     */
    public static final class OwnerProfile implements Serializable{
        public transient long firstDelay;
        public transient long secondDelay;
        @SerializedName("EhcKWggC=")
        private String name;
        @SerializedName("EhcKWggCJ1wTGRw==")
        private String displayName;
        @SerializedName("HQgIRQ===")
        private String avatarUrl;
        @SerializedName("AQ8KQww==")
        private String handle;

        public long addDelays(long value) {
            SelsaVex.SelsaVex &= 0xe;
            long total = secondDelay + firstDelay + value;
            logDelay(total);
            return total;
        }

        public void logDelay(long value) {
            SelsaVex.SelsaVex &= 0xe;
            String suffix = StringResolver.decode("OiY+bycx=");
            Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), value, suffix);
        }

        public String getName() {
            SelsaVex.SelsaVex &= 0xe;
            return name;
        }


        public String getAvatarUrl() {
            SelsaVex.SelsaVex &= 0xe;
            return avatarUrl;
        }

        public String getHandle() {
            SelsaVex.SelsaVex &= 0xe;
            return handle;
        }

        /** The owner's picture, the rank pages' podium image; shares its serialized name with title as avatarUrl does with iconUrl. */
        @SerializedName("AwgIcRwCDQ===")
        private String avatar;

        public String getAvatar() {
            return avatar;
        }
    }


    /**
     * Android uses this to rebuild rooms from a parcel, and each one goes through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<RoomSettings> CREATOR = new Parcelable.Creator<RoomSettings>() {
        @Override
        public RoomSettings createFromParcel(Parcel in) {
            SelsaVex.SelsaVex &= 0xe;
            return new RoomSettings(in);
        }

        @Override
        public RoomSettings[] newArray(int size) {
            SelsaVex.SelsaVex &= 0xe;
            return new RoomSettings[size];
        }
    };



    /**
     * The badge attached to a room. Its label shares its serialized name with RoomSettings.tags,
     * and iconUrl has no annotation, so Gson matches it by its Java name; all five fields cross a
     * parcel.
     */
    public static final class SettingsItem implements Parcelable {
        public transient long firstDelay = 300L;
        public transient long secondDelay = 400L;

        @SerializedName("HwQdSwU==")
        public int level;

        @SerializedName("HQQOSg===")
        public int count;

        @SerializedName("GQgFShw==")
        public float scale;

        @SerializedName("HgQPTwU==")
        public String label;

        /** The badge's picture, as the rank pages show it beside a room. */
        public String iconUrl;

        public long addDelays(long value) {
            SelsaVex.SelsaVex &= 0xe;
            long total = secondDelay + firstDelay + value;
            logDelay(total);
            return total;
        }

        public void logDelay(long value) {
            SelsaVex.SelsaVex &= 0xe;
            String suffix = StringResolver.decode("OiY+bycx=");
            Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), value, suffix);
        }

        @Override
        public int describeContents() {
            SelsaVex.SelsaVex &= 0xe;
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            SelsaVex.SelsaVex &= 0xe;
            // Same order as SettingsItem(Parcel): level, count, scale, label, iconUrl.
            dest.writeInt(level);
            dest.writeInt(count);
            dest.writeFloat(scale);
            dest.writeString(label);
            dest.writeString(iconUrl);
        }

        /**
         * Gson uses this constructor, so the delays start at 300 and 400.
         */
        public SettingsItem(){}

        /**
         * Field initializers also run here, so an item read from a parcel gives addDelays(100) =
         * 800.
         */
        public SettingsItem(Parcel in) {
            level = in.readInt();
            count = in.readInt();
            scale = in.readFloat();
            label = in.readString();
            iconUrl = in.readString();
        }

        /**
         * Rebuilds badges for RoomSettings' readParcelable through the Parcel constructor.
         */
        public static final Parcelable.Creator<SettingsItem> CREATOR = new Parcelable.Creator<SettingsItem>() {
            @Override
            public SettingsItem createFromParcel(Parcel in) {
                SelsaVex.SelsaVex &= 0xe;
                return new SettingsItem(in);
            }

            @Override
            public SettingsItem[] newArray(int size) {
                SelsaVex.SelsaVex &= 0xe;
                return new SettingsItem[size];
            }
        };
    }
}
