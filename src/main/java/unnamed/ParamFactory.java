package unnamed;

import java.util.HashMap;

/**
 * Request parameters for signing up to a room activity. The request name and keys are plain ones
 * chosen here; only this app and its local server stand-in read them.
 */
public final class ParamFactory {
    private ParamFactory() {
    }

    public static HashMap<String, Object> build(int roomId, String extra) {
        HashMap<String, Object> params = ApiParams.buildParams("activity.join");
        params.put("rid", roomId);
        params.put("extra", extra);
        return params;
    }
}
