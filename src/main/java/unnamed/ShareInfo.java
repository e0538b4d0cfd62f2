/*
 * Serializable share payload with four Gson-mapped text fields, plus shareUrl and shareTitle.
 * Those last two have no SerializedName, so Gson maps them by their field names.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import selsavex.SelsaVex;

public final class ShareInfo implements Serializable {
  /**
   * Transient, so neither Java serialization nor Gson's default settings write these delays.
   */
  public transient long maxDelay;
  public transient long minDelay;
{
	minDelay = 300L;
	maxDelay = 400L;
}
 
  @SerializedName("")
  public String footerText;
  
  @SerializedName("")
  public String primaryText;
  
  @SerializedName("")
  public String secondaryText;
  
  @SerializedName("")
  public String tertiaryText;
  public void logOffset(long offset)
  {
    SelsaVex.SelsaVex &= 0xe;
    String str = StringDecoder.decode("");
    Logger3.log("", new StringBuilder(), offset, str);
  }
  
  /**
   * Adds 700 with the defaults, so 0 returns 700.
   */
  public long addOffset(long val) {
    SelsaVex.SelsaVex &= 0xe;
    val += minDelay + maxDelay;
    logOffset(val);
    return val;
  }

  /** The link and the title a share sends. */
  public String shareUrl;
  public String shareTitle;
}
