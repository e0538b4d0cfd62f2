/*
 * Gson maps the private fields to JSON through the @SerializedName keys, and the class is also
 * Serializable. Each getter and setter before getSenderId, like computeDelay and logDelay, first
 * clears bit 0 of the shared static SelsaVex.SelsaVex. The five trailing getters skip that step
 * and re-read fields already exposed under other names. computeDelay sums both transient delays
 * with its argument and hands the total to logDelay.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import selsavex.SelsaVex;

public final class MessageInfo implements Serializable {
    @SerializedName("ABEOTQARDXEHBhU==")
    private String cover;

    @SerializedName("Bw44SxE==")
    private int seatIndex;
    @SerializedName("BhMH=")
    private String remark;
    @SerializedName("Bw4==")
    private int type;

    @SerializedName("FAgP=")
    private String name;
    @SerializedName("FRMEQw===")
    private int count;
    /**
     * Transient: Java deserialization runs no field initializers here, so both delays come back as
     * 0 rather than 300 and 400. Gson skips them and builds through the default constructor, so
     * they keep their initial values.
     */
    public transient long shortDelay = 300L;

    public transient long longDelay = 400L;

    public long computeDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        // With the initial values and delay 100, this is 400 + 300 + 100 = 800. A delay near
        // Long.MAX_VALUE wraps negative.
        long total = longDelay + shortDelay + delay;
        logDelay(total);
        return total;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String suffix = StringDecoder.decode("OiY+bycx=");
        // The delay argument goes through unchanged, along with a fresh StringBuilder and the
        // decoded suffix.
        LogUtils.logWithBuilder("IyAsayQRE0VP=", new StringBuilder(), delay, suffix);
    }
    @SerializedName("HRQG=")
    private int statusCode;
    @SerializedName("EQgFSjYFCEo==")
    private int flag;
    @SerializedName("ABcMTzYFE0I==")
    private String title;

    @SerializedName("ABcMTzYEGF4X=")
    private int rank;
    @SerializedName("HQAGSw===")
    private String tag;
    @SerializedName("HhIMehAABA===")
    private int level;

    public int getFlag() {
        SelsaVex.SelsaVex &= 0xe;
        return this.flag;
    }

    public int getCount() {
        SelsaVex.SelsaVex &= 0xe;
        return this.count;
    }

    public String getTag() {
        SelsaVex.SelsaVex &= 0xe;
        return this.tag;
    }

    public int getStatusCode() {
        SelsaVex.SelsaVex &= 0xe;
        return this.statusCode;
    }

    public String getCover() {
        SelsaVex.SelsaVex &= 0xe;
        return this.cover;
    }

    public int getRank() {
        SelsaVex.SelsaVex &= 0xe;
        return this.rank;
    }

    public String getTitle() {
        SelsaVex.SelsaVex &= 0xe;
        return this.title;
    }

    public int getType() {
        SelsaVex.SelsaVex &= 0xe;
        return this.type;
    }

    public int getSeatIndex() {
        SelsaVex.SelsaVex &= 0xe;
        return this.seatIndex;
    }

    public String getRemark() {
        SelsaVex.SelsaVex &= 0xe;
        return this.remark;
    }

    public void setCount(int count) {
        SelsaVex.SelsaVex &= 0xe;
        this.count = count;
    }

    public void setName(String name) {
        SelsaVex.SelsaVex &= 0xe;
        this.name = name;
    }

    public void setTag(String tag) {
        SelsaVex.SelsaVex &= 0xe;
        this.tag = tag;
    }

    public void setStatusCode(int statusCode) {
        SelsaVex.SelsaVex &= 0xe;
        this.statusCode = statusCode;
    }

    public void setType(int type) {
        SelsaVex.SelsaVex &= 0xe;
        this.type = type;
    }

    public void setSeatIndex(int seatIndex) {
        SelsaVex.SelsaVex &= 0xe;
        this.seatIndex = seatIndex;
    }

    public void setRemark(String remark) {
        SelsaVex.SelsaVex &= 0xe;
        this.remark = remark;
    }
    // The gift message's parties and gift, as the session list reads them: the sender's and
    // receiver's ids (the keys ChatManager reads as sender and receiver), the gender the adapter
    // reads from seatIndex, the count it shows from statusCode, and the gift's name.
    public int getSenderId() {
        // Same field as getCount, so setCount also changes the sender id. Likewise, type backs
        // getReceiverId, seatIndex backs getGender and statusCode backs getGiftCount.
        return count;
    }

    public int getReceiverId() {
        return type;
    }

    public int getGender() {
        return seatIndex;
    }

    public int getGiftCount() {
        return statusCode;
    }

    public String getGiftName() {
        // name has no other getter, and only setName or Gson fills it.
        return name;
    }
}
