package unnamed;

import java.util.HashMap;

/**
 * Requests about one comment of an item that ItemEventHub sends beside those of
 * ApiParams.Transfer; they carry the item and comment ids under the same keys.
 */
public final class ItemRequests {
    /** The server's names of the two calls. */
    public static final String REPORT_ENDPOINT = "reportComment";
    public static final String FAVORITE_ENDPOINT = "favoriteComment";

    private ItemRequests() {
    }

    public static HashMap<String, Object> buildReportRequest(long itemId, long commentId) {
        return build(REPORT_ENDPOINT, itemId, commentId);
    }

    public static HashMap<String, Object> buildFavoriteRequest(long itemId, long commentId) {
        return build(FAVORITE_ENDPOINT, itemId, commentId);
    }

    private static HashMap<String, Object> build(String endpoint, long itemId, long commentId) {
        HashMap<String, Object> params = ApiParams.buildParams(endpoint);
        params.put(StringResolver.decode("BhICSg==="), itemId);
        params.put(StringResolver.decode("AAI0Rw0=="), commentId);
        return params;
    }
}
