package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The country zones (RoomInfo4, grouped by the key they come under) from the server. requestZones
 * answers from what was fetched before when it can (onZonesLoaded); syncZones always asks the
 * server (onZonesFetched). Listeners are told on the main thread.
 */
public final class CountryZoneRepository {

    public interface Listener {
        void onZonesLoaded(boolean isSuccess, ArrayList<RoomInfo4> list, int countries);

        void onZonesFetched(boolean isSuccess, ArrayList<RoomInfo4> list, int countries);

        void onStatusChanged(int status);
    }

    private static final CountryZoneRepository INSTANCE = new CountryZoneRepository();

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private ArrayList<RoomInfo4> zones;
    private int zonesType;

    public static CountryZoneRepository getInstance() {
        return INSTANCE;
    }

    public void addListener(Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** The zones of the given kind: those held, else fetched. */
    public void requestZones(int type) {
        ArrayList<RoomInfo4> held = zones;
        if (held != null && !held.isEmpty() && zonesType == type) {
            deliver(true, true, new ArrayList<>(held));
            return;
        }
        fetch(type, true);
    }

    /** Fetches the zones of the given kind again. */
    public void syncZones(int type) {
        fetch(type, false);
    }

    private void fetch(int type, boolean asLoad) {
        java.util.HashMap<String, Object> params = ApiParams.buildParams("getCountryZones");
        params.put("type", type);
        HttpClient2.request(params, new HttpClient2.HttpCallback<String>() {
            @Override
            public void onResult(int code, String body, int requestId, Object tag) {
                ArrayList<RoomInfo4> list = null;
                if (code == 200 && body != null) {
                    try {
                        list = parseZones(JsonResponseHelper.getData(new JSONObject(body)));
                    } catch (Exception e) {
                        list = null;
                    }
                }
                if (list != null) {
                    zonesType = type;
                    zones = list;
                }
                deliver(asLoad, list != null, list == null ? new ArrayList<>() : new ArrayList<>(list));
            }

            @Override
            public void onFailure(int code, String message, int requestId, Object tag) {
                deliver(asLoad, false, new ArrayList<>());
            }
        });
    }

    /** Each key of data is a group; its array holds the group's zones. */
    private static ArrayList<RoomInfo4> parseZones(JSONObject data) throws Exception {
        ArrayList<RoomInfo4> list = new ArrayList<>();
        List<String> keys = new ArrayList<>();
        for (Iterator<String> it = data.keys(); it.hasNext(); ) {
            keys.add(it.next());
        }
        java.util.Collections.sort(keys);
        for (String key : keys) {
            JSONArray group = data.optJSONArray(key);
            if (group == null) {
                continue;
            }
            for (int i = 0; i < group.length(); i++) {
                JSONObject zone = group.optJSONObject(i);
                if (zone != null) {
                    list.add(RoomInfo4.fromJson(zone, key));
                }
            }
        }
        return list;
    }

    private void deliver(boolean asLoad, boolean success, ArrayList<RoomInfo4> list) {
        MainThread.postToMainThread(() -> {
            for (Listener listener : listeners) {
                if (asLoad) {
                    listener.onZonesLoaded(success, list, list.size());
                } else {
                    listener.onZonesFetched(success, list, list.size());
                }
            }
        });
    }
}
