/*
 * Holds string and int fields that Gson fills through the serialized names and that Android passes
 * between components as a Parcelable. The Parcel constructor and writeToParcel handle the same
 * seven fields in the same order. token travels only through Gson and its setter. The getters and
 * setters are plain field access, and toString joins decoded labels with the values.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import selsavex.SelsaVex;

public final class ProfileData2 implements Parcelable {
    /**
     * CREATOR is the static field Android looks up to rebuild instances. createFromParcel uses the
     * Parcel constructor, and newArray returns an array filled with nulls.
     */
    public static final Parcelable.Creator<ProfileData2> CREATOR = new Parcelable.Creator<ProfileData2>() {
        @Override // android.os.Parcelable.Creator
        public ProfileData2 createFromParcel(Parcel in) {
            SelsaVex.SelsaVex &= 0xe;
            return new ProfileData2(in);
        }

        @Override // android.os.Parcelable.Creator
        public ProfileData2[] newArray(int size) {
            SelsaVex.SelsaVex &= 0xe;
            return new ProfileData2[size];
        }
    };
    /**
     * Gson matches JSON keys against these exact strings, not against the field names.
     */
    @SerializedName("EgIIQRweFQ===")
    private String token;
    /**
     * transient keeps these two fields out of Gson by default and out of Java serialization. The
     * Parcel does not carry them either, but their initializers still run in both constructors.
     */
    public transient long shortDelay = 300;
    public transient long longDelay = 400 ^ 0;
    @SerializedName("HBMPSxs5BQ===")
    private String nickname;
    @SerializedName("AxMEShwTFWcW=")
    private String phone;
    @SerializedName("AAgFSQcRFVsAET0SFQo==")
    private String address;
    @SerializedName("AAgMQAgEFFwX=")
    private String region;
    @SerializedName("EA4GXgUVFUshABgHFBg==")
    private int level;
    @SerializedName("BxMKSgw5BQ===")
    private int score;
    @SerializedName("AxQZTQEREksmHRQW=")
    private String remark;

    public ProfileData2() {
    }

    /**
     * With the defaults this is 700 plus the argument, so 0 gives 700.
     */
    public long scheduleDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        long total = this.longDelay + this.shortDelay + delay;
        logDelay(total);
        return total;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), delay, StringResolver.decode("OiY+bycx="));
    }

    public String getToken() {
        SelsaVex.SelsaVex &= 0xe;
        return this.token;
    }

    public String getNickname() {
        SelsaVex.SelsaVex &= 0xe;
        return this.nickname;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        SelsaVex.SelsaVex &= 0xe;
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    public String getPhone() {
        SelsaVex.SelsaVex &= 0xe;
        return this.phone;
    }

    public String getRegion() {
        SelsaVex.SelsaVex &= 0xe;
        return this.region;
    }

    public String getAddress() {
        SelsaVex.SelsaVex &= 0xe;
        return this.address;
    }

    public int getScore() {
        SelsaVex.SelsaVex &= 0xe;
        return this.score;
    }

    public void setToken(String token) {
        SelsaVex.SelsaVex &= 0xe;
        this.token = token;
    }

    /**
     * level has a setter but no getter; only toString and writeToParcel read it.
     */
    public void setLevel(int level) {
        SelsaVex.SelsaVex &= 0xe;
        this.level = level;
    }

    public void setNickname(String nickname) {
        SelsaVex.SelsaVex &= 0xe;
        this.nickname = nickname;
    }

    public void setPhone(String phone) {
        SelsaVex.SelsaVex &= 0xe;
        this.phone = phone;
    }

    public void setRemark(String remark) {
        SelsaVex.SelsaVex &= 0xe;
        this.remark = remark;
    }

    public void setRegion(String region) {
        SelsaVex.SelsaVex &= 0xe;
        this.region = region;
    }

    public void setAddress(String address) {
        SelsaVex.SelsaVex &= 0xe;
        this.address = address;
    }

    public void setScore(int score) {
        SelsaVex.SelsaVex &= 0xe;
        this.score = score;
    }

    @Override
    public String toString() {
        SelsaVex.SelsaVex &= 0xe;
        // Values are appended in a fixed order: nickname, phone and level each follow a decoded
        // label and precede a shared decoded string, and remark is handed to
        // CommonUtils.appendPair with a newline.
        StringBuilder builder = new StringBuilder();
        builder.append(StringResolver.decode("HBMPSxs5BRQ=="));
        builder.append(this.nickname);
        builder.append(StringResolver.decode("WA==="));
        builder.append(StringResolver.decode("AxMEShwTFWcWTg==="));
        builder.append(this.phone);
        builder.append(StringResolver.decode("WA==="));
        builder.append(StringResolver.decode("EA4GXgUVFUshABgHFBgU="));
        builder.append(this.level);
        builder.append(StringResolver.decode("WA==="));
        builder.append(StringResolver.decode("AxQZTQEREksmHRQWWw==="));
        return CommonUtils.appendPair(builder, this.remark, "\n");
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor exactly. token is not written, so it
        // is null in a rebuilt copy.
        SelsaVex.SelsaVex &= 0xe;
        dest.writeString(this.nickname);
        dest.writeString(this.phone);
        dest.writeString(this.address);
        dest.writeString(this.region);
        dest.writeInt(this.level);
        dest.writeInt(this.score);
        dest.writeString(this.remark);
    }

    /**
     * Reads in the order writeToParcel writes. Swapping two readString calls would swap fields
     * with no error, and a misplaced readInt shifts every later read.
     */
    public ProfileData2(Parcel in) {
        this.nickname = in.readString();
        this.phone = in.readString();
        this.address = in.readString();
        this.region = in.readString();
        this.level = in.readInt();
        this.score = in.readInt();
        this.remark = in.readString();
    }
}
