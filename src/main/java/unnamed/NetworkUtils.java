package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.telephony.TelephonyManager;

/**
 * The device's network state, read from ConnectivityManager (the app context when none is given).
 */
public final class NetworkUtils {

    /** What the login reports about the network: the mobile carrier's name, if any. */
    public static final class NetInfo {
        public String carrier;
    }

    private NetworkUtils() {
    }

    private static NetworkCapabilities capabilities(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }
        Network network = manager.getActiveNetwork();
        return network == null ? null : manager.getNetworkCapabilities(network);
    }

    public static boolean isConnected() {
        NetworkCapabilities caps = capabilities(BaseContextHook.getApplication());
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static boolean isWifi(Context context) {
        NetworkCapabilities caps = capabilities(context);
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    public static boolean isMobile(Context context) {
        NetworkCapabilities caps = capabilities(context);
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
    }

    /** Null when the device has no telephony. */
    public static NetInfo getNetInfo() {
        TelephonyManager telephony = (TelephonyManager) BaseContextHook.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony == null) {
            return null;
        }
        NetInfo info = new NetInfo();
        info.carrier = telephony.getNetworkOperatorName();
        return info;
    }
}
