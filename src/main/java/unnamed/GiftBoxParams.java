package unnamed;

import java.util.HashMap;

/** Request parameters for the first-charge gift box of a reward type. */
public final class GiftBoxParams {
    private GiftBoxParams() {
    }

    public static HashMap<String, Object> forType(int type) {
        HashMap<String, Object> params = ApiParams.buildParams("getFirstChargeGiftBox");
        params.put("type", type);
        return params;
    }

    /** The box that the server's cached pop-up configuration announced for this type. */
    public static HashMap<String, Object> forConfiguredType(int type) {
        HashMap<String, Object> params = forType(type);
        params.put("configured", 1);
        return params;
    }
}
