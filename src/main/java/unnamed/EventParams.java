package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One analytics event: its name and its properties. Built with TrackBuilder (or Builder); report,
 * send and track hand it to AnalyticsReporter.trackSensorsEvent.
 */
public class EventParams {
    public final String name;
    public final JSONObject properties;

    public EventParams(String name, JSONObject properties) {
        this.name = name;
        this.properties = properties;
    }

    public void report() {
        AnalyticsReporter.trackSensorsEvent(name, properties);
    }

    public void send() {
        report();
    }

    public void track() {
        report();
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
                throw new IllegalArgumentException(e);
            }
            return this;
        }

        public TrackBuilder param(String key, Object value) {
            return put(key, value);
        }

        public TrackBuilder add(String key, Object value) {
            return put(key, value);
        }

        public TrackBuilder addParam(String key, Object value) {
            return put(key, value);
        }

        public TrackBuilder withParam(String key, Object value) {
            return put(key, value);
        }

        public EventParams build() {
            return new EventParams(name, properties);
        }
    }

    public static class Builder extends TrackBuilder {
        public Builder(String name) {
            super(name);
        }
    }
}
