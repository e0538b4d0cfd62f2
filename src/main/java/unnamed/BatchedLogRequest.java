/*
 * Holds a non-null list of log request entries, and equality and hashing depend on that list
 * alone.
 */
package unnamed;

import java.util.List;

public final class BatchedLogRequest extends LogRequestBatch {
  public final List<LogRequestEntry> logRequests;

  public BatchedLogRequest(List<LogRequestEntry> logRequests) {
    if (logRequests == null) {
      throw new NullPointerException("Null logRequests");
    }
    this.logRequests = logRequests;
  }

  @Override
  public List<LogRequestEntry> getLogRequests() {
    return logRequests;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any LogRequestBatch, not only this class, and compares just the lists.
    if (o instanceof LogRequestBatch) {
      LogRequestBatch that = (LogRequestBatch) o;
      return this.logRequests.equals(that.getLogRequests());
    }
    return false;
  }

  @Override
  public int hashCode() {
    return 1000003 ^ logRequests.hashCode();
  }

  @Override
  public String toString() {
    return "BatchedLogRequest{logRequests=" + logRequests + "}";
  }
}
