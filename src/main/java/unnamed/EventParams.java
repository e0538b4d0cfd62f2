package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
<<<<<<< HEAD
 * An analytics event: its name and properties, built with TrackBuilder and sent to the analytics
 * service through AnalyticsReporter.
 */
public final class EventParams {

    private final String name;
    private final JSONObject properties;

    private EventParams(String name, JSONObject properties) {
=======
 * One analytics event: its name and its properties. Built with TrackBuilder (or Builder); report,
 * send and track hand it to AnalyticsReporter.trackSensorsEvent.
 */
public class EventParams {
    public final String name;
    public final JSONObject properties;

    public EventParams(String name, JSONObject properties) {
>>>>>>> main
        this.name = name;
        this.properties = properties;
    }

<<<<<<< HEAD
    public void send() {
        AnalyticsReporter.trackSensorsEvent(name, properties);
    }

    public void report() {
        send();
=======
    public void report() {
        AnalyticsReporter.trackSensorsEvent(name, properties);
    }

    public void send() {
        report();
    }

    public void track() {
        report();
>>>>>>> main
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
<<<<<<< HEAD
                Logger2.logError("EventParams", e);
=======
                throw new IllegalArgumentException(e);
>>>>>>> main
            }
            return this;
        }

<<<<<<< HEAD
=======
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

>>>>>>> main
        public EventParams build() {
            return new EventParams(name, properties);
        }
    }
<<<<<<< HEAD
=======

    public static class Builder extends TrackBuilder {
        public Builder(String name) {
            super(name);
        }
    }
>>>>>>> main
}
