/*
 * Implements ApiClient so that connect, disconnect, dump, registerCallbacks and
 * unregisterCallbacks each throw UnsupportedOperationException with one fixed message, letting an
 * instance stand where a client is needed as long as none of these is called.
 */
package unnamed;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/** Client whose operations all fail because it has no connection. */
public class ConnectionlessUnsupported extends ApiClient {
  public final String message;

  /**
   * The argument is ignored, so every instance carries the same message text.
   */
  public ConnectionlessUnsupported(String unused) {
    message =
        "Method is not supported by connectionless client. APIs supporting"
            + " connectionless client must not call this method.";
  }

  @Override
  public final void connect() {
    throw new UnsupportedOperationException(this.message);
  }

  @Override
  public final void disconnect() {
    throw new UnsupportedOperationException(this.message);
  }

  @Override
  public final void dump(
      String str, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] strArr) {
    throw new UnsupportedOperationException(this.message);
  }

  @Override
  public final void registerCallbacks(ApiClient.Callbacks callbacks) {
    throw new UnsupportedOperationException(this.message);
  }

  @Override
  public final void unregisterCallbacks(ApiClient.Callbacks callbacks) {
    throw new UnsupportedOperationException(this.message);
  }
}
