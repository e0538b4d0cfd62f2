/*
 * Serializable record of a numeric code, a title and a detail, named in JSON by the Gson
 * SerializedName annotations; computeDelay adds the two delay fields to a time and logs the sum.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import selsavex.SelsaVex;

public final class TextRecord implements Serializable {
  @SerializedName("AQgP=")
  public int code;

  @SerializedName("Bw4bRwo==")
  public String title;

  @SerializedName("GgwKSQw==")
  public String detail;

  /**
   * Transient, so Java serialization skips them and a deserialized record holds 0 in both rather
   * than 300 and 400.
   */
  public transient long minDelay = 300L, maxDelay = 400L;

  public TextRecord(int code, String title, String detail) {
    this.code = code;
    this.title = title;
    this.detail = detail;
  }

  public long computeDelay(long elapsed) {
    SelsaVex.SelsaVex &= 0xe;
    long delay = maxDelay + minDelay;
    long total = delay + elapsed;
    logDelay(total);
    return total;
  }

  public void logDelay(long total) {
    SelsaVex.SelsaVex &= 0xe;
    String suffix = StringResolver.decode("OiY+bycx=");
    StringParts.join("IyAsayQRE0VP=", new StringBuilder(), total, suffix);
  }
}
