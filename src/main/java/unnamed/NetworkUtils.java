package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.telephony.TelephonyManager;

import selraren.greater.safely.Strategycentertadvappinfo;

/**
 * Reads the network state from the system. The calls without a context use the application.
 */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    private static NetworkCapabilities capabilities(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null || manager.getActiveNetwork() == null) {
            return null;
        }
        return manager.getNetworkCapabilities(manager.getActiveNetwork());
    }

    public static boolean isConnected(Context context) {
        NetworkCapabilities caps = capabilities(context);
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static boolean isConnected() {
        return isConnected(Strategycentertadvappinfo.getInstance());
    }

    public static boolean isAvailable() {
        return isConnected();
    }

    public static boolean isNetworkAvailable() {
        return isConnected();
    }

    public static boolean isWifi(Context context) {
        NetworkCapabilities caps = capabilities(context);
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    public static boolean isMobile(Context context) {
        NetworkCapabilities caps = capabilities(context);
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
    }

    public static boolean hasNetworkPermission(Context context) {
        return context.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_NETWORK_STATE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** The current network, with the carrier's name ("" where the device has none). */
    public static NetworkStatus getCurrentNetwork() {
        Context context = Strategycentertadvappinfo.getInstance();
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telephony == null ? "" : telephony.getNetworkOperatorName();
        return new NetworkStatus(isConnected(context), operator == null ? "" : operator);
    }

    public static NetworkStatus getStatus() {
        return getCurrentNetwork();
    }

    public static NetworkStatus getNetworkState() {
        return getCurrentNetwork();
    }

    public static NetworkStatus getNetworkInfo() {
        return getCurrentNetwork();
    }

    public static NetworkStatus getNetInfo() {
        return getCurrentNetwork();
    }
}
