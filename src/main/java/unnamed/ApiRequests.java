package unnamed;

import java.util.HashMap;

/**
 * Request parameters of a channel's moment list (ChannelListPresenter): one page of a channel and
 * the user's own review status. The method names and keys are chosen here; the app's server
 * stand-in answers them from its data folder.
 */
public final class ApiRequests {
    private ApiRequests() {
    }

    /** One page of the moments of channelId. */
    public static HashMap<String, Object> pageRequest(String channelId, int page) {
        HashMap<String, Object> params = ApiParams.buildParams("getChannelMoments");
        params.put("channel_id", channelId);
        params.put("page", page);
        return params;
    }

    /** The review status of the logged-in user's moments. */
    public static HashMap<String, Object> statusRequest() {
        return ApiParams.buildParams("getMomentReviewStatus");
    }
}
