/*
 * Reports whether the device has an active, connected network, using the ConnectivityManager
 * obtained from the host's Context after checkInitialized runs. isBackgroundAllowed always returns
 * false.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkConnectivityChecker extends ServiceComponent {
  public NetworkConnectivityChecker(SessionSource dispatcher) {
    super(dispatcher);
  }

  @Override
  public final boolean isBackgroundAllowed() {
    return false;
  }

  public final boolean isNetworkConnected() {
    checkInitialized();
    ConnectivityManager connectivityManager =
        (ConnectivityManager) host.getContext().getSystemService("connectivity");
    NetworkInfo activeNetwork = null;
    // A missing ConnectivityManager or a SecurityException, for example without network-state
    // permission, both leave activeNetwork null, so the result is false.
    try {
      activeNetwork =
          connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
    } catch (SecurityException ignored) {
    }

    return activeNetwork != null && activeNetwork.isConnected();
  }
}
