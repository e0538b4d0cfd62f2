package unnamed;

import java.util.HashMap;

/**
 * Request parameters for the caller's customised gift cards (answered as GiftData). The method
 * name is chosen here; the app's server stand-in answers it from its data folder.
 */
public final class GiftCardSource {
    private GiftCardSource() {
    }

    public static HashMap<String, Object> getCustomizedGiftCards() {
        return ApiParams.buildParams("getCustomizedGiftCards");
    }
}
