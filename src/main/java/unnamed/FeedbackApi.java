package unnamed;

import java.util.HashMap;

/**
 * The feedback screen's call: posts the chosen kind and the text to the app's server. The path
 * and the form keys are chosen here (no first-commit line names them); the server stand-in
 * answers the path with the file of that name under its data folder.
 */
public final class FeedbackApi {

    /** The kinds the feedback screen offers; the server gets the 1-based position. */
    public enum FeedbackType {
        PRODUCT_SUGGEST, USED_DOUBT, PROGRAM_ERROR, PAY_EXCEPTION
    }

    private FeedbackApi() {
    }

    public static void submitFeedback(FeedbackType type, String content, HttpClient2.HttpCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type.ordinal() + 1);
        params.put("content", content);
        HttpClient2.request(null, "feedback", HttpClient2.RequestMethod.POST, params, callback);
    }
}
