package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A room member's VIP medal, carried inside RoomUserInfo (and parcelled with it).
 */
public class VipMedalInfo implements Parcelable {
    /** The medal's name, badge image address, label text and text colour (such as #FFAA00); plain keys our server stand-in's data uses. */
    public String name;
    public String badge;
    public String label;
    public String style;

    public static final Creator<VipMedalInfo> CREATOR = new Creator<VipMedalInfo>() {
        @Override
        public VipMedalInfo createFromParcel(Parcel in) {
            VipMedalInfo info = new VipMedalInfo();
            info.name = in.readString();
            info.badge = in.readString();
            info.label = in.readString();
            info.style = in.readString();
            return info;
        }

        @Override
        public VipMedalInfo[] newArray(int size) {
            return new VipMedalInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(badge);
        dest.writeString(label);
        dest.writeString(style);
    }

    public String getName() {
        return name;
    }

    public String getBadge() {
        return badge;
    }

    public String getLabel() {
        return label;
    }

    public String getStyle() {
        return style;
    }
}
