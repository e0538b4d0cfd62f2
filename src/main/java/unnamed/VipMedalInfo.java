package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A room member's VIP medal, carried inside RoomUserInfo (and parcelled with it).
 */
public class VipMedalInfo implements Parcelable {
    public static final Creator<VipMedalInfo> CREATOR = new Creator<VipMedalInfo>() {
        @Override
        public VipMedalInfo createFromParcel(Parcel in) {
            return new VipMedalInfo();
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
    }
}
