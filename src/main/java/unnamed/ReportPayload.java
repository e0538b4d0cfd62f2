/*
 * Carries one report's fields between Gson JSON, under the given serialized names, and Android
 * Parcels. It also holds two delay values that Gson skips by default as transient and that the
 * Parcel methods never write. writeToParcel and the Parcel constructor must keep the same field
 * order, and CREATOR is what Android uses to rebuild instances. Most methods first mask the shared
 * static SelsaVex.SelsaVex with 0x0e.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import selsavex.SelsaVex;

/**
 * 支持 Gson 与 Parcel 序列化的数据类
 */
public final class ReportPayload implements Parcelable {

    @SerializedName("FQQOSjYEGF4X=")
    public String message;
    /** The report's text as the user wrote it. */
    public String content;

    @SerializedName("ABUKWhwD=")
    public int errorCode;

    @SerializedName("BxECSg===")
    public String sessionId;

    @SerializedName("AAwKQgUvEUcRKwwBDQ===")
    public String summary;

    @SerializedName("BxE0QAgdBA===")
    public String token;

    @SerializedName("BhIEQA4vD1sf=")
    public String deviceId;

    @SerializedName("AwgIcRwCDQ===")
    public String appVersion;

    @SerializedName("FwQYTRsZEVobGxc==")
    public String osVersion;

    /** 基础延迟（不序列化） */
    public transient long baseDelay = 300L;

    /** 额外延迟（不序列化） */
    public transient long extraDelay = 400L;

    /**
     * 在给定延迟上累加两段固定延迟，并记录结果
     * @param previousDelay 上一次延迟时间
     * @return 新的延迟时间
     */
    public long computeNextDelay(long previousDelay) {
        SelsaVex.SelsaVex &= 0x0e;
        // Both delays are added to the previous one, so with the defaults 1000 becomes 300 + 400 +
        // 1000 = 1700.
        long newDelay = this.baseDelay + this.extraDelay + previousDelay;
        this.logDelay(newDelay);
        return newDelay;
    }

    /**
     * 记录延迟信息
     * @param delay 计算得到的新延迟时间
     */
    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0x0e;
        // The label is decoded from an encoded literal at call time, then passed with the delay
        // and a fresh StringBuilder to Logger4.logValue.
        String decoded = StringResolver.decode("OiY+bycx=");
        Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), delay, decoded);
    }

    /**
     * 默认构造函数
     */
    public ReportPayload() {
    }

    @Override
    public int describeContents() {
        SelsaVex.SelsaVex &= 0x0e;
        // Returns 0, meaning the parceled content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        SelsaVex.SelsaVex &= 0x0e;
        // The write order is sessionId, token, deviceId, appVersion, osVersion, errorCode,
        // message, content. This is not the field order, and the Parcel constructor must read in exactly
        // this sequence.
        dest.writeString(this.sessionId);
        dest.writeString(this.token);
        dest.writeString(this.deviceId);
        dest.writeString(this.appVersion);
        dest.writeString(this.osVersion);
        dest.writeInt(this.errorCode);
        dest.writeString(this.message);
        dest.writeString(this.content);
    }

    /**
     * 从Parcel创建对象
     * @param source 源Parcel
     */
    public ReportPayload(Parcel source) {
        // Unlike the other methods, this constructor leaves SelsaVex untouched.
        this.sessionId = source.readString();
        this.token = source.readString();
        this.deviceId = source.readString();
        this.appVersion = source.readString();
        this.osVersion = source.readString();
        this.errorCode = source.readInt();
        this.message = source.readString();
        this.content = source.readString();
    }

    /**
     * 可序列化对象创建器
     */
    public static final Creator<ReportPayload> CREATOR = new Creator<ReportPayload>() {
        @Override
        public ReportPayload createFromParcel(Parcel source) {
            SelsaVex.SelsaVex &= 0x0e;
            return new ReportPayload(source);
        }

        @Override
        public ReportPayload[] newArray(int size) {
            SelsaVex.SelsaVex &= 0x0e;
            // Returns an array of the requested size with every element null, ready for the Parcel
            // framework to fill.
            return new ReportPayload[size];
        }
    };
}
