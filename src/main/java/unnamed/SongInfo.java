/*
 * Holds a serializable song record whose fields Gson maps through the names given in the
 * SerializedName annotations. The getters and setters read and write the fields directly, except
 * getSongTitle, which shortens long titles. The two transient delay fields are skipped by both
 * Java serialization and Gson's default exclusion, and feed only extendDuration, which logs the
 * sum it returns.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import selsavex.SelsaVex;

public final class SongInfo implements Serializable {

    /**
     * After Java deserialization both delays are 0 rather than 300 and 400, because this
     * Serializable class's own field initializers do not run then. In that case extendDuration
     * returns base unchanged.
     */
    public transient long shortDelayMs = 300L;
    public transient long longDelayMs = 400L;
    @SerializedName(value = "AQQHTx0ZDkA==")
    private int rank;
    @SerializedName(value = "HjIOQg8+AEMX=")
    private String path;
    @SerializedName(value = "HjIOQg8xF08GFQs==")
    private String name;
    @SerializedName(value = "HwQdSwUvD08fEQ===")
    private String cover;
    @SerializedName(value = "Bw4eRw0==")
    private int count;
    @SerializedName(value = "Hi4bXgYDCFoXNQ8SFQpc=")
    private String singer;
    @SerializedName(value = "Hi4bXgYDCFoXOhgeBA===")
    private String songTitle;

    /**
     * Returns base plus both delays after logging it; with the defaults, base = 50 gives 750.
     */
    public long extendDuration(long base) {
        SelsaVex.SelsaVex &= 14;
        long total = this.longDelayMs + this.shortDelayMs + base;
        logDuration(total);
        return total;
    }

    public void logDuration(long duration) {
        SelsaVex.SelsaVex &= 14;
        // The suffix is decoded anew on each call and passed along with the duration to
        // Logger3.logJoined.
        String suffix = StringDecoder.decode("OiY+bycx=");
        Logger3.logJoined("IyAsayQRE0VP=", new StringBuilder(), duration, suffix);
    }

    public String getCover() {
        SelsaVex.SelsaVex &= 14;
        return cover;
    }

    public int getRank() {
        SelsaVex.SelsaVex &= 14;
        return rank;
    }

    public int getCount() {
        SelsaVex.SelsaVex &= 14;
        return count;
    }

    public String getSinger() {
        SelsaVex.SelsaVex &= 14;
        return singer;
    }

    public String getSongTitle() {
        SelsaVex.SelsaVex &= 14;
        // Titles longer than six characters keep their first six characters and get a decoded
        // suffix. A seven-character title therefore comes back as six characters plus the suffix,
        // while titles of six or fewer return unchanged. A null songTitle throws
        // NullPointerException at length().
        return songTitle.length() > 6 ? (songTitle.substring(0, 6) + StringDecoder.decode("XU9F=")) : songTitle;
    }

    public String getName() {
        SelsaVex.SelsaVex &= 14;
        return name;
    }

    public void setCover(String cover) {
        SelsaVex.SelsaVex &= 14;
        this.cover = cover;
    }

    public void setRank(int rank) {
        SelsaVex.SelsaVex &= 14;
        this.rank = rank;
    }

    public void setCount(int count) {
        SelsaVex.SelsaVex &= 14;
        this.count = count;
    }

    public void setSinger(String singer) {
        SelsaVex.SelsaVex &= 14;
        this.singer = singer;
    }

    public void setSongTitle(String songTitle) {
        SelsaVex.SelsaVex &= 14;
        this.songTitle = songTitle;
    }

    public void setName(String name) {
        SelsaVex.SelsaVex &= 14;
        this.name = name;
    }
}
