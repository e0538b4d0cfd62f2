/*
 * Creates an HttpGetRequest from a params string and a string map, passing both on unchanged.
 */
package unnamed;

import java.util.Map;

public final class EventFactory {
    public HttpGetRequest create(String params, Map<String, String> collector) {
        return new HttpGetRequest(params, collector);
    }
}
