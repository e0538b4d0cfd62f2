package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An analytics event: its name and its properties, sent through AnalyticsReporter's Sensors
 * channel when reported.
 */
public final class EventParams {
    public final String name;
    public final JSONObject properties;

    public EventParams(String name, JSONObject properties) {
        this.name = name;
        this.properties = properties;
    }

    public void report() {
        AnalyticsReporter.trackSensorsEvent(name, properties);
    }

    /** Collects the properties of one event. */
    public static class TrackBuilder {
        public final String name;
        public final JSONObject properties = new JSONObject();

        public TrackBuilder(String name) {
            this.name = name;
        }

        public TrackBuilder put(String key, Object value) {
            try {
                properties.put(key, value);
            } catch (JSONException e) {
                // a key that JSON refuses is left out
            }
            return this;
        }

        public EventParams build() {
            return new EventParams(name, properties);
        }
    }

    public static class Builder extends TrackBuilder {
        public Builder(String name) {
            super(name);
        }

        @Override
        public Builder put(String key, Object value) {
            super.put(key, value);
            return this;
        }
    }
}
