package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import sak.ipa.rty.R;

/**
 * Finds the country zone the device is in, from the SIM's or the network's country, else the
 * locale's, among the zones the phone login knows (its calling code and name). request tells the
 * listeners through onItemsLoaded, retry through onWindowItemsRefreshed; an unknown country is an
 * unsuccessful, empty result.
 */
public final class LocationProvider {

    public interface Listener {
        void onItemsLoaded(boolean success, ArrayList<RoomInfo4> list, int totalCount);

        void onWindowItemsRefreshed(boolean success, ArrayList<RoomInfo4> list, int totalCount);
    }

    private static final LocationProvider INSTANCE = new LocationProvider();

    private static final String[] ISO = {"US", "MY", "SG", "VN", "CN", "HK", "MO", "TW"};
    private static final int[] CODES = {1, 60, 65, 84, 86, 852, 853, 886};
    private static final int[] NAMES = {R.string.iguana_US, R.string.iguana_MY, R.string.iguana_SG, R.string.iguana_VN,
            R.string.iguana_CN, R.string.iguana_HK, R.string.iguana_MO, R.string.iguana_TW};

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    private LocationProvider() {
    }

    public static LocationProvider getInstance() {
        return INSTANCE;
    }

    public void addListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** type is the kind of list the caller wants; the zone of the device is the one kind there is. */
    public void request(int type) {
        ArrayList<RoomInfo4> zones = findZones();
        for (Listener listener : listeners) {
            listener.onItemsLoaded(!zones.isEmpty(), zones, zones.size());
        }
    }

    public void retry(int type) {
        ArrayList<RoomInfo4> zones = findZones();
        for (Listener listener : listeners) {
            listener.onWindowItemsRefreshed(!zones.isEmpty(), zones, zones.size());
        }
    }

    private ArrayList<RoomInfo4> findZones() {
        ArrayList<RoomInfo4> zones = new ArrayList<>();
        String country = deviceCountry();
        for (int i = 0; i < ISO.length; i++) {
            if (ISO[i].equalsIgnoreCase(country)) {
                RoomInfo4 zone = new RoomInfo4();
                zone.code = CODES[i];
                zone.title = ResourceUtils.getString(NAMES[i]);
                zones.add(zone);
            }
        }
        return zones;
    }

    private static String deviceCountry() {
        Context context = BaseContextHook.getApplication();
        TelephonyManager telephony = context == null ? null
                : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony != null) {
            String sim = telephony.getSimCountryIso();
            if (!StringFormatter.isEmpty(sim)) {
                return sim;
            }
            String network = telephony.getNetworkCountryIso();
            if (!StringFormatter.isEmpty(network)) {
                return network;
            }
        }
        return Locale.getDefault().getCountry();
    }
}
