package unnamed;

import java.util.HashMap;

/**
 * Request parameters of the gift panel's own calls: its tab list, the backpack state of a tab
 * and the prize-pool count. The method names and keys are chosen here; the app's server
 * stand-in answers them from its data folder.
 */
public final class GiftUrls {
    private GiftUrls() {
    }

    /** The tabs of one gift list; a room id of 0 asks for the list outside any room. */
    public static HashMap<String, Object> giftTabs(String listKey, int roomId) {
        HashMap<String, Object> params = ApiParams.buildParams("getGiftTabs");
        params.put("list_key", listKey);
        params.put("room_id", roomId);
        return params;
    }

    public static HashMap<String, Object> backpackState(int tabType) {
        HashMap<String, Object> params = ApiParams.buildParams("getBackpackState");
        params.put("tab_type", tabType);
        return params;
    }

    public static HashMap<String, Object> prizePoolCount() {
        return ApiParams.buildParams("getPrizePoolCount");
    }

    /** The lucky boxes of the gift panel's default tab. */
    public static HashMap<String, Object> luckyBoxes() {
        return ApiParams.buildParams("getLuckyBoxes");
    }

    /** The gifts the user sent lately. */
    public static HashMap<String, Object> recentGifts() {
        return ApiParams.buildParams("getRecentGifts");
    }

    /** One page of a tab's gifts; categoryId is empty but for custom-category tabs. */
    public static HashMap<String, Object> categoryGifts(int tabIndex, int pageIndex, int type, String categoryId) {
        HashMap<String, Object> params = ApiParams.buildParams("getTabGifts");
        params.put("tab_index", tabIndex);
        params.put("page_index", pageIndex);
        params.put("type", type);
        params.put("category_id", categoryId);
        return params;
    }

    /** The gifts in the user's backpack. */
    public static HashMap<String, Object> backpackGifts(int pageIndex) {
        HashMap<String, Object> params = ApiParams.buildParams("getBackpackGifts");
        params.put("page_index", pageIndex);
        return params;
    }
}
