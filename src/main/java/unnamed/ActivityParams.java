package unnamed;

import java.util.HashMap;

/**
 * Request parameters of the party activity list. The method name and the page key are chosen
 * here; only our server stand-in reads them.
 */
public final class ActivityParams {
    private ActivityParams() {
    }

    /** One page (from 1) of all party activities. */
    public static HashMap<String, Object> getAllActList(int page) {
        HashMap<String, Object> params = ApiParams.buildParams("activity.getAllList");
        params.put("page", page);
        return params;
    }
}
