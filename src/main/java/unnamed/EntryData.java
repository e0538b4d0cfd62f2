package unnamed;

import org.json.JSONObject;

/** One entry of a list the server answers as JSON objects, kept as it came. */
public final class EntryData {
    public final JSONObject json;

    public EntryData(JSONObject json) {
        this.json = json;
    }

    public static EntryData fromJson(JSONObject json) {
        return new EntryData(json);
    }
}
