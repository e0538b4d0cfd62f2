package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An analytics event: its name and properties, built with TrackBuilder and sent to the analytics
 * service through AnalyticsReporter.
 */
public final class EventParams {

    private final String name;
    private final JSONObject properties;

    private EventParams(String name, JSONObject properties) {
        this.name = name;
        this.properties = properties;
    }

    public void send() {
        AnalyticsReporter.trackSensorsEvent(name, properties);
    }

    public void report() {
        send();
    }

    public static class TrackBuilder {
        private final String name;
        private final JSONObject properties = new JSONObject();

        public TrackBuilder(String name) {
            this.name = name;
        }

        public TrackBuilder put(String key, Object value) {
            try {
                properties.put(key, value);
            } catch (JSONException e) {
                Logger2.logError("EventParams", e);
            }
            return this;
        }

        public EventParams build() {
            return new EventParams(name, properties);
        }
    }
}
