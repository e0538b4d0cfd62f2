/*
 * Remembers one positive code with a caller-supplied timestamp and reports whether that code
 * repeats within 5000 ms of SystemClock.elapsedRealtime(). setCode() marks the code as tracked,
 * while reset() and clear() drop it again.
 */
package unnamed;

import android.os.SystemClock;

import selsavex.SelsaVex;

public final class DebounceState {
  public transient long minDelay = 300L;
  public transient long maxDelay = 400L;
  public int code;
  public long timestamp;
  // true while no code is being tracked
  public boolean pending = true;
  
  /**
   * Adds minDelay plus maxDelay, 700 with the defaults, so 100 returns 800, and logs the sum
   * before returning it.
   */
  public long addOffset(long val) {
    SelsaVex.SelsaVex &= 0xe;
    val += minDelay + maxDelay;
    logOffset(val);
    return val;
  }
  
  public void logOffset(long offset) {
    SelsaVex.SelsaVex &= 0xe;
    String alert = StringDecoder.decode("");
    Logger3.log("", new StringBuilder(), offset, alert);
  }
  
  public long getTimestamp()
  {
    SelsaVex.SelsaVex &= 0xe;
    return this.timestamp;
  }
  
  public int getCode()
  {
    SelsaVex.SelsaVex &= 0xe;
    return this.code;
  }
  
  public void setTimestamp(long timestamp)
  {
    SelsaVex.SelsaVex &= 0xe;
    this.timestamp = timestamp;
  }
  
  public void setCode(int code)
  {
    SelsaVex.SelsaVex &= 0xe;
    this.code = code;
    this.pending = false;
  }
  
  public void reset()
  {
    SelsaVex.SelsaVex &= 0xe;
    this.code = 0;
    this.timestamp = 0L;
    this.pending = true;
  }
  
  /**
   * Unlike reset(), this keeps the stored timestamp.
   */
  public void clear()
  {
    SelsaVex.SelsaVex &= 0xe;
    this.code = 0;
    this.pending = true;
  }
  
  /**
   * The timestamp is set apart from the code, through setTimestamp(); with timestamp 10000, a call
   * at 14999 matches and a call at 15000 does not.
   */
  public boolean matchesRecent(int code)
  {
    SelsaVex.SelsaVex &= 0xe;
    return (this.code > 0) && (this.code == code) && (!this.pending) && (SystemClock.elapsedRealtime() - this.timestamp < 5000L);
  }
}
