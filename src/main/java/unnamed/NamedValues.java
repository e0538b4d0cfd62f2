/*
 * Holds a name with an optional header map; the one-argument constructor leaves headers null, so
 * callers of getHeaders must allow for null.
 */
package unnamed;

import java.util.Map;

public final class NamedValues {
    public final String name;
    public Map headers;

    public NamedValues(String name) {
        this.name = name;
    }

    public NamedValues(String name, Map headers) {
        this.name = name;
        this.headers = headers;
    }

    public final String getName() {
        return this.name;
    }

    public final Map getHeaders() {
        return this.headers;
    }
}
